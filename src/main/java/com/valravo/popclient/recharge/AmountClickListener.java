/*
 * Handles clicks on the fixed and custom amount buttons. Clicking the custom button focuses the
 * amount field and opens the keyboard, while any other button drops that focus. Afterwards only
 * the clicked button in activity.amountButtons stays checked.
 */
package com.valravo.popclient.recharge;

import android.view.View;
import android.widget.RadioButton;

import com.valravo.popclient.util.EmoticonText;

final class AmountClickListener implements View.OnClickListener {
    final RechargeActivity activity;
    AmountClickListener(RechargeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        if (activity.customButton == v) {
            activity.numInput.requestFocus();
            EmoticonText.showKeyboard(activity.numInput);
        } else {
            activity.numInput.clearFocus();
        }
        for (RadioButton button : activity.amountButtons) {
            if (button == (RadioButton)v) {
                button.setChecked(true);
            } else {
                button.setChecked(false);
            }
        }
    }
}
