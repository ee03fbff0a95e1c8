/*
 * Holds one health milestone for display: a title, two description texts, the minutes required,
 * and a completion percentage that starts at zero unless one is given. A caller can set flags to
 * hide the percentage or switch its format from whole numbers to two decimals, and the format
 * string is handed out through getPercentageFormatter for the caller to apply.
 */
package com.garmerio.smokefree.ui.main.progress.models;

public class HealthItem {
    private String mTitle;
    private String mDescription;
    private String mDescriptionPre100;
    private float mPercentage;
    private final int mMinutesRequired;
    private boolean mHidesPercentage;
    /**
     * Default format rounds to a whole number, e.g. 42.7f renders as "43%"; the doubled percent
     * sign prints a literal percent.
     */
    private String mPercentageFormat = "%.0f%%";


    public HealthItem(String title, String description, String descriptionPre100,
                      final String minutesRequired, float percent) {
        mTitle = title;
        mDescription = description;
        mDescriptionPre100 = descriptionPre100;
        // Integer.parseInt needs a plain integer string, e.g. "20" gives 20, while "20m" or null
        // throws and construction fails.
        mMinutesRequired = Integer.parseInt(minutesRequired);
        mPercentage = percent;
    }

    public HealthItem(String title, String description, String descriptionPre100,
                      final String minutesRequired) {
        this(title, description, descriptionPre100, minutesRequired, 0f);
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getDescriptionPre100() {
        return mDescriptionPre100;
    }

    public int getMinutesRequired() {
        return mMinutesRequired;
    }

    public void setHidesPercentage() {
        mHidesPercentage = true;
    }

    public boolean hidesPercentage() {
        return mHidesPercentage;
    }

    public void setFormatStringTo2DecimalPlaces() {
        // With this format 42.7f renders as "42.70%".
        this.mPercentageFormat = "%.2f%%";
    }

    public String getPercentageFormatter() {
        return mPercentageFormat;
    }

    public float getPercentage() {
        return mPercentage;
    }

    public void setPercentage(float percentage) {
        this.mPercentage = percentage;
    }
}
