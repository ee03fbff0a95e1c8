/*
 * Adds page tracking to FAQ loading: loadData asks the subclass for page pageIndex+1 and reports
 * loading or NO_INTERNET, while pageIndex moves only through nextPage and resetPage.
 */
package com.freshchat.consumer.sdk.viewmodel;

import android.content.Context;

import com.freshchat.consumer.sdk.service.Status;
import com.freshchat.consumer.sdk.util.AppLogger;
import com.freshchat.consumer.sdk.util.NetworkUtils2;

public abstract class PagingViewModel extends FaqViewModel {
    private int pageIndex;

    public PagingViewModel(Context appContext) {
        super(appContext);
    }

    public abstract void onPageChanged(int pageIndex);

    public boolean shouldLoadMore(Status status) {
        // Loading is allowed while the subclass reports more pages, before the first page, or just
        // after the first page succeeded.
        return hasMorePages() || pageIndex == 0
                || (status == Status.SUCCESS && pageIndex == 1);
    }

    @Override
    public Status loadData() {
        Status status;
        if (NetworkUtils2.isConnected(getAppContext())) {
            onPageChanged(pageIndex + 1);
            // The status is chosen after onPageChanged runs, so it is LOADING_MORE if that call
            // advanced pageIndex.
            status = pageIndex == 0 ? Status.INIT_LOADING : Status.LOADING_MORE;
        } else {
            status = Status.NO_INTERNET;
        }
        return setStatus(status);
    }

    public Status setStatus(Status status) {
        // Repeating the current status returns null, so callers see only changes; for example, a
        // second offline load gives null.
        if (this.status == status) {
            return null;
        }
        this.status = status;
        return status;
    }

    public Status loadMore() {
        // More data loads only after SUCCESS; otherwise the current status, possibly null, is
        // returned.
        if (status != Status.SUCCESS) {
            return status;
        }
        AppLogger.debug("BasePagingViewModel", " Load more data called in View model ");
        return loadData();
    }

    public void nextPage() {
        pageIndex++;
    }

    public abstract boolean hasMorePages();

    public Status retryAfterReconnect() {
        if (NetworkUtils2.isConnected(getAppContext()) && status == Status.NO_INTERNET) {
            return loadData();
        }
        return null;
    }

    public Status requestLoad(boolean request) {
        return request ? loadMore() : loadData();
    }

    public void resetPage() {
        pageIndex = 0;
    }
}
