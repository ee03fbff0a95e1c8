/*
 * Single-object counterpart of the list loader. Subclasses supply loadItem for the worker thread,
 * and this class keeps the last delivered object so it can redeliver it when loading starts again.
 */
package com.freshchat.consumer.sdk.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

public abstract class BaseObjectLoader<T> extends AsyncTaskLoader<T> {
    private T item;

    public BaseObjectLoader(Context context) {
        super(context);
    }

    public abstract T loadItem();

    @Override
    public T loadInBackground() {
        return loadItem();
    }

    /* Runs on the UI thread */
    @Override
    public void deliverResult(T data) {
        // A result arriving after reset is discarded and not cached.
        if (isReset()) {
            item = null;
            return;
        }

        item = data;

        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    public void onStartLoading() {
        if (item != null) {
            deliverResult(item);
        }
        // A cached object is delivered at once, and a fresh load still follows when the content
        // changed or nothing is cached.
        if (takeContentChanged() || item == null) {
            forceLoad();
        }
    }

    @Override
    public void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(T data) {
        item = null;
    }

    @Override
    public void onReset() {
        super.onReset();
        onStopLoading();
        item = null;
    }
}
