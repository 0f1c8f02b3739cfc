/*
 * Selects the day period: highlights dayButton through selectPeriodButton, then reports "day" to
 * the fragment's listener; with no listener set, only the button changes.
 */
package com.valravo.popclient.fragment;

import android.view.View;

final class DayClickListener implements View.OnClickListener {
    final StockKLineFragment fragment;

    DayClickListener(StockKLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.selectPeriodButton(this.fragment.dayButton);
        if (this.fragment.listener != null) {
            this.fragment.listener.onPeriodChanged("day");
        }
    }
}
