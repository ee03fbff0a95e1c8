package com.garmerio.smokefree.data.migration;

import com.garmerio.smokefree.tools.custom.struct.Response;

import kotlin.coroutines.Continuation;

/**
 * The online DataExporter.
 */
public final class FirebaseDataExporter implements DataExporter {
    @Override
    public Object exportAllData(Continuation<? super Response<String>> continuation) {
        // This version has no export on the online side, so a migration started from it fails.
        return new Response.Error(null, null);
    }
}
