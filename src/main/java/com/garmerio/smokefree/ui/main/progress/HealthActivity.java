/*
 * Shows a grid of health-recovery items, each with a progress percentage based on time since
 * quitting, reduced when a last-smoked date is stored. onCreate picks the header text, builds the
 * items from string-array resources with buildItems, and hands them to HealthAdapter, which puts a
 * header placeholder at position 0. Each row's percentage is worked out when the row is bound in
 * getView, through calculatePercentageOfProgress. That method picks its penalty from the adapter
 * field tempTitle, so the title must be stored before each call. onResume and onPause show and
 * hide ads and pad the root view to make room for them.
 */
package com.garmerio.smokefree.ui.main.progress;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;
import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.ui.main.progress.models.HealthItem;

import java.util.ArrayList;
import java.util.List;

public class HealthActivity extends AppCompatActivity {
    private GridView mGridView;
    public String headerText = "";
    private boolean showingPenalty;
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health);

        GALogEvent.logScreen(this, "Health");

        rootView = findViewById(R.id.root_view);

        long date = Prefs.getPrefs(this).getLong("date_last_smoked", 0);
        showingPenalty = date != 0 && Prefs.getPromptHealthPenalties(this);
        if (showingPenalty) {
            headerText = getString(R.string.health_announcement);
            Prefs.setPromptHealthPenalties(this, false);
        } else {
            headerText = getString(R.string.health_info);
        }
        mGridView = (GridView) findViewById(R.id.gridview);
        // The list from buildItems is handed over and changed in place, because the adapter
        // inserts its header placeholder at index 0.
        HealthAdapter healthAdapter = new HealthAdapter(this, buildItems());
        healthAdapter.setHeaderText(headerText);
        mGridView.setAdapter(healthAdapter);

        Utils.initialiseDialogWhenLarge(this, getString(R.string.health), R.id.gridview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ads are shown only to users who have no premium account and are not old users. The
        // bottom padding keeps the grid's last rows clear of the ad area.
        boolean bShowAds = !SmokingUtils.hasPremiumAccount(this) && !Utils.isOldUser(this);
        if (bShowAds) {
            rootView.setPadding(0, 0, 0, Utils.dpToPx(getResources().getDisplayMetrics().density, 50));
            Appodeal.show(this, 8);
        } else {
            rootView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected void onPause() {
        // Hides the same ad type that onResume showed, before the activity leaves the foreground.
        Appodeal.hide(this, 8);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.progress_health, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.share) {
            GALogEvent.logShare(this, "Health");
            // Shares a screenshot of the grid view, together with the text from getShareMessage.
            Utils.shareViewScreenshot(this, R.id.gridview, getShareMessage());
        } else if (id == android.R.id.home) {
            // This ID represents the Home or Up button. In the case of this
            // activity, the Up button is shown. Use NavUtils to allow users
            // to navigate up one level in the application structure.
            Intent parent = NavUtils.getParentActivityIntent(this);

            // CLEAR_TOP makes an existing parent instance come to the front, dropping the
            // activities above it, instead of stacking a new copy.
            parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NavUtils.navigateUpTo(this, parent);
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    private String getShareMessage() {
        return getString(R.string.my_smoke_free_health_improvements) + "\n" + getString(R.string.smokefreeapp_url);
    }

    /**
     * Each entry of the health_list typed array must point at its own string array. The first four
     * strings go to the HealthItem constructor in order, and an optional fifth string enables a
     * display feature. An array with fewer than four strings throws
     * ArrayIndexOutOfBoundsException.
     */
    private List<HealthItem> buildItems() {
        TypedArray ta = getResources().obtainTypedArray(R.array.health_list);
        List<HealthItem> items = new ArrayList<HealthItem>();

        for (int i = 0; i < ta.length(); i++) {
            int resId = ta.getResourceId(i, 0);
            // Entries that are not resource references come back as the default 0 and are skipped.
            if (resId > 0) {
                // non empty resource ids.
                String[] healthInfo = getResources().getStringArray(resId);
                HealthItem h = new HealthItem(healthInfo[0],
                        healthInfo[1],
                        healthInfo[2],
                        healthInfo[3]);

                if (healthInfo.length > 4) {
                    // there exists some extra feature text
                    String enableName = healthInfo[4];
                    // Only the exact values twoDecimalPlaces and hidesPercentage are recognised;
                    // any other fifth string is ignored.
                    if (enableName.equals("twoDecimalPlaces")) {
                        h.setFormatStringTo2DecimalPlaces();
                    } else if (enableName.equals("hidesPercentage")) {
                        h.setHidesPercentage();
                    }
                }

                items.add(h);
            }
        }
        // The TypedArray is returned to the framework once all entries have been read; it must not
        // be used after this.
        ta.recycle();

        return items;
    }

    /**
     * Binds position 0 to a header row showing mHeaderText, and every later position to a health
     * row whose percentage is computed at bind time. So the displayed progress reflects the time
     * at which each row was last drawn.
     */
    private class HealthAdapter extends BaseAdapter {
        private final LayoutInflater mLayoutInflater;
        /**
         * Holds the title of the item currently being bound, because calculatePercentageOfProgress
         * chooses its penalty from this field rather than from a parameter.
         */
        private String tempTitle;
        private List<HealthItem> mItems;
        private String mHeaderText;

        public HealthAdapter(Context c, List<HealthItem> items) {
            mItems = items;
            // The placeholder shifts the real items to positions 1 onward, so getCount includes
            // the header and position 0 never reads real item data.
            mItems.add(0, new HealthItem("0", "0", "0", "0"));
            mLayoutInflater = LayoutInflater.from(c);
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // The header is inflated fresh every time rather than reusing convertView, since a
            // recycled view may be a health row.
            if (position == 0) {
                // header section
                v = mLayoutInflater.inflate(R.layout.item_health_list_header, null);
                TextView headerText = (TextView) v.findViewById(R.id.health_header);
                headerText.setText(mHeaderText);

            } else { // item section
                ViewHolder holder;

                if (v == null) {
                    v = mLayoutInflater.inflate(R.layout.row_health, null);

                    holder = new ViewHolder();
                    holder.title = (TextView) v.findViewById(R.id.title);
                    holder.description = (TextView) v.findViewById(R.id.bottom_info);
                    holder.percentage = (TextView) v.findViewById(R.id.percentage_text);
                    holder.progressBar = (ProgressBar) v.findViewById(R.id.progressbar_health);
                    // store holder
                    v.setTag(holder);
                } else {
                    holder = (ViewHolder) v.getTag();
                }

                // A recycled view can be the header layout, which carries no ViewHolder tag. In
                // that case getTag returns null and a new health row is inflated instead.
                if (holder == null) {
                    v = mLayoutInflater.inflate(R.layout.row_health, null);

                    holder = new ViewHolder();
                    holder.title = (TextView) v.findViewById(R.id.title);
                    holder.description = (TextView) v.findViewById(R.id.bottom_info);
                    holder.percentage = (TextView) v.findViewById(R.id.percentage_text);
                    holder.progressBar = (ProgressBar) v.findViewById(R.id.progressbar_health);
                    // store holder
                    v.setTag(holder);
                }

                HealthItem item = mItems.get(position);
                holder.title.setText(item.getTitle());
                // Must be set before the calculation on the next line, which reads tempTitle to
                // pick the penalty.
                tempTitle = item.getTitle();

                // Minutes required are converted to seconds so both arguments use the same unit.
                float percentage = calculatePercentageOfProgress(SmokingUtils.getSecondsSinceQuit(HealthActivity.this), item.getMinutesRequired() * 60);
                // The bar gets the truncated integer (for example 85.7 becomes 85), while the text
                // uses the item's own format string.
                holder.progressBar.setProgress((int) percentage);
                holder.percentage.setText(String.format(item.getPercentageFormatter(), percentage));
                if (item.hidesPercentage()) {
                    holder.percentage.setVisibility(View.GONE);
                } else {
                    holder.percentage.setVisibility(View.VISIBLE);
                }

                // The completed description appears only at exactly 100. That value is produced by
                // the clamp in calculatePercentageOfProgress once an item is fully recovered.
                if (percentage != 100) {
                    holder.description.setText(item.getDescriptionPre100());
                } else {
                    holder.description.setText(item.getDescription());
                }
            }

            return v;
        }

        /**
         * The penalty is a fraction of secondsRequired, chosen by an exact English title match.
         * Unmatched titles get 0, which disables the penalty.
         */
        private float calculatePercentageOfProgress(float secondsSinceQuit, float secondsRequired) {
            float percentageLostAfterSmoking = 0;
            if (tempTitle.equals("Pulse rate")) {
                percentageLostAfterSmoking = 20;
            } else if (tempTitle.equals("Oxygen levels")) {
                percentageLostAfterSmoking = 10;
            } else if (tempTitle.equals("Carbon Monoxide level")) {
                percentageLostAfterSmoking = 8;
            } else if (tempTitle.equals("Nicotine expelled from body")) {
                percentageLostAfterSmoking = 5;
            } else if (tempTitle.equals("Taste and smell")) {
                percentageLostAfterSmoking = 4;
            } else if (tempTitle.equals("Breathing")) {
                percentageLostAfterSmoking = 3;
            } else if (tempTitle.equals("Energy levels")) {
                percentageLostAfterSmoking = 3;
            } else if (tempTitle.equals("Circulation")) {
                percentageLostAfterSmoking = 1;
            } else if (tempTitle.equals("Coughs and wheezing")) {
                percentageLostAfterSmoking = 0.5f;
            }

            boolean shouldPenalise = false;
            // The last-smoked date is reread from preferences on every call, which means once per
            // row bind.
            long date = Prefs.getPrefs(HealthActivity.this).getLong("date_last_smoked", 0);
            if (percentageLostAfterSmoking != 0 && date != 0) {
                shouldPenalise = true;
            }
            // For example, Pulse rate with secondsRequired 1200 gives a penalty of 20% of 1200,
            // which is 240 seconds.
            float secondsPenalty = secondsRequired * (percentageLostAfterSmoking / 100f);
            boolean hadCompleted = secondsSinceQuit >= secondsRequired;

            float percentage;
            if (hadCompleted) {
                percentage = 100f;
            } else {
                percentage = 0f;
            }
            // Completed and penalised example: 60 seconds after smoking, the remaining penalty is
            // 240 - 60 = 180, which is 15% of 1200, so the result is 85. Once 240 seconds have
            // passed the remainder is zero or negative, and the clamp below gives 100.
            if (hadCompleted && shouldPenalise) {
                float secondsRemaining = secondsPenalty - SmokingUtils.getSecondsSinceLastSmoked(HealthActivity.this);
                float pencentagePenalty = secondsRemaining / secondsRequired * 100f;
                percentage -= pencentagePenalty;
            } else if (SmokingUtils.getSecondsSinceLastSmoked(HealthActivity.this) > 0) {
                // The penalty stretches the target. For example, 600 seconds quit against 1200 +
                // 240 seconds gives about 41.7. When the time since last smoking is not positive,
                // the value stays at the 0 or 100 set above.
                percentage = (secondsSinceQuit / (shouldPenalise ? secondsRequired + secondsPenalty : secondsRequired)) * 100f;
            }

            // Clamps the result into the range 0 to 100, both for the bar and for the
            // completed-description check.
            if (percentage >= 100f) {
                percentage = 100f;
            } else if (percentage <= 0f) {
                percentage = 0f;
            }
            return percentage;
        }

        /*
            Produces a string representation of the list of items
          */
        public String getItemsAsString() {
            // Writes one "title: percentage" line for each entry of mItems, the index-0
            // placeholder included. The penalty used is whichever title tempTitle last held.
            StringBuilder sb = new StringBuilder();
            for (HealthItem i : mItems) {
                float percentage = calculatePercentageOfProgress(SmokingUtils.getSecondsSinceQuit(HealthActivity.this),
                        i.getMinutesRequired() * 60);
                sb.append(i.getTitle() + ": " + String.format(i.getPercentageFormatter(), percentage));
                sb.append("\n");
            }
            return sb.toString();
        }

        public void setHeaderText(String text) {
            mHeaderText = text;
        }
    }

    /**
     * Caches a row's subviews in its tag, so findViewById runs only when a row layout is inflated.
     */
    class ViewHolder {
        public TextView title;
        public TextView description;
        public TextView percentage;
        public ProgressBar progressBar;
    }
}
