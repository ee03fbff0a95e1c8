/*
 * Shows the quit-smoking dashboard as a grid of panel cards, each identified by an integer id from
 * 10 to 20 that also serves as the RecyclerView view type. The inner adapter starts from the saved
 * panel order and then appends or inserts optional panels: the review prompt, a remote-config
 * custom panel, a survey and a chip panel, each chosen from preferences and elapsed time. While
 * the fragment is resumed it re-posts itself every second on a Handler and calls
 * notifyDataSetChanged. Each visible holder's bind therefore runs again, and most of them reload
 * their figures on an I/O thread and set them on the main thread. Sharing a panel as a screenshot
 * stops that loop until the next onResume.
 */
package com.garmerio.smokefree.ui.main;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.garmerio.smokefree.Constants;
import com.garmerio.smokefree.Currency;
import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.HealthUtils;
import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingInfoUtils;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.StringUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.databinding.RowDashboardAchievementsBinding;
import com.garmerio.smokefree.databinding.RowDashboardChipBinding;
import com.garmerio.smokefree.databinding.RowDashboardCustomBinding;
import com.garmerio.smokefree.databinding.RowDashboardHealthBinding;
import com.garmerio.smokefree.databinding.RowDashboardMissionsBinding;
import com.garmerio.smokefree.databinding.RowDashboardMoneySavedBinding;
import com.garmerio.smokefree.databinding.RowDashboardProPanelBinding;
import com.garmerio.smokefree.databinding.RowDashboardProgressBinding;
import com.garmerio.smokefree.databinding.RowDashboardQuestionnaireBinding;
import com.garmerio.smokefree.databinding.RowDashboardTimePanelBinding;
import com.garmerio.smokefree.databinding.ViewRatingPromptBinding;
import com.garmerio.smokefree.ui.AddCravingActivity;
import com.garmerio.smokefree.ui.FeedbackActivity;
import com.garmerio.smokefree.ui.ReviewActivity;
import com.garmerio.smokefree.ui.SurveyActivity;
import com.garmerio.smokefree.ui.chip.ChipIntroActivity;
import com.garmerio.smokefree.ui.main.badges.BadgeImageView;
import com.garmerio.smokefree.ui.main.badges.models.Badge;
import com.garmerio.smokefree.ui.main.badges.util.BadgeUtils;
import com.garmerio.smokefree.ui.main.diary.AddDiaryEntryActivity;
import com.garmerio.smokefree.ui.main.missions.Mission;
import com.garmerio.smokefree.ui.main.missions.MissionsActivity;
import com.garmerio.smokefree.ui.main.progress.HealthActivity;
import com.garmerio.smokefree.ui.main.progress.MoneyActivity;
import com.garmerio.smokefree.ui.main.progress.TimeActivity;
import com.garmerio.smokefree.ui.main.progress.models.HealthItem;
import com.garmerio.smokefree.ui.preferences.HelpActivity;
import com.garmerio.smokefree.ui.preferences.SettingsActivity;
import com.garmerio.smokefree.ui.preferences.iaps.IapsActivity;
import com.garmerio.smokefree.ui.preferences.order.DashboardOrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Months;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * The fragment is its own Runnable: run refreshes the adapter and schedules the next run one
 * second later on handler, forming the refresh loop that onResume starts and that onPause and
 * sharePanel stop.
 */
public class DashboardFragment extends BaseNavFragment implements Runnable {

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the fragment; callbacks are posted with this fragment as the Runnable, which is why
     * removeCallbacks(this) cancels the pending refresh.
     */
    private final Handler handler = new Handler();
    /**
     * Card passed to sharePanel on the screenshot path; onResume hands it back to
     * Utils.validateViewOnSharing with true. It stays null until the first screenshot share.
     */
    private View sharingView;
    /**
     * Assigned in onActivityCreated before refreshView, because the adapter constructor and
     * CustomPanelHolder read it.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private RecyclerView gridView;
    /**
     * Replaced by a fresh adapter on every refreshView; run always notifies whichever one is
     * current.
     */
    private DashboardAdapter adapter;

    public static Fragment newInstance() {
        return new DashboardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        gridView = view.findViewById(R.id.gridview);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);

        // The two floating buttons open the craving screen and the diary entry screen, with the
        // first character of each title capitalised.
        FloatingActionButton actionA = view.findViewById(R.id.action_a);
        actionA.setTitle(StringUtils.getStringWithCapitalFirstCharacter(getString(R.string.cravings_add_craving)));
        actionA.setOnClickListener((View v) -> startActivity(new Intent(getActivity(), AddCravingActivity.class)));
        FloatingActionButton actionB = view.findViewById(R.id.action_b);
        actionB.setTitle(StringUtils.getStringWithCapitalFirstCharacter(getString(R.string.add_diary_entry)));
        actionB.setOnClickListener((View v) -> startActivity(new Intent(getActivity(), AddDiaryEntryActivity.class)));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SmokingUtils.checkBadges(getActivity());

        // Remote config must be set before refreshView, because the adapter constructor calls
        // fetchCustomPanel, which dereferences mFirebaseRemoteConfig.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Developer mode is switched off here, so with these settings fetchCustomPanel skips its
        // 60-second branch and uses Constants.CONFIG_CACHE_EXPIRATION.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        refreshView();
    }

    @Override
    public void refreshView() {
        // Does nothing while the fragment is detached, since the adapter constructor and
        // getResources both need an attached activity.
        if (getActivity() != null && isAdded()) {
            // A new adapter rebuilds the item list from scratch, so optional panels are recomputed
            // from the current preferences on every refresh.
            adapter = new DashboardAdapter(getActivity());
            // The column count comes from a resource integer, so the grid width can differ by
            // device configuration.
            gridView.setLayoutManager(new GridLayoutManager(gridView.getContext(),getResources().getInteger(R.integer.num_columns_dashboard)));
            gridView.setAdapter(adapter);
        }
    }

    @Override
    public void run() {
        // Rebinds every visible holder; most bind methods start a background load, so while
        // resumed each visible panel reloads its figures about once per second.
        adapter.notifyDataSetChanged();
        // Reposting here keeps the loop alive until removeCallbacks(this) runs in onPause or in
        // sharePanel.
        handler.postDelayed(this, 1000);
    }

    @Override public void onResume() {
        super.onResume();
        // Hands the card from the last screenshot share back with true before the refresh loop
        // restarts; sharingView is null until such a share happens.
        Utils.validateViewOnSharing(sharingView,true);
        // Calling run directly starts the once-per-second loop, which onPause cancels.
        run();
    }

    @Override public void onPause() {
        // Removing the callback before super stops the pending refresh, so no rebind happens while
        // the fragment is paused.
        handler.removeCallbacks(this);
        super.onPause();
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflates through the activity's MenuInflater rather than the one supplied; the resulting
        // items are handled in onOptionsItemSelected.
        getActivity().getMenuInflater().inflate(R.menu.dashboard, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings, help and the panel-order screen each start an activity and report the item as
        // handled; any other id goes to the superclass.
        int id = item.getItemId();
        boolean result;
        switch (id) {
            case R.id.settings:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                result = true;
                break;
            case R.id.help:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                result = true;
                break;
            case R.id.configure:
                startActivity(new Intent(getActivity(), DashboardOrderActivity.class));
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }


    /**
     * Shares one card as an image after logging a share event for the dashboard.
     */
    private void sharePanel(View view) {
        GALogEvent.logShare(getActivity(),"Dashboard");
        // Puts the card into its sharing state (false) before capture; on the screenshot path
        // onResume reverses this with true.
        Utils.validateViewOnSharing(view, false);
        // On KitKat a helper shares directly. Otherwise the refresh loop is stopped so the card
        // does not rebind during capture, and the card is remembered for onResume.
        if (Utils.isKitkat()) {
            Utils.shareForKitkat(getActivity(), view, "", "");
        } else {
            handler.removeCallbacks(DashboardFragment.this);
            sharingView = view;
            // view.post defers the screenshot until already queued work on the view, such as the
            // layout change from validateViewOnSharing, has run.
            view.post(() -> Utils.shareBitmap(getActivity(), Utils.viewScreenshot(view), ""));
        }
    }


    /**
     * Adapter whose items are panel ids; the id is the view type, so onCreateViewHolder picks the
     * layout and holder from it and onBindViewHolder casts back by the same id. Holders are inner
     * classes, so they reach the adapter's list helpers and the fragment's activity directly.
     */
    class DashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Panel ids in display order. The validate methods append or insert optional panels, and
         * removeCardById takes a card out when it is closed.
         */
        private final List<Integer> items = new ArrayList<>();
        private final LayoutInflater layoutInflater;

        private DashboardAdapter(Context c) {
            layoutInflater = LayoutInflater.from(c);
            // The list starts from the saved dashboard order. Then review (16) is appended, custom
            // (18) is appended when the config fetch callback runs, survey (19) is appended, and
            // chip (20) is inserted after the money panel.
            items.addAll(Utils.getDashboardPanelsOrder(getActivity()));
            validateReviewPrompt();
            fetchCustomPanel();
            validateSurveyPanel();
            validateChipPanel();
        }

        /**
         * Adds the review prompt (16) only if Prefs.hasLeaveReview is false and both days since
         * quit and app starts exceed 5 and exceed the thresholds stored by closeForTime. Example:
         * with stored thresholds 27 and 49, day 20 with 40 starts shows nothing, while day 28 with
         * 50 starts adds it.
         */
        private void validateReviewPrompt() {
            if (!Prefs.hasLeaveReview(getActivity())) {
                long daysSinceQuit = SmokingUtils.getDaysFromStart(getActivity());
                long appStarts = SmokingUtils.getAppRunCounter(getActivity());
                if (daysSinceQuit > 5 && appStarts > 5) {
                    if (daysSinceQuit > Prefs.getDaysToReview(getActivity()) && appStarts > Prefs.getAppStartsToReview(getActivity())) {
                        items.add(16);
                    }
                }
            }
        }

        /**
         * Fetches remote config asynchronously. The callback, tied to the activity, activates the
         * new values on success and then updates the custom panel's visibility from whatever
         * values are active, including after a failed fetch.
         */
        private void fetchCustomPanel() {
            long cacheExpiration = Constants.CONFIG_CACHE_EXPIRATION;
            // The short 60-second expiration applies only when developer mode is reported as
            // enabled.
            if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                cacheExpiration = 60;
            }
            mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(getActivity(), (Task<Void> task) -> {
                // The callback can arrive after the fragment has detached; isAdded guards the
                // getActivity calls made in updatePanelInfo.
                if(isAdded()) {
                    if (task.isSuccessful()) {
                        // After config data is successfully fetched, it must be activated before newly fetched
                        // values are returned.
                        mFirebaseRemoteConfig.activateFetched();
                    }
                    updatePanelInfo();
                }
            });
        }

        /**
         * Shows panel 18 only when rc_enabled is true and rc_id differs from the id saved when the
         * user last closed it, so a new rc_id brings a closed panel back. Example: saved "a",
         * rc_id "b", enabled gives shown; rc_id "a" gives hidden whatever rc_enabled says.
         */
        private void updatePanelInfo() {
            if (!Utils.getCustomPanelClosedId(getActivity()).equals(mFirebaseRemoteConfig.getString("rc_id"))) {
                if (!mFirebaseRemoteConfig.getBoolean("rc_enabled")) {
                    setCustomPanelVisible(false);
                } else {
                    setCustomPanelVisible(true);
                }
            } else {
                setCustomPanelVisible(false);
            }
        }

        /**
         * Showing appends 18 only when it is absent, so repeated fetch callbacks never duplicate
         * it; hiding goes through removeCardById, which does nothing when it is absent.
         */
        private void setCustomPanelVisible(boolean visible) {
            int index = indexOfPanelById(18);
            if(visible) {
                if (index == -1) {
                    items.add(18);
                    // A full notify is used because the panel may be added after the grid is
                    // already showing items.
                    notifyDataSetChanged();
                }
            } else {
                removeCardById(18);
            }
        }

        /**
         * Adds at most one survey panel (19), using whole months from the quit date to now, and
         * the 1-month check comes first. At 4 months with the 1-month survey filled and the
         * 3-month one not, the second branch adds it; at 0 months nothing is added.
         */
        private void validateSurveyPanel() {
            int monthsFromQuit = Months.monthsBetween(SmokingUtils.getQuitDate(getActivity()), DateTime.now()).getMonths();
            if(monthsFromQuit >= 1 && !SmokingUtils.hasFilledIn1MonthSurvey(getActivity())) {
                items.add(19);
            } else if(monthsFromQuit >= 3 && !SmokingUtils.hasFilledIn3MonthSurvey(getActivity())) {
                items.add(19);
            }
        }

        /**
         * Chip panel (20) appears only for an English locale, when it has not been closed and
         * there is no premium account. It goes right after the last money-saved panel (11) found,
         * for example [10, 11, 12] becomes [10, 11, 20, 12], or at the end if there is none.
         */
        private void validateChipPanel() {
            if(Utils.isEnglishLocale() &&
                    !Prefs.isChipClosed(getActivity()) &&
                    !SmokingUtils.hasPremiumAccount(getActivity())) {
                int position = indexOfPanelById(11);
                if(position != -1) {
                    items.add(position + 1, 20);
                } else {
                    items.add(20);
                }
            }
        }


        /**
         * Each panel id from 10 to 20 maps to one layout and one holder class.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case 10:
                    viewHolder = new TimePanelHolder(layoutInflater.inflate(R.layout.row_dashboard_time_panel, parent, false));
                    break;
                case 11:
                    viewHolder = new MoneySavedHolder(layoutInflater.inflate(R.layout.row_dashboard_money_saved, parent, false));
                    break;
                case 12:
                    viewHolder = new HealthHolder(layoutInflater.inflate(R.layout.row_dashboard_health, parent, false));
                    break;
                case 13:
                    viewHolder = new PanelProHolder(layoutInflater.inflate(R.layout.row_dashboard_pro_panel, parent, false));
                    break;
                case 14:
                    viewHolder = new ProgressHolder(layoutInflater.inflate(R.layout.row_dashboard_progress, parent, false));
                    break;
                case 15:
                    viewHolder = new AchievementsHolder(layoutInflater.inflate(R.layout.row_dashboard_achievements, parent, false));
                    break;
                case 16:
                    viewHolder = new ReviewHolder(layoutInflater.inflate(R.layout.view_rating_prompt, parent, false));
                    break;
                case 17:
                    viewHolder = new MissionsHolder(layoutInflater.inflate(R.layout.row_dashboard_missions, parent, false));
                    break;
                case 18:
                    viewHolder = new CustomPanelHolder(layoutInflater.inflate(R.layout.row_dashboard_custom, parent, false));
                    break;
                case 19:
                    viewHolder = new SurveyPanelHolder(layoutInflater.inflate(R.layout.row_dashboard_questionnaire, parent, false));
                    break;
                case 20:
                    viewHolder = new ChipPanelHolder(layoutInflater.inflate(R.layout.row_dashboard_chip, parent, false));
                    break;
            }
            return viewHolder;
        }

        /**
         * Only panels with changing content are bound. The review (16), survey (19) and chip (20)
         * holders set themselves up once in their constructors, so the per-second notify leaves
         * them as inflated; a null holder gives -1 and matches no case.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final int view_type = holder != null ? holder.getItemViewType() : -1;
            switch (view_type) {
                case 10:
                    TimePanelHolder timePanelHolder = (DashboardAdapter.TimePanelHolder) holder;
                    timePanelHolder.bind();
                    break;
                case 11:
                    MoneySavedHolder moneySavedHolder = (DashboardAdapter.MoneySavedHolder) holder;
                    moneySavedHolder.bind();
                    break;
                case 12:
                    HealthHolder healthHolder = (DashboardAdapter.HealthHolder) holder;
                    healthHolder.bind();
                    break;
                case 13:
                    PanelProHolder holder13 = (DashboardAdapter.PanelProHolder) holder;
                    holder13.bind();
                    break;
                case 14:
                    ProgressHolder holder14 = (DashboardAdapter.ProgressHolder) holder;
                    holder14.bind();
                    break;
                case 15:
                    AchievementsHolder holder15 = (DashboardAdapter.AchievementsHolder) holder;
                    holder15.bind();
                    break;
                case 17:
                    MissionsHolder holder17 = (DashboardAdapter.MissionsHolder) holder;
                    holder17.bind();
                    break;
                case 18:
                    CustomPanelHolder holder18 = (DashboardAdapter.CustomPanelHolder) holder;
                    holder18.bind();
                    break;
            }
        }

        /**
         * The view type is the panel id itself, and both onCreateViewHolder and onBindViewHolder
         * switch on it.
         */
        @Override public int getItemViewType(int position) {
            return getItem(position);
        }

        public Integer getItem(int i) {
            return items.get(i);
        }

        /**
         * Every item reports id 0; panels are told apart by position and view type, not by item
         * id.
         */
        @Override public long getItemId(int i) {
            return 0;
        }

        @Override public int getItemCount() {
            return items.size();
        }

        /**
         * Removes the last occurrence of the id, if there is one, and notifies only that position
         * so the grid animates a single removal.
         */
        private void removeCardById(int id) {
            int position = indexOfPanelById(id);
            if (position != -1) {
                items.remove(position);
                notifyItemRemoved(position);
            }
        }

        /**
         * Scans from the end and returns the position of the last match, or -1. items.get(i) == id
         * unboxes the Integer, so it compares values, not references.
         */
        private int indexOfPanelById(int id) {
            int index = -1;
            for(int i = items.size() - 1; i >= 0; i--) {
                if(items.get(i) == id) {
                    index = i;
                    break;
                }
            }
            return index;
        }

        /**
         * Shared error sink for every background load in the holders; a failed load is logged and
         * the panel keeps its previous content.
         */
        private void log(Throwable t) {
            Timber.e(t, "Dashboard panel refresh " + "Error");
        }

        /**
         * Chip panel: the card and its button open the chip intro, and close removes the card from
         * this list and records the close through Prefs.setChipClosed.
         */
        class ChipPanelHolder extends RecyclerView.ViewHolder {

            RowDashboardChipBinding binding;

            private ChipPanelHolder(View v) {
                super(v);
                binding = DataBindingUtil.bind(v);
                init();
            }

            private void init() {
                binding.cardView.setOnClickListener((View view) -> openLink());
                binding.btnAccess.setOnClickListener((View view) -> openLink());
                binding.buttonClose.setOnClickListener((View view) -> closeChip());
            }

            private void closeChip() {
                removeCardById(20);
                Prefs.setChipClosed(getActivity());
            }

            private void openLink() {
                ChipIntroActivity.start(getActivity());
            }
        }

        /**
         * surveyType is fixed when the holder is created: 3 once the 1-month survey is filled in,
         * otherwise 1. It is passed to SurveyActivity and decides which survey closing marks as
         * done.
         */
        class SurveyPanelHolder extends RecyclerView.ViewHolder {

            RowDashboardQuestionnaireBinding binding;
            int surveyType;

            private SurveyPanelHolder(View v) {
                super(v);
                binding = DataBindingUtil.bind(v);
                init();
            }

            private void init() {
                binding.cardView.setOnClickListener((View view) -> openLink());
                binding.btnExplore.setOnClickListener((View view) -> openLink());
                binding.btnClose.setOnClickListener((View view) -> closeSurveyPanel());
                surveyType = SmokingUtils.hasFilledIn1MonthSurvey(getActivity()) ? 3 : 1;
            }

            private void openLink() {
                Intent intent = new Intent(getActivity(), SurveyActivity.class);
                intent.putExtra("survey_type", surveyType);
                startActivity(intent);
            }

            /**
             * Closing marks the matching survey as done, which the checks in validateSurveyPanel
             * read when the adapter is rebuilt.
             */
            private void closeSurveyPanel() {
                removeCardById(19);
                if(surveyType == 1) {
                    SmokingUtils.setHasDone1MonthSurvey(getActivity());
                } else {
                    SmokingUtils.setHasDone3MonthSurvey(getActivity());
                }
            }
        }

        /**
         * Custom panel whose title, body and button come from remote config keys localised through
         * Utils.getLocalizedKey.
         */
        class CustomPanelHolder extends RecyclerView.ViewHolder {

            RowDashboardCustomBinding binding;

            private CustomPanelHolder(View v) {
                super(v);
                binding = DataBindingUtil.bind(v);
                init();
            }

            private void init() {
                binding.cardView.setOnClickListener((View view) -> openLink());
                binding.btnExplore.setOnClickListener((View view) -> openLink());
                binding.btnClose.setOnClickListener((View view) -> closeCustomPanel());
            }

            /**
             * Runs on each per-second notify while the panel is visible, and each run calls
             * fetchCustomPanel again; Remote Config serves cached values until the expiration
             * passed to fetch has elapsed. The texts are read from the currently active values.
             */
            private void bind() {
                if (mFirebaseRemoteConfig != null) {
                    fetchCustomPanel();
                    binding.tvTitle.setText(mFirebaseRemoteConfig.getString(Utils.getLocalizedKey("title")));
                    binding.tvMessage.setText(mFirebaseRemoteConfig.getString(Utils.getLocalizedKey("body")));
                    binding.btnExplore.setText(mFirebaseRemoteConfig.getString(Utils.getLocalizedKey("button")));
                    binding.btnExplore.setVisibility(mFirebaseRemoteConfig.getBoolean("rc_button_visible") ? View.VISIBLE : View.GONE);
                }
            }

            /**
             * rc_activity holds the name of an activity that Utils.openActivityByName starts.
             */
            private void openLink() {
                String activityString = mFirebaseRemoteConfig.getString("rc_activity");
                if(activityString != null) {
                    Utils.openActivityByName(getActivity(), activityString);
                }
            }

            /**
             * Saves the current rc_id as the closed id, so updatePanelInfo keeps the panel hidden
             * until the config delivers a different rc_id.
             */
            private void closeCustomPanel() {
                removeCardById(18);
                Utils.setCustomPanelClosedId(getActivity(), mFirebaseRemoteConfig.getString("rc_id"));
            }
        }

        /**
         * Review prompt; each action removes the card from the current list.
         */
        class ReviewHolder extends RecyclerView.ViewHolder {

            ViewRatingPromptBinding binding;

            private ReviewHolder(View v) {
                super(v);
                binding = DataBindingUtil.bind(v);
                init();
            }

            private void init() {
                binding.buttonYes.setOnClickListener((View view) -> openReview());
                // "Later" defers the prompt by 7 days and 9 app starts, and close defers it by 30
                // days and 15 starts.
                binding.btnLater.setOnClickListener((View view) -> closeForTime(7, 9));
                binding.buttonNo.setOnClickListener((View view) -> openFeedback());
                binding.buttonClose.setOnClickListener((View view) -> closeForTime(30, 15));
            }

            /**
             * Only starts the review screen and removes the card; unlike openFeedback it writes no
             * preference here.
             */
            private void openReview() {
                startActivity(new Intent(getActivity(), ReviewActivity.class));
                removeCardById(16);
            }

            /**
             * Records the review through Prefs.setLeaveReview before removing the card, which
             * pairs with the Prefs.hasLeaveReview check in validateReviewPrompt.
             */
            private void openFeedback() {
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                Prefs.setLeaveReview(getActivity());
                removeCardById(16);
            }

            /**
             * Thresholds are set relative to now: at day 20 with 40 app starts, closeForTime(7, 9)
             * stores 27 days and 49 starts, and validateReviewPrompt needs both to be exceeded.
             */
            private void closeForTime(int days, int sessions) {
                Prefs.setDaysToReview(getActivity(), SmokingUtils.getDaysFromStart(getActivity()) + days);
                Prefs.setAppStartsToReview(getActivity(), SmokingUtils.getAppRunCounter(getActivity()) + sessions);
                removeCardById(16);
            }
        }

        /**
         * Shows the three latest badges. Explore and the card switch MainActivity to tab index 4,
         * which needs the host activity to be a MainActivity.
         */
        class AchievementsHolder extends RecyclerView.ViewHolder {

            RowDashboardAchievementsBinding binding;
            private List<Badge> badges;

            private AchievementsHolder(View v) {
                super(v);
                binding = DataBindingUtil.bind(v);
                init();
            }

            private void init() {
                binding.ivShare.setOnClickListener((View v) -> sharePanel(binding.cardView));
                binding.btnExplore.setOnClickListener((View v) -> ((MainActivity) getActivity()).selectTabByIndex(4));
                binding.cardView.setOnClickListener((View v) -> ((MainActivity) getActivity()).selectTabByIndex(4));
            }

            /**
             * Fills the three badge views only when exactly three badges arrive; null or any other
             * count leaves them as they were.
             */
            final void setData(List<Badge> badges_p) {
                badges = badges_p;
                if (badges != null && badges.size() == 3) {
                    setBadgeData(binding.ivBadge1, badges.get(0));
                    setBadgeData(binding.ivBadge2, badges.get(1));
                    setBadgeData(binding.ivBadge3, badges.get(2));
                }
            }

            /**
             * The badge lookup runs on an I/O thread, and its result is delivered to setData on
             * the main thread.
             */
            private void bind() {
                Observable.fromCallable(() -> BadgeUtils.getLatestThreeBadges(getActivity()))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setData, (Throwable throwable) -> log(throwable));
            }

            /**
             * Badge type 1 also gets the quit month and year, and type 5 gets the short name of
             * the preferred currency. Every badge then gets its target number, title and earned
             * state.
             */
            private void setBadgeData(BadgeImageView badgeImage, Badge badge) {
                badgeImage.setImageResource(badge.getResourceId());
                if (badge.getType() == 1) {
                    DateTime day = SmokingUtils.getQuitDate(getActivity());
                    DateFormat df = new DateFormat();
                    // The pattern gives the full month name and four-digit year of the quit date.
                    badgeImage.setBadgeDateText(df.format("MMMM yyyy", day.toDate()) + "");
                }
                if (badge.getType() == 5) {
                    Currency preferedCurrency = SmokingUtils.getPreferredCurrency(getContext());
                    String currencyText = Currency.getCurrencyShortName(preferedCurrency.getIndex());
                    badgeImage.setCurrencyText(currencyText);
                }
                badgeImage.setBadgeData(badge.getNumberToSurpass(), validateTitle(badge), badge.isEarned(), badge.getType());
            }

            /**
             * Unearned badges show the "coming soon" string instead of their own title.
             */
            private String validateTitle(Badge badge) {
                return badge.isEarned() ? badge.getTitle() : getString(R.string.coming_soon);
            }
        }

        /**
         * Four progress figures are computed together off the main thread and applied in a single
         * setData.
         */
        class ProgressHolder extends RecyclerView.ViewHolder {

            RowDashboardProgressBinding binding;
            ProgressData progressData;

            private ProgressHolder(View v) {
                super(v);
                binding = DataBindingUtil.bind(v);
                binding.ivShare.setOnClickListener((View view) -> sharePanel(binding.cardView));
            }

            private void bind() {
                Observable.fromCallable(this::getData)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setData, (Throwable throwable) -> log(throwable));
            }

            /**
             * Runs on the I/O thread. The SmokingInfoUtils indices map as 5 cigarettes not smoked,
             * 6 cravings resisted, 4 life regained and 7 time not smoking; the first three pairs
             * are trimmed, and the time pair is used as returned.
             */
            final ProgressData getData() {
                ProgressData progressData = new ProgressData();
                progressData.cigNotSmokedTitle = SmokingInfoUtils.getFormattedTitle(5, getActivity()).trim();
                progressData.cigNotSmokedValue = SmokingInfoUtils.getFormattedValue(5, getActivity()).trim();
                progressData.cravingsResistedTitle = SmokingInfoUtils.getFormattedTitle(6, getActivity()).trim();
                progressData.cravingsResistedValue = SmokingInfoUtils.getFormattedValue(6, getActivity()).trim();
                progressData.lifeRegainedTitle = SmokingInfoUtils.getFormattedTitle(4, getActivity()).trim();
                progressData.lifeRegainedValue = SmokingInfoUtils.getFormattedValue(4, getActivity()).trim();
                progressData.timeNotSmokingTitle = SmokingInfoUtils.getFormattedTitle(7, getActivity());
                progressData.timeNotSmokingValue = SmokingInfoUtils.getFormattedValue(7, getActivity());
                return progressData;
            }

            /**
             * A null result leaves the previous texts in place.
             */
            final void setData(ProgressData progress) {
                progressData = progress;
                if (progressData != null) {
                    binding.tvCigsNotSmokedTitle.setText(progressData.cigNotSmokedTitle);
                    binding.tvCigsNotSmokedValue.setText(progressData.cigNotSmokedValue);
                    binding.tvCravingsResistedTitle.setText(progressData.cravingsResistedTitle);
                    binding.tvCravingsResistedValue.setText(progressData.cravingsResistedValue);
                    binding.tvLifeRegainedTitle.setText(progressData.lifeRegainedTitle);
                    binding.tvLifeRegainedValue.setText(progressData.lifeRegainedValue);
                    binding.tvTimeNotSmokingTitle.setText(progressData.timeNotSmokingTitle);
                    binding.tvTimeNotSmokingValue.setText(progressData.timeNotSmokingValue);
                }
            }

            /**
             * Plain value holder that carries the background results to the main thread.
             */
            class ProgressData {
                private String cigNotSmokedTitle, cigNotSmokedValue, cravingsResistedTitle, cravingsResistedValue, lifeRegainedTitle, lifeRegainedValue, timeNotSmokingTitle, timeNotSmokingValue;
                private ProgressData() {
                }
            }
        }

        /**
         * Mission panel: the all-complete flag and the mission are loaded once when the holder is
         * created, and bind only redraws from those cached values.
         */
        class MissionsHolder extends RecyclerView.ViewHolder {

            RowDashboardMissionsBinding binding;
            private Mission mission;
            private boolean isAllCompleted;

            private MissionsHolder(View v) {
                super(v);
                binding = DataBindingUtil.bind(v);
                init();
            }

            private void init() {
                // When all missions are complete, no click listeners are attached and no mission
                // is loaded.
                isAllCompleted = SmokingUtils.isAllMissionsComplete(getActivity());
                if(!isAllCompleted) {
                    binding.btnExplore.setOnClickListener((View view) -> openMission());
                    binding.cardView.setOnClickListener((View view) -> openMission());
                    // The mission arrives asynchronously; until then mission is null, bind skips
                    // the mission texts and openMission does nothing.
                    Observable.fromCallable(this::getMission)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::setData, (Throwable throwable) -> log(throwable));
                }
            }

            final void setData(Mission mission) {
                this.mission = mission;
            }

            /**
             * Days since quit are clamped at -6, so any earlier day uses the mission for day -6:
             * -10 becomes -6, while 3 stays 3.
             */
            final Mission getMission() {
                int daysSince = SmokingUtils.getDaysSinceQuit(getActivity());
                if(daysSince < -6) {
                    daysSince = -6;
                }
                return SmokingUtils.getMissionForDay(getActivity(), daysSince);
            }

            /**
             * Redraws from the flag captured in init, but completion of the current mission is
             * checked again on each bind, which switches the background and the completed label.
             */
            private void bind() {
                binding.btnExplore.setVisibility(isAllCompleted ? View.GONE : View.VISIBLE);
                if(isAllCompleted) {
                    binding.tvTitle.setText(R.string.missions_complete);
                    binding.tvMissionTitle.setText(R.string.great_work);
                    binding.llBackground.setBackgroundResource(R.drawable.missions_complete);
                    binding.ivMission.setVisibility(View.GONE);
                } else if(mission != null) {
                    binding.tvMissionTitle.setText(mission.getTitle());
                    binding.tvMission.setText(StringUtils.fromHtml(mission.getInfo()));
                    boolean isComplete = SmokingUtils.isMissionComplete(getActivity(), mission.getId());
                    binding.llBackground.setBackgroundResource(isComplete ? R.color.bg_blue : R.drawable.bg_green_gradient);
                    binding.tvCompleted.setVisibility(isComplete ? View.VISIBLE : View.GONE);
                }
            }

            private void openMission() {
                if(mission != null) {
                    Intent intent = new Intent(getActivity(), MissionsActivity.class);
                    // Stores the opened mission's id in the "mission_today_id" preferences, then
                    // starts the activity with the mission's texts and completion data as extras.
                    SmokingUtils.setMissionToday(mission.getId(), getActivity().getSharedPreferences("mission_today_id", Context.MODE_PRIVATE));
                    intent.putExtra("missionId", mission.getId());
                    intent.putExtra("title", mission.getTitle());
                    intent.putExtra("text", mission.getInfo());
                    intent.putExtra("completionText", mission.getCompletionText());
                    intent.putExtra("completionImage", mission.getCompletionImage());
                    startActivity(intent);
                }
            }
        }

        /**
         * Upgrade panel: its buttons start the premium or weekly purchase, and the card opens
         * IapsActivity.
         */
        class PanelProHolder extends RecyclerView.ViewHolder {

            RowDashboardProPanelBinding binding;

            private PanelProHolder(View v) {
                super(v);
                binding = DataBindingUtil.bind(v);
                init();
            }

            private void init() {
                binding.btnGetPro.setOnClickListener((View view) -> buyPremium());
                binding.btnGetWeekly.setOnClickListener((View view) -> buyWeekly());
                binding.cardView.setOnClickListener((View view) -> startActivity(new Intent(getActivity(), IapsActivity.class)));
            }

            /**
             * Each price is set only when its getter returns non-null, otherwise the layout's text
             * stays; the weekly price is wrapped in a format string.
             */
            private void bind() {
                if(getWeeklyPrice() != null) {
                    binding.tvWeeklyPrice.setText(getString(R.string.dashboard_upgrade_subscription_subtitle_format, getWeeklyPrice()));
                }
                if(getPremiumPrice() != null) {
                    binding.tvPremiumPrice.setText(getPremiumPrice());
                }
            }
        }

        /**
         * Money-saved panel. The currency is read once when the holder is created, so a currency
         * change shows only after the holders are recreated.
         */
        class MoneySavedHolder extends RecyclerView.ViewHolder {

            RowDashboardMoneySavedBinding binding;
            private Currency currency;

            private MoneySavedHolder(View v) {
                super(v);
                binding = DataBindingUtil.bind(v);
                init();
            }

            private void init() {
                currency = SmokingUtils.getPreferredCurrency(getActivity());
                binding.ivShare.setOnClickListener((View v) -> sharePanel(binding.cardView));
                binding.btnExplore.setOnClickListener((View view) -> startActivity(new Intent(getActivity(), MoneyActivity.class)));
                binding.cardView.setOnClickListener((View view) -> startActivity(new Intent(getActivity(), MoneyActivity.class)));
            }

            /**
             * Two independent background loads: total saved (SmokingInfoUtils index 1, trimmed)
             * and yearly savings in the captured currency. Each sets its own text when done, and a
             * failure in one does not stop the other.
             */
            private void bind() {
                Observable.fromCallable(() -> SmokingInfoUtils.getFormattedValue(1, getActivity()).trim())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe((String result) -> binding.tvValue.setText(result), (Throwable throwable) -> log(throwable));
                Observable.fromCallable(() -> SmokingUtils.getMoneySavedPerYear(getActivity(), currency))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe((String result) -> binding.tvSavingsYear.setText(result), (Throwable throwable) -> log(throwable));
            }
        }

        /**
         * Health panel listing up to three recent and upcoming health items, each with a progress
         * bar.
         */
        class HealthHolder extends RecyclerView.ViewHolder {

            RowDashboardHealthBinding binding;
            List<HealthItem> list;

            private HealthHolder(View v) {
                super(v);
                binding = DataBindingUtil.bind(v);
                init();
            }

            private void init() {
                binding.ivShare.setOnClickListener((View v) -> sharePanel(binding.cardView));
                binding.cardView.setOnClickListener((View v) -> startActivity(new Intent(getActivity(), HealthActivity.class)));
                binding.btnExplore.setOnClickListener((View v) -> startActivity(new Intent(getActivity(), HealthActivity.class)));
            }

            private void bind() {
                Observable.fromCallable(() -> HealthUtils.getRecentAndUpcomingHealth(getActivity()))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setData, (Throwable throwable) -> log(throwable));
            }

            /**
             * Fills rows 1 to 3 from list positions 0 to 2; missing or null entries leave their
             * row unchanged, and entries past the third are ignored. Percentages are rounded, so
             * 42.6 becomes 43.
             */
            final void setData(List<HealthItem> list_p) {
                list = list_p;
                if (list != null) {
                    if(list.size() > 0 && list.get(0) != null) {
                        binding.tvHealth1.setText(list.get(0).getTitle());
                        binding.progress1.setProgress(Math.round(list.get(0).getPercentage()));
                    }
                    if(list.size() > 1 && list.get(1) != null) {
                        binding.tvHealth2.setText(list.get(1).getTitle());
                        binding.progress2.setProgress(Math.round(list.get(1).getPercentage()));
                    }
                    if(list.size() > 2 && list.get(2) != null) {
                        binding.tvHealth3.setText(list.get(2).getTitle());
                        binding.progress3.setProgress(Math.round(list.get(2).getPercentage()));
                    }
                }
            }
        }

        /**
         * Time panel: share captures the card, and the card or its button opens TimeActivity.
         */
        class TimePanelHolder extends RecyclerView.ViewHolder {

            RowDashboardTimePanelBinding binding;

            TimePanelHolder(View v) {
                super(v);
                binding = DataBindingUtil.bind(v);
                init();
            }

            private void init() {
                binding.ivShare.setOnClickListener((View v) -> sharePanel(binding.cardView));
                binding.cardView.setOnClickListener((View v) -> startActivity(new Intent(getActivity(), TimeActivity.class)));
                binding.btnExplore.setOnClickListener((View v) -> startActivity(new Intent(getActivity(), TimeActivity.class)));
            }

            /**
             * Runs on every per-second notify while the panel is visible, so the smoke-free time
             * text keeps pace with the refresh loop.
             */
            private void bind() {
                Observable.fromCallable(() -> SmokingInfoUtils.getTotalTimeSmokeFree(getActivity()))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe((String result) -> binding.tvValue.setText(result), (Throwable throwable) -> log(throwable));
            }
        }
    }
}
