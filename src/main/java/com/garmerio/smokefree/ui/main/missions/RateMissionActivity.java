/*
 * Collects two slider ratings for one mission and submits them. The list holds empty-titled
 * headers around a helpfulness slider and a completion slider, and is shown through
 * SmokeFreeAdapter in a ListView. A footer row carries the submit button. Submitting sends both
 * slider values, the comment saved for this mission and the app version, then closes the screen.
 */
package com.garmerio.smokefree.ui.main.missions;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.ParseUtils;
import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.data.SmokeFreeAdapter;
import com.garmerio.smokefree.data.SmokeFreeItem;
import com.garmerio.smokefree.data.SmokeFreeItemType;

import java.util.ArrayList;
import java.util.List;

public class RateMissionActivity extends AppCompatActivity {

    private final List<SmokeFreeItem> mAllItems = new ArrayList<>();

    private SmokeFreeItem mHoWHelpful;
    private SmokeFreeItem mHowMuchCompleted;
    private int mMissionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rate_mission);

        GALogEvent.logScreen(this, "RateMission");

        Bundle extras = getIntent().getExtras();
        // The key matches what MissionsActivity puts; if extras are absent, getExtras returns null
        // and this throws.
        mMissionId = extras.getInt("missionId");

        View footer = getLayoutInflater().inflate(R.layout.listview_rate_mission_footer, null);

        // The items must exist before the adapter is built. The footer is added before setAdapter
        // because older ListView versions reject footers added afterwards.
        initialiseItems();
        getListView().addFooterView(footer);
        getListView().setAdapter(new SmokeFreeAdapter(this, mAllItems));

        Button mSubmitButton = (Button)footer.findViewById(R.id.rate_mission);
        mSubmitButton.setOnClickListener(v -> submit());

        Utils.initialiseDialogWhenLarge(this,
                getString(R.string.rate_this_mission),
                android.R.id.list);
    }

    private ListView getListView() {
        return (ListView) findViewById(android.R.id.list);
    }

    /**
     * Insertion order is display order: header, helpfulness slider, header, completion slider,
     * header. Both sliders are kept in fields so that submit can read them.
     */
    private void initialiseItems() {
        mAllItems.add(new SmokeFreeItem("", false, SmokeFreeItemType.HEADER, 0));

        mHoWHelpful = new SmokeFreeItem(getString(R.string.how_helpful_was_mission),
                false, SmokeFreeItemType.SLIDER, 0);
        mHoWHelpful.startLabel = getString(R.string.not_helpful);
        mHoWHelpful.endLabel = getString(R.string.very_helpful);
        mAllItems.add(mHoWHelpful);

        mAllItems.add(new SmokeFreeItem("", false, SmokeFreeItemType.HEADER, 0));

        mHowMuchCompleted = new SmokeFreeItem(getString(R.string.would_you_say_completed),
                false, SmokeFreeItemType.SLIDER, 0);
        // The completion slider gets only an end label, unlike the helpfulness slider, which has
        // both.
        mHowMuchCompleted.endLabel = getString(R.string.fully);
        mAllItems.add(mHowMuchCompleted);

        mAllItems.add(new SmokeFreeItem("", false, SmokeFreeItemType.HEADER, 0));
    }

    /**
     * The sliders' values are read at the moment of submission. The completion value is passed
     * before the helpfulness value. The comment comes from Prefs under the mission id, where
     * TodaysMissionFragment stores it.
     */
    private void submit() {
        // submit the rating and finish this activity.
        ParseUtils.updateMissionRating(mMissionId, mHowMuchCompleted.value, mHoWHelpful.value,
                Prefs.getMissionComment(this, mMissionId),
                Utils.getVersionName(this));
        finish();
    }
}
