/*
 * Feeds IntroPageView pages to a ViewPager from a list of IntroPage items. Each position gets a
 * freshly inflated view that is added to the container and also serves as the page key.
 */
package com.garmerio.smokefree.ui.intro;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.garmerio.smokefree.core.intro.IntroPage;

import java.util.Collections;
import java.util.List;

class IntroPagesAdapter extends PagerAdapter {
    /**
     * Empty until setIntroPages is called, so the pager shows no pages at first.
     */
    private List<IntroPage> introPages = Collections.emptyList();

    public void setIntroPages(List<IntroPage> introPages) {
        // Stores the given list itself, not a copy, and notifies the pager so it recounts the
        // pages.
        this.introPages = introPages;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        IntroPageView introPageView = IntroPageView.inflate(container);
        introPageView.setIntroPage(introPages.get(position));
        container.addView(introPageView);
        return introPageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return introPages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
