/*
 * Converts item values to and from number-field text. toString leaves zero or negative values
 * blank and drops the fraction of whole numbers, so 3.0 gives "3" and 2.5 gives "2.5".
 */
package com.garmerio.smokefree.data;

import android.support.annotation.NonNull;

import com.garmerio.smokefree.StringUtils;

public class SmokeFreeAdapterNumberFormatter {

    @NonNull
    public String toString(float value) {
        String stringValue = "";
        if (value > 0) {
            if ((value == (int) value)) {
                stringValue += (int) value;
            } else {
                stringValue += value;
            }
        }

        return stringValue;
    }

    /**
     * A leading dot gets a 0 prefix, so ".5" reads as 0.5; text that is blank after trimming reads
     * as 0.
     */
    public float parse(@NonNull String value) {
        String tmp;
        if (value.startsWith("."))
            tmp = 0 + value;
        else
            tmp = value;

        tmp = tmp.trim();
        float smokeFreeItem;
        if (!StringUtils.isEmpty(tmp))
            smokeFreeItem = Float.parseFloat(tmp);
        else
            smokeFreeItem = 0f;

        return smokeFreeItem;
    }

}
