/*
 * Empties the stock list and redraws it if it holds anything, then reloads data for the index at
 * the activity's saved position.
 */
package com.valravo.popclient.market;

import android.view.View;

/**
 * 清空股票列表并重新加载点击监听器
 */
final class ClearAndReloadClickListener implements View.OnClickListener {

    final MarketActivity activity;

    ClearAndReloadClickListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A null or empty list skips the clear and redraw, but the index reload below still runs
        // in every case.
        if (activity.stockList != null && activity.stockList.size() > 0) {
            activity.stockList.clear();
            activity.refreshList();
        }
        activity.onIndexSelected(activity.indexPosition);
    }
}
