/*
 * Shows the user's logged cravings as a list. Tapping a row toggles its detail panel, and each
 * row's options button opens an edit/delete context menu. fetchData fills cravingsItems, and the
 * inner adapter reads that field on every call, so any reload must be followed by a notify call on
 * listAdapter. The options click stores the row position in itemIdToDeleteEdit, and the menu
 * callbacks read that value and reset it to -1. Edit copies the stored row's columns into extras
 * for AddCravingActivity. Delete asks for confirmation, removes the row through the content
 * provider and reloads the list. Accounts without premium see an overlay in place of the list.
 */
package com.garmerio.smokefree.ui.main.cravings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.data.SmokeFreeContentProvider;
import com.garmerio.smokefree.ui.AddCravingActivity;
import com.garmerio.smokefree.ui.ViewUtils;
import com.garmerio.smokefree.ui.main.cravings.models.CravingsItem;
import com.garmerio.smokefree.ui.preferences.iaps.IapsActivity;

import java.util.List;

public class CravingsListFragment extends Fragment {
    private ListView cravingsListView;
    private CravingsListAdapter listAdapter;
    private List<CravingsItem> cravingsItems;
    /**
     * Position of the row whose options button was tapped last; -1 means no row is pending.
     * onCreateContextMenu checks this to decide whether to inflate the menu. The value is reset
     * after a selection or when the menu closes.
     */
    public int itemIdToDeleteEdit = -1;

    /**
     * Adapter ID of the expanded row, which equals its position because getItemId returns the
     * position; -1 when no row is expanded.
     */
    private long expandedItemID = -1;
    /**
     * The expanded_layout view that is currently shown. Because rows are recycled, getView keeps
     * this reference in step with the rows it binds.
     */
    private View expandedView;

    public static Fragment newInstance() {
        CravingsListFragment fragment = new CravingsListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cravings_list, container, false);
        cravingsListView = (ListView) rootView.findViewById(R.id.cravings_list);
        // The id argument is the adapter ID, which is the position. Example: row 0 is expanded and
        // the user taps row 2; row 0's panel is hidden, row 2's is shown and expandedItemID
        // becomes 2. Tapping row 2 again hides its panel and resets the state to -1 and null.
        cravingsListView.setOnItemClickListener((parent, view, position, id) -> {
            View expandableView = view.findViewById(R.id.expanded_layout);

            if (expandedItemID != id) {
                if(expandedItemID != -1 && expandedView != null) {
                    expandedView.setVisibility(View.GONE);
                }
                expandedView = expandableView;

                if(expandedView != null) {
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

            // Setting layout params requests a new layout, so the list measures the tapped row
            // again at its changed height.
            cravingsListView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        });

        // Loads the data before the adapter is built, because the adapter is only attached when
        // cravingsItems is non-null.
        fetchData();

        registerForContextMenu(rootView);

        // The adapter holds no copy of the items. getCount, getItem and getView all read the
        // cravingsItems field, so replacing that list and notifying the adapter is enough to
        // refresh the rows.
        if (cravingsItems != null) {
            listAdapter = new CravingsListAdapter(getContext());
            cravingsListView.setAdapter(listAdapter);
        }

        // Hide the list and show the premium overlay if not a premium account.
        if (!SmokingUtils.hasPremiumAccount(getActivity())) {

            AppCompatButton findOutMoreButton;
            View overlayView;

            findOutMoreButton = (AppCompatButton) rootView.findViewById(R.id.button_findout_more);

            // Premium is checked again at click time, so an account that upgraded while this view
            // was open does not reopen the purchase screen.
            findOutMoreButton.setOnClickListener((View v) -> {
                // Go to iaps activity.
                if (!SmokingUtils.hasPremiumAccount(getActivity())) {
                    Intent intent = new Intent(getActivity(), IapsActivity.class);
                    startActivity(intent);
                }
            });

            overlayView = rootView.findViewById(R.id.overlay_layout);
            cravingsListView.setVisibility(View.GONE);
            overlayView.setVisibility(View.VISIBLE);

        }

        return rootView;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // The menu is only filled when an options button has stored a row position; otherwise it
        // is left empty.
        if (itemIdToDeleteEdit != -1) {
            MenuInflater inflater = getActivity().getMenuInflater();
            inflater.inflate(R.menu.cravings_list_item_menu, menu);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Both actions use the position that the options click stored. That position is cleared
        // afterwards, so the next menu needs a fresh click.
        switch (item.getItemId()) {
            case R.id.cravingListItemEditItem:
                updateCravingsItem(itemIdToDeleteEdit);
                break;
            case R.id.cravingListItemDeleteItem:
                removeCravingsItem(itemIdToDeleteEdit);
                break;
        }
        itemIdToDeleteEdit = -1;
        return super.onContextItemSelected(item);
    }

    public void onContextMenuClosed(Menu menu) {
        // Clears the pending row so a later menu does not act on a stale position.
        itemIdToDeleteEdit = -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes saved in AddCravingActivity appear when the user
        // comes back to this list.
        fetchData();
        listAdapter.notifyDataSetInvalidated();
    }



    private void fetchData() {
        // Replaces the list reference rather than changing the old list, so callers must notify
        // the adapter afterwards.
        cravingsItems = CravingsUtils.getCravingsData(getActivity());
    }

    /**
     * Binds cravingsItems to item_cravings_list rows and uses each row's position as its ID.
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            // convertView is reused when available, so every branch below sets visibility in both
            // directions to clear state left over from the previous row.
            if (vi == null)
                vi = inflater.inflate(R.layout.item_cravings_list, parent, false);

            CravingsItem cravingsItem = getItem(position);

            // Recycled views must show the expanded state of the row they now display.
            View expandableView = vi.findViewById(R.id.expanded_layout);
            // A recycled view may still have its panel open from another row. This shows the panel
            // only when the position matches expandedItemID. Otherwise it hides the panel and
            // drops the expandedView reference if that reference pointed at this view, so a later
            // click cannot hide a panel that now belongs to a different row.
            if (expandableView != null) {
                if (position == expandedItemID) {
                    expandableView.setVisibility(View.VISIBLE);
                    expandedView = expandableView;
                } else {
                    expandableView.setVisibility(View.GONE);
                    if (expandedView == expandableView) {
                        expandedView = null;
                    }
                }
            }

            // Display severity.
            TextView severityText = (TextView) vi.findViewById(R.id.severity_text);
            severityText.setText(String.valueOf(cravingsItem.getSeverityInt()));

            // Severity colored bg.
            int severitiesColoredBg[] = {0xFF0D8D55, 0xFF01A55E, 0xFF74BE45, 0xFFBCFD21, 0xFFFDEE21,
                    0xFFF9C21C, 0xFFF9A61C, 0xFFF48222, 0xFFF0433F, 0xFFE9262A};
            ImageView severityColoredImage = (ImageView) vi.findViewById(R.id.colored_bg_image);
            int severityInt = cravingsItem.getSeverityInt();
            // The ten colours are indexed by severity minus one, so severity 1 uses index 0 and
            // severity 10 uses index 9; severity must be within 1 to 10.
            severityColoredImage.setBackgroundColor(severitiesColoredBg[severityInt - 1]);
            severityColoredImage.invalidate();

            // Display locationAdress.
            TextView locationAddressText = (TextView) vi.findViewById(R.id.location_adress_text);
            // A null or empty address shows the placeholder string instead.
            if (cravingsItem.getLocationAddress() == null ||
                    cravingsItem.getLocationAddress().equalsIgnoreCase("")) {
                locationAddressText.setText(R.string.cravings_no_location);
            } else {
                locationAddressText.setText(cravingsItem.getLocationAddress());
            }

            // Display date.
            TextView dateText = (TextView) vi.findViewById(R.id.date_text);
            dateText.setText(cravingsItem.getCravingDate());

            // Display user's notes.
            TextView userNotesText = (TextView) vi.findViewById(R.id.user_notes_text);
            // An empty note hides the text view, and the view is made visible again when a
            // recycled row has a note.
            if (cravingsItem.getCravingNote().equalsIgnoreCase("")) {
                userNotesText.setVisibility(View.GONE);
            } else {
                userNotesText.setText(cravingsItem.getCravingNote());
                userNotesText.setVisibility(View.VISIBLE);
            }


            // Options button opens the edit/delete context menu for this item.
            ImageButton optionsBtn = (ImageButton) vi.findViewById(R.id.delete_button);
            getActivity().registerForContextMenu(optionsBtn);
            // The lambda captures this row's position, so a tap stores the index of the row that
            // was bound here before the menu opens.
            optionsBtn.setOnClickListener((View v) -> {
                itemIdToDeleteEdit = position;
                getActivity().openContextMenu(v);
            });

            ImageView didSmokeImageView = (ImageView) vi.findViewById(R.id.did_smoked_image);
            TextView didSmokedText = (TextView) vi.findViewById(R.id.did_smoked_text);
            TextView resistedSmokingText = (TextView) vi.findViewById(R.id.resisted_smoking_text);

            // Exactly one of the two status texts is visible, and the icon is set to match the
            // status.
            if (cravingsItem.isResisted()) {
                didSmokedText.setVisibility(View.GONE);
                resistedSmokingText.setVisibility(View.VISIBLE);
                didSmokeImageView.setImageResource(R.drawable.ic_resisted_tick);
            } else {
                didSmokedText.setVisibility(View.VISIBLE);
                resistedSmokingText.setVisibility(View.GONE);
                didSmokeImageView.setImageResource(R.drawable.ic_smoked_icon);
            }

            return vi;
        }
    }

    private void updateCravingsItem(final int index) {
        // Looks up the provider row using the item's database ID as the selection argument (item
        // ID 7 becomes "7"). The code assumes the query returns at least one row, since it reads
        // from moveToFirst without checking.
        Cursor cursor = getActivity().getContentResolver().query(
                SmokeFreeContentProvider.CRAVINGS_ENTRIE_URI,
                null, null, new String[]{cravingsItems.get(index).getId()+""}, null);
        cursor.moveToFirst();
        Intent addCravingIntent = new Intent(getActivity(), AddCravingActivity.class);

        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        addCravingIntent.putExtra("id", id);

        float severity = cursor.getFloat(cursor.getColumnIndex("severity"));
        addCravingIntent.putExtra("severity", severity);

        // The flag is stored as an integer, and any non-zero value means the user resisted.
        boolean resisted = cursor.getInt(cursor.getColumnIndex("resisted_from_smoking")) != 0;
        addCravingIntent.putExtra("resisted", resisted);

        String notes = cursor.getString(cursor.getColumnIndex("cravings_notes"));

        int howFeeling = cursor.getInt(cursor.getColumnIndex("how_feeling"));
        addCravingIntent.putExtra("how_feeling", howFeeling);

        int whatDoing = cursor.getInt(cursor.getColumnIndex("what_doing"));
        addCravingIntent.putExtra("what_doing", whatDoing);

        int whoWithYou = cursor.getInt(cursor.getColumnIndex("who_with_you"));
        addCravingIntent.putExtra("who_with_you", whoWithYou);

        addCravingIntent.putExtra("notes", notes);

        int howManySmoked = cursor.getInt(cursor.getColumnIndex("how_many_smoked"));
        addCravingIntent.putExtra("how_many_smoked", howManySmoked);

        // The cursor is closed once every column has been copied into extras, before the activity
        // starts.
        cursor.close();

        startActivity(addCravingIntent);
    }

    /**
     * index is the list position captured from the menu. The item it names is only looked up when
     * the user confirms.
     */
    private void removeCravingsItem(final int index) {
        // Show an AlertDialog for deleting cravings item.
        AlertDialog.Builder alertDialog =
                new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
        alertDialog.setTitle(R.string.remove_diary);
        alertDialog.setMessage(R.string.remove_diary_question);
        alertDialog.setPositiveButton(R.string.yes, (DialogInterface dialog, int which) -> {
            // Deletes the row, then reloads and refreshes the adapter, so the removed row
            // disappears from the list.
            removeItemFromDb(cravingsItems.get(index).getId());
            fetchData();
            listAdapter.notifyDataSetChanged();
        });
        alertDialog.setNegativeButton(R.string.no, null);
        alertDialog.show();
    }

    private int removeItemFromDb(int itemId) {
        // Deletes by _id and returns the number of rows removed; 0 means nothing matched.
        int rowsDeleted = getActivity().getContentResolver().delete(
                SmokeFreeContentProvider.CRAVINGS_ENTRIES_URI,
                "_id = ?", new String[]{itemId + ""});

        if (rowsDeleted > 0) {
            Log.d("SmokeFreeAndroid", "Removed craving item ID:" + itemId);
            fetchData();
            // When the last craving has been removed, the list view is hidden.
            if (cravingsItems.size() == 0) {
                cravingsListView.setVisibility(View.GONE);
            }
        } else {
            Log.d("SmokeFreeAndroid", "Failed to remove cravings item ID:" + itemId + "!");
        }
        return rowsDeleted;
    }

    /**
     * Searches cravingEntry objects that belong to the current user and have the given
     * cravingItemID, then deletes the first match in the background. The method returns false
     * straight away; the result of the lookup and delete is only written to the log.
     */
    private boolean deleteItemFromParse(final int ID) {
        // Find the specific cravings entry on Parse.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("cravingEntry");
        query.whereEqualTo("Author", ParseUser.getCurrentUser());
        query.whereEqualTo("cravingItemID", ID);
        query.findInBackground((List<ParseObject> parseEntries, ParseException exception) -> {
            if (exception == null) {
                // Only the first match is deleted, even if there are several.
                if (parseEntries.size() > 0) {
                    ParseObject parseEntry = parseEntries.get(0);
                    parseEntry.deleteInBackground((ParseException e) ->
                        Log.d("SmokeFreeAndroid", "deleteItemFromParse deleted item ID: " + ID + "."));
                    return;
                } else {
                    // Craving Item with the provided ID has not been found on Parse.
                    Log.d("SmokeFreeAndroid", "deleteItemFromParse not found craving item "
                            + "with ID: " + ID + "!");
                    return;
                }
            } else {
                // Craving Item with provided ID has not been found on Parse.
                Log.d("SmokeFreeAndroid", "deleteItemFromParse not found craving item " +
                        "with ID: " + ID + ", exeption: " + exception + "!");
            }
        });
        return false;
    }

    private void applyBlur(final View view) {
        // Waits until the view is about to draw, so its drawing cache holds the rendered content.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Dismiss to remove the listener, otherwise this method will be called recursively.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                // Takes a snapshot of the view and blurs it with ViewUtils.blur. The list is then
                // hidden, the overlay is shown and the blurred bitmap is set as the view's
                // background.
                view.buildDrawingCache();
                Bitmap bmp = view.getDrawingCache();
                Bitmap bluredBmp = ViewUtils.blur(bmp, cravingsListView);
                View overlayView;
                overlayView = view.findViewById(R.id.overlay_layout);
                cravingsListView.setVisibility(View.GONE);
                overlayView.setVisibility(View.VISIBLE);
                view.setBackgroundDrawable(new BitmapDrawable(getResources(), bluredBmp));
                // Returning true lets the current draw go ahead.
                return true;
            }
        });
    }

}
