/*
 * Shows a questionnaire as a scrolling list of header and option items, records the user's taps as
 * ticks on those items, and on the continue button marks the survey as done, uploads the answers
 * to a Parse "PostQuitSurvey" object and opens the thank-you screen. The "survey_type" extra
 * chooses the dialog title, the wording of the first question and which completion flag is set.
 * buildItems fills mAllItems once in onCreate, and that list is handed to the SmokeFreeAdapter,
 * which onClick later queries by category for the ticked answers. Answers are grouped by the
 * headerId category constants: single-choice options clear their group before ticking, and
 * multi-choice options toggle. Picking any past-month answer other than "not a puff" hands the
 * adapter two extra smoker questions in categories 20 and 21.
 */
package com.garmerio.smokefree.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.ParseUtils;
import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.data.SmokeFreeAdapter;
import com.garmerio.smokefree.data.SmokeFreeItem;
import com.garmerio.smokefree.data.SmokeFreeItemType;
import com.garmerio.smokefree.ui.experiment.ExperimentUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class SurveyActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener, View.OnTouchListener {

    /**
     * Category ids stored as each item's headerId. Every option sharing one value belongs to one
     * question, and headers use 0. Categories 20 and 21 appear only in the follow-up questions
     * built by generateSmokerQuestions.
     */
    public static final int CATEGORY_PAST_MONTH_SMOKING = 1;
    public static final int CATEGORY_PAST_WEEK_SMOKING = 2;
    public static final int CATEGORY_OTHER_AIDS = 3;
    public static final int CATEGORY_RECOMMENDS = 4;
    public static final int CATEGORY_TIPS = 5;
    public static final int CATEGORY_HAPPY = 6;
    public static final int CATEGORY_ANGRY = 7;
    public static final int CATEGORY_ANXIOUS = 8;
    public static final int CATEGORY_HOPEFUL = 9;
    public static final int CATEGORY_SAD = 10;
    public static final int CATEGORY_SMOKE_PER_DAY = 20;
    public static final int CATEGORY_WAKE_UP_SMOKING = 21;

    /**
     * Display order of the survey rows. It is filled by buildItems before the adapter is created
     * in onCreate.
     */
    private List<SmokeFreeItem> mAllItems = new ArrayList<>();
    /**
     * Free-text answer items kept as fields so that onClick can read the typed text directly
     * instead of searching the list for it.
     */
    private SmokeFreeItem mHowManyTimes;
    private SmokeFreeItem mWhyThinkSuccess;
    /**
     * Survey kind taken from the intent. 0 is the sign-up questionnaire, 1 the one-month survey, 3
     * the three-month survey, and 2 reuses the sign-up title.
     */
    private int mSurveyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        GALogEvent.logScreen(this, "Survey");
        // Pans the window instead of resizing it, so a focused free-text row stays visible above
        // the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Defaults to 0, the sign-up questionnaire, when the extra is absent. Values other than 0
        // to 3 match none of the branches below.
        mSurveyType = getIntent().getIntExtra("survey_type", 0);
        if (mSurveyType == 0) {
            Utils.initialiseDialogWhenLarge(this, getString(R.string.smoke_free_sign_up_questionnaire), R.id.listview);
        } else if (mSurveyType == 1) {
            Utils.initialiseDialogWhenLarge(this, getString(R.string.one_month_survey), R.id.listview);
        } else if (mSurveyType == 3) {
            Utils.initialiseDialogWhenLarge(this, getString(R.string.three_month_survey), R.id.listview);
        } else if (mSurveyType == 2) {
            Utils.initialiseDialogWhenLarge(this, getString(R.string.smoke_free_sign_up_questionnaire), R.id.listview);
        }
        // The items must exist before the adapter is created from mAllItems a few lines down.
        buildItems();

        // The footer holds the continue button. It is added before setAdapter, which is the order
        // older ListView versions require. Adding it also makes ListView wrap the adapter in a
        // HeaderViewListAdapter, and getAdapter depends on that wrapping.
        View footer = getLayoutInflater().inflate(R.layout.listview_survey_footer, null);
        getListView().addFooterView(footer);
        getListView().setAdapter(new SmokeFreeAdapter(this, mAllItems));
        getListView().setOnItemClickListener(this);

        View mContinueButton = footer.findViewById(R.id.button_continue);
        mContinueButton.setOnClickListener(this);
        // Touching anywhere in the list dismisses the keyboard that was opened for the free-text
        // rows.
        getListView().setOnTouchListener(this);
    }

    /**
     * Chooses the first question's wording from the survey type: 0 asks about today, 1 about the
     * past month, and any other value, including 2, about the past three months.
     */
    private String setBuildItemsText(int type) {
        if (type == 0) {
            return getString(R.string.have_you_smoked_today);
        } else if (type == 1) {
            return getString(R.string.have_you_smoked_at_all_past_month);
        } else {
            return getString(R.string.have_you_smoked_at_all_past_3_months);
        }
    }

    /**
     * Appends rows in display order, with each header followed by the options that carry its
     * category. The "how often felt" header has no options of its own. Five feeling sub-headers
     * follow it, and each gets the same four frequency options from addOptions.
     */
    private void buildItems() {

        // Whatever its wording, the first question's options use CATEGORY_PAST_MONTH_SMOKING. That
        // category drives the smoker follow-ups and the SmokedMoreThanFiveinPastMonth field.
        mAllItems.add(new SmokeFreeItem(setBuildItemsText(mSurveyType), false, SmokeFreeItemType.HEADER, 0));
        mAllItems.add(new SmokeFreeItem(getString(R.string.no_not_a_puff), false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_PAST_MONTH_SMOKING));
        mAllItems.add(new SmokeFreeItem(getString(R.string.one_to_five_cigs), false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_PAST_MONTH_SMOKING));
        mAllItems.add(new SmokeFreeItem(getString(R.string.more_than_five_cigs), false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_PAST_MONTH_SMOKING));

        mAllItems.add(new SmokeFreeItem(getString(R.string.have_smoked_in_past_week), false, SmokeFreeItemType.HEADER, 0));
        mAllItems.add(new SmokeFreeItem(getString(R.string.no_not_a_puff), false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_PAST_WEEK_SMOKING));
        mAllItems.add(new SmokeFreeItem(getString(R.string.one_to_five_cigs), false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_PAST_WEEK_SMOKING));
        mAllItems.add(new SmokeFreeItem(getString(R.string.more_than_five_cigs), false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_PAST_WEEK_SMOKING));

        // The slider has no header row, so its own text serves as the question. Its answer is read
        // back under CATEGORY_RECOMMENDS as WouldYouRecommend.
        SmokeFreeItem mHoWHelpful = new SmokeFreeItem(getString(R.string.would_recommend), false, SmokeFreeItemType.SLIDER, CATEGORY_RECOMMENDS);
        mHoWHelpful.startLabel = getString(R.string.not_at_all);
        mHoWHelpful.endLabel = getString(R.string.very_much);
        mAllItems.add(mHoWHelpful);

        mAllItems.add(new SmokeFreeItem(getString(R.string.cravings_tips_engage), false, SmokeFreeItemType.HEADER, 0));
        mAllItems.add(new SmokeFreeItem(getString(R.string.never), false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_TIPS));
        mAllItems.add(new SmokeFreeItem(getString(R.string.one_three), false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_TIPS));
        mAllItems.add(new SmokeFreeItem(getString(R.string.four_six), false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_TIPS));
        mAllItems.add(new SmokeFreeItem(getString(R.string.seven_nine), false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_TIPS));
        mAllItems.add(new SmokeFreeItem(getString(R.string.ten_or_more), false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_TIPS));

        mAllItems.add(new SmokeFreeItem(getString(R.string.how_often_felt), false, SmokeFreeItemType.HEADER, 0));
        mAllItems.add(new SmokeFreeItem(getString(R.string.feeling_happy), false, SmokeFreeItemType.HEADER, 0));
        addOptions(CATEGORY_HAPPY);

        mAllItems.add(new SmokeFreeItem(getString(R.string.angry), false, SmokeFreeItemType.HEADER, 0));
        addOptions(CATEGORY_ANGRY);

        mAllItems.add(new SmokeFreeItem(getString(R.string.feeling_anxious), false, SmokeFreeItemType.HEADER, 0));
        addOptions(CATEGORY_ANXIOUS);

        mAllItems.add(new SmokeFreeItem(getString(R.string.hopeful), false, SmokeFreeItemType.HEADER, 0));
        addOptions(CATEGORY_HOPEFUL);

        mAllItems.add(new SmokeFreeItem(getString(R.string.sad), false, SmokeFreeItemType.HEADER, 0));
        addOptions(CATEGORY_SAD);

        mAllItems.add(new SmokeFreeItem(getString(R.string.were_using_any_aids), false, SmokeFreeItemType.HEADER, 0));
        mAllItems.add(new SmokeFreeItem(getString(R.string.nrt), false, SmokeFreeItemType.TEXT_OPTION_MULTIPLE, CATEGORY_OTHER_AIDS));
        // The literal 3 equals CATEGORY_OTHER_AIDS, so every aid row joins one multi-choice group,
        // and onClick collects that group with getValuesForHeaderId.
        mAllItems.add(new SmokeFreeItem(getString(R.string.zyban), false, SmokeFreeItemType.TEXT_OPTION_MULTIPLE, 3));
        mAllItems.add(new SmokeFreeItem(getString(R.string.champix), false, SmokeFreeItemType.TEXT_OPTION_MULTIPLE, 3));
        mAllItems.add(new SmokeFreeItem(getString(R.string.electronic_cig), false, SmokeFreeItemType.TEXT_OPTION_MULTIPLE, 3));
        mAllItems.add(new SmokeFreeItem(getString(R.string.group_support), false, SmokeFreeItemType.TEXT_OPTION_MULTIPLE, 3));
        mAllItems.add(new SmokeFreeItem(getString(R.string.other_app), false, SmokeFreeItemType.TEXT_OPTION_MULTIPLE, 3));
        mAllItems.add(new SmokeFreeItem(getString(R.string.other_aid), false, SmokeFreeItemType.TEXT_OPTION_MULTIPLE, 3));
        mAllItems.add(new SmokeFreeItem(getString(R.string.none), false, SmokeFreeItemType.TEXT_OPTION_MULTIPLE, 3));

        mAllItems.add(new SmokeFreeItem(getString(R.string.how_many_times_given_up_before), false, SmokeFreeItemType.HEADER, 0));
        // Free-text rows start with empty text. What the user types is read back later with
        // getUserEnteredText.
        mHowManyTimes = new SmokeFreeItem("", false, SmokeFreeItemType.FREE_TEXT, CATEGORY_RECOMMENDS);
        mAllItems.add(mHowManyTimes);

        mAllItems.add(new SmokeFreeItem(getString(R.string.why_think_successful), false, SmokeFreeItemType.HEADER, 0));
        mWhyThinkSuccess = new SmokeFreeItem("", false, SmokeFreeItemType.FREE_TEXT, CATEGORY_TIPS);
        mAllItems.add(mWhyThinkSuccess);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        hideKeyboard(view);
        return false;
    }

    protected void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With HIDE_NOT_ALWAYS, a keyboard the user opened explicitly is left showing.
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void setUpSlider(SmokeFreeItem appHelped) {
        appHelped.intervals = Arrays.asList("0", "1", "2", "3", "4");
        appHelped.startLabel = getString(R.string.not_at_all);
        appHelped.endLabel = getString(R.string.a_lot);
    }

    /**
     * The list view is looked up again on every call rather than cached.
     */
    private ListView getListView() {
        return (ListView) findViewById(R.id.listview);
    }

    /**
     * The cast holds only because onCreate adds a footer, which makes ListView wrap the adapter.
     * The wrapped SmokeFreeAdapter is needed for its category methods.
     */
    private SmokeFreeAdapter getAdapter() {
        HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) getListView().getAdapter();
        return (SmokeFreeAdapter) headerAdapter.getWrappedAdapter();
    }

    private void refreshListView() {
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is read through the list's own adapter, so the position is interpreted the same
        // way the list counts it.
        SmokeFreeItem item = (SmokeFreeItem) adapterView.getAdapter().getItem(position);

        if (item.type == SmokeFreeItemType.TEXT_OPTION) {
            // Clearing the group first keeps one answer per question. For example, tapping "one to
            // five" under the past-week question unticks "not a puff" if that was chosen earlier.
            getAdapter().untickAllInCategory(item.headerId);
            item.ticked = true;

            refreshListView();
            // Only the past-month question changes the list. Any answer whose displayed text is
            // not "not a puff" passes the generated smoker questions to the adapter, and "not a
            // puff" passes null.
            if (item.headerId == CATEGORY_PAST_MONTH_SMOKING) {
                if (getString(R.string.no_not_a_puff).equals(item.text)) {
                    getAdapter().setQuestionsForLastMonthSmoked(null);
                } else {
                    getAdapter().setQuestionsForLastMonthSmoked(generateSmokerQuestions());
                }
            }
        } else if (item.type == SmokeFreeItemType.TEXT_OPTION_MULTIPLE) {

            // Multi-choice rows flip on each tap without touching their neighbours. Headers, the
            // slider and free-text rows fall through and are ignored here.
            item.ticked = !item.ticked;
            refreshListView();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_continue) {
            // Types 0 and 2 only record that the questionnaire was done. Types 1 and 3 also send
            // an analytics event carrying the past-week answer before setting their survey flag.
            if (mSurveyType == 0) {
                SmokingUtils.setHasDoneOneMonthQeustionnaire(this);
            } else if (mSurveyType == 1) {
                trackSurveyEvent(mSurveyType, getAdapter().getValueForHeaderId(CATEGORY_PAST_WEEK_SMOKING));
                SmokingUtils.setHasDone1MonthSurvey(this);
            } else if (mSurveyType == 3) {
                trackSurveyEvent(mSurveyType, getAdapter().getValueForHeaderId(CATEGORY_PAST_WEEK_SMOKING));
                SmokingUtils.setHasDone3MonthSurvey(this);
            } else if (mSurveyType == 2) {
                SmokingUtils.setHasDoneThreeMonthQeustionnaire(this);
            }
            // Prefs supplies the contact email and the two contact choices copied into the upload.
            SharedPreferences prefs = Prefs.getPrefs(this);
            // Any exception while building or queuing the upload is logged, and the method still
            // continues on to the thank-you screen.
            try {
                ParseObject gameScore = new ParseObject("PostQuitSurvey");
                gameScore.put("Author", ParseUser.getCurrentUser());
                gameScore.put("CurrentQuitDate", SmokingUtils.getQuitDate(this).toDate());
                gameScore.put("Email", SmokingUtils.getContactEmailAddress(prefs));
                // The stored booleans are sent as "Yes" or "No", and they count as false when they
                // were never set.
                gameScore.put("followUp", (prefs.getBoolean("contact_followup", false)? "Yes":"No"));
                gameScore.put("newsletter", (prefs.getBoolean("contact_other_apps", false)? "Yes":"No"));
                gameScore.put("SurveyMonth", mSurveyType);
                // The aids group may have several ticked rows, so it is read as a collection of
                // values. Every other key reads a single answer for its category.
                gameScore.put("AnyOtherAids", getAdapter().getValuesForHeaderId(CATEGORY_OTHER_AIDS));
                gameScore.put("HaveYouSmokedInLastWeek", getAdapter().getValueForHeaderId(CATEGORY_PAST_WEEK_SMOKING));
                gameScore.put("SmokedMoreThanFiveinPastMonth", getAdapter().getValueForHeaderId(CATEGORY_PAST_MONTH_SMOKING));
                // Categories 20 and 21 only have rows after the smoker follow-ups were shown.
                gameScore.put("AverageSmokeADay", getAdapter().getValueForHeaderId(CATEGORY_SMOKE_PER_DAY));
                gameScore.put("WakeUpSmoking", getAdapter().getValueForHeaderId(CATEGORY_WAKE_UP_SMOKING));
                gameScore.put("WouldYouRecommend", getAdapter().getValueForHeaderId(CATEGORY_RECOMMENDS));
                gameScore.put("EngagedByTips", getAdapter().getValueForHeaderId(CATEGORY_TIPS));
                gameScore.put("Happy", getAdapter().getValueForHeaderId(CATEGORY_HAPPY));
                gameScore.put("Angry", getAdapter().getValueForHeaderId(CATEGORY_ANGRY));
                gameScore.put("Anxious", getAdapter().getValueForHeaderId(CATEGORY_ANXIOUS));
                gameScore.put("Hopeful", getAdapter().getValueForHeaderId(CATEGORY_HOPEFUL));
                gameScore.put("Sad", getAdapter().getValueForHeaderId(CATEGORY_SAD));
                gameScore.put("HowManyTimes", mHowManyTimes.getUserEnteredText());
                gameScore.put("Why", mWhyThinkSuccess.getUserEnteredText());
                // The save runs asynchronously, and this activity finishes without waiting for it.
                // The callback only writes a debug log with the exception it is given.
                gameScore.saveInBackground(new SaveCallback() {

                    @Override
                    public void done(ParseException e) {
                        Log.d("SmokeFreeAndroid", "PostQuitSurvey", e);
                    }
                });
            } catch (Exception e) {
                Timber.e(e, "Failed to update parse when adding PostQuitSurvey entry user=" + ParseUser.getCurrentUser());
            }

            // This counts as not having smoked in the past month when the ticked text is "not a
            // puff" or "one to five". A user who ticked "more than five" gets false here.
            boolean noSmokedMonth = getString(R.string.no_not_a_puff).equals(getAdapter().getValueForHeaderId(CATEGORY_PAST_MONTH_SMOKING))
                    || getString(R.string.one_to_five_cigs).equals(getAdapter().getValueForHeaderId(CATEGORY_PAST_MONTH_SMOKING));
            boolean noSmokedWeek = getString(R.string.no_not_a_puff).equals(getAdapter().getValueForHeaderId(CATEGORY_PAST_WEEK_SMOKING));
            // The rating prompt is shown when any of the three conditions holds and no review has
            // been left. For example, "not a puff" for the past week with no review recorded gives
            // true, even if past-month smoking was heavy.
            boolean bShowPromptForThanks = (noSmokedWeek || noSmokedMonth || SmokingUtils.hasFeedbackChoosen(this)) && !Prefs.hasLeaveReview(this);

            // Finishing before starting the next screen removes the survey from the back stack, so
            // pressing back on the thank-you screen does not return to it.
            finish();
            Intent intent = new Intent(this, ThankYouActivity.class);
            intent.putExtra("bShowPrompt", bShowPromptForThanks);
            startActivity(intent);
        }
    }

    /**
     * month is the survey type (1 or 3), and value is the ticked past-week answer text. The Parse
     * completion flag is set only while the experiment is active, but the Firebase
     * "completed_survey" event is logged every time.
     */
    private void trackSurveyEvent(int month, String value) {
        if (ExperimentUtils.isExperimentActive(this)) {
            ParseUtils.setSurveyComplete(month);
        }
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("month", String.valueOf(month));
        bundle.putString("have_smoked_last_week", value);
        firebaseAnalytics.logEvent("completed_survey", bundle);
    }

    /**
     * Adds the four frequency answers, from "most of the time" down to "none of the time", as one
     * single-choice group under the given category.
     */
    private void addOptions(int category) {
        mAllItems.add(new SmokeFreeItem(getString(R.string.most_of_time), false, SmokeFreeItemType.TEXT_OPTION, category));
        mAllItems.add(new SmokeFreeItem(getString(R.string.some_of_time), false, SmokeFreeItemType.TEXT_OPTION, category));
        mAllItems.add(new SmokeFreeItem(getString(R.string.little_of_time), false, SmokeFreeItemType.TEXT_OPTION, category));
        mAllItems.add(new SmokeFreeItem(getString(R.string.none_of_time), false, SmokeFreeItemType.TEXT_OPTION, category));
    }

    /**
     * Builds a new list on each call with two questions: cigarettes per day (category 20) and time
     * to the first cigarette after waking (category 21). onClick reads these as AverageSmokeADay
     * and WakeUpSmoking.
     */
    private List<SmokeFreeItem> generateSmokerQuestions() {
        List<SmokeFreeItem> questions = new ArrayList<>();
        questions.add(new SmokeFreeItem(getString(R.string.how_many_on_average), false, SmokeFreeItemType.HEADER, 0));
        questions.add(new SmokeFreeItem(getString(R.string.none), false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_SMOKE_PER_DAY));
        questions.add(new SmokeFreeItem("1-9", false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_SMOKE_PER_DAY));
        questions.add(new SmokeFreeItem("10-19", false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_SMOKE_PER_DAY));
        questions.add(new SmokeFreeItem("20-29", false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_SMOKE_PER_DAY));
        questions.add(new SmokeFreeItem("30-39", false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_SMOKE_PER_DAY));
        questions.add(new SmokeFreeItem("40+", false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_SMOKE_PER_DAY));

        questions.add(new SmokeFreeItem(getString(R.string.how_soon_after_wake_up), false, SmokeFreeItemType.HEADER, 0));
        questions.add(new SmokeFreeItem(getString(R.string.after_60), false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_WAKE_UP_SMOKING));
        questions.add(new SmokeFreeItem(getString(R.string.within_60), false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_WAKE_UP_SMOKING));
        questions.add(new SmokeFreeItem(getString(R.string.within_30), false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_WAKE_UP_SMOKING));
        questions.add(new SmokeFreeItem(getString(R.string.within_5), false, SmokeFreeItemType.TEXT_OPTION, CATEGORY_WAKE_UP_SMOKING));

        return questions;
    }
}
