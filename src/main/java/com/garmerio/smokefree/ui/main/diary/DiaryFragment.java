/*
 * Shows the user's diary entries from the content provider as a grid, with a header cell always at
 * position 0. The loader queries every entry with the newest date first. onLoadFinished copies
 * each cursor row into a DiaryItem and passes the list to the adapter, which puts the header in
 * front of it. Deleting from a card removes the provider row first, then the adapter item, and
 * shows the empty view once only the header is left. onResume queries again and may open the
 * purchase screen.
 */
package com.garmerio.smokefree.ui.main.diary;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.data.SmokeFreeContentProvider;
import com.garmerio.smokefree.databinding.RowDiaryHeaderBinding;
import com.garmerio.smokefree.databinding.RowDiaryItemBinding;
import com.garmerio.smokefree.ui.main.BaseNavFragment;
import com.garmerio.smokefree.ui.main.MainActivity;
import com.garmerio.smokefree.ui.preferences.HelpActivity;
import com.garmerio.smokefree.ui.preferences.SettingsActivity;
import com.garmerio.smokefree.ui.preferences.iaps.IapsActivity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Owns the adapter and the two containers that switch between the empty-diary state and the list
 * state.
 */
public class DiaryFragment extends BaseNavFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    public DiaryFragment() {
    }

    public static Fragment newInstance() {
        return new DiaryFragment();
    }

    private DiaryAdapter adapter;
    /**
     * Made visible when the last entry is deleted, and hidden when a load returns at least one
     * row.
     */
    private View mNoDiaryView;
    /**
     * Shown opposite mNoDiaryView; both are switched in onLoadFinished and in the delete
     * confirmation.
     */
    private View mListDiaryView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diary, container, false);

        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);

        // do this to load initial diary entries
        getLoaderManager().initLoader(0, null, this);

        // Set the adapter
        RecyclerView gridView = view.findViewById(R.id.gridviewDiary);
        // The column count comes from a resource, so it can differ by configuration; no span size
        // lookup is set, so the header also takes a single cell.
        gridView.setLayoutManager(new GridLayoutManager(gridView.getContext(), getResources().getInteger(R.integer.num_columns_diary)));
        adapter = new DiaryAdapter(getActivity());
        gridView.setAdapter(adapter);

        mNoDiaryView = view.findViewById(R.id.no_diary_view);
        mListDiaryView = view.findViewById(R.id.list_diary_view);

        View emptyDiary = view.findViewById(R.id.empty_diary);
        // The empty placeholder and the floating button both lead to the same add-entry screen.
        emptyDiary.setOnClickListener(v -> addDiaryEntry());

        FloatingActionButton actionA = view.findViewById(R.id.btnAddEntry);
        actionA.setOnClickListener(v -> addDiaryEntry());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries again on each resume, so rows changed while another activity was on top appear
        // when the user returns.
        getLoaderManager().restartLoader(0, null, this);

        // Fires only when the counter is exactly 2 and the account is not premium; resetting the
        // counter before the launch keeps later resumes from reopening the screen until the count
        // reaches 2 again.
        if (SmokingUtils.getConsecutiveCravingsCount(getActivity()) == 2
                && !SmokingUtils.hasPremiumAccount(getActivity())) {
            SmokingUtils.setConsecutiveCravingsCountToZero(getActivity());
            startActivity(new Intent(getActivity(), IapsActivity.class));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the diary menu, whose settings and help items are handled in onOptionsItemSelected.
        getActivity().getMenuInflater().inflate(R.menu.diary, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.settings:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;

            case R.id.help:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                return true;

            default:
                // Any other item id is left to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Index 0 of items is always a header item, because both the constructor and updateItems add
     * one first; entry rows occupy index 1 and up.
     */
    class DiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int VIEW_TYPE_HEADER = 0;
        private static final int VIEW_TYPE_ITEM = 1;

        private final LayoutInflater layoutInflater;
        private final List<DiaryItem> items = new ArrayList<>();

        private DiaryAdapter(Context c) {
            this.layoutInflater = LayoutInflater.from(c);
            // Adding the header before any load means the grid has one cell even before data
            // arrives.
            items.add(new DiaryItem(VIEW_TYPE_HEADER));
        }

        /**
         * Replaces the whole list: with 3 loaded entries, the header is re-added first, the
         * entries land at positions 1–3, and getItemCount becomes 4.
         */
        private void updateItems(List<DiaryItem> itemList) {
            items.clear();
            items.add(new DiaryItem(VIEW_TYPE_HEADER));
            items.addAll(itemList);
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            // Every position reports the same id, 0.
            return 0;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType
        ) {
            // Stays null for any type other than the two constants, but DiaryItem only ever
            // carries 0 or 1.
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case VIEW_TYPE_ITEM:
                    holder = new DiaryItemHolder(layoutInflater.inflate(R.layout.row_diary_item, parent, false));
                    break;
                case VIEW_TYPE_HEADER:
                    holder = new HeaderHolder(layoutInflater.inflate(R.layout.row_diary_header, parent, false));
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header holders need no binding, because their content and click listener are fixed
            // when they are created.
            int viewType = holder != null ? holder.getItemViewType() : -1;
            switch (viewType) {
                case VIEW_TYPE_ITEM:
                    ((DiaryItemHolder) holder).bind(position);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The type is stored on each item: the header is built with VIEW_TYPE_HEADER, and rows
            // keep DiaryItem's default of 1.
            return getItem(position).typeItem;
        }

        public DiaryItem getItem(int i) {
            return items.get(i);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class DiaryItemHolder extends RecyclerView.ViewHolder {
            RowDiaryItemBinding binding;

            DiaryItemHolder(View v) {
                super(v);
                binding = DataBindingUtil.bind(v);
                init();
            }

            private void init() {
                // The position is read when the click happens, not when the row is bound, so it
                // takes account of removals made earlier.
                binding.btnDelete.setOnClickListener(v -> showConfirmDialog(getAdapterPosition()));
                binding.cardView.setOnClickListener(v -> openItem());
            }

            private void bind(int position) {
                DiaryItem item = items.get(position);
                // The date column has to hold a string DateTime.parse accepts; "MMM yyyy" gives a
                // short month name and a four-digit year, and the day is shown separately.
                DateTime entryDate = DateTime.parse(item.date);
                binding.tvMonth.setText(entryDate.toString("MMM yyyy"));
                binding.tvDay.setText(String.valueOf(entryDate.getDayOfMonth()));

                binding.tvDidSmoke.setText(String.format(getString(R.string.did_smoke_format),
                        item.didSmoke ? getString(R.string.yes) : getString(R.string.no)));

                // A stored count of -1 shows the "not entered" text instead of a number.
                binding.tvCravings.setText(String.format(
                        getString(R.string.cravings_format),
                        item.cravingsCount == -1 ? getString(R.string.not_entered) : item.cravingsCount + ""));

                binding.tvSeverity.setText(String.format(getString(R.string.severity_format), item.severity));
            }

            private void showConfirmDialog(int position) {
                new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle)
                        .setTitle(R.string.remove_diary)
                        .setMessage(R.string.remove_diary_question)
                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                            // The provider row is deleted by its _id before the item is taken out
                            // of the list, because the id is read from items at that position.
                            getActivity().getContentResolver().delete(SmokeFreeContentProvider.DIARY_ENTRIES_URI, " _id = ? ", new String[]{"" + items.get(position).id});
                            deleteItem(position);
                            // A size of 1 means only the header is left, so the empty view
                            // replaces the list.
                            if (items.size() == 1) { // only header is in items
                                mListDiaryView.setVisibility(View.GONE);
                                mNoDiaryView.setVisibility(View.VISIBLE);
                            }
                        })
                        .setNegativeButton(R.string.no, null)
                        .show();
            }

            private void deleteItem(int position) {
                // notifyItemRemoved updates just that cell; later entries shift down one position.
                items.remove(position);
                notifyItemRemoved(position);
            }

            private void openItem() {
                Intent intent = new Intent(getActivity(), AddDiaryEntryActivity.class);
                // The edit screen gets the entry's smoking flag under "diary_update_status" and
                // its row id under "diary_entry".
                DiaryItem item = getItem(getAdapterPosition());
                intent.putExtra("diary_update_status", item.didSmoke);
                intent.putExtra("diary_entry", item.id);
                startActivity(intent);
            }
        }

        class HeaderHolder extends RecyclerView.ViewHolder {
            RowDiaryHeaderBinding binding;

            HeaderHolder(View v) {
                super(v);
                binding = DataBindingUtil.bind(v);
                // The header's own button opens the same add-entry screen as the floating button.
                binding.btnAddEntry.setOnClickListener(view -> addDiaryEntry());
            }
        }
    }

    /**
     * One grid cell, either the header or a copy of one provider row; the no-argument constructor
     * yields an entry row because typeItem starts at 1.
     */
    private class DiaryItem {
        private int typeItem = 1;
        private int id;
        private String date;
        /**
         * Holds -1 when no craving count was entered; bind shows that case as text.
         */
        private int cravingsCount;
        private int severity;
        private boolean didSmoke;

        private DiaryItem() {
        }

        private DiaryItem(int type) {
            typeItem = type;
        }
    }

    private void addDiaryEntry() {
        startActivity(new Intent(getActivity(), AddDiaryEntryActivity.class));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Sort order:  Descending by date
        String sortOrder =
                "date DESC";

        // No projection or selection is given, so every column of every entry is returned, sorted
        // by the date column in descending order.
        return new CursorLoader(
                getActivity(),   // Parent activity context
                SmokeFreeContentProvider.DIARY_ENTRIES_URI,        // Content to query
                null,     // Projection to return
                null,            // No selection clause
                null,            // No selection arguments
                sortOrder             // Default sort order
        );
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // With a null or empty cursor the adapter and both views are left unchanged, and the code
        // only asks the activity to redraw its graph.
        if (cursor != null && cursor.getCount() > 0) {
            mListDiaryView.setVisibility(View.VISIBLE);
            mNoDiaryView.setVisibility(View.GONE);
            List<DiaryItem> diaryItems = new ArrayList<>();
            // moveToFirst on the first pass and moveToNext afterwards step through the rows in the
            // query's newest-first order.
            for (int i = 0, size = cursor.getCount(); i < size; i++) {
                if (i == 0) {
                    cursor.moveToFirst();
                } else {
                    cursor.moveToNext();
                }
                DiaryItem item = new DiaryItem();
                item.id = cursor.getInt(cursor.getColumnIndex("_id"));
                item.date = cursor.getString(cursor.getColumnIndex("date"));
                item.cravingsCount = cursor.getInt(cursor.getColumnIndex("cravings_number"));
                item.severity = cursor.getInt(cursor.getColumnIndex("cravings_rate"));
                // did_smoke is stored as an integer; any nonzero value counts as smoked.
                item.didSmoke = cursor.getInt(cursor.getColumnIndex("did_smoke")) != 0;
                diaryItems.add(item);
            }
            adapter.updateItems(diaryItems);
        }

        ((MainActivity) getActivity()).refreshCravingsGraph();
    }

    /**
     * Every row is copied into DiaryItem objects during onLoadFinished, and the cursor is not used
     * after that, so there is nothing to release here.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {}

    @Override
    protected void refreshView() {
        // Returns early when the fragment is not attached; otherwise the method does nothing
        // further.
        if (getActivity() == null || !isAdded()) {
            return;
        }
    }

}
