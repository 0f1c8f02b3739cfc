/*
 * Closes the recharge screen on a cancel click without setting a result, so the caller gets the
 * default cancelled result.
 */
package com.valravo.popclient.recharge;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final RechargeActivity activity;
    CancelClickListener(RechargeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
