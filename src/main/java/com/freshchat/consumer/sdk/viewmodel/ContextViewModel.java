/*
 * Stores the application context of the given context for subclasses; with a null context,
 * getAppContext returns null.
 */
package com.freshchat.consumer.sdk.viewmodel;

import android.content.Context;

public abstract class ContextViewModel {
    private Context appContext;

    public ContextViewModel(Context appContext) {
        if (appContext != null) {
            this.appContext = appContext.getApplicationContext();
        }
    }

    public Context getAppContext() {
        return appContext;
    }
}
