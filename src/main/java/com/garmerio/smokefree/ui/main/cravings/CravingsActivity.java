/*
 * Shows craving screens in a five-page swipe pager (tips, graph, map, triggers, list) under a tab
 * strip, and manages a bottom banner ad around it. onCreate links the pager to the tabs and adds a
 * listener that shows the banner only on the first page, for users who are neither premium nor old
 * users. onResume repeats that check for the current page, and onPause hides the banner. Back and
 * the home button both go up to the parent activity. A closed context menu is passed through the
 * adapter to the list fragment.
 */
package com.garmerio.smokefree.ui.main.cravings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.appodeal.ads.Appodeal;
import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.ui.main.cravings.graph.TriggersFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CravingsActivity extends AppCompatActivity {
    /**
     * Built when the activity object is constructed, before onCreate runs; this one adapter also
     * holds the fragment list that onContextMenuClosed searches.
     */
    private final CravingsPagerAdapter cravingsPagerAdapter = new CravingsPagerAdapter(getSupportFragmentManager());
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cravings);
        Utils.initialiseDialogWhenLarge(this, getString(R.string.craving_title));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        this.mViewPager = (ViewPager) findViewById(R.id.viewpager);
        this.mViewPager.setAdapter(cravingsPagerAdapter);
        // Keeps the selected tab in step with swipes; setupWithViewPager below also takes the tab
        // titles from getPageTitle.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Ads apply only when both checks are false, so a premium user never gets show or
                // hide calls from here.
                boolean showAds = !SmokingUtils.hasPremiumAccount(CravingsActivity.this) &&
                        !Utils.isOldUser(CravingsActivity.this);

                if (showAds) {
                    // The banner belongs to the first page (tips) only; every other page hides it.
                    if (position == 0) {
                        Appodeal.show(CravingsActivity.this, Appodeal.BANNER_BOTTOM);
                    } else {
                        Appodeal.hide(CravingsActivity.this, Appodeal.BANNER_BOTTOM);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setupWithViewPager(mViewPager);


        // Removes the action bar shadow so the bar joins the tab strip; the framework action bar
        // is used only on API 21 and up, where its setElevation exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0.0f);
        } else if (Build.VERSION.SDK_INT >= 21) {
            if (getActionBar() != null) {
                getActionBar().setElevation(0.0f);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.progress_cravings, menu);
        Utils.hideShareOptionIfScreenshotNotAvailable(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;
        int id = item.getItemId();

        // Logs an analytics share event tagged "Cravings" before sharing a screenshot of this
        // screen.
        if (id == R.id.share) {
            GALogEvent.logShare(this, "Cravings");
            Utils.shareActivityScreenshot(this, Utils.getCommonShareMessage(this));
            retValue = true;
        } else if (id == android.R.id.home) {
            goBack();
            retValue = true;
        } else {
            retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Used by both the back key and the home button. FLAG_ACTIVITY_CLEAR_TOP reuses an existing
     * parent instance and clears the activities above it, instead of stacking a new copy.
     */
    private void goBack() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NavUtils.navigateUpTo(this, upIntent);
    }

    @Override
    protected void onPause() {
        // The banner is hidden whenever the activity leaves the foreground; onResume then decides
        // again whether to show it.
        Appodeal.hide(this, Appodeal.BANNER_BOTTOM);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        boolean showAds = !SmokingUtils.hasPremiumAccount(CravingsActivity.this) &&
                !Utils.isOldUser(CravingsActivity.this);

        if (showAds) {
            // Reads the current page because onPageSelected does not fire on resume, e.g. when
            // coming back while the map page (position 2) is showing.
            if (mViewPager.getCurrentItem() == 0) {
                Appodeal.show(CravingsActivity.this, Appodeal.BANNER_BOTTOM);
            } else {
                Appodeal.hide(CravingsActivity.this, Appodeal.BANNER_BOTTOM);
            }
        }
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        super.onContextMenuClosed(menu);
        cravingsPagerAdapter.onContextMenuClosed(menu);
    }

    private class CravingsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Indexed by pager position, so its order must match mHeaders: position 3 is both the
         * triggers title and TriggersFragment.
         */
        private final List<Fragment> mFragments;
        private final List<Integer> mHeaders;

        private CravingsPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragments = new ArrayList<>();
            mHeaders = Arrays.asList(R.string.cravings_tips, R.string.cravings_graph, R.string.cravings_map,
                    R.string.triggers, R.string.cravings_list);
        }

        @Override
        public Fragment getItem(int position) {
            // The first call fills all five entries at once, so get(position) then works for any
            // position from 0 to 4.
            if (mFragments.size() <= 0)
                addFragments();
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A restored pager hands back its own fragment without calling getItem, so the list
            // records the instance that is actually shown at this position.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (mFragments.size() <= 0)
                addFragments();
            // Overwrites the entry made by addFragments with the instance the fragment manager
            // really attached.
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The header list fixes the page count at five.
            return mHeaders.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            // For example, position 1 gives the cravings_graph string in upper case.
            return CravingsActivity.this.getString(mHeaders.get(i)).toUpperCase();
        }

        private void addFragments() {
            mFragments.add(TipsFragment.newInstance());
            mFragments.add(GraphFragment.newInstance());
            mFragments.add(MapFragment.newInstance());
            mFragments.add(TriggersFragment.newInstance());
            mFragments.add(CravingsListFragment.newInstance());
        }

        void onContextMenuClosed(Menu menu) {
            for (int i = 0; i < mFragments.size(); i++) {
                // Matches the exact class only, and stops at the first match, so one list fragment
                // at most is told about the closed menu.
                if (mFragments.get(i).getClass() == CravingsListFragment.class) {
                    CravingsListFragment cravingsListFragment = (CravingsListFragment) mFragments.get(i);
                    cravingsListFragment.onContextMenuClosed(menu);
                    break;
                }
            }
        }
    }
}
