/*
 * Holds one questionnaire row. Its type, required flag and headerId group are fixed, while its
 * answer state is mutable: value, ticked flag, labels, slider intervals, date and free text. The
 * adapter reads that state when building rows and writes back into it from input listeners.
 */
package com.garmerio.smokefree.data;

import android.text.TextUtils;

import java.util.List;

import org.joda.time.DateTime;

public class SmokeFreeItem {

	public final SmokeFreeItemType type;
	public final boolean isRequired;
    public final int headerId;
	public float value = 0;
	public boolean ticked = false;
	public String text;
	public String startLabel;
	public String endLabel;
    public List<String> intervals;
    public DateTime date;
    private String mUserEnteredText = "";

    public SmokeFreeItem(String text, boolean isRequired,
			SmokeFreeItemType type, int headerId) {
		this.text = text;
		this.isRequired = isRequired;
		this.type = type;
        this.headerId = headerId;
	}

    /**
     * Stored text that is null or empty comes back as a single space.
     */
    public String getUserEnteredText() {
        return TextUtils.isEmpty(mUserEnteredText) ? " " : mUserEnteredText;
    }

    public void setUserEnteredText(String userEnteredText) {
        mUserEnteredText = userEnteredText;
    }
}
