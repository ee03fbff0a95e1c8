/*
 * Wraps a float parsed from user text and uses -1 as the marker for text that is not a number.
 * isValid therefore accepts only values of zero or more.
 */
package com.garmerio.smokefree.ui.experiment;

public class Amount {
    private final float value;

    public Amount(String strValue) {
        float value;
        try {
            value = Float.parseFloat(strValue);
        } catch (NumberFormatException e) {
            // Negative input such as "-3" also fails isValid, so it cannot be told apart from
            // unparsable text.
            value = -1;
        }
        this.value = value;
    }

    public boolean isValid() {
        return Float.compare(value, 0) >= 0;
    }

    public String asString() {
        if (!isValid()) {
            return "";
        }
        return String.valueOf(value);
    }

    public float getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Amount)) return false;

        Amount amount = (Amount) o;

        return Float.compare(amount.value, value) == 0;

    }

    @Override
    public int hashCode() {
        return value != +0.0f ? Float.floatToIntBits(value) : 0;
    }
}
