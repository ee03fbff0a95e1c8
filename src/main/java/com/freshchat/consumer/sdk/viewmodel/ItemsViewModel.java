/*
 * Holds a list screen's items and its selected position.
 */
package com.freshchat.consumer.sdk.viewmodel;

import android.content.Context;

import com.freshchat.consumer.sdk.adapter.list.ListItem;

import java.util.ArrayList;
import java.util.List;

public class ItemsViewModel extends ContextViewModel {

    private List<ListItem> items;
    private int selectedPosition;

    public ItemsViewModel(Context context) {
        super(context);
    }

    public List<ListItem> getItems() {
        // When no list is set, a new empty list is returned on each call, so anything added to it
        // is not kept.
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(List<ListItem> items) {
        this.items = items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
