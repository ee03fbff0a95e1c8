/*
 * Feeds a RecyclerView from a list of Mission objects. Each item's own view type chooses between
 * three rows: a header, a mission card and a promo card. Click listeners are attached once per
 * holder and look up the row's position at tap time. Header and mission clicks report the Mission
 * to the listener, while promo clicks call onPromoClicked. updateItems replaces the whole list and
 * refreshes every row.
 */
package com.garmerio.smokefree.ui.main.missions;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.StringUtils;
import com.garmerio.smokefree.databinding.RowMissionBinding;
import com.garmerio.smokefree.databinding.RowMissionsHeaderBinding;
import com.garmerio.smokefree.databinding.RowMissionsPromoBinding;

import java.util.ArrayList;
import java.util.List;

public class MissionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These must match the values Mission.getViewType returns; any other value makes
     * onCreateViewHolder return null.
     */
    static final int VIEW_TYPE_HEADER = 1;
    static final int VIEW_TYPE_PROMO = 2;
    private static final int VIEW_TYPE_ITEM = 0;
    private final LayoutInflater layoutInflater;
    private final List<Mission> items = new ArrayList<>();
    private final OnAdapterClickListener listener;

    MissionsAdapter(Context context, OnAdapterClickListener listener) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Copies the caller's elements into the adapter's own list, so later changes to the caller's
     * list do not show until the next call.
     */
    void updateItems(List<Mission> items) {
        this.items.clear();
        if (items.size() > 0) {
            this.items.addAll(items);
        }
        // A full refresh, since no per-item change is tracked.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                View headerView = layoutInflater.inflate(R.layout.row_missions_header, parent, false);
                return new HeaderHolder(headerView);
            case VIEW_TYPE_ITEM:
                View itemView = layoutInflater.inflate(R.layout.row_mission, parent, false);
                return new MissionItemHolder(itemView);
            case VIEW_TYPE_PROMO:
                View promoView = layoutInflater.inflate(R.layout.row_missions_promo, parent, false);
                return new PromoHolder(promoView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Promo rows fall through with no bind step; their content comes entirely from the layout,
        // and their listeners are set in the constructor.
        switch (holder != null ? holder.getItemViewType() : -1) {
            case VIEW_TYPE_HEADER:
                ((HeaderHolder) holder).bind();
                break;
            case VIEW_TYPE_ITEM:
                ((MissionItemHolder) holder).bind(position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row layout is chosen by the item itself, so list order alone decides where the
        // header and promo appear.
        return getItem(position).getViewType();
    }

    public Mission getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The position must be a valid index into items, because getItem indexes the list directly.
     */
    private void openItem(int position) {
        listener.onMissionClicked(getItem(position));
    }

    public interface OnAdapterClickListener {
        void onMissionClicked(Mission mission);

        void onPromoClicked();
    }

    /**
     * bind always reads the first list element, so the header row relies on the header mission
     * being at index 0.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        RowMissionsHeaderBinding binding;

        HeaderHolder(View rowView) {
            super(rowView);
            binding = DataBindingUtil.bind(rowView);
            init();
        }

        private void init() {
            // The position is read when the tap happens, not when the holder is created, so a
            // recycled holder still opens the row it currently shows.
            binding.btnView.setOnClickListener(v -> openItem(getAdapterPosition()));
        }

        private void bind() {
            binding.tvHeaderBody.setText(StringUtils.fromHtml(items.get(0).getInfo()));
        }
    }

    class MissionItemHolder extends RecyclerView.ViewHolder {

        RowMissionBinding binding;

        MissionItemHolder(View rowView) {
            super(rowView);
            binding = DataBindingUtil.bind(rowView);
            binding.cardView.setOnClickListener(v -> openItem(getAdapterPosition()));
        }

        private void bind(int position) {
            Mission mission = items.get(position);
            binding.tvDayTitle.setText(mission.getTitle());
            binding.tvMissionBody.setText(StringUtils.fromHtml(mission.getInfo()));
            // Both branches set both views, because holders are recycled and would otherwise keep
            // the previous row's icon or label. GONE also removes the label's space.
            if (mission.isComplete()) {
                binding.ivIcon.setImageResource(R.drawable.img_mission);
                binding.tvComplete.setVisibility(View.VISIBLE);
            } else {
                binding.ivIcon.setImageResource(R.drawable.img_mission_lock);
                binding.tvComplete.setVisibility(View.GONE);
            }
        }
    }

    class PromoHolder extends RecyclerView.ViewHolder {

        RowMissionsPromoBinding binding;

        PromoHolder(View rowView) {
            super(rowView);
            binding = DataBindingUtil.bind(rowView);
            binding.cardView.setOnClickListener(v -> listener.onPromoClicked());
            binding.btnGetPro.setOnClickListener(v -> listener.onPromoClicked());
        }

    }

}
