/*
 * Handles clicks on the payment-method buttons. The custom-amount row is hidden for mmButton and
 * shown for alipayButton or bankButton, and other methods leave it as it is. Afterwards only the
 * clicked button in activity.paymentButtons stays checked.
 */
package com.valravo.popclient.recharge;

import android.view.View;
import android.widget.RadioButton;

final class PaymentTypeClickListener implements View.OnClickListener {
    final RechargeActivity activity;
    PaymentTypeClickListener(RechargeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        if (activity.mmButton.equals(v)) {
            activity.customLayout.setVisibility(View.GONE);
        } else if (activity.alipayButton.equals(v)
                || activity.bankButton.equals(v)) {
            activity.customLayout.setVisibility(View.VISIBLE);
        }
        for (RadioButton button : activity.paymentButtons) {
            if (button == (RadioButton)v) {
                button.setChecked(true);
            } else {
                button.setChecked(false);
            }
        }
    }
}
