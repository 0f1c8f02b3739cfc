/*
 * Drives paging: onScroll sets the activity's isLoading flag while the last row is visible, and
 * onScrollStateChanged loads the next page once scrolling stops with that flag set.
 */
package com.valravo.popclient.market;

import android.widget.AbsListView;

final class ScrollListener implements AbsListView.OnScrollListener {

    final MarketActivity activity;

    ScrollListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // E.g. first 10 plus visible 10 equals total 20 sets the flag; a total of 0 never does, so
        // an empty list never asks for another page.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            activity.isLoading = true;
        } else {
            activity.isLoading = false;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (activity.isLoading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.loadNextPage();
        }
    }
}
