/*
 * Toggles whether the fragment shows averageIII: each click flips showAverageIII, dims the
 * averageIII view to 30% alpha when off or restores full alpha when on, then calls
 * refreshAverages.
 */
package com.valravo.popclient.fragment;

import android.view.View;

import com.valravo.popclient.MyApp;

final class AverageCToggleListener implements View.OnClickListener {
    final StockKLineFragment fragment;

    AverageCToggleListener(StockKLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyApp.logDebug("kline", "tvAverageI onClick");
        if (this.fragment.showAverageIII) {
            this.fragment.showAverageIII = false;
            this.fragment.averageIII.setAlpha(0.3f);
            // The flag is flipped before refreshAverages runs, so the redraw reads the new state.
            StockKLineFragment.refreshAverages(this.fragment);
        } else {
            this.fragment.showAverageIII = true;
            this.fragment.averageIII.setAlpha(1.0f);
            StockKLineFragment.refreshAverages(this.fragment);
        }
    }
}
