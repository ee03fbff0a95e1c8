package com.garmerio.smokefree.data;

/*
 * SmokeFreeItemType is used to determine how the item is displayed in the view
 */

public enum SmokeFreeItemType {
    /**
     * Each value selects a layout in SmokeFreeAdapter.getView. TEXT_SHOW has no branch there.
     */
    QUESTION_NUMBER_ENTRY, //number entry
    TEXT_OPTION,
    TEXT_OPTION_MULTIPLE,
    BREAK,
    HEADER,
    SLIDER,
    FREE_TEXT,
    DATE_ENTRY,
    SPINNER_SELECT, //spinner
    TEXT_SHOW
}
