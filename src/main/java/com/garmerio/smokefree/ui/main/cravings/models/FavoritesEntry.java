/*
 * Record that links an id to a group id, a tips id and user-edited text. All four values are set
 * once in the constructor and have no setters afterwards, so they can only be read through the
 * getters.
 */
package com.garmerio.smokefree.ui.main.cravings.models;

public class FavoritesEntry {


    private int id;
    private int groupId;
    private int tipsId;
    private String userEditedText;

    public FavoritesEntry(int id, int groupId, int tipsId, String userEditedText) {
        this.id = id;
        this.groupId = groupId;
        this.tipsId = tipsId;
        this.userEditedText = userEditedText;
    }

    public int getId() {
        return id;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getTipsId() {
        return tipsId;
    }

    public String getUserEditedText() {
        return userEditedText;
    }
}
