/*
 * Setup form where the user enters packet cost, packet size, daily count, currency, how soon after
 * waking they smoke and a quit date, acting as the passive view of AboutYourSmokingPresenter.
 * Child views are bound once inflation finishes. On attach the presenter comes from the
 * application's presenter cache, with this view as both identifier and creator, and it is detached
 * again on detach. The presenter subscribes to the on…Changed streams, which turn widget events
 * into values, and pushes state back through the show… methods. showAvailableCurrencies must run
 * before showCurrency or onCurrencyCodeChanged, and showQuitDate sets the timestamp the date and
 * time pickers start from.
 */
package com.garmerio.smokefree.ui.setup;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.garmerio.smokefree.Currency;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokeFreeApplication;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.core.PresenterCreator;
import com.garmerio.smokefree.core.PresenterIdentifier;
import com.garmerio.smokefree.core.User;
import com.garmerio.smokefree.core.setup.AboutYourSmokingPresenter;
import com.garmerio.smokefree.core.setup.CurrencyRepository;
import com.garmerio.smokefree.ui.AppUser;
import com.garmerio.smokefree.ui.DateDialogFragment;
import com.garmerio.smokefree.ui.RxBus;
import com.garmerio.smokefree.ui.ViewUtils;

import java.util.List;

import net.danlew.android.joda.DateUtils;

import org.joda.time.DateTime;

import rx.Observable;
import rx.subjects.PublishSubject;

public class AboutYourSmokingView extends LinearLayout implements AboutYourSmokingPresenter.View,
        PresenterCreator<AboutYourSmokingPresenter>, PresenterIdentifier {
  /**
   * Request code handed to DateDialogFragment.show along with the bus.
   */
  private static final int REQUEST_DATE = 1;
  @Bind(R.id.packetCostTextInputLayout) TextInputLayout packetCostTextInputLayout;
  @Bind(R.id.amountInPacketTextInputLayout) TextInputLayout amountInPacketTextInputLayout;
  @Bind(R.id.smokedEachDayCountTextInputLayout) TextInputLayout smokedEachDayCountTextInputLayout;
  @Bind(R.id.currencySpinner) Spinner currencySpinner;
  @Bind(R.id.spinnerWakeUpSmoking) Spinner smokeAfterWakeUpSpinner;
  @Bind(R.id.quitDateButton) Button quitDateButton;
  @Bind(R.id.doneButton) Button doneButton;

  /**
   * Last value given to showQuitDate; it is 0 until then. The date dialog opens at it, and the
   * picked day takes its hour and minute.
   */
  private long quitSmokingTimestamp;
  /**
   * Null until showAvailableCurrencies runs.
   */
  private CurrenciesAdapter currenciesAdapter;
  private final RxBus rxBus = RxBus.rxBus();
  private final CurrencyRepository currencyRepository = SystemCurrencyRepository.currencyRepository();
  /**
   * The constructor casts the hosting activity, so inflating this view in an activity that does
   * not implement ActivityActions throws ClassCastException.
   */
  private final ActivityActions activityActions;
  private AboutYourSmokingPresenter presenter;
  private final User user;

  public AboutYourSmokingView(Context context) {
    this(context, null);
  }

  public AboutYourSmokingView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AboutYourSmokingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // In the layout editor's preview there is no real activity or app user, so both stay null and
    // the attach and detach hooks return early.
    if (isInEditMode()) {
      activityActions = null;
      user = null;
    } else {
      activityActions = (ActivityActions) ViewUtils.activityFrom(context);
      user = AppUser.appUser();
    }
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Children exist only once inflation has finished, so the fields cannot be bound in the
    // constructor.
    ButterKnife.bind(this);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (isInEditMode()) return;
    // Passes this view twice: once as the PresenterIdentifier whose key selects the cache entry,
    // and once as the PresenterCreator whose createPresenter can build a new one.
    presenter = SmokeFreeApplication.presentersCache().getPresenter(this, this);
    presenter.onAttachView(this);
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (isInEditMode()) return;
    // Pairs with onAttachView in onAttachedToWindow.
    presenter.onDetachView();
  }

  @Override public Observable<String> onPacketCostChanged() {
    // RxBinding's textChanges emits the current text on subscription, then each edit, so the
    // presenter also sees text it set itself through showPacketCost.
    return RxTextView.textChanges(packetCostTextInputLayout.getEditText())
        .map(CharSequence::toString);
  }

  @Override public Observable<String> onAmountInPacketChanged() {
    return RxTextView.textChanges(amountInPacketTextInputLayout.getEditText())
        .map(CharSequence::toString);
  }

  @Override public Observable<String> onSmokedEachDayCountChanged() {
    return RxTextView.textChanges(smokedEachDayCountTextInputLayout.getEditText())
        .map(CharSequence::toString);
  }

  @Override public Observable<Currency> onCurrencyCodeChanged() {
    // The list is captured when this is called. A later showAvailableCurrencies installs a new
    // adapter, but this stream keeps mapping positions against the old list.
    final List<Currency> currencies = currenciesAdapter.currencies;
    return RxAdapterView.itemSelections(currencySpinner).map(currencies::get);
  }

  @Override public Observable<Integer> onWakeUpSmokingChanged() {
    // Emits raw positions into the array given to showWakeUpSmokingTimes; showSmokingTime takes
    // the same positions back.
    return RxAdapterView.itemSelections(smokeAfterWakeUpSpinner);
  }

  /**
   * Emits quit dates both from results posted on the bus and from the dialog opened by a button
   * click. The dialog opens at the stored quitSmokingTimestamp, and the time picker that follows
   * a picked day emits that day again at the chosen time.
   */
  @Override public Observable<Long> onQuitDateChanged() {
    // Two sources are merged: results posted on the bus, and each quitDateButton click, which
    // shows a dialog and flattens its results into the stream.
    return rxBus.observe(DateDialogFragment.DateDialogResult.class)
        .mergeWith(RxView.clicks(quitDateButton).flatMap(
            ignored -> DateDialogFragment.show(
                ((AppCompatActivity) ViewUtils.activityFrom(getContext())).getSupportFragmentManager(),
                REQUEST_DATE, rxBus, quitSmokingTimestamp))).flatMap(dateDialogResult -> {
          // Hour and minute come from the stored timestamp until a time is picked.
          final DateTime dateTime = new DateTime(quitSmokingTimestamp);
          // The picked day is saved right away with the stored hour and minute, before any time is
          // chosen.
          SmokingUtils.setQuitDateAndTime(getContext(), dateDialogResult.getYear(),
              dateDialogResult.getMonthOfYear(), dateDialogResult.getDayOfMonth(),
              dateTime.getHourOfDay(), dateTime.getMinuteOfHour(), false);
          // The picked day is combined with the stored hour and minute, and seconds and millis
          // become 0. With 14:30 stored, picking a day emits that day at 14:30:00.000 in the
          // default zone; a time then picked is saved and emits that day again at that time.
          final DateTime pickedDay = new DateTime(dateDialogResult.getYear(),
              dateDialogResult.getMonthOfYear(), dateDialogResult.getDayOfMonth(),
              dateTime.getHourOfDay(), dateTime.getMinuteOfHour());
          // Carries at most one value, the picked time, then completes, which ends this day's
          // inner stream.
          final PublishSubject<Long> pickedTime = PublishSubject.create();
          // The time picker opens after every picked day, and this callback saves the day again
          // with the hour and minute just chosen.
          SmokingUtils.showQuitDateTimePicker(getContext(), (view1, hourOfDay, minuteOfHour) -> {
            SmokingUtils.setQuitDateAndTime(getContext(), dateDialogResult.getYear(),
                dateDialogResult.getMonthOfYear(), dateDialogResult.getDayOfMonth(),
                hourOfDay, minuteOfHour, false);
            pickedTime.onNext(pickedDay.withTime(hourOfDay, minuteOfHour, 0, 0).getMillis());
            pickedTime.onCompleted();
          });
          // startWith makes the day itself the first emission, so the presenter gets a date even
          // if no time is picked.
          return pickedTime.startWith(pickedDay.getMillis());
        });
  }

  @Override public Observable<Object> onDone() {
    return RxView.clicks(doneButton);
  }

  @Override public void showAvailableCurrencies(List<Currency> currencies) {
    // Replaces any earlier adapter; showCurrency and onCurrencyCodeChanged both index into its
    // list.
    currenciesAdapter = new CurrenciesAdapter(currencies);
    currencySpinner.setAdapter(currenciesAdapter);
  }

  @Override public void showWakeUpSmokingTimes(int timesArrayResource) {
    // Loads the string array resource chosen by the presenter; spinner positions index into it.
    smokeAfterWakeUpSpinner.setAdapter(
        new TimesAdapter(getContext().getResources().getTextArray(timesArrayResource)));
  }

  @Override public void showPacketCost(AboutYourSmokingPresenter.Amount amount) {
    packetCostTextInputLayout.getEditText().setText(amount.asString());
  }

  @Override public void showAmountInPacket(AboutYourSmokingPresenter.Amount amount) {
    amountInPacketTextInputLayout.getEditText().setText(amount.asString());
  }

  @Override public void showSmokedEachDayCount(AboutYourSmokingPresenter.Amount amount) {
    smokedEachDayCountTextInputLayout.getEditText().setText(amount.asString());
  }

  @Override public void showCurrency(Currency currency) {
    // indexOf relies on Currency.equals. A currency absent from the list gives -1 and falls back
    // to the first entry, so with three currencies and an unknown one, position 0 is selected.
    int position = currenciesAdapter.currencies.indexOf(currency);
    if (position < 0 || position >= currenciesAdapter.currencies.size()) position = 0;
    currencySpinner.setSelection(position);
  }

  @Override public void showSmokingTime(Integer position) {
    // No range check here; the position must lie within the times array.
    smokeAfterWakeUpSpinner.setSelection(position);
  }

  @Override public void showErrorAllFieldsRequired() {
    Snackbar.make(this, R.string.error_all_fields_are_required, Snackbar.LENGTH_SHORT).show();
  }

  @Override public void showQuitDate(long timestamp) {
    // Stored before formatting, so the next dialog opens at this value and the next picked day
    // reuses its hour and minute.
    this.quitSmokingTimestamp = timestamp;
    quitDateButton.setText(
        DateUtils.formatDateTime(getContext(), new DateTime(timestamp), DateUtils.FORMAT_ABBREV_ALL));
  }

  @Override public void showErrorQuitDateInTheFuture() {
    Snackbar.make(this, R.string.error_quit_date_in_the_future, Snackbar.LENGTH_SHORT).show();
  }

  @Override public void showErrorValidCurrencyRequired() {
    Snackbar.make(this, R.string.error_valid_currency_required, Snackbar.LENGTH_SHORT).show();
  }

  @Override public void startMain() {
    activityActions.startMain();
  }

  @Override public PresenterIdentifier getPresenterIdentifier() {
    return this;
  }

  @Override public AboutYourSmokingPresenter createPresenter() {
    // The current time is read once, when the presenter is built, and passed to it as a plain
    // value.
    return new AboutYourSmokingPresenter(user, new SystemTimeManager().getCurrentTime(),
        currencyRepository);
  }

  @Override public String getPresenterIdentifierKey() {
    // The key is the class name, so any two instances of this view share one cache key and one
    // presenter.
    return getClass().getName();
  }

  /**
   * Reuses the currency item layout for the wake-up times; getView casts its root to TextView.
   */
  private static class TimesAdapter extends BaseAdapter {
    final CharSequence[] strings;

    private TimesAdapter(CharSequence[] strings) {
      this.strings = strings;
    }

    @Override public int getCount() {
      return strings.length;
    }

    @Override public Object getItem(int position) {
      return strings[position];
    }

    @Override public long getItemId(int position) {
      return position;
    }

    /**
     * Inflates only when there is no recycled view and otherwise just resets the text.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_view_currency, parent, false);
      }
      ((TextView) convertView).setText(strings[position]);
      return convertView;
    }
  }

  /**
   * Holds the list that showCurrency and onCurrencyCodeChanged use to convert between positions
   * and currencies.
   */
  private static class CurrenciesAdapter extends BaseAdapter {
    private final List<Currency> currencies;

    private CurrenciesAdapter(List<Currency> currencies) {
      this.currencies = currencies;
    }

    @Override public int getCount() {
      return currencies.size();
    }

    @Override public Object getItem(int position) {
      return currencies.get(position);
    }

    @Override public long getItemId(int position) {
      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_view_currency, parent, false);
      }
      ((TextView) convertView).setText(currencies.get(position).getName());
      return convertView;
    }
  }

  /**
   * Implemented by the hosting activity, which the constructor casts to this type.
   */
  interface ActivityActions {
    void startMain();
  }
}
