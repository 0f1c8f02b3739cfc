/*
 * Week button click: highlights the button through selectPeriodButton, then tells the registered
 * KLineListener, if any, that the period is now "week".
 */
package com.valravo.popclient.fragment;

import android.view.View;

final class WeekClickListener implements View.OnClickListener {

    final StockKLineFragment fragment;

    WeekClickListener(StockKLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.selectPeriodButton(fragment.weekButton);

        if(fragment.listener!=null){
            fragment.listener.onPeriodChanged("week");
        }

    }
}
