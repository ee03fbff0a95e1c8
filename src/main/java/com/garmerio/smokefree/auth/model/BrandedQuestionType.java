/*
 * Enumerates branded sign-up question kinds, each paired with a lowercase string that getValue
 * returns; all constants are also cached as an EnumEntries list.
 */
package com.garmerio.smokefree.auth.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BrandedQuestionType {
    Text("text"),
    SingleChoice("single_choice"),
    Date("date"),
    PhoneNumber("phone_number"),
    Checkbox("checkbox"),
    Name("name"),
    /**
     * Names and strings differ here: FirstLineOfStreetAddress maps to address_line_1 and PostCode
     * to postcode, so matching must use getValue rather than name().
     */
    FirstLineOfStreetAddress("address_line_1"),
    PostCode("postcode"),
    City("city");

    private static final EnumEntries<BrandedQuestionType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    public static EnumEntries<BrandedQuestionType> getEntries() {
        return ENTRIES;
    }

    BrandedQuestionType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
