/*
 * Base for loaders that produce lists. Subclasses supply loadItems, which runs on the worker
 * thread, while this class caches the last delivered list, redelivers it when loading starts, and
 * clears the lists it discards.
 */
package com.freshchat.consumer.sdk.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.util.List;

public abstract class BaseListLoader<T> extends AsyncTaskLoader<List<T>> {
    private List<T> items;

    public BaseListLoader(Context context) {
        super(context);
    }

    public abstract List<T> loadItems();

    /* Runs on a worker thread */
    @Override
    public List<T> loadInBackground() {
        return loadItems();
    }

    /* Runs on the UI thread */
    @Override
    public void deliverResult(List<T> data) {
        // After reset, a late result is cleared and dropped instead of being cached.
        if (isReset()) {
            if (data != null) {
                data.clear();
            }
            return;
        }
        List<T> oldData = items;
        items = data;

        if (isStarted()) {
            super.deliverResult(data);
        }
        // The previous list is emptied after the new one is delivered, so anyone still holding the
        // old reference sees it become empty.
        if (oldData != null && oldData != data) {
            if (oldData.size() > 0) oldData.clear();
        }
    }

    @Override
    public void onStartLoading() {
        if (items != null) {
            deliverResult(items);
        }
        // Reloads when the content changed or nothing is cached yet.
        if (takeContentChanged() || items == null) {
            forceLoad();
        }
    }

    @Override
    public void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(List<T> data) {
        if (data != null && data.size() > 0) {
            data.clear();
        }
    }

    @Override
    public void onReset() {
        super.onReset();
        onStopLoading();
        if (items != null && items.size() > 0) {
            items.clear();
        }
        items = null;
    }
}
