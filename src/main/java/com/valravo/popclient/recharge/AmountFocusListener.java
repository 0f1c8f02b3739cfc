/*
 * Keeps the custom amount field and its radio button in step. When the field gains focus, the
 * custom button becomes the only checked amount button; when it loses focus, the keyboard is
 * hidden.
 */
package com.valravo.popclient.recharge;

import android.view.View;
import android.widget.RadioButton;

import com.valravo.popclient.util.EmoticonText;

final class AmountFocusListener implements View.OnFocusChangeListener {
    final RechargeActivity activity;
    AmountFocusListener(RechargeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            for (RadioButton b : activity.amountButtons) {
                if (b == activity.customButton) {
                    b.setChecked(true);
                } else {
                    b.setChecked(false);
                }
            }
        } else {
            EmoticonText.hideKeyboard(activity.numInput);
        }
    }
}
