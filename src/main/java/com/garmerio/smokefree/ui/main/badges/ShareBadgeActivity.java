/*
 * Shows a single earned badge, rebuilt from the type, subtype and number passed in the intent, and
 * lets the user share a screenshot of it. Health badges (types 13 and 2) get a description found
 * by matching the badge title against the health_list arrays, and type 18 badges get one chosen by
 * subtype. Sharing, from the menu or from the three buttons, always captures the badge_imageview
 * view as a bitmap before handing it off.
 */
package com.garmerio.smokefree.ui.main.badges;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.garmerio.smokefree.Currency;
import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.ui.main.badges.util.BadgeUtils;

import java.io.File;

import org.joda.time.DateTime;

public class ShareBadgeActivity extends AppCompatActivity implements View.OnClickListener  {

    /**
     * Intent extra keys filled by BadgesFragment.onClick.
     */
    public static final String BADGE_TYPE = "badge_type";
    public static final String BADGE_SUBTYPE = "badge_subtype";
    public static final String BADGE_NUMBER = "badge_number";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_badge);
        GALogEvent.logScreen(this, "ShareBadge");

        // Missing extras read as 0.
        int badgeType = getIntent().getIntExtra(BADGE_TYPE, 0);
        int subType = getIntent().getIntExtra(BADGE_SUBTYPE, 0);
        int mBadgeNumber = getIntent().getIntExtra(BADGE_NUMBER, 0);
        String mBadgeTitle = BadgeUtils.getTitleByType(this, badgeType, subType, mBadgeNumber);
        // If the subtype or the number is 0, the badge image, description and data are left as the
        // layout defines them, and only the share controls are set up.
        if (subType != 0 && mBadgeNumber != 0) {
            BadgeImageView badgeImageView = findViewById(R.id.badge_imageview);
            badgeImageView.setImageResource(BadgeUtils.getBadgeResId(badgeType, subType, true));
            if (badgeType == 1) {
                DateTime quitDate = SmokingUtils.getQuitDate(this);
                DateFormat formatter = new DateFormat();
                badgeImageView.setBadgeDateText(formatter.format("MMMM yyyy", quitDate.toDate()) + "");
            }
            if(badgeType==5){
                Currency preferedCurrency = SmokingUtils.getPreferredCurrency(this);
                String currencySymbol = Currency.getCurrencyShortName(preferedCurrency.getIndex());
                badgeImageView.setCurrencyText(currencySymbol);

            }
            TextView healthDescriptionTextView = findViewById(R.id.health_badge_text);
            // The text starts as a generic invitation to share and is replaced only when a health
            // entry's first item matches the title, ignoring case.
            if (badgeType == 13 || badgeType == 2) {
                CharSequence healthBadgeText = getText(R.string.why_not_share);

                // Each element of health_list refers to a string-array resource, and id 0 marks an
                // element that is not a resource reference.
                TypedArray typedArray = getResources().obtainTypedArray(R.array.health_list);
                for (int i = 0; i < typedArray.length(); i++) {
                    int id = typedArray.getResourceId(i, 0);
                    if (id > 0) {

                        String[] healthInfo = getResources().getStringArray(id);
                        if (healthInfo[0].equalsIgnoreCase(mBadgeTitle)) {
                            // Entries 0, 3, 5 and 9 use dedicated description strings. Any other
                            // match uses the entry's second string, and the loop stops at the
                            // first match.
                            if (i == 0) {
                                healthBadgeText = getText(R.string.badge_title_pulse_rate_descr);
                            } else if (i == 3) {
                                healthBadgeText = getText(R.string.badge_title_nicotine_expelled_descr);
                            } else if (i == 5) {
                                healthBadgeText = getString(R.string.badge_title_breathing_descr);
                            } else if (i == 9) {
                                healthBadgeText = getText(R.string.badge_title_gums_teeth_descr);
                            } else {
                                healthBadgeText = healthInfo[1];
                            }
                            break;
                        }
                    }
                }
                // A TypedArray must be recycled after use. This runs after the break as well, so
                // it is released whether or not a match is found.
                typedArray.recycle();
                Log.d("TAG", "onCreate: " + healthBadgeText);

                healthDescriptionTextView.setText(healthBadgeText);
            } else if (badgeType == 18) {
                healthDescriptionTextView.setText(BadgeUtils.getBadgeDescResIdBySubtype(subType));
            }

            // Passes earned as true, so the badge is drawn in its earned state.
            badgeImageView.setBadgeData(mBadgeNumber, mBadgeTitle, true, badgeType);
            badgeImageView.setFontSize(50f, 19f);
        }

        // All three buttons share onClick, which tells them apart by view id.
        View shareFacebook = findViewById(R.id.share_facebook);
        shareFacebook.setOnClickListener(this);
        View shareTwitter = findViewById(R.id.share_twitter);
        shareTwitter.setOnClickListener(this);
        View shareEmail = findViewById(R.id.share_mail);
        shareEmail.setOnClickListener(this);

        String text = getString(R.string.achievement);
        Utils.initialiseDialogWhenLarge(this, text);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_badge, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        // Shares a screenshot of the badge view with a caption made of two strings separated by a
        // newline.
        if (id == R.id.share) {
            Utils.shareViewScreenshot(this, R.id.badge_imageview,
                    getString(R.string.my_smokefree_achievements) + "\n" + getString(R.string.smokefreeapp_url));
        } else if (id == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // CLEAR_TOP brings an existing parent activity forward instead of stacking a new copy
            // on top.
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NavUtils.navigateUpTo(this, upIntent);
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    @Override
    public void onClick(View v) {
        // The screenshot and its file are made before the view id is checked, so they are produced
        // for every click on these buttons. The app URL is added as text for Twitter and email but
        // not for Facebook.
        GALogEvent.logShare(this, "ShareBadgePage");
        String text = getString(R.string.smokefreeapp_url);
        Bitmap achievementBitmap = Utils.viewScreenshot(this, R.id.badge_imageview);
        File f = Utils.bitmapFile(this, achievementBitmap);
        if (v.getId() == R.id.share_facebook) {
            Utils.shareToFacebook(this, f);
        } else if (v.getId() == R.id.share_twitter) {
            Utils.shareToTwitter(this, f, text);
        } else if (v.getId() == R.id.share_mail) {
            Utils.shareByEmail(this, f, text);
        }
    }

}
