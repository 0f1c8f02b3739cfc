/*
 * Toggles the emoji panel of CustomerServiceChatFragment2. Opening hides the soft keyboard, saves
 * keyboardHeight as layoutShift, moves chatLayout up by it (top margin minus, bottom margin plus)
 * and shows the panel. Closing reverses the margins using layoutShift and hides the panel.
 */
package com.valravo.popclient.chat;

import android.view.View;
import android.widget.FrameLayout;

import com.valravo.popclient.util.KeyboardUtils;

/**
 * 视图切换>弹出表情板
 *
 */
final class ExpressionToggleListener2 implements View.OnClickListener {
    final CustomerServiceChatFragment2 cscf;

    ExpressionToggleListener2(CustomerServiceChatFragment2 cscf) {
        this.cscf = cscf;
    }

    @Override
    public final void onClick(View v) {
        // With the keyboard up, a closed panel is opened; if it is already open, the tap only
        // hides the keyboard.
        if (cscf.keyboardShown) {
            KeyboardUtils.hideKeyboard(cscf.inputEditText);
            if (!cscf.expressionShown) {
                // Saved so closing undoes exactly this shift. Example: keyboardHeight 600 turns
                // margins top 0 and bottom 0 into -600 and 600, and closing with layoutShift 600
                // restores 0 and 0.
                cscf.layoutShift = cscf.keyboardHeight;
                KeyboardUtils.hideKeyboard(cscf.inputEditText);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cscf.chatLayout.getLayoutParams();
                lp.setMargins(lp.leftMargin, lp.topMargin - cscf.keyboardHeight, lp.rightMargin, lp.bottomMargin + cscf.keyboardHeight);
                cscf.expressionPanel.setVisibility(View.VISIBLE);
                cscf.expressionShown = true;
            }
        } else {
            // Keyboard hidden: the tap closes an open panel or opens a closed one.
            if (cscf.expressionShown) {
                if (cscf.expressionShown) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cscf.chatLayout.getLayoutParams();
                    lp.setMargins(lp.leftMargin, lp.topMargin + cscf.layoutShift, lp.rightMargin, lp.bottomMargin - cscf.layoutShift);
                    cscf.expressionPanel.setVisibility(View.GONE);
                    cscf.expressionShown = false;
                }
            } else {
                if (!cscf.expressionShown) {
                    cscf.layoutShift = cscf.keyboardHeight;
                    KeyboardUtils.hideKeyboard(cscf.inputEditText);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cscf.chatLayout.getLayoutParams();
                    lp.setMargins(lp.leftMargin, lp.topMargin - cscf.keyboardHeight, lp.rightMargin, lp.bottomMargin + cscf.keyboardHeight);
                    cscf.expressionPanel.setVisibility(View.VISIBLE);
                    cscf.expressionShown = true;
                }
            }
        }
    }
}
