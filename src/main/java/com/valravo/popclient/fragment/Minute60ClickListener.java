/*
 * Selects the 60-minute period: highlights sixtyButton through selectPeriodButton, then reports
 * "min60" to the fragment's listener; with no listener set, only the button changes.
 */
package com.valravo.popclient.fragment;

import android.view.View;

final class Minute60ClickListener implements View.OnClickListener {
    final StockKLineFragment fragment;

    Minute60ClickListener(StockKLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.selectPeriodButton(this.fragment.sixtyButton);
        if (this.fragment.listener != null) {
            this.fragment.listener.onPeriodChanged("min60");
        }
    }
}
