/*
 * Handles the fullscreen cover button of a StockKLineFragment. In MarketActivity it publishes the
 * fragment's kline, stock detail and selected period through AppState, then calls the activity's
 * openKlineActivity. In KlineActivity it finishes that activity, and other hosts do nothing.
 */
package com.valravo.popclient.fragment;

import android.view.View;

import com.valravo.popclient.api.AppState;
import com.valravo.popclient.market.KlineActivity;
import com.valravo.popclient.market.MarketActivity;

final class FullscreenClickListener implements View.OnClickListener {

    final StockKLineFragment fragment;

    FullscreenClickListener(StockKLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.getActivity() instanceof MarketActivity) {
            if ((fragment.stockKline == null) || (fragment.stockDetail == null)) {
                return; // stock data must be loaded before this
            }

            AppState.currentPackage = fragment.stockKline;
            AppState.currentMaster = fragment.stockDetail;
            // periodOf falls back to "minute" when no known button is selected.
            AppState.timeUnit = fragment.periodOf(fragment.selectedPeriodView);

            ((MarketActivity) fragment.getActivity()).openKlineActivity();

        } else if (fragment.getActivity() instanceof KlineActivity) {
            fragment.getActivity().finish();
        }

    }
}
