/*
 * Holds one badge's data: id, category type, sub-type, threshold, pro requirement, earned flag and
 * either a timestamp or a display title with its image resource. The two constructors fill
 * different fields: the first keeps the timestamp and leaves title null and resourceId 0, while
 * the second derives resourceId from BadgeUtils and leaves timestamp 0. resourceId has no setter
 * and is worked out only at construction.
 */
package com.garmerio.smokefree.ui.main.badges.models;

import com.garmerio.smokefree.ui.main.badges.util.BadgeUtils;

public class Badge {

    public static final int FALSE = 0;
    public static final int TRUE = 1;

    private int id;
    private int type;
    private int subType;
    private String title;
    private int resourceId;
    private int numberToSurpass;
    private boolean earned = false;
    private boolean requiredPro = false;
    private int timestamp;

    /**
     * Builds a badge from stored values alone, so getTitle returns null and getResourceId returns
     * 0 for it.
     */
    public Badge(
            int id,
            int type,
            int subType,
            int numberToSurpass,
            boolean requiredPro,
            boolean earned,
            int timestamp
    ) {
        this.id = id;
        this.type = type;
        this.subType = subType;
        this.numberToSurpass = numberToSurpass;
        this.requiredPro = requiredPro;
        this.earned = earned;
        this.timestamp = timestamp;
    }

    /**
     * Builds a displayable badge; its timestamp stays 0 until setTimestamp is called.
     */
    public Badge(
            int id,
            int type,
            int subType,
            int numberToSurpass,
            boolean requiredPro,
            boolean earned,
            String title
    ) {
        this.id = id;
        this.type = type;
        this.subType = subType;
        this.numberToSurpass = numberToSurpass;
        this.earned = earned;
        this.requiredPro = requiredPro;

        this.title = title;
        // The image depends on the earned flag, so an earned and an unearned badge of the same
        // type and sub-type get different resources.
        this.resourceId = BadgeUtils.getBadgeResId(type, subType, earned);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubType() {
        return subType;
    }

    /**
     * Changing the sub-type here does not recompute resourceId or title.
     */
    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getTitle() {
        return title;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getNumberToSurpass() {
        return numberToSurpass;
    }

    public void setNumberToSurpass(int numberToSurpass) {
        this.numberToSurpass = numberToSurpass;
    }

    public boolean isEarned() {
        return earned;
    }

    public int getType() {
        return type;
    }

    public boolean isRequiredPro() {
        return requiredPro;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
