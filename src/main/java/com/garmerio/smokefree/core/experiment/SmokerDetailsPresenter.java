/*
 * Collects a smoker's age, gender, start-smoking age, desire level and aids answer from a view's
 * event streams, and forwards the combined data once Continue is pressed and every field is
 * filled. On attach, the stored ages are shown and the four field streams are merged into one
 * SmokerInfoData stream. The aids answer is kept apart in a nullable field. Each Continue tap
 * takes the latest combined data, validates it and either shows an error or hands it to the view.
 */
package com.garmerio.smokefree.core.experiment;

import com.garmerio.smokefree.core.Presenter;
import com.garmerio.smokefree.core.PresenterView;
import com.garmerio.smokefree.ui.experiment.Amount;
import com.garmerio.smokefree.ui.experiment.SmokerInfoData;

import rx.Observable;

public class SmokerDetailsPresenter extends Presenter<SmokerDetailsPresenter.View> {

    /**
     * Starts as a default-built value and is replaced by each combined emission, so the ages shown
     * on attach come from the last data entered.
     */
    private SmokerInfoData smokerInfoData = new SmokerInfoData();
    /**
     * Stays null until Yes or No is tapped, and validation fails while it is null.
     */
    private Boolean usingAids;

    @Override
    public void onAttachView(View view) {
        super.onAttachView(view);

        view.setupViews();

        view.showAge(smokerInfoData.getAge());
        view.showStartSmokingAge(smokerInfoData.getStartSmokingAge());

        Observable<Amount> ageObservable = view.onAgeChanged()
                .map(Amount::new);

        Observable<Integer> genderObservable = view.onGenderChanged();

        Observable<Amount> startSmokingAgeObservable = view.onStartSmokingAgeChanged()
                .map(Amount::new);

        Observable<Integer> smokingDesireObservable = view.onDesireLevelChanged();

        unsubscribeOnDetach(view.onUsingAidsYes().subscribe(ignored -> setUsingAids(view, true)));
        unsubscribeOnDetach(view.onUsingAidsNo().subscribe(ignored -> setUsingAids(view, false)));

        // combineLatest emits nothing until all four streams have emitted once, then emits on each
        // later change. The doOnNext store runs only through the Continue subscription below.
        Observable<SmokerInfoData> SmokerDataObservable = Observable.combineLatest(ageObservable,
                genderObservable,
                startSmokingAgeObservable,
                smokingDesireObservable, SmokerInfoData::new)
                .doOnNext(data -> smokerInfoData = data);

        // Taps before the combined stream's first emission are dropped by withLatestFrom, so
        // Continue does nothing until all four fields have been touched.
        unsubscribeOnDetach(view.onContinue()
                .withLatestFrom(SmokerDataObservable, (ignored, smokerData) -> smokerInfoData)
                .filter(smokerData -> validateAboutYourSmoking(view, smokerInfoData))
                .subscribe(view::continueNext));
    }

    private void setUsingAids(View view, boolean value) {
        view.setUsingAids(value);
        usingAids = value;
    }

    /**
     * On success this also copies the aids answer into the data, so continueNext receives it
     * filled in.
     */
    private boolean validateAboutYourSmoking(View view, SmokerInfoData smokerInfoData) {
        // Gender and desire count as unset at 0 or below, so a gender of 0 fails even when the
        // ages are valid.
        boolean isValid = smokerInfoData.getAge().isValid() &&
                smokerInfoData.getStartSmokingAge().isValid() &&
                smokerInfoData.getGender() > 0 &&
                smokerInfoData.getSmokingDesire() > 0 && usingAids != null;

        if (!isValid) {
            view.showErrorAllFieldsRequired();
        } else {
            smokerInfoData.setUsingAids(usingAids);
        }

        return isValid;
    }

    public static interface View extends PresenterView {
        void setupViews();

        void continueNext(SmokerInfoData smokerInfoData);

        void showAge(Amount amount);

        void showStartSmokingAge(Amount amount);

        void setUsingAids(boolean usingAids);

        Observable<String> onAgeChanged();

        Observable<Integer> onGenderChanged();

        Observable<String> onStartSmokingAgeChanged();

        Observable<Integer> onDesireLevelChanged();

        Observable<Object> onContinue();

        Observable<Object> onUsingAidsYes();

        Observable<Object> onUsingAidsNo();

        void showErrorAllFieldsRequired();
    }
}
