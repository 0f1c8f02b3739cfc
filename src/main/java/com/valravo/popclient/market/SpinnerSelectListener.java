/*
 * Forwards spinner selections to dispatchIndexSelected, but only while the activity's
 * currentSelector is the index spinner itself; selections made at any other time are dropped.
 */
package com.valravo.popclient.market;

import android.view.View;
import android.widget.AdapterView;

/**
 * Spinner选中监听器
 */
final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

    final MarketActivity activity;

    SpinnerSelectListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (activity.currentSelector == activity.indexSpinner) {
            MarketActivity.dispatchIndexSelected(activity, position);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // Only prints the index spinner's current position to standard output.
        System.out.println("onNothingSelected:" + activity.indexSpinner.getSelectedItemPosition());
    }
}
