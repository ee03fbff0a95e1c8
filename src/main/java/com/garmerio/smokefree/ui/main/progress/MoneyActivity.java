/*
 * Shows totals of money saved, money spent and net savings, fixed daily, weekly, monthly and
 * yearly savings figures, and progress toward a savings goal. The activity is its own Runnable.
 * From onResume it calls loadData every second through mHandler, until onPause removes the
 * callback. loadData reads the total spent on an io thread and passes it to setData on the main
 * thread, which refreshes the goal text, the totals card and the progress card. Goal values are
 * cached in fields and reread only when forceUpdate is set; onResume sets that flag and
 * validateValues clears it.
 */
package com.garmerio.smokefree.ui.main.progress;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.garmerio.smokefree.Currency;
import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.databinding.ActivityMoneyBinding;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DurationFieldType;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoneyActivity extends AppCompatActivity implements View.OnClickListener, Runnable {
    private final Handler mHandler = new Handler();
    private int goalAmount;
    private Currency currency;
    private float totalMoneySpent;
    private String itemName;
    /**
     * Zero means the value has not been computed yet, and validateValues treats it that way.
     */
    private long secondsToReachThisGoal = 0;
    /**
     * Both widths are cached once the views report a nonzero size, because they read 0 before
     * layout.
     */
    private int progressWidth = 0;
    private int textWidth = 0;
    /**
     * Kept so the share action can reuse the last goal description.
     */
    private String mDescriptionText;
    private Float scaleMetrics;
    private ActivityMoneyBinding binding;

    boolean forceUpdate = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_money);

        GALogEvent.logScreen(this, "Money");

        goalAmount = SmokingUtils.getMoneyTargetCost(this);
        currency = SmokingUtils.getPreferredCurrency(this);
        Utils.initialiseDialogWhenLarge(this, getString(R.string.money));

        binding.btnExplore.setOnClickListener(this);
        float dailySpend = SmokingUtils.getDailySpend(this);
        // The daily, weekly, monthly and yearly figures are computed once here from the daily
        // spend, not on each tick.
        binding.tvSavingsDay.setText(SmokingUtils.formatWithoutPenceIfOver1000(dailySpend, currency));
        binding.tvSavingsWeek.setText(SmokingUtils.formatValueWithoutPence(SmokingUtils.getMoneySavedInAWeek(dailySpend), currency));
        binding.tvSavingsMonth.setText(SmokingUtils.formatValueWithoutPence(SmokingUtils.getMoneySavedInAMonth(dailySpend), currency));
        binding.tvSavingsYear.setText(SmokingUtils.formatValueWithoutPence(SmokingUtils.getMoneySavedInAYear(dailySpend), currency));
    }

    @Override
    public void run() {
        loadData();
        // Each tick schedules the next one, so the loop runs only until onPause removes the
        // callback. Ticks do not wait for the previous loadData result.
        mHandler.postDelayed(this, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateImageFromRes();

        // Set before run() so the first refresh rereads the goal settings, which may have changed
        // while the activity was paused.
        forceUpdate = true;

        run();
    }

    @Override
    public void onPause() {
        mHandler.removeCallbacks(this);
        super.onPause();
    }

    private void loadData() {
        // The total is read off the main thread, and the result is delivered on the main thread
        // because setData updates views. Errors are only printed, and the next tick tries again.
        Observable.fromCallable(() -> {
            return SmokingUtils.getTotalMoneySpent(this);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(moneySpent -> {
                    setData(moneySpent);

                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    final void setData(float moneySpent) {
        totalMoneySpent = moneySpent;

        // Runs after totalMoneySpent is stored, because validateValues uses it to compute the time
        // to reach the goal.
        refreshMoneyTarget();

        // savings card
        float totalMoneySaved = SmokingUtils.getTotalMoneySaved(this);
        setMoneySavedCard(totalMoneySaved);
        setSavingsCard(totalMoneySaved);
    }

    private void setMoneySavedCard(float totalMoneySaved) {
        binding.tvTotalSavings.setText(currency.getNumberFormat().format(totalMoneySaved));
        binding.tvTotalSpent.setText("- " + currency.getNumberFormat().format(totalMoneySpent));
        binding.tvTotalSaved.setText(currency.getNumberFormat().format((totalMoneySaved - totalMoneySpent)));
    }

    private void setSavingsCard(float totalMoneySaved) {
        if (goalAmount != 0) {
            binding.progressContainer.setVisibility(View.VISIBLE);
            float realMoneySaved = totalMoneySaved - totalMoneySpent;
            // Net savings as a rounded percentage of the goal, capped at 100 but not at 0. For
            // example, net 45 against a goal of 60 gives 75.
            int percent = Math.round((realMoneySaved / (float) goalAmount) * 100f);
            if (percent > 100) {
                percent = 100;
            }
            String moneySavedValue;
            // Above 10 the value is truncated to a whole number (45.8 shows "45"). Otherwise one
            // decimal place with a US locale is used, so a dot is the separator (3.14 shows
            // "3.1").
            if (realMoneySaved > 10) {
                moneySavedValue = String.valueOf((int) realMoneySaved);
            } else {
                moneySavedValue = String.format(Locale.US, "%.1f", realMoneySaved);
            }
            binding.savingsProgress.setProgress(percent);
            binding.tvCurrentSavingsValue.setText(moneySavedValue);
            binding.tvCurrentSavingsValue.setBackgroundResource(R.drawable.progress_bg);
            animateTv(binding.savingsProgress, binding.tvCurrentSavingsValue);
            binding.tvSavingTargetPrice.setText(getString(R.string.of_value) + " "
                    + SmokingUtils.formatCurrency(goalAmount, currency));
        } else {
            binding.progressContainer.setVisibility(View.GONE);
        }
        String target = SmokingUtils.getMoneyTargetName(this);
        if (TextUtils.isEmpty(target))
            target = getString(R.string.buy_yourself_something_nice);
        binding.tvSavingUp.setText(target);
    }

    /**
     * Slides the value label toward the end of the filled part of the bar. It returns early until
     * the views have widths, and a later one-second tick places the label instead.
     */
    private void animateTv(RoundCornerProgressBar pb, TextView tv) {
        if (progressWidth == 0)
            progressWidth = pb.getWidth();
        if (progressWidth == 0)
            return;
        int possibleTextWidth = tv.getWidth();
        if (possibleTextWidth != 0)
            textWidth = possibleTextWidth;
        int w = textWidth / 2;
        if (w == 0)
            return;
        // For example, a 600px bar at 50% gives 300, and a 80px label gives 300 - 40 = 260, before
        // the Utils.dpToPx offset for 16 is added. Negative results are set to 0.
        int transToUse = (int) ((progressWidth * pb.getProgress())) / 100;
        transToUse = transToUse - w;
        transToUse += Utils.dpToPx(getScale(), 16);
        if (transToUse < 0)
            transToUse = 0;
        tv.animate().translationX(transToUse);
    }

    /**
     * The display density is read once and cached for later animateTv calls.
     */
    private Float getScale() {
        if (scaleMetrics == null)
            scaleMetrics = getResources().getDisplayMetrics().density;
        return scaleMetrics;
    }

    private void refreshMoneyTarget() {
        validateValues(forceUpdate);

        if (goalAmount != 0) {

            long secondsSinceQuit = SmokingUtils.getSecondsSinceQuit(this);
            // The remaining time is split into weeks, days, hours, minutes and seconds only, so 10
            // days and 3 hours shows as 1 week, 3 days, 3 hours. The arguments follow the order of
            // the you_are_x_away string, each paired with its plural word.
            if (secondsSinceQuit < secondsToReachThisGoal) {
                // so if we've not met target yet
                DurationFieldType[] durationFieldTypes = {DurationFieldType.weeks(),
                        DurationFieldType.days(),
                        DurationFieldType.hours(),
                        DurationFieldType.minutes(),
                        DurationFieldType.seconds()};
                Period timeTilReachedTarget = new Period(TimeUnit.SECONDS.toMillis(secondsSinceQuit),
                        TimeUnit.SECONDS.toMillis(secondsToReachThisGoal),
                        PeriodType.forFields(durationFieldTypes));

                mDescriptionText =
                        String.format(getString(R.string.you_are_x_away),
                                timeTilReachedTarget.getWeeks(),
                                getResources().getQuantityString(R.plurals.weeks, timeTilReachedTarget.getWeeks()),
                                timeTilReachedTarget.getDays(),
                                getResources().getQuantityString(R.plurals.days, timeTilReachedTarget.getDays()),
                                timeTilReachedTarget.getHours(),
                                getResources().getQuantityString(R.plurals.hours, timeTilReachedTarget.getHours()),
                                timeTilReachedTarget.getMinutes(),
                                getResources().getQuantityString(R.plurals.minutes, timeTilReachedTarget.getMinutes()),
                                timeTilReachedTarget.getSeconds(),
                                getResources().getQuantityString(R.plurals.seconds, timeTilReachedTarget.getSeconds()),
                                itemName,
                                SmokingUtils.formatCurrency(goalAmount, currency));
                // set new values
                binding.goalDescriptionTextview.setText(mDescriptionText);

            } else {
                binding.goalDescriptionTextview.setText(String.format(getString(R.string.congrats_you_have_saved_enough_for_x), itemName));
            }
        } else {
            // A goal amount of 0 means no goal is set, so a generic prompt is shown.
            binding.goalDescriptionTextview.setText(R.string.buy_yourself_a_treat);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.progress_money, menu);
        Utils.hideShareOptionIfScreenshotNotAvailable(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.share) {
            GALogEvent.logShare(this, "Money");
            String message = Utils.getCommonShareMessage(this);
            // building good message
            if (!TextUtils.isEmpty(mDescriptionText)) {
                message = mDescriptionText + " " + message;
            }
            Utils.shareActivityScreenshot(this, message);
            return true;
        } else if (id == android.R.id.home) {
            // This ID represents the Home or Up button. In the case of this
            // activity, the Up button is shown. Use NavUtils to allow users
            // to navigate up one level in the application structure.
            Intent parent = NavUtils.getParentActivityIntent(this);
            parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NavUtils.navigateUpTo(this, parent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rereads the goal amount, the seconds needed and the item name when forced. Otherwise it
     * fills only values that are still unset.
     */
    private void validateValues(boolean isForceUpdate) {
        if (isForceUpdate) {
            goalAmount = SmokingUtils.getMoneyTargetCost(this);
        }

        if (secondsToReachThisGoal == 0 || isForceUpdate) {
            // This is the moment when accumulated savings cover the goal plus the money spent so
            // far. For example, goal 100 plus 20 spent at 0.001 per second gives 120000 seconds.
            // The value is fixed at the totalMoneySpent known when it is computed.
            secondsToReachThisGoal = (long) ((goalAmount + totalMoneySpent) / SmokingUtils
                    .getMoneySavedPerSecond(this));
        }

        if (itemName == null || isForceUpdate) {
            itemName = SmokingUtils.getMoneyTargetName(this);
        }

        if (isForceUpdate) {
            // The flag is cleared so later ticks reuse the cached goal values.
            forceUpdate = false;
        }
    }

    private void updateImageFromRes() {
        File file = Utils.getGoalImage(this);
        // Uses the user's goal image if the file exists, decoded on the main thread at each
        // resume, and otherwise the default gift icon.
        if (file.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            binding.ivSavingUp.setImageBitmap(myBitmap);
        } else {
            binding.ivSavingUp.setImageResource(R.drawable.gift_icon);
        }
    }

    @Override
    public void onClick(View v) {
        // Either id opens SavingUpActivity; in this code a click listener is set only on
        // btnExplore.
        if (v.getId() == R.id.btnExplore || v.getId() == R.id.ivSavingUp) {
            Intent savingUpIntent = new Intent(this, SavingUpActivity.class);
            startActivity(savingUpIntent);
        }
    }
}
