/*
 * Enumerates four actions, each holding a fixed string that getPath returns. getEntries returns
 * every constant in declaration order, as a list built once when the class is initialized.
 */
package com.garmerio.smokefree.diga;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FlutterRedirectAction {
    GET_DIGA_REDIRECT_CONFIG("getDigaRedirectConfig"),
    ON_EXPORT_DIGA_DATA("onExportDigaData"),
    ON_DOWNLOAD_DIGA_APP("onDownloadDigaApp"),
    GO_TO_CONTACT("goToContact");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String path;

    public static EnumEntries<FlutterRedirectAction> getEntries() {
        return $ENTRIES;
    }

    private FlutterRedirectAction(String path) {
        this.path = path;
    }

    public final String getPath() {
        return this.path;
    }
}
