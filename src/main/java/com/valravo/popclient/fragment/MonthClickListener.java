/*
 * Month button click: highlights the button through selectPeriodButton, then tells the registered
 * KLineListener, if any, that the period is now "month".
 */
package com.valravo.popclient.fragment;

import android.view.View;

final class MonthClickListener implements View.OnClickListener {

    final StockKLineFragment fragment;

    MonthClickListener(StockKLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.selectPeriodButton(fragment.monthButton);

        if(fragment.listener!=null){
            fragment.listener.onPeriodChanged("month");
        }

    }
}
