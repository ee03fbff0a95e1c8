/*
 * Shows categorized tips in an expandable list and lets the user add tips to favorites, edit their
 * own tips, and edit or remove favorites. Tips come either synchronously from ExperimentUtils or
 * from TipsUtils on an IO thread, and setData receives them on the main thread. Child clicks pass
 * through tipClicked to one of two edit dialogs. Each dialog writes through TipsUtils and then
 * changes the in-memory list. allTips and adapter are shared by every handler and stay null until
 * setData runs, so the handlers depend on data having loaded first.
 */
package com.garmerio.smokefree.ui.main.cravings.tips;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.StringUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.ui.AddCravingActivity;
import com.garmerio.smokefree.ui.experiment.ExperimentUtils;
import com.garmerio.smokefree.ui.main.cravings.models.Tip;
import com.garmerio.smokefree.ui.main.cravings.models.TipCategory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TipsActivity extends AppCompatActivity {

  /**
   * Indexed by group position. The favorites group is assumed to sit at index Tip.TYPE_FAVORITE,
   * which tipClicked and removeFromFavoritesList rely on.
   */
  private List<TipCategory> allTips;
  private TipsAdapter adapter;
  private ExpandableListView listView;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_tips);
    GALogEvent.logScreen(this, "Tips");
    setTitle(StringUtils.getStringWithCapitalFirstCharacter(getString(R.string.cravings_tips)));

    FloatingActionButton actionA = (FloatingActionButton) findViewById(R.id.btnAddCravings);
    actionA.setOnClickListener(view -> startActivity(new Intent(TipsActivity.this,
        AddCravingActivity.class)));

    // Items for ExpandableListView
    listView = (ExpandableListView) findViewById(R.id.tips_expandablelist);
    // Returns tipClicked's result, which is always false, so the click is never reported as
    // consumed.
    listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) ->
        tipClicked(groupPosition, childPosition));

    // Position indicators in the right bound
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

    int width = displayMetrics.widthPixels;

    float density = getResources().getDisplayMetrics().density;

    int strokeWidth = Utils.dpToPx(density, 50);
    int strokeMargin = Utils.dpToPx(density, 10);
    // Places the group indicator in a strip near the right edge, running from 50dp to 10dp before
    // the screen width.
    listView.setIndicatorBoundsRelative(width - strokeWidth, width - strokeMargin);
    getTipsData();
  }

  private void getTipsData() {
    // The experiment branch builds its data on the calling (main) thread. The other branch loads
    // off the main thread and delivers the result back on it.
    if (ExperimentUtils.isExperimentActive(this)) {
      setData(ExperimentUtils.generateTipsByGroup(this));
    } else {
      // On any error an empty list is set, so the list still gets an adapter. With no groups, no
      // child click can reach the handlers.
      Observable.fromCallable(() -> TipsUtils.getTipsData(TipsActivity.this, -1))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(o -> setData((List<TipCategory>) o),
              throwable -> setData(new ArrayList<>()));
    }
  }

  /**
   * Replaces the list and builds a new adapter each time it is called. The adapter's
   * add-to-favorites callback is wired to addToFavClicked.
   */
  final void setData(List<TipCategory> tips) {
    allTips = tips;
    adapter = new TipsAdapter(this, allTips, (groupId, childId) -> addToFavClicked(groupId, childId));
    listView.setAdapter(adapter);
    // Expands the favorites group only when that index exists. This skips the expansion for an
    // empty or short list.
    if (allTips.size() > Tip.TYPE_FAVORITE) {
      listView.expandGroup(Tip.TYPE_FAVORITE);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;
    if (item.getItemId() == android.R.id.home) {
      Intent upIntent = NavUtils.getParentActivityIntent(this);
      // CLEAR_TOP makes up-navigation return to an existing parent instance instead of stacking a
      // new one.
      upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      NavUtils.navigateUpTo(this, upIntent);
      result = true;
    } else {
      result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  /**
   * childId must be a position inside the favorites group. This holds because favoriteClicked is
   * only reached when groupId equals Tip.TYPE_FAVORITE.
   */
  private void removeFromFavoritesList(int identifier, int childId) {
    TipsUtils.removeFromFavoritesListPDb(TipsActivity.this, identifier);
    TipsUtils.removeFromFavoritesListParse(identifier);
    // Removes the entry by position, not by identifier, after both stores are updated.
    allTips.get(Tip.TYPE_FAVORITE).getTips().remove(childId); // remove the item
    adapter.notifyDataSetChanged();
  }

  private void editFavoriteItem(int itemId, int groupId, int tipsId, String usertext) {
    Log.d("SmokeFreeAndroid", "editFavoriteItem ID:" + itemId);
    // Persists the new text first, then mutates the cached Tip so the list shows it without
    // reloading.
    TipsUtils.editFavoriteTipItem(TipsActivity.this, itemId, usertext);
    Tip item = (Tip) allTips.get(groupId).getTips().get(tipsId);
    item.setText(usertext);
    adapter.notifyDataSetInvalidated();
  }

  private boolean tipClicked(int groupId, int childId) {
    // handle child click
    if (TipCategory.TYPE_EXPERIMENT == allTips.get(groupId).getCategoryType()) {
      return false;  //disable selection group
    }
    // Category type 10 is tested before the favorites index. A group matching both would open the
    // own-tip editor.
    if (10 == allTips.get(groupId).getCategoryType()) {
      yourTipClicked(groupId, childId);
    } else if (Tip.TYPE_FAVORITE == groupId) {
      favoriteClicked(groupId, childId);
    }
    return false;
  }

  private void yourTipClicked(int groupPosition, int childPosition) {

    Tip item = (Tip) allTips.get(groupPosition).getTips()
        .get(childPosition);
    // The field is prefilled with the tip's current text. OK sends the typed text to editYourTip,
    // and Cancel discards it.
    final EditText input = new EditText(this);
    input.setInputType(InputType.TYPE_CLASS_TEXT);
    input.setSingleLine(false);
    String itemtext = item.getText();
    input.setText(itemtext);
    new AlertDialog.Builder(this,R.style.AlertDialogStyle).setTitle(R.string.cravings_input_tip)
        .setView(input)
        .setPositiveButton(R.string.ok,
            (dialog, which) -> editYourTip(groupPosition, childPosition,
                item.getIdentifier(), input.getText().toString()))
        .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
        .show();
  }

  private void favoriteClicked(int groupPosition, int childPosition) {
    // edit or remove favorite
    Tip item = (Tip) allTips.get(groupPosition).getTips()
        .get(childPosition);
    // The else branch only runs when the list holds a null at this position.
    if (item != null) {
      AlertDialog.Builder builder =
          new AlertDialog.Builder(this,R.style.AlertDialogStyle);
      builder.setTitle(R.string.edit_tip);

      final EditText input = new EditText(this);
      input.setInputType(InputType.TYPE_CLASS_TEXT);
      input.setSingleLine(false);

      // set input text padding
      float density = getResources().getDisplayMetrics().density;
      // Pads the input by 32dp horizontally and 16dp vertically.
      int horizontal_padding_in_px = Utils.dpToPx(density, 32);
      int vertical_padding_in_px = Utils.dpToPx(density, 16);
      input.setPadding(horizontal_padding_in_px, vertical_padding_in_px,
          horizontal_padding_in_px, vertical_padding_in_px);

      input.setText(item.getText());
      builder.setView(input);
      builder.setPositiveButton(R.string.ok,
          (dialog, which) -> editFavoriteItem(item.getIdentifier(),
              groupPosition, childPosition, input.getText().toString())
      );
      builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
      // The neutral button removes the favorite, while the positive button saves edits. Both use
      // the tip's identifier plus its position.
      builder.setNeutralButton(R.string.remove,
          (dialog, which) -> removeFromFavoritesList(item.getIdentifier(), childPosition));
      builder.show();
    } else {
      Log.d("SmokeFreeAndroid", "Failed to remove favorites item, item not found!");
    }
  }

  /**
   * Invoked by the adapter with the tapped child's positions. It copies that tip's text into the
   * favorites.
   */
  final void addToFavClicked(int groupPosition, int childPosition) {
    Tip item = (Tip) allTips.get(groupPosition).getTips()
        .get(childPosition);
    addToFavoritesList(groupPosition, childPosition, item.getText());
  }

  public void addToFavoritesList(int groupId, int tipsId, String text) {
    int dbUniqueID =
        TipsUtils.addToFavoritesListDb(this, groupId, tipsId, text);
    // A result of -1 from addToFavoritesListDb means the add failed. In that case nothing else is
    // stored, refreshed or shown.
    if (dbUniqueID != -1) {
      TipsUtils.addToFavoritesListParse(dbUniqueID, groupId, tipsId, text);

      // refresh the favorites list
      TipsUtils.fetchFavorites(this, allTips, -1);
      adapter.notifyDataSetInvalidated();

      Toast toast = Toast.makeText(this, R.string.added_to_favorites, Toast.LENGTH_SHORT);
      toast.show();
    }
  }

  private void editYourTip(int groudId, int childId, int identifier, String usertext) {
    // Saves through editMyTipsItem and then mirrors the text into the cached Tip, following the
    // same order as editFavoriteItem.
    TipsUtils.editMyTipsItem(this, identifier, usertext);
    Tip item = (Tip) allTips.get(groudId).getTips().get(childId);
    item.setText(usertext);
    adapter.notifyDataSetInvalidated();
  }
}
