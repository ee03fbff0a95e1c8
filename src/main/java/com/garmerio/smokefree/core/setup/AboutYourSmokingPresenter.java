/*
 * Drives a setup form about the user's smoking. On attach it fills the view from the held data,
 * then combines the view's field streams into one snapshot, and each new snapshot replaces the
 * held data. A done event takes the latest snapshot and validates it. If it passes, the snapshot
 * is stored on the user, setup is marked complete and the view is told to open the main screen.
 * Amount wraps typed text as a float, where negative means invalid, and AboutYourSmokingData holds
 * one full set of answers.
 */
package com.garmerio.smokefree.core.setup;

import com.garmerio.smokefree.Currency;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.core.Presenter;
import com.garmerio.smokefree.core.PresenterView;
import com.garmerio.smokefree.core.User;

import java.util.List;

import rx.Observable;

public class AboutYourSmokingPresenter extends Presenter<AboutYourSmokingPresenter.View> {
    private final User user;
    private final CurrencyRepository currencyRepository;

    /**
     * Starts with blank amounts, the default currency, the current time as quit date and 0 as
     * wake-up choice; it is replaced by each combined snapshot, so a reattached view shows the
     * last values entered.
     */
    private AboutYourSmokingData aboutYourSmokingData;

    public AboutYourSmokingPresenter(User user,
                                     long currentTime,
                                     CurrencyRepository currencyRepository) {
        this.user = user;
        this.currencyRepository = currencyRepository;
        this.aboutYourSmokingData = new AboutYourSmokingData(currentTime, currencyRepository);
    }

    @Override
    public void onAttachView(View view) {
        super.onAttachView(view);
        view.showAvailableCurrencies(currencyRepository.getUniqueCurrencies());
        view.showWakeUpSmokingTimes(R.array.wake_up_smoking_array);
        view.showPacketCost(aboutYourSmokingData.packetCost);
        view.showAmountInPacket(aboutYourSmokingData.amountInPacket);
        view.showSmokedEachDayCount(aboutYourSmokingData.smokedEachDayCount);
        view.showCurrency(aboutYourSmokingData.currency);
        view.showSmokingTime(aboutYourSmokingData.wakeUpSmoking);

        // Text becomes an Amount here, so unparsable input flows on as an invalid amount instead
        // of an error.
        Observable<Amount> packetCost = view.onPacketCostChanged().map(Amount::new);
        Observable<Amount> amountInPacket = view.onAmountInPacketChanged().map(Amount::new);
        Observable<Amount> smokedEachDayCount = view.onSmokedEachDayCountChanged().map(Amount::new);
        Observable<Currency> currency = view.onCurrencyCodeChanged();
        Observable<Integer> wakeUpSmoking = view.onWakeUpSmokingChanged();
        // startWith seeds the held timestamp so the quit date has a value even if the user never
        // picks one; the filter also displays each date as it arrives.
        Observable<Long> quitDate = view.onQuitDateChanged()
                .startWith(aboutYourSmokingData.quitDateTimestamp)
                .filter(quitDateTimestamp -> validateQuitDate(view, quitDateTimestamp));

        // combineLatest emits only after all six sources have emitted at least once, then again on
        // any change, building a snapshot from the latest value of each.
        Observable<AboutYourSmokingData> aboutYourSmoking = Observable
                .combineLatest(packetCost, amountInPacket, smokedEachDayCount, quitDate, currency, wakeUpSmoking,
                        AboutYourSmokingData::new)
                .doOnNext(aboutYourSmokingData -> AboutYourSmokingPresenter.this.aboutYourSmokingData = aboutYourSmokingData);

        // A done event before any snapshot exists is dropped by withLatestFrom. Otherwise the
        // snapshot must pass validation and is saved to the user before setup is flagged complete,
        // so startMain runs only after the user is updated. This is the only subscription, and it
        // is ended on detach.
        unsubscribeOnDetach(view.onDone()
                .withLatestFrom(aboutYourSmoking, (nothing, aboutYou) -> aboutYou)
                .filter(aboutYou -> validateAboutYourSmoking(view, aboutYou))
                .doOnNext(aboutYou -> user.setAboutYourSmoking(
                        aboutYou.packetCost.value, aboutYou.amountInPacket.value, aboutYou.smokedEachDayCount.value,
                        aboutYou.quitDateTimestamp, aboutYou.currency,
                        aboutYou.wakeUpSmoking))
                .doOnNext(aboutYou -> user.setSetupComplete(true))
                .subscribe(aboutYou -> view.startMain()));
    }

    /**
     * Always returns true; it exists to show each quit date in the view.
     */
    private boolean validateQuitDate(View view, long quitDateTimestamp) {
        view.showQuitDate(quitDateTimestamp);
        return true;
    }

    /**
     * Reports only the first failure. Invalid amounts or a null or 0 wake-up choice give the
     * all-fields error. Otherwise, a currency outside the unique list gives the currency error.
     */
    private boolean validateAboutYourSmoking(View view, AboutYourSmokingData aboutYourSmokingData) {
        boolean areAllFieldsValid = true;
        if (!aboutYourSmokingData.packetCost.isValid() ||
                !aboutYourSmokingData.amountInPacket.isValid() ||
                !aboutYourSmokingData.smokedEachDayCount.isValid() ||
                aboutYourSmokingData.wakeUpSmoking == null || aboutYourSmokingData.wakeUpSmoking == 0) {
            areAllFieldsValid = false;
            view.showErrorAllFieldsRequired();
        } else if (!currencyRepository.getUniqueCurrencies().contains(aboutYourSmokingData.currency)) {
            areAllFieldsValid = false;
            view.showErrorValidCurrencyRequired();
        }
        return areAllFieldsValid;
    }

    public static class Amount {
        private final float value;

        /**
         * Example: "12.5" gives 12.5, while "" or "abc" gives -1.
         */
        public Amount(String value) {
            // Unparsable input keeps a negative value, which marks the amount as invalid
            float parsedValue = -1;
            try {
                parsedValue = Float.parseFloat(value);
            } catch (NumberFormatException numberFormatException) {
            }
            this.value = parsedValue;
        }

        public boolean isValid() {
            // Zero counts as valid; negatives, including the -1 marker, fail.
            return Float.compare(value, 0) >= 0;
        }

        public String asString() {
            // Invalid amounts show as empty text, so an unfilled field stays blank rather than
            // showing -1.
            return !isValid() ? "" : String.valueOf(value);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Amount)) return false;

            Amount amount = (Amount) o;

            return Float.compare(amount.value, value) == 0;
        }

        @Override
        public int hashCode() {
            return (value != +0.0f ? Float.floatToIntBits(value) : 0);
        }
    }

    static class AboutYourSmokingData {
        private final Amount packetCost;
        private final Amount amountInPacket;
        private final Amount smokedEachDayCount;
        private final long quitDateTimestamp;
        private final Currency currency;
        private final Integer wakeUpSmoking;

        private AboutYourSmokingData(Amount packetCost,
                                     Amount amountInPacket,
                                     Amount smokedEachDayCount,
                                     long quitDateTimestamp,
                                     Currency currency,
                                     Integer wakeUpSmoking) {
            this.packetCost = packetCost;
            this.amountInPacket = amountInPacket;
            this.smokedEachDayCount = smokedEachDayCount;
            this.quitDateTimestamp = quitDateTimestamp;
            this.currency = currency;
            this.wakeUpSmoking = wakeUpSmoking;
        }

        /**
         * Blank amounts parse to -1, so a fresh form fails validation until filled, and the
         * wake-up value 0 is read by validation as no choice.
         */
        private AboutYourSmokingData(long currentTime, CurrencyRepository currencyRepository) {
            this(new Amount(""), new Amount(""), new Amount(""), currentTime,
                    currencyRepository.getDefaultCurrency(), 0);
        }
    }

    public interface View extends PresenterView {
        Observable<String> onPacketCostChanged();

        Observable<String> onAmountInPacketChanged();

        Observable<String> onSmokedEachDayCountChanged();

        Observable<Long> onQuitDateChanged();

        Observable<Currency> onCurrencyCodeChanged();

        Observable<Integer> onWakeUpSmokingChanged();

        Observable<Object> onDone();

        void showErrorAllFieldsRequired();

        void showErrorValidCurrencyRequired();

        void showErrorQuitDateInTheFuture();

        void startMain();

        void showAvailableCurrencies(List<Currency> availableCurrencies);

        void showWakeUpSmokingTimes(int wakeUpSmokingResArray);

        void showPacketCost(Amount packetCost);

        void showAmountInPacket(Amount amountInPacket);

        void showSmokedEachDayCount(Amount smokedEachDayCount);

        void showQuitDate(long quitDate);

        void showCurrency(Currency currency);

        void showSmokingTime(Integer wakeUpSmoking);
    }
}
