/*
 * Shows craving tips grouped by category in an expandable list, and lets the user edit their own
 * tips and add, edit or remove favorites. onActivityCreated starts a background load. Its result,
 * or an empty list on error, goes to setData, which stores the categories in allTips and builds
 * the adapter. Every click handler then indexes into allTips by group and child position. Edits
 * are written through TipsUtils first and then applied to the in-memory tip before the list is
 * redrawn, and onDestroyView cancels a load that is still running.
 */
package com.garmerio.smokefree.ui.main.cravings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.ui.AddCravingActivity;
import com.garmerio.smokefree.ui.main.cravings.models.Tip;
import com.garmerio.smokefree.ui.main.cravings.models.TipCategory;
import com.garmerio.smokefree.ui.main.cravings.tips.TipsAdapter;
import com.garmerio.smokefree.ui.main.cravings.tips.TipsUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TipsFragment extends Fragment {
    private TipsAdapter adapter;
    private ExpandableListView listView;
    /**
     * Stays null until setData runs. Click positions are used directly as indexes into it, so its
     * order must match the adapter's groups.
     */
    private List<TipCategory> allTips;
    /**
     * Kept so that onDestroyView can cancel a load that has not finished; it is set back to null
     * afterwards.
     */
    private Subscription tipsSubscription;

    public static Fragment newInstance() {
        return new TipsFragment();
    }

    public TipsFragment() {
        // Must have public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tips, container, false);

        FloatingActionButton actionA = (FloatingActionButton) view.findViewById(R.id.btnAddCravings);

        actionA.setOnClickListener(v -> startActivity(new Intent(getActivity(), AddCravingActivity.class)));

        listView = (ExpandableListView) view.findViewById(R.id.tips_expandablelist);
        // tipClicked returns false in every case, so the list never treats a child click as
        // consumed.
        listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> tipClicked(groupPosition, childPosition));

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int screenSize = displaymetrics.widthPixels;
        float scale = getResources().getDisplayMetrics().density;

        // Places the group indicator near the right edge, from 50dp to 10dp inside the screen
        // width measured just above.
        listView.setIndicatorBoundsRelative(screenSize-Utils.dpToPx(scale, 50), screenSize-Utils.dpToPx(scale, 10));

        //Add padding to bottom of list if LITE version.
        boolean all_tips_locked = !SmokingUtils.hasPremiumAccount(getActivity()) && !Utils.isOldUser(getActivity());
        if(all_tips_locked) {
            // Adding 0.5 before the int cast rounds to the nearest pixel. For example, density
            // 2.625 gives 131.75, which becomes 131.
            int padding_bottom = (int) (50 * scale + 0.5f);
            listView.setPadding(0,0,0, padding_bottom);
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The load starts only here, once the fragment is attached to its activity, because the
        // callable in getTipsData calls getActivity().
        getTipsData();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops a late result from reaching setData after the view has been
        // destroyed.
        if (tipsSubscription != null) {
            tipsSubscription.unsubscribe();
            tipsSubscription = null;
        }
        super.onDestroyView();
    }

    private void getTipsData() {
        // The category list is built on an IO thread by TipsUtils.getTipsData with -1 and
        // delivered on the main thread. Any error ends up as an empty list instead.
        tipsSubscription = Observable.fromCallable(() -> TipsUtils.getTipsData(getActivity(), -1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        o -> setData((List<TipCategory>) o),
                        throwable -> setData(new ArrayList<>())
                );
    }

    /**
     * Builds a new adapter on every call. The adapter's add-to-favorites callback is routed to
     * addToFavClicked.
     */
    final void setData(List<TipCategory> tips) {
        this.allTips = tips;
        this.adapter = new TipsAdapter(getActivity(), this.allTips, (groupId, childId) -> addToFavClicked(groupId, childId));
        this.listView.setAdapter(this.adapter);

        // Tip.TYPE_FAVORITE is used as a group position. The size check skips expanding when that
        // group does not exist, as with the empty list from the error path.
        if (allTips.size() > Tip.TYPE_FAVORITE) {
            listView.expandGroup(Tip.TYPE_FAVORITE);
        }
    }

    /**
     * Group positions are compared directly with category type constants, so this assumes each
     * category sits at the position equal to its type.
     */
    private boolean tipClicked(int groupId, int childId) {
        //Ignore clicks on the experiment category
        if (TipCategory.TYPE_EXPERIMENT == groupId) {
            return false;
        }

        //Category type 10 holds the user's own tips
        if (allTips.get(groupId).getCategoryType() == 10) {
            yourTipClicked(groupId, childId);
        } else if (Tip.TYPE_FAVORITE == groupId) {
            favoriteClicked(groupId, childId);
        }

        return false;
    }

    /**
     * Opens a dialog prefilled with the tip's text. OK passes the tip's identifier to editYourTip,
     * together with the positions needed to update the in-memory copy.
     */
    private void yourTipClicked(int groupPosition, int childPosition) {
        Tip tip = allTips.get(groupPosition).getTips().get(childPosition);
        final EditText input = new EditText(getActivity());
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setSingleLine(false);
        String text = tip.getText();
        input.setText(text);

        new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle)
                .setTitle(R.string.cravings_input_tip)
                .setView(input)
                .setPositiveButton(R.string.ok, (dialog, which) -> editYourTip(groupPosition, childPosition, tip.getIdentifier(), input.getText().toString()))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel()).show();
    }

    private void favoriteClicked(int groupPosition, int childPosition) {
        Tip tip = allTips.get(groupPosition).getTips().get(childPosition);
        if (tip != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
            builder.setTitle(R.string.edit_tip);

            final EditText input = new EditText(getActivity());
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            input.setSingleLine(false);
            // Pads the input by 32dp horizontally and 16dp vertically, converted to pixels with
            // the screen density.
            float scale = getResources().getDisplayMetrics().density;
            int horizontal_padding_in_px = Utils.dpToPx(scale, 32);
            int vertical_padding_in_px = Utils.dpToPx(scale, 16);
            input.setPadding(horizontal_padding_in_px,vertical_padding_in_px,horizontal_padding_in_px,vertical_padding_in_px);

            input.setText(tip.getText());
            builder.setView(input);
            builder.setPositiveButton(R.string.ok, (dialog, which) -> editFavoriteItem(tip.getIdentifier(), groupPosition, childPosition, input.getText().toString()));
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
            // Remove deletes by identifier, and uses childPosition to drop the entry from the
            // favorites group in memory.
            builder.setNeutralButton(R.string.remove, (dialog, which) -> removeFromFavoritesList(tip.getIdentifier(), childPosition));
            builder.show();
        } else {
            Log.d("SmokeFreeAndroid", "Failed to remove favorites item, item not found!");
        }
    }

    /**
     * Reached from the adapter's favorite button. The tip's text is looked up by its group and
     * child position.
     */
    final void addToFavClicked(int groupId, int childId) {
        String text = allTips.get(groupId).getTips().get(childId).getText();
        addToFavoritesList(groupId, childId, text);
    }

    private void editYourTip(int groupId, int childId, int identifier, String text) {
        TipsUtils.editMyTipsItem(getActivity(), identifier, text);
        // The stored copy is changed first, then the in-memory tip, and notifyDataSetInvalidated
        // makes the list redraw.
        allTips.get(groupId).getTips().get(childId).setText(text);
        adapter.notifyDataSetInvalidated();
    }

    private void editFavoriteItem(int itemId, int groupId, int tipsId, String usertext){
        Log.d("SmokeFreeAndroid", "editFavoriteItem ID:" + itemId);
        TipsUtils.editFavoriteTipItem(getActivity(), itemId, usertext);
        allTips.get(groupId).getTips().get(tipsId).setText(usertext);
        adapter.notifyDataSetInvalidated();
    }

    public void addToFavoritesList(int groupId, int tipsId, String text) {
        int newIdentifier = TipsUtils.addToFavoritesListDb(getActivity(), groupId, tipsId, text);
        // A result of -1 means the local insert did not produce an identifier. In that case the
        // tip is not sent to Parse, the list is not refreshed and no toast is shown.
        if (newIdentifier != -1) {
            // Parse receives the same identifier the local database returned, so both copies share
            // it.
            TipsUtils.addToFavoritesListParse(newIdentifier, groupId, tipsId, text);

            // allTips is handed to fetchFavorites before invalidation, so the list redraws from
            // whatever that call leaves in it.
            TipsUtils.fetchFavorites(getActivity(), allTips, -1);
            adapter.notifyDataSetInvalidated();
            Toast.makeText(getContext(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
        }
    }

    private void removeFromFavoritesList(int identifier, int childId) {
        TipsUtils.removeFromFavoritesListPDb(getActivity(), identifier);
        TipsUtils.removeFromFavoritesListParse(identifier);

        // The child index came from the favorites group, because favoriteClicked runs only when
        // groupId equals Tip.TYPE_FAVORITE.
        allTips.get(Tip.TYPE_FAVORITE).getTips().remove(childId);
        adapter.notifyDataSetChanged();
    }
}
