/*
 * Shows how long the user has been smoke-free, refreshed once a second while the screen is in the
 * foreground. A two-page ViewPager holds the views: page one splits the time since the quit date
 * into years, months, days, hours, minutes and seconds, and page two shows the same span as
 * separate running totals of days, hours, minutes and seconds. The adapter inflates each page and
 * stores its TextViews in the activity's fields, which bindTime later writes into, so updates are
 * skipped until the pager is set up and the second page's views exist. The activity itself is the
 * Runnable posted to its Handler: onResume starts the ticks, each run schedules the next one, and
 * onPause removes them. Page changes swap the title and the swipe hint, and the share menu item
 * builds its text from the values currently shown on page one.
 */
package com.garmerio.smokefree.ui.main.progress;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NavUtils;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.StringUtils;
import com.garmerio.smokefree.Utils;
import com.viewpagerindicator.CirclePageIndicator;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class TimeActivity extends AppCompatActivity implements Runnable, ViewPager.OnPageChangeListener {

    /**
     * Created during activity construction on the main thread, so run, and with it every view
     * update, executes on the UI thread.
     */
    private final Handler mHandler = new Handler();

    /**
     * Page-one fields, assigned by the adapter when it inflates that page and null until then.
     */
    private TextView tvYears;
    private TextView tvMonths;
    private TextView tvDays;
    private TextView tvHours;
    private TextView tvMinutes;
    private TextView tvSeconds;

    private TextView tvYearsUnit;
    private TextView tvMonthsUnit;
    private TextView tvDaysUnit;
    private TextView tvHoursUnit;
    private TextView tvMinutesUnit;
    private TextView tvSecondsUnit;

    /**
     * Page-two fields, assigned when the adapter inflates the second page.
     */
    private TextView tvDaysTotal;
    private TextView tvHoursTotal;
    private TextView tvMinutesTotal;
    private TextView tvSecondsTotal;

    private TextView tvDaysTotalUnit;
    private TextView tvHoursTotalUnit;
    private TextView tvMinutesTotalUnit;
    private TextView tvSecondsTotalUnit;

    private TextView tvTimeTitle;
    private TextView tvSwipe;
    /**
     * Set once the adapter and indicator are attached; updateTimeSmokeFree does nothing before
     * that.
     */
    private boolean isPagerReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time);

        Utils.initialiseDialogWhenLarge(this, getString(R.string.time_smoke_free));

        tvTimeTitle = (TextView) findViewById(R.id.tvTimeTitle);
        tvSwipe = (TextView) findViewById(R.id.tvSwipe);

        setViewPager();
    }

    private void setViewPager() {

        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpagerTime);
        ViewPagerAdapter tabsAdapter = new ViewPagerAdapter(this);
        viewPager.setAdapter(tabsAdapter);

        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.timePagerIndicator);
        circlePageIndicator.setViewPager(viewPager);
        // The page-change listener is registered on the indicator, which is bound to the pager, so
        // onPageSelected drives the title and swipe hint.
        circlePageIndicator.setOnPageChangeListener(this);

        isPagerReady = true;

    }

    /**
     * Updates the text views with the Time Smoke Free
     */
    private void updateTimeSmokeFree() {

        // tvSecondsTotalUnit is the last field the adapter assigns for page two, so a non-null
        // value means the totals views exist; a tick before that is skipped, and the next one
        // retries a second later.
        if (isPagerReady && tvSecondsTotalUnit!=null) {

            SharedPreferences prefs = Prefs.getPrefs(this);
            DateTime quitDate = SmokingUtils.getQuitDate(prefs);

            // Leaving weeks out of the period type makes the leftover days count up to a month,
            // for example 17 days instead of 2 weeks and 3 days.
            PeriodType periodType = PeriodType.forFields(new DurationFieldType[] {
                    DurationFieldType.years(),
                    DurationFieldType.months(),
                    DurationFieldType.days(),
                    DurationFieldType.hours(),
                    DurationFieldType.minutes(),
                    DurationFieldType.seconds()
            });

            // A quit date still in the future shows zeros everywhere instead of a negative period.
            if (quitDate.isAfterNow()) {
                bindTime(0, 0, 0, 0, 0, 0, 0);
            } else {

                DateTime now = DateTime.now();
                // Calendar-aware difference: quitting at 10:00:00 on 1 January with now at
                // 12:30:15 on 3 February of the same year gives 0 years, 1 month, 2 days, 2 hours,
                // 30 minutes and 15 seconds.
                Period period = new Period(quitDate, now, periodType);
                // The running total comes separately from SmokingUtils and is cast to int when
                // passed to bindTime.
                long seconds = SmokingUtils.secondsSinceTime(quitDate);

                bindTime(period.getYears(), period.getMonths(), period.getDays(), period.getHours(),
                        period.getMinutes(), period.getSeconds(), (int) seconds);
            }
        }
    }

    private void setQuantityStringWithCapitalFirstCharacter(TextView textView, int quantity, int pluralsRes) {
        // The plural form is picked by quantity (in English, 1 selects the singular string and 5
        // the plural) before the first letter is capitalised.
        textView.setText(StringUtils.getStringWithCapitalFirstCharacter(getResources().getQuantityString(pluralsRes, quantity)));
    }

    @Override
    public void run() {
        // Updates first, then posts itself again one second later, keeping a steady loop until
        // onPause removes the pending callback.
        updateTimeSmokeFree();
        mHandler.postDelayed(this, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first tick comes one second after resuming; until then the views keep whatever the
        // layout or the last bind left in them.
        mHandler.postDelayed(this, 1000);
    }

    @Override
    public void onPause() {
        // Removing the pending tick stops updates while the screen is hidden and prevents a second
        // loop from starting on the next onResume.
        mHandler.removeCallbacks(this);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.progress_time, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        int id = item.getItemId();

        if (id == R.id.share) {
            GALogEvent.logShare(this, "Time");
            // The screenshot is shared together with a text built from the values shown on page
            // one.
            Utils.shareActivityScreenshot(this, getShareBody());
        } else if (id == android.R.id.home) {
            Intent intent = NavUtils.getParentActivityIntent(this);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NavUtils.navigateUpTo(this, intent);
        } else {
            ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    private String getShareBody() {
        // Only years, months, days and hours from page one are included, with lowercased unit
        // labels, e.g. "1 year, 2 months, 5 days, 3 hours", followed by a newline and the
        // smokefreeapp_url string.
        return getString(R.string.ive_been_smoke_free_for) + " " +
                tvYears.getText() + " " + tvYearsUnit.getText().toString().toLowerCase() + ", " +
                tvMonths.getText() + " " + tvMonthsUnit.getText().toString().toLowerCase() + ", " +
                tvDays.getText() + " " + tvDaysUnit.getText().toString().toLowerCase() + ", " +
                tvHours.getText() + " " + tvHoursUnit.getText().toString().toLowerCase() + " " + "\n" +
                getString(R.string.smokefreeapp_url);
    }

    private void bindTime(int years, int months, int days, int hours, int minutes, int seconds, int secondsTotal) {

        tvYears.setText(String.valueOf(years));
        tvMonths.setText(String.valueOf(months));
        tvDays.setText(String.valueOf(days));
        tvHours.setText(String.valueOf(hours));
        tvMinutes.setText(String.valueOf(minutes));
        tvSeconds.setText(String.valueOf(seconds));

        setQuantityStringWithCapitalFirstCharacter(tvYearsUnit, years, R.plurals.years);
        setQuantityStringWithCapitalFirstCharacter(tvMonthsUnit, months, R.plurals.months);
        setQuantityStringWithCapitalFirstCharacter(tvDaysUnit, days, R.plurals.days);
        setQuantityStringWithCapitalFirstCharacter(tvHoursUnit, hours, R.plurals.hours);
        setQuantityStringWithCapitalFirstCharacter(tvMinutesUnit, minutes, R.plurals.minutes);
        setQuantityStringWithCapitalFirstCharacter(tvSecondsUnit, seconds, R.plurals.seconds);

        // Totals are whole-unit floors from integer division: 200000 seconds gives 3333 minutes,
        // 55 hours and 2 days.
        int minutesTotal = secondsTotal / 60;
        int hoursTotal = minutesTotal / 60;
        int daysTotal = hoursTotal / 24;

        tvDaysTotal.setText(StringUtils.formatNumber(daysTotal));
        tvHoursTotal.setText(StringUtils.formatNumber(hoursTotal));
        tvMinutesTotal.setText(StringUtils.formatNumber(minutesTotal));
        tvSecondsTotal.setText(StringUtils.formatNumber(secondsTotal));

        setQuantityStringWithCapitalFirstCharacter(tvDaysTotalUnit, daysTotal, R.plurals.days);
        setQuantityStringWithCapitalFirstCharacter(tvHoursTotalUnit, hoursTotal, R.plurals.hours);
        setQuantityStringWithCapitalFirstCharacter(tvMinutesTotalUnit, minutesTotal, R.plurals.minutes);
        setQuantityStringWithCapitalFirstCharacter(tvSecondsTotalUnit, secondsTotal, R.plurals.seconds);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 1, the totals page, changes the title and hides the swipe hint because there is no
        // further page; going back to page 0 restores both.
        if(position==1) {
            GALogEvent.logScreen(this, "TimeActivity2");
            tvTimeTitle.setText(R.string.time_smoke_free_title);
            tvSwipe.setVisibility(View.GONE);
        } else {
            tvTimeTitle.setText(R.string.smoke_free_for);
            tvSwipe.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class ViewPagerAdapter extends PagerAdapter {

        private final LayoutInflater layoutInflater;

        private ViewPagerAdapter(Context context) {
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the positions 0 and 1 that instantiateItem handles.
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's view itself as its key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Besides inflating, each branch points the activity's fields at the new page's views,
            // so if the pager recreates a page, later binds write into the fresh views.
            View view = null;
            if (position == 0) {
                view = layoutInflater.inflate(R.layout.view_tab_time_one, container, false);
                tvYears = (TextView) view.findViewById(R.id.tvYears);
                tvMonths  = (TextView) view.findViewById(R.id.tvMonths);
                tvDays = (TextView) view.findViewById(R.id.tvDays);
                tvHours = (TextView) view.findViewById(R.id.tvHours);
                tvMinutes = (TextView) view.findViewById(R.id.tvMinutes);
                tvSeconds = (TextView) view.findViewById(R.id.tvSeconds);

                tvYearsUnit = (TextView) view.findViewById(R.id.tvYearsUnit);
                tvMonthsUnit = (TextView) view.findViewById(R.id.tvMonthsUnit);
                tvDaysUnit = (TextView) view.findViewById(R.id.tvDaysUnit);
                tvHoursUnit = (TextView) view.findViewById(R.id.tvHoursUnit);
                tvMinutesUnit = (TextView) view.findViewById(R.id.tvMinutesUnit);
                tvSecondsUnit = (TextView) view.findViewById(R.id.tvSecondsUnit);
            } else if(position == 1) {
                view = layoutInflater.inflate(R.layout.view_tab_time_two, container, false);
                tvDaysTotal = (TextView) view.findViewById(R.id.tvDaysTotal);
                tvHoursTotal = (TextView) view.findViewById(R.id.tvHoursTotal);
                tvMinutesTotal = (TextView) view.findViewById(R.id.tvMinutesTotal);
                tvSecondsTotal = (TextView) view.findViewById(R.id.tvSecondsTotal);

                tvDaysTotalUnit = (TextView) view.findViewById(R.id.tvDaysTotalUnit);
                tvHoursTotalUnit = (TextView) view.findViewById(R.id.tvHoursTotalUnit);
                tvMinutesTotalUnit = (TextView) view.findViewById(R.id.tvMinutesTotalUnit);
                tvSecondsTotalUnit = (TextView) view.findViewById(R.id.tvSecondsTotalUnit);
            }
            container.addView(view);

            return view;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the activity fields keep referring to it until the page is
            // instantiated again.
            container.removeView((View) object);
        }

    }

}
