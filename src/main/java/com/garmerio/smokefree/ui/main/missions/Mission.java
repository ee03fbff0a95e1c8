/*
 * Holds one entry of the missions list. AllMissionsFragment builds it and passes it to the
 * adapter, and its fields go on to the mission screen as intent extras.
 */
package com.garmerio.smokefree.ui.main.missions;

public class Mission {

    /**
     * Used as the content index of the day-one mission; the mission built from it gets id 8, while
     * the promo chip uses id 7.
     */
    public static final int PROMO_MISSION = 7;

    private int id;
    private String title;
    private String info;
    private String completionText;
    private String completionImage;
    /**
     * AllMissionsFragment gives 1 to the newest mission and 2 to the subscription chip.
     */
    private int viewType = 0; // 0 = Normal mission layout, 1 = header mission layout, 2 = promo layout
    /**
     * Read from the stored completion flags, by mission id, when the list is built.
     */
    private boolean isComplete;
    private boolean isPromo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCompletionImage() {
        return completionImage;
    }

    public void setCompletionImage(String completionImage) {
        this.completionImage = completionImage;
    }

    public String getCompletionText() {
        return completionText;
    }

    public void setCompletionText(String completionText) {
        this.completionText = completionText;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public boolean isPromo() {
        return isPromo;
    }

    public void setPromo(boolean promo) {
        isPromo = promo;
    }
}
