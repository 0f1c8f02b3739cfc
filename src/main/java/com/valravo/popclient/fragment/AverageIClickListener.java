/*
 * Toggles whether the fragment shows averageI: each click flips showAverageI, dims the averageI
 * view to 30% alpha when off or restores full alpha when on, then calls refreshAverages.
 */
package com.valravo.popclient.fragment;

import android.view.View;

import com.valravo.popclient.MyApp;

final class AverageIClickListener implements View.OnClickListener {
    final StockKLineFragment fragment;

    AverageIClickListener(StockKLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyApp.logDebug("kline", "tvAverageI onClick");
        if (this.fragment.showAverageI) {
            this.fragment.showAverageI = false;
            this.fragment.averageI.setAlpha(0.3f);
            // The flag is flipped before refreshAverages runs, so the redraw reads the new state.
            StockKLineFragment.refreshAverages(this.fragment);
        } else {
            this.fragment.showAverageI = true;
            this.fragment.averageI.setAlpha(1.0f);
            StockKLineFragment.refreshAverages(this.fragment);
        }
    }
}
