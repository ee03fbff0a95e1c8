/*
 * Shows a single mission and records its completion. The mission's title, text, id and completion
 * content are read once from the launch extras. TodaysMissionFragment is placed in the frame
 * layout, and its completion callback is handled here. On completion the activity marks the
 * mission done, sends a rating record with the comment, and swaps in MissionCompleteFragment. The
 * options menu opens RateMissionActivity for the same mission id.
 */
package com.garmerio.smokefree.ui.main.missions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.garmerio.smokefree.ParseUtils;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;

public class MissionsActivity extends AppCompatActivity implements
        TodaysMissionFragment.OnMissionCompleteListener {

    /**
     * Callers must put the mission data under these extra keys. RateMissionActivity reads the id
     * under the same "missionId" literal.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_TEXT = "text";
    public static final String KEY_ID = "missionId";
    public static final String KEY_COMPLETION_TEXT = "completionText";
    public static final String KEY_COMPLETION_IMAGE = "completionImage";
    private int mMissionId;
    private String mCompletionText;
    private String mCompletionImage;
    private String missionTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_missions);
        // The launch intent must carry extras; otherwise getExtras returns null and the reads
        // below throw. A missing id reads as 0.
        Bundle args = getIntent().getExtras();
        String missionText = args.getString(KEY_TEXT);
        missionTitle = args.getString(KEY_TITLE);
        mMissionId = args.getInt(KEY_ID);
        mCompletionText = args.getString(KEY_COMPLETION_TEXT);
        mCompletionImage = args.getString(KEY_COMPLETION_IMAGE);

        Utils.initialiseDialogWhenLarge(this,
                missionTitle,
                R.id.framelayout);

        // After recreation the fragment manager restores the current fragment, which may already
        // be the completion screen. Replacing it again would throw that state away, so this only
        // runs on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.framelayout, TodaysMissionFragment.newInstance(missionText))
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.rate_mission, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The parent comes from the manifest declaration. CLEAR_TOP brings an existing
                // parent back to the front instead of stacking a new copy of it.
                Intent parent = NavUtils.getParentActivityIntent(this);
                parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NavUtils.navigateUpTo(this, parent);
                break;
            case R.id.rate_mission:
                Intent intent = new Intent(this, RateMissionActivity.class);
                intent.putExtra("missionId", mMissionId);
                startActivity(intent);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onMissionCompletedTapped(String comment) {
        // if it is part of the pre-quit missions, mark it as complete
        if (missionTitle != null &&
            missionTitle.startsWith(String.format(getString(R.string.day_format), "-")))
            SmokingUtils.setCompletedPreQuitMission(this);

        // Passes -1 for both rating values, since only the comment is known here;
        // RateMissionActivity later sends the slider values.
        SmokingUtils.setMissionComplete(this, mMissionId);
        ParseUtils.updateMissionRating(mMissionId, -1, -1, comment,
                Utils.getVersionName(this));
        // The replace is not added to the back stack, so pressing back leaves the activity rather
        // than returning to the mission form.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.framelayout, MissionCompleteFragment.newInstance(
                        mCompletionText,
                        mCompletionImage,
                        mMissionId))
                .commit();
    }

}
