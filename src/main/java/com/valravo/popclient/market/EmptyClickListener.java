/*
 * Click listener whose onClick does nothing, so a view given it takes taps without any action.
 */
package com.valravo.popclient.market;

import android.view.View;

/**
 * 空操作点击监听器
 */
final class EmptyClickListener implements View.OnClickListener {

    final MarketActivity activity;

    EmptyClickListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

    }
}
