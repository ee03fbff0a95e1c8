/*
 * Feeds a two-level expandable list in which each TipCategory in the supplied list is a group and
 * its tips are the children, both looked up by position on every call. Group rows show the
 * category title. Child rows show the tip text, an optional cue and an optional tappable link, and
 * show or hide an add-to-favorites button depending on the category and the tip. Taps on that
 * button go to the FavClick callback as group and child positions, so the caller maps positions
 * back to data. The list is kept by reference, so changes to it appear once the list view
 * refreshes.
 */
package com.garmerio.smokefree.ui.main.cravings.tips;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.StringUtils;
import com.garmerio.smokefree.ui.main.cravings.models.Tip;
import com.garmerio.smokefree.ui.main.cravings.models.TipCategory;

import java.util.List;

public class TipsAdapter extends BaseExpandableListAdapter {
	private List<TipCategory> allTips;
	/**
	 * Receives add-to-favorites taps from child rows; it is called from the row click lambda and
	 * is never null-checked.
	 */
	private FavClick listener;

	private LayoutInflater inflater = null;
	private Context context = null;

	/**
	 * Callback that reports only the positions of the tapped row, not the Tip itself.
	 */
	public interface FavClick {
		void click(int groupPosition, int childPosition);
	}

	public TipsAdapter(Context context, List<TipCategory> allTips, FavClick listener) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.allTips = allTips;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Gets number of tips categories
	 *
	 * @see android.widget.ExpandableListAdapter#getGroupCount()
	 */
	@Override
	public int getGroupCount() {
		return allTips.size();
	}

	/**
	 * Gets number of tips in category
	 *
	 * @see android.widget.ExpandableListAdapter#getChildrenCount(int)
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// Delegates to getGroup, so an out-of-range groupPosition throws from List.get rather than
		// returning zero.
		return getGroup(groupPosition).getTips().size();
	}

	/**
	 * Gets particular tip category
	 *
	 * @see android.widget.ExpandableListAdapter#getGroup(int)
	 */
	@Override
	public TipCategory getGroup(int groupPosition) {
		return allTips.get(groupPosition);
	}

	/**
	 * Gets item in tips category
	 *
	 * @see android.widget.ExpandableListAdapter#getChild(int, int)
	 */
	@Override
	public Tip getChild(int groupPosition, int childPosition) {
		return getGroup(groupPosition).getTips().get(
				childPosition);
	}

	/**
	 * Gets ID for particular category
	 *
	 * @see android.widget.ExpandableListAdapter#getGroupId(int)
	 */
	@Override
	public long getGroupId(int groupPosition) {
		// The ID is the position itself, so the fourth category has ID 3.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Only the child position is used, so children at the same index in different groups get
		// equal IDs.
		return childPosition;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Create header view for tips category
	 *
	 * @see android.widget.ExpandableListAdapter#getGroupView(int, boolean,
	 *      android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {

		View vi = convertView;
		// Reuses a recycled row when one is passed in; it inflates with attachToRoot false because
		// the list view attaches the row itself.
		if (vi == null)
			vi = inflater.inflate(R.layout.item_tips_list, parent, false);
		TextView tipsGroupText = (TextView) vi
				.findViewById(R.id.tips_group_name_textview);
		// calling out group name from tips array list
		TipCategory category = getGroup(groupPosition);
		tipsGroupText.setText(category.getTitle());
		return vi;
	}

	/**
	 * Create item view for particular tip
	 *
	 * @see android.widget.ExpandableListAdapter#getChildView(int, int, boolean,
	 *      android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
							 View convertView, ViewGroup parent) {
		// getting particular tip
		Tip tip = getGroup(groupPosition).getTips().get(childPosition);

		View vi = convertView;
		if (vi == null)
			vi = inflater.inflate(R.layout.item_list_tips_child, parent, false);

		View btnAddToFav = vi.findViewById(R.id.btnAddToFav);
		TextView tipsText = (TextView) vi.findViewById(R.id.tips_text);
		TextView cueText = (TextView) vi.findViewById(R.id.cue_text);
		TextView linkText = (TextView) vi.findViewById(R.id.link_text);

		// if it is favorites - show just text
		if (groupPosition == Tip.TYPE_FAVORITE) {
			tipsText.setText(tip.getText());
			cueText.setVisibility(View.GONE);
			linkText.setVisibility(View.GONE);
			btnAddToFav.setVisibility(View.GONE);
		} else {
			// add to favorites button click listener
			btnAddToFav.setOnClickListener(v -> {
				Log.d("ADAPTER", "ITEM CLICKED groupPosition=" + groupPosition + " childPosition=" + childPosition);
				listener.click(groupPosition, childPosition);
			});

			// setup link text
			String link = tip.getLink();
			if (link != null) {
				linkText.setVisibility(View.VISIBLE);
				// Wraps the link as anchor markup whose target and visible text are both the link,
				// so a link "x" becomes <a href=x>x</a>. LinkMovementMethod makes it respond to
				// taps.
				linkText.setText(StringUtils.fromHtml("<a href=" + link + ">" + link
						+ "</a>"));
				linkText.setMovementMethod(LinkMovementMethod.getInstance());
			} else {
				linkText.setVisibility(View.GONE);
			}

			String tipsStr = tip.getText();
			// if user's own tip is empty - display placeholder text
			if (getGroup(groupPosition).getCategoryType() == 10
					&& TextUtils.isEmpty(tipsStr)) {
				tipsStr = context.getResources().getString(R.string.cravings_enter_tip);
				btnAddToFav.setVisibility(View.INVISIBLE);
			} else if (getGroup(groupPosition).getCategoryType() == TipCategory.TYPE_EXPERIMENT) {
				btnAddToFav.setVisibility(View.GONE);
			} else if (link != null) {
				btnAddToFav.setVisibility(View.INVISIBLE);
			} else {
				btnAddToFav.setVisibility(View.VISIBLE);
			}
			tipsText.setText(tipsStr);

			// display cue text if present
			String cue = tip.getCue();
			// A null cue hides the cue view; an empty but non-null cue still shows it.
			if (cue != null) {
				cueText.setVisibility(View.VISIBLE);
				cueText.setText(cue);
			} else {
				cueText.setVisibility(View.GONE);
			}
		}
		return vi;
	}
}
