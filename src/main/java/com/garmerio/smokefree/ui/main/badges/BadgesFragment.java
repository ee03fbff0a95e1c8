/*
 * Shows the user's badges on one scrolling screen, grouped into sections. Each time the fragment
 * resumes it runs the badge check, then fills every section from a numeric category list and, for
 * three sections, shows or hides a premium lock. Each badge image keeps its Badge as the view tag
 * so the shared click handler knows which badge was tapped. Tapping a locked badge opens the
 * purchase screen, and tapping an earned badge opens ShareBadgeActivity. The section views are
 * looked up in onViewCreated and only read in onResume, which comes later in the lifecycle.
 */
package com.garmerio.smokefree.ui.main.badges;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmerio.smokefree.Currency;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.ui.main.BaseNavFragment;
import com.garmerio.smokefree.ui.main.badges.models.Badge;
import com.garmerio.smokefree.ui.main.badges.util.BadgeContents;
import com.garmerio.smokefree.ui.preferences.HelpActivity;
import com.garmerio.smokefree.ui.preferences.SettingsActivity;
import com.garmerio.smokefree.ui.preferences.iaps.IapsActivity;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Serves as the click listener for every badge image, so onClick tells badges apart only by the
 * view tag.
 */
public class BadgesFragment extends BaseNavFragment implements View.OnClickListener {

    /**
     * Section containers, each a layout with a title_textview, numbered imageviewN children and,
     * in some sections, a pro_lock view. They are assigned in onViewCreated, so they are null
     * before the view exists.
     */
    private View mHealthView;
    private View mCravingsView;
    private View mCigarettesNotSmokedView;
    private View mTimeSmokeFreeView;
    private View mSettingAQuitDate;
    private View mCompletedMissionsView;
    private View mCompletedDiariesView;
    private View mSpecialView;
    private View mMoneySavedView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the host never calls onCreateOptionsMenu or onOptionsItemSelected on
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_badges, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each section includes the same child layout, so child ids repeat across sections and
        // must be searched inside the section view, not the whole fragment.
        mCravingsView = view.findViewById(R.id.cravings_resisted_layout);
        mCigarettesNotSmokedView = view.findViewById(R.id.cigs_not_smoked_layout);
        mTimeSmokeFreeView = view.findViewById(R.id.time_smoke_free_layout);
        mSettingAQuitDate = view.findViewById(R.id.setting_quit_date_badge);
        mHealthView = view.findViewById(R.id.health_layout);
        mMoneySavedView = view.findViewById(R.id.money_saved_layout);
        mCompletedMissionsView = view.findViewById(R.id.completed_missions_layout);
        mCompletedDiariesView = view.findViewById(R.id.completed_diaries_layout);
        mSpecialView = view.findViewById(R.id.special_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume before any category list is fetched, so earned states are rebuilt
        // whenever the screen returns to the foreground.
        SmokingUtils.checkBadges(getActivity());
        // Each call pairs a section view with its title string and the badge list for one numeric
        // category, and the list order decides which image slot each badge fills.
        refreshBadges(mSettingAQuitDate, R.string.setting_quit_date_badge, BadgeContents.getBadgesByCategory(getActivity(), 1));
        refreshBadges(mTimeSmokeFreeView, R.string.time_smoke_free, BadgeContents.getBadgesByCategory(getActivity(), 6));
        refreshBadges(mCigarettesNotSmokedView, R.string.cigs_not_smoked, BadgeContents.getBadgesByCategory(getActivity(), 8));
        refreshBadges(mCravingsView, R.string.cravings_resisted, BadgeContents.getBadgesByCategory(getActivity(), 7));
        refreshBadges(mHealthView, R.string.health, BadgeContents.getBadgesByCategory(getActivity(), 13));
        // The premium check is repeated on each resume, so the lock disappears after a purchase
        // once the user comes back to this screen.
        View healthProLockView = mHealthView.findViewById(R.id.pro_lock);
        if (SmokingUtils.hasPremiumAccount(getActivity())) {
            healthProLockView.setVisibility(View.GONE);
        } else {
            healthProLockView.setVisibility(View.VISIBLE);
            healthProLockView.setOnClickListener(v -> startActivity(new Intent(getActivity(), IapsActivity.class)));
        }
        refreshBadges(mMoneySavedView, R.string.badges_money_saved, BadgeContents.getBadgesByCategory(getActivity(), 5));
        View moneyProLockView = mMoneySavedView.findViewById(R.id.pro_lock);
        if (SmokingUtils.hasPremiumAccount(getActivity())) {
            moneyProLockView.setVisibility(View.GONE);
        } else {
            moneyProLockView.setVisibility(View.VISIBLE);
            moneyProLockView.setOnClickListener(v -> startActivity(new Intent(getActivity(), IapsActivity.class)));
        }
        refreshBadges(mCompletedMissionsView, R.string.missions, BadgeContents.getBadgesByCategory(getActivity(), 3));
        View missionsProLockView = mCompletedMissionsView.findViewById(R.id.pro_lock);
        if (SmokingUtils.hasPremiumAccount(getActivity())) {
            missionsProLockView.setVisibility(View.GONE);
        } else {
            missionsProLockView.setVisibility(View.VISIBLE);
            missionsProLockView.setOnClickListener(v -> startActivity(new Intent(getActivity(), IapsActivity.class)));
        }
        refreshBadges(mCompletedDiariesView, R.string.diary_entries, BadgeContents.getBadgesByCategory(getActivity(), 4));
        refreshBadges(mSpecialView, R.string.badges_special, BadgeContents.getBadgesByCategory(getActivity(), 18));
    }

    /**
     * Writes the section title, then matches badge i to the view with id "imageview" + (i + 1),
     * sets its drawable, overlay text and data, and makes it clickable.
     */
    private void refreshBadges(View layout, int titleResId, List<Badge> badges) {
        // Update the title for this category
        TextView textView = layout.findViewById(R.id.title_textview);
        textView.setText(titleResId);

        for (int i = 0; i < badges.size(); i++) {
            // For example, i = 0 looks up "imageview1" and i = 4 looks up "imageview5".
            String imageViewName = "imageview" + (i + 1);
            int resId = getResources().getIdentifier(imageViewName, "id", getActivity().getPackageName());
            // getIdentifier returns 0 when no id resource has that name, so badges beyond the
            // highest numbered slot are skipped without touching any view.
            if (resId > 0) {
                BadgeImageView imageView = layout.findViewById(resId);
                if (i < badges.size()) {
                    Badge badge = badges.get(i);
                    imageView.setImageResource(badge.getResourceId());
                    // For type 1 badges the overlay shows the quit date as month and year.
                    if (badge.getType() == 1) {
                        DateTime quitDate = SmokingUtils.getQuitDate(getActivity());

                        DateFormat formatter = new DateFormat();
                        imageView.setBadgeDateText(formatter.format("MMMM yyyy", quitDate.toDate()) + "");

                        // The badge number becomes the quit date's day of month, so a quit on day
                        // 14 stores 14. Because this changes the Badge kept as the tag, the share
                        // screen receives this day as BADGE_NUMBER.
                        badge.setNumberToSurpass(quitDate.getDayOfMonth());

                    }
                    // Type 5 badges show the short name of the user's preferred currency next to
                    // their number.
                    if (badge.getType() == 5) {
                        Currency preferedCurrency = SmokingUtils.getPreferredCurrency(getContext());
                        String currencySymbol = Currency.getCurrencyShortName(preferedCurrency.getIndex());
                        imageView.setCurrencyText(currencySymbol);
                    }
                    imageView.setBadgeData(badge.getNumberToSurpass(), badge.getTitle(), badge.isEarned(), badge.getType());
                    imageView.setRequiredPro(badge.isRequiredPro());
                    // The Badge kept as the tag is what onClick reads, so the listener and the tag
                    // are set together.
                    imageView.setOnClickListener(this);
                    imageView.setTag(badge);
                } else {
                    imageView.setTag(null);
                    imageView.setImageResource(R.drawable.badge_missing);
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Uses the activity's inflater, and the share entry is then removed from the menu when
        // screenshots cannot be taken.
        getActivity().getMenuInflater().inflate(R.menu.badges, menu);
        Utils.hideShareOptionIfScreenshotNotAvailable(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for settings and help, and the superclass result for any other item.
        boolean result = true;

        int id = item.getItemId();
        if (id == R.id.settings) {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
        } else if (id == R.id.help) {
            startActivity(new Intent(getActivity(), HelpActivity.class));
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public static Fragment newInstance() {
        return new BadgesFragment();
    }

    @Override
    public void onClick(View v) {
        // Views whose tag is null or not a Badge are ignored.
        if (v.getTag() != null && v.getTag() instanceof Badge) {
            Badge b = (Badge) v.getTag();
            // The pro check comes first, so a pro-only badge opens the purchase screen for a
            // non-premium user even when it is earned. Unearned badges that need no purchase do
            // nothing.
            if (b.isRequiredPro() && !SmokingUtils.hasPremiumAccount(getActivity())) {
                startActivity(new Intent(getActivity(), IapsActivity.class));
            } else if (b.isEarned()) {
                Intent i = new Intent(getActivity(), ShareBadgeActivity.class);
                // Type, subtype and number are enough for ShareBadgeActivity to rebuild the title
                // and image without the Badge object.
                i.putExtra(ShareBadgeActivity.BADGE_TYPE, b.getType());
                i.putExtra(ShareBadgeActivity.BADGE_SUBTYPE, b.getSubType());
                i.putExtra(ShareBadgeActivity.BADGE_NUMBER, b.getNumberToSurpass());
                startActivity(i);
            }
        }
    }


    @Override
    protected void refreshView() {
        if (getActivity() != null && isAdded()) {

        }
    }
}
