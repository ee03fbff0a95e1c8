package com.garmerio.smokefree.data.migration;

import com.garmerio.smokefree.tools.custom.struct.Response;

import kotlin.coroutines.Continuation;

/**
 * Suspending export of all the account's data as one JSON string.
 */
public interface DataExporter {
    Object exportAllData(Continuation<? super Response<String>> continuation);
}
