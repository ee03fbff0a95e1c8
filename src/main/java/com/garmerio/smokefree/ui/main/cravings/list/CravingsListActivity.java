/*
 * Shows the user's logged cravings, but only to premium accounts; other users get an overlay with
 * a button that opens the purchase screen, and no data is loaded. For premium users, fetchData
 * loads the items on a background thread and hands them to setCravingsList on the main thread,
 * which attaches the inner adapter. The adapter reads the activity's cravingsItems field directly,
 * and the row click listener and getView share expandedItemID and expandedView to keep at most one
 * row expanded. Each row's options button stores its position in itemIdToDeleteEdit before opening
 * the context menu, whose choice either starts AddCravingActivity with the row's stored values or
 * deletes the row after confirmation.
 */
package com.garmerio.smokefree.ui.main.cravings.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.StringUtils;
import com.garmerio.smokefree.data.SmokeFreeContentProvider;
import com.garmerio.smokefree.ui.AddCravingActivity;
import com.garmerio.smokefree.ui.main.cravings.CravingsUtils;
import com.garmerio.smokefree.ui.main.cravings.models.CravingsItem;
import com.garmerio.smokefree.ui.preferences.iaps.IapsActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CravingsListActivity extends AppCompatActivity {
    /**
     * Stays null until setCravingsList runs; deletions remove entries from this same list, which
     * the adapter then reads.
     */
    private List<CravingsItem> cravingsItems;
    private ListView cravingsListView;
    private CravingsListAdapter listAdapter;

    /**
     * The expanded row's child layout, or null; it is kept so it can be hidden when another row is
     * tapped.
     */
    private View expandedView;
    /**
     * List id of the expanded row, or -1 when none is expanded; ids equal positions because
     * getItemId returns the position.
     */
    private long expandedItemID = -1;

    /**
     * Position of the row whose options button opened the context menu; -1 means no row, and it is
     * reset after a menu choice or when the menu closes.
     */
    public int itemIdToDeleteEdit = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_cravings_list);
        GALogEvent.logScreen(this, "CravingsList");

        setTitle(StringUtils.getStringWithCapitalFirstCharacter(getString(R.string.cravings_list)));

        cravingsListView = findViewById(R.id.cravings_list);
        // Toggles expansion: tapping a new row hides the previous one and shows this one; tapping
        // the expanded row again collapses it. Example: with row 2 expanded, tapping row 5 hides
        // row 2 and sets expandedItemID to 5; tapping row 5 again sets it back to -1.
        cravingsListView.setOnItemClickListener((parent, view, position, id) -> {
            View expandableView = view.findViewById(R.id.expanded_layout);
            if (expandedItemID != id) {
                if (expandedItemID != -1 && expandedView != null) {
                    expandedView.setVisibility(View.GONE);
                }
                expandedView = expandableView;
                if (expandedView != null) {
                    expandedView.setVisibility(View.VISIBLE);
                }
                expandedItemID = id;
            } else {
                if (expandedView != null) {
                    expandedView.setVisibility(View.GONE);
                }
                expandedView = null;
                expandedItemID = -1;
            }

            // Setting layout params makes the list lay itself out again, so the row's changed
            // height is measured.
            cravingsListView.setLayoutParams(new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        });

        // Non-premium users get the overlay and the hidden list, and fetchData is never called, so
        // cravingsItems stays null.
        if (!SmokingUtils.hasPremiumAccount(this)) {
            findViewById(R.id.button_findout_more).setOnClickListener(v -> {

                if (!SmokingUtils.hasPremiumAccount(CravingsListActivity.this)) { // check again, a purchase may have been made meanwhile
                    startActivity(new Intent(CravingsListActivity.this, IapsActivity.class));
                }
            });
            findViewById(R.id.overlay_layout).setVisibility(View.VISIBLE);
            cravingsListView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.purchase_section).setVisibility(View.GONE);
            // Premium users never see the purchase section and start loading at once.
            fetchData();
        }
    }

    /**
     * defer makes getCravingsData run at subscription time on the io scheduler, not while the
     * chain is being built, and the result is delivered on the main thread. An error is turned
     * into an empty list, so the overlay appears instead of a crash.
     */
    private void fetchData() {

        //these operations need to be done asynchronously so not to block the UI:
        Observable.defer(() -> Observable.just(CravingsUtils.getCravingsData(this)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> setCravingsList(items),
                        throwable -> setCravingsList(new ArrayList<>()));
    }

    /**
     * Creates and attaches the adapter only for a non-empty list; a null or empty list just shows
     * the overlay.
     */
    final void setCravingsList(List<CravingsItem> cravingsItems) {
        this.cravingsItems = cravingsItems;

        if (this.cravingsItems != null && this.cravingsItems.size() > 0) {//initialize list adapter
            listAdapter = new CravingsListAdapter(CravingsListActivity.this);
            cravingsListView.setAdapter(listAdapter);
            findViewById(R.id.overlay_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.overlay_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after a row is removed. It redraws the list and brings the overlay back once the last
     * item is gone.
     */
    private void validateAdapter() {
        listAdapter.notifyDataSetChanged();
        if (this.cravingsItems == null || this.cravingsItems.size() == 0) {
            findViewById(R.id.overlay_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inner class with no copy of the data: every count and item comes from the outer
     * cravingsItems, so a removal shows after notifyDataSetChanged.
     */
    class CravingsListAdapter extends BaseAdapter {

        private LayoutInflater inflater = null;

        private CravingsListAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return cravingsItems.size();
        }

        @Override
        public CravingsItem getItem(int position) {
            return cravingsItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id passed to the click listener and compared with
            // expandedItemID.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = inflater.inflate(R.layout.item_cravings_list, parent, false);
            }

            // Row views are recycled, so a reused view may still show another row's expansion.
            // Visibility is therefore set again from expandedItemID on each bind, and expandedView
            // is pointed at or cleared from this view so the click listener hides the right one.
            View expandedLayout = view.findViewById(R.id.expanded_layout);
            if (expandedLayout != null) {
                if (expandedItemID == position) {
                    expandedLayout.setVisibility(View.VISIBLE);
                    expandedView = expandedLayout;
                } else {
                    expandedLayout.setVisibility(View.GONE);
                    if (expandedView == expandedLayout) {
                        expandedView = null;
                    }
                }
            }

            CravingsItem item = getItem(position);

            TextView severityText = view.findViewById(R.id.severity_text);
            severityText.setText(String.valueOf(item.getSeverityInt()));

            ImageView severityColoredImage = view.findViewById(R.id.colored_bg_image);
            // Expects a severity from 1 to 10, giving indexes 0 to 9 into the ten colours below;
            // for example, severity 3 picks the third entry.
            int severityIndex = item.getSeverityInt() - 1;
            final int[] SEVERITY_COLORS = {
                    0xFF0D8D55,
                    0xFF01A55E,
                    0xFF74BE45,
                    0xFFBCFD21,
                    0xFFFDEE21,
                    0xFFF9C21C,
                    0xFFF9A61C,
                    0xFFF48222,
                    0xFFF0433F,
                    0xFFE9262A
            };
            severityColoredImage.setBackgroundColor(SEVERITY_COLORS[severityIndex]);
            severityColoredImage.invalidate();
            TextView locationAddressText = view.findViewById(R.id.location_adress_text);
            // A null or empty address shows the no-location string instead.
            if (item.getLocationAddress() != null && !item.getLocationAddress().equalsIgnoreCase("")) {
                locationAddressText.setText(item.getLocationAddress());
            } else {
                locationAddressText.setText(R.string.cravings_no_location);
            }

            TextView dateText = view.findViewById(R.id.date_text);
            dateText.setText(item.getCravingDate());

            TextView userNotesText = view.findViewById(R.id.user_notes_text);
            // Visibility is set in both branches because a recycled view may keep the state of the
            // item it showed before.
            if (item.getCravingNote().equalsIgnoreCase("")) {
                userNotesText.setVisibility(View.GONE);
            } else {
                userNotesText.setText(item.getCravingNote());
                userNotesText.setVisibility(View.VISIBLE);
            }

            ImageButton optionsBtn = view.findViewById(R.id.delete_button);
            // The button is registered for the context menu on every bind. Its click records this
            // row's position first, so onCreateContextMenu and onContextItemSelected know which
            // item to act on.
            CravingsListActivity.this.registerForContextMenu(optionsBtn);
            optionsBtn.setOnClickListener(v -> {
                itemIdToDeleteEdit = position;
                CravingsListActivity.this.openContextMenu(v);
            });

            ImageView didSmokeImageView = view.findViewById(R.id.did_smoked_image);
            TextView didSmokedText = view.findViewById(R.id.did_smoked_text);
            TextView resistedSmokingText = view.findViewById(R.id.resisted_smoking_text);

            // Both branches set both texts and the icon so a recycled row never shows a mix of
            // states.
            if (item.isResisted()) {
                didSmokedText.setVisibility(View.GONE);
                resistedSmokingText.setVisibility(View.VISIBLE);
                didSmokeImageView.setImageResource(R.drawable.ic_resisted_tick);
            } else {
                didSmokedText.setVisibility(View.VISIBLE);
                resistedSmokingText.setVisibility(View.GONE);
                didSmokeImageView.setImageResource(R.drawable.ic_smoked_icon);
            }

            return view;
        }
    }

    /**
     * Queries the provider with the item's database id as the only selection argument and reads
     * the first row. Each column is copied into an extra for AddCravingActivity.
     * resisted_from_smoking is stored as an int, and any non-zero value becomes true. The cursor
     * is closed before the activity starts.
     */
    private void updateCravingsItem(int position) {
        Cursor cursor = getContentResolver().query(
                SmokeFreeContentProvider.CRAVINGS_ENTRIE_URI,
                null,
                null,
                new String[]{cravingsItems.get(position).getId() + ""},
                null);
        cursor.moveToFirst();

        Intent addCravingIntent = new Intent(this, AddCravingActivity.class);
        int _id = cursor.getInt(cursor.getColumnIndex("_id"));
        addCravingIntent.putExtra("id", _id);
        float severity = cursor.getFloat(cursor.getColumnIndex("severity"));
        addCravingIntent.putExtra("severity", severity);
        boolean resisted = cursor.getInt(cursor
                .getColumnIndex("resisted_from_smoking")) != 0;
        addCravingIntent.putExtra("how_feeling", cursor.getString(cursor.getColumnIndex("how_feeling")));
        addCravingIntent.putExtra("what_doing", cursor.getString(cursor.getColumnIndex("what_doing")));
        addCravingIntent.putExtra("who_with_you", cursor.getString(cursor.getColumnIndex("who_with_you")));
        addCravingIntent.putExtra("resisted", resisted);
        String notes = cursor.getString(cursor.getColumnIndex("cravings_notes"));
        addCravingIntent.putExtra("notes", notes);
        addCravingIntent.putExtra("how_many_smoked", cursor.getInt(cursor.getColumnIndex("how_many_smoked")));

        cursor.close();
        startActivity(addCravingIntent);
    }

    private void removeCravingsItem(final int position) {

        // Nothing changes unless the user confirms; "no" just dismisses the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(R.string.remove_diary)
                .setMessage(R.string.remove_diary_question)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // The database id is read before the entry is removed from the list, because
                    // removal shifts the positions of the later items.
                    removeItemFromDb(cravingsItems.get(position).getId());
                    cravingsItems.remove(position);

                    validateAdapter();
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    /**
     * Deletes the row whose _id matches, logs the outcome and returns the number of rows deleted.
     */
    private int removeItemFromDb(int id) {
        int retVal = getContentResolver().delete(SmokeFreeContentProvider.CRAVINGS_ENTRIES_URI,
                "_id = ?", new String[]{id + ""});
        if (retVal > 0) {
            Log.d("SmokeFreeAndroid", "Removed craving item ID:" + id);

            if (cravingsItems.size() == 0) {
                cravingsListView.setVisibility(View.GONE);
            }
        } else {
            Log.d("SmokeFreeAndroid", "Failed to remove cravings item ID:" + id + "!");
        }
        return retVal;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        //show the edit/delete menu only if the user clicked on a list item
        if (itemIdToDeleteEdit != -1) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.cravings_list_item_menu, menu);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Any other item id does nothing here and goes to the superclass.
        switch (item.getItemId()) {
            case R.id.cravingListItemEditItem:
                updateCravingsItem(itemIdToDeleteEdit);
                break;
            case R.id.cravingListItemDeleteItem:
                removeCravingsItem(itemIdToDeleteEdit);
                break;
        }

        // Cleared after acting so a later menu cannot reuse a stale position.
        itemIdToDeleteEdit = -1;

        return super.onContextItemSelected(item);
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        // Dismissing the menu without a choice clears the stored position as well.
        itemIdToDeleteEdit = -1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal;
        if (android.R.id.home == item.getItemId()) {
            // FLAG_ACTIVITY_CLEAR_TOP returns to an existing parent instance and finishes the
            // activities above it, rather than stacking a new copy.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NavUtils.navigateUpTo(this, upIntent);
            retVal = true;
        } else {
            retVal = super.onOptionsItemSelected(item);
        }

        return retVal;
    }
}
