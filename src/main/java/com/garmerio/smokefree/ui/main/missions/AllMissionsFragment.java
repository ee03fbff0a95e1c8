/*
 * Builds and shows the mission list: pre-quit days, day one, daily missions and weekly blocks. A
 * subscription promo chip takes the place of the later entries when there are neither premium
 * missions nor a premium account. Each onResume or refreshView runs getMissions on an IO thread,
 * then setMissions on the main thread either fills the adapter or shows an empty message with the
 * quit date. onActivityCreated must run first, because it creates the adapter and does a one-time
 * move of the stored completion flags. Taps come back through the adapter listener: a mission
 * opens MissionsActivity with its data, and the promo chip calls buyWeekly.
 */
package com.garmerio.smokefree.ui.main.missions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmerio.smokefree.Currency;
import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.ui.main.BaseNavFragment;
import com.garmerio.smokefree.ui.preferences.HelpActivity;
import com.garmerio.smokefree.ui.preferences.SettingsActivity;
import com.garmerio.smokefree.ui.preferences.iaps.IapsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class AllMissionsFragment extends BaseNavFragment implements MissionsAdapter.OnAdapterClickListener {

  private TextView mMissionInfoTextView;
  private View mEmptyViews;
  /**
   * Written by getMissions on the IO thread and read afterwards on the main thread by
   * suggestProIfPreQuitMissionsComplete2; after a failed load it keeps its earlier value, which
   * starts as false.
   */
  private boolean isPremiumAccount = false;
  /**
   * Mission texts indexed by content position 0 to 66, filled by getMissions; getMission reads
   * them, so it only works after a getMissions call.
   */
  private String[] content;
  private String[] completion;
  private MissionsAdapter adapter;
  private RecyclerView gridView;

  public static Fragment newInstance() {
    return new AllMissionsFragment();
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_missions, container, false);

    setHasOptionsMenu(true);

    mEmptyViews = v.findViewById(R.id.empty_layout);
    mMissionInfoTextView = (TextView) v.findViewById(R.id.text_no_mission_info);

    gridView = (RecyclerView) v.findViewById(R.id.gridviewMissions);

    return v;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    //If mission complete has not been reset then reset
    if(!SmokingUtils.isMissionCompleteNew(getActivity())){

      List<Integer> completedMissions = new ArrayList<>();

      // All flags are cleared before any is set again, so a flag already moved up by 7 is not
      // found and moved a second time; for example, completed ids 3 and 10 end up as 10 and 17.
      for(int i = 0; i < 67; i++){
        if(SmokingUtils.isMissionComplete(getActivity(),i)){
          SmokingUtils.setMissionIncomplete(getActivity(),i);
          completedMissions.add(i);
        }
      }

      //Store the completed missions again under ids shifted by 7
      for(int i = 0; i < completedMissions.size(); i++){
        SmokingUtils.setMissionComplete(getActivity(), completedMissions.get(i)+7);
      }
      // Records that the move is done so it runs only once.
      SmokingUtils.setMissionCompleteNew(getActivity());
    }

    GridLayoutManager gridManager = new GridLayoutManager(gridView.getContext(), getResources().getInteger(R.integer.num_columns_diary));
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(gridView.getContext(), gridManager.getOrientation());
    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_gray));

    gridView.addItemDecoration(dividerItemDecoration);
    gridView.setLayoutManager(gridManager);
    adapter = new MissionsAdapter(getActivity(),this);
    gridView.setAdapter(adapter);
  }

  @Override
  public void onResume() {
    super.onResume();

    getMissionsData();
  }

  @Override
  protected void refreshView() {
    if (getActivity() != null && isAdded()) {
      getMissionsData();
    }
  }

  /**
   * Each call starts a new load and the subscription is not kept, so a result that arrives after
   * the fragment has left is filtered out by the isAdded check in setMissions.
   */
  private void getMissionsData() {
    Observable.fromCallable(() -> getMissions())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            missions -> setMissions(missions),
            throwable -> setEmptyMissions(throwable)
        );
  }

  /**
   * A failed load is logged and then shown as the empty state rather than as an error.
   */
  final void setEmptyMissions(Throwable throwable) {
    Timber.e("Throwable during getMissions found: " + throwable);
    setMissions(new ArrayList<>());
  }

  final void setMissions(List<Mission> missions) {
    // The result arrives asynchronously, so the fragment may already be detached; getString and
    // getActivity would have no host then.
    if (isAdded()) {
      //display to user if two pre quit missions have been completed
      suggestProIfPreQuitMissionsComplete2();

      if (missions.size() > 0) {
        mEmptyViews.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);

        adapter.updateItems(missions);
      } else {
        mEmptyViews.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        // no missions yet, so display a message with the quit date
        mMissionInfoTextView.setText(String.format(getString(R.string.your_first_mission_will_appear), SmokingUtils.getFormattedQuitDate(getActivity())));
      }
    }
  }

  /**
   * Runs on the IO thread. Missions are collected oldest first and reversed at the end, so the
   * newest shows first; the header set by setFirstMissionAsHeader is the last one added and
   * therefore ends up on top.
   */
  final List<Mission> getMissions() {
    List<Mission> missions = new ArrayList<>();

    isPremiumAccount = SmokingUtils.hasPremiumAccount(getActivity());
    content = getResources().getStringArray(R.array.mission_content);
    completion = getResources().getStringArray(R.array.mission_completion_text);

    // The count check only logs and does not stop the build.
    if (completion.length != content.length || completion.length != 67) {
      Timber.e("Incorrect number of missions found: " + completion.length + " content: " + content.length);
    }

    int daysSinceQuit = SmokingUtils.getDaysSinceQuit(getActivity());

    // min is daysSinceQuit - 1, capped at -1. For daysSinceQuit -3, min is -4 and days -7 to -4
    // give ids 0 to 3. On quit day or later, all seven ids 0 to 6 appear. Below -6 the loop does
    // not run at all.
    int min = daysSinceQuit - 1;
    if (min > -1) min = -1;
    for (int i = -7; i <= min; i++) {
      Mission m = new Mission();

      m.setId(i + 7);
      m.setTitle(String.format(getString(R.string.day_format), String.valueOf(i)));
      m.setInfo(content[i + 7]);
      m.setComplete(SmokingUtils.isMissionComplete(getActivity(), m.getId()));
      m.setCompletionText(completion[i + 7]);
      // For example, i = -7 gives "missionpre7complete".
      m.setCompletionImage(String.format("missionpre%1$dcomplete", (i * -1)));
      missions.add(m);
    }
    String promoImage = String.format("mission%1$dcomplete", 1);
    //Show day 1
    if (daysSinceQuit > 0) {
      missions.add(getMission(Mission.PROMO_MISSION, promoImage));
    }

    //Without premium missions or a premium account, display a promo chip to subscribe
    if (!SmokingUtils.hasPremiumMissions(getActivity()) && !isPremiumAccount) {
      // The chip has only an id and viewType 2; it has no title or text.
      Mission m = new Mission();

      m.setId(7); //Promotional mission id
      m.setViewType(2);
      missions.add(m);
    } else {
      addMissions(daysSinceQuit, missions);
      setFirstMissionAsHeader(missions);
    }

    Collections.reverse(missions);
    return missions;
  }

  /**
   * The day label is index minus 6, so index 8 is day 2.
   */
  public Mission getMission(int index, String completeId) {
    return getMission(index, completeId, String.valueOf(index - 6));
  }

  /**
   * The id here is the content index plus 1, while the pre-quit loop uses the content index
   * itself; the completion flag is looked up by that id.
   */
  public Mission getMission(int index, String completeId, String dayString) {
    Mission m = new Mission();
    m.setId(index + 1);
    m.setTitle(String.format(getString(R.string.day_format), dayString));
    m.setInfo(content[index]);
    m.setComplete(SmokingUtils.isMissionComplete(getActivity(), m.getId()));
    m.setCompletionText(completion[index]);
    m.setCompletionImage(completeId);

    //Day 1 info shows the money saved
    if (index == 7) {
      Currency currency = SmokingUtils.getPreferredCurrency(getActivity());
      String chipText = getString(R.string.mission_day_one, SmokingUtils.getDailyMoneySaved(getActivity(), currency), SmokingUtils.getMoneySavedPerMonth(getActivity(), currency));

      //Chip intro only for english locale
      if (!Utils.isEnglishLocale()) {
        m.setInfo(chipText);
      } else {
        chipText += getString(R.string.chip_mission_intro, SmokingUtils.getMoneySavedPerWeek(getActivity()));
        m.setInfo(chipText);
      }
    }

    return m;
  }

  private void addMissions(int daysSinceQuit, List<Mission> missions) {
    // Before day 32 there is one entry per day: for daysSinceQuit 5, i runs from 8 to 11, which
    // gives days 2 to 5 and ids 9 to 12.
    if (daysSinceQuit < 32) {
      //Display all available missions up to, and including, today
      for (int i = 8; i < daysSinceQuit + 7; i++) {
        String completeId = String.format("mission%1$dcomplete", (i - 6));
        missions.add(getMission(i, completeId));
      }
    } else {

      //Display all daily missions
      for (int i = 8; i < 38; i++) {
        String completeId = String.format("mission%1$dcomplete", (i - 6));
        missions.add(getMission(i, completeId));
      }

      //Display all available mission "weeks"
      if (daysSinceQuit > 31) {
        // Each later block appears only once daysSinceQuit is past the end of the block before it;
        // for example, day 40 adds 32-38 and 39-45.
        Mission m = getMission(38, "mission32complete", "32-38");
        missions.add(m);
        if (daysSinceQuit > 38) {
          Mission m1 = getMission(45, "mission39complete", "39-45");
          missions.add(m1);
          if (daysSinceQuit > 45) {
            Mission m2 = getMission(52, "mission46complete", "46-52");
            missions.add(m2);
            if (daysSinceQuit > 52) {
              Mission m3 = getMission(59, "mission53complete", "53-59");
              missions.add(m3);
              if (daysSinceQuit > 59) {
                // Index 66 uses the default label, 66 - 6 = 60.
                Mission m4 = getMission(66, "mission60complete");
                missions.add(m4);
              }
            }
          }
        }
      }
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    getActivity().getMenuInflater().inflate(R.menu.missions, menu);

    //Hide share option if screenshot is unavailable
    Utils.hideShareOptionIfScreenshotNotAvailable(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // Returns true for the three items handled here; any other item goes to the superclass.
    int id = item.getItemId();
    if (id == R.id.share) {
      GALogEvent.logShare(getActivity(), "AllMissions");
      Utils.shareActivityScreenshot(getActivity(), Utils.getCommonShareMessage(getActivity()));
    } else if (id == R.id.settings) {
      startActivity(new Intent(getActivity(), SettingsActivity.class));

    } else if (id == R.id.help) {
      startActivity(new Intent(getActivity(), HelpActivity.class));
    } else {
      return super.onOptionsItemSelected(item);
    }
    return true;
  }

  private void suggestProIfPreQuitMissionsComplete2() {
    // Checked on every setMissions. It opens the purchase screen only when the stored count is
    // exactly 2 and the account is not premium, and then calls setCompletedPreQuitMission.
    if (SmokingUtils.getCompletedPreQuitMissions(getActivity()) == 2 && !isPremiumAccount) {
      openIaps();
      SmokingUtils.setCompletedPreQuitMission(getActivity());
    }
  }

  private void openIaps() {
    startActivity(new Intent(getActivity(), IapsActivity.class));
  }

  private void setFirstMissionAsHeader(List<Mission> missions) {
    if (missions != null && missions.size() > 0) {
      // Marks the last mission added, which is the newest, as the header; after getMissions
      // reverses the list it sits first.
      missions.get(missions.size() - 1).setViewType(1);
    }
  }

  @Override
  public void onPromoClicked() {
    buyWeekly();
  }

  @Override
  public void onMissionClicked(Mission m) {
    Intent intent = new Intent(getActivity(), MissionsActivity.class);

    // Stores the tapped id in the "mission_today_id" preferences before the screen opens.
    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("mission_today_id", Context.MODE_PRIVATE);
    SmokingUtils.setMissionToday(m.getId(), sharedPreferences);

    // Hands over every field the mission screen shows under fixed extra keys; a promo chip would
    // pass null texts.
    intent.putExtra("missionId", m.getId());
    intent.putExtra("title", m.getTitle());
    intent.putExtra("text", m.getInfo());
    intent.putExtra("completionText", m.getCompletionText());
    intent.putExtra("completionImage", m.getCompletionImage());
    startActivity(intent);
  }


}
