/*
 * Drives the intro pager. On attach it shows the pages at the stored position, then follows the
 * position changes the view reports, enabling next only on the last page and skip on every other
 * page. Skip and next both lead to the same premium conversion screen. The position is kept in a
 * field, so a view attached again starts at the last page reached.
 */
package com.garmerio.smokefree.core.intro;

import com.garmerio.smokefree.core.Presenter;
import com.garmerio.smokefree.core.PresenterView;

import java.util.List;

import rx.Observable;

public class IntroPresenter extends Presenter<IntroPresenter.View> {
    private final List<IntroPage> introPages;
    private int activeIntroPagePosition;

    public IntroPresenter(List<IntroPage> introPages) {
        this.introPages = introPages;
        activeIntroPagePosition = 0;
    }

    @Override
    public void onAttachView(View view) {
        super.onAttachView(view);

        view.showIntroPages(introPages, activeIntroPagePosition);
        // Sets the skip and next state for the starting position before any position event
        // arrives.
        setActiveIntroPagePosition(view, activeIntroPagePosition);

        unsubscribeOnDetach(view.onActiveIntroPagePositionChanged()
                .subscribe(position -> setActiveIntroPagePosition(view, position)));
        unsubscribeOnDetach(Observable.merge(view.onSkip(), view.onNext())
                .subscribe(o -> startSetup(view)));
    }

    private void startSetup(View view) {
        view.startPremiumConversion();
    }

    private void setActiveIntroPagePosition(View view, int activeIntroPagePosition) {
        this.activeIntroPagePosition = activeIntroPagePosition;
        view.setAllowSkip(!isLastPage(activeIntroPagePosition));
        view.setAllowNext(isLastPage(activeIntroPagePosition));
    }

    private boolean isLastPage(int activeIntroPagePosition) {
        // With three pages only position 2 counts as last; with an empty list the target is -1, so
        // no position matches and skip stays enabled.
        return activeIntroPagePosition == introPages.size() - 1;
    }

    public interface View extends PresenterView {
        void showIntroPages(List<IntroPage> introPages, int activePosition);

        Observable<Integer> onActiveIntroPagePositionChanged();

        Observable<Object> onNext();

        Observable<Object> onSkip();

        void startPremiumConversion();

        void setAllowSkip(boolean allowSkip);

        void setAllowNext(boolean allowNext);
    }
}
