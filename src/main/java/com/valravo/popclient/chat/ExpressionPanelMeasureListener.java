/*
 * One-shot layout listener for CustomerServiceChatFragment: after a layout pass it records the
 * emoji panel's measured height as keyboardHeight and then hides the panel.
 */
package com.valravo.popclient.chat;

import android.view.View;
import android.view.ViewTreeObserver;

final class ExpressionPanelMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CustomerServiceChatFragment cscf;

    ExpressionPanelMeasureListener(CustomerServiceChatFragment cscf) {
        this.cscf = cscf;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first so the hide below, which causes another layout, does not run this again.
        cscf.expressionLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        cscf.keyboardHeight = cscf.expressionLayout.getHeight();
        cscf.expressionLayout.setVisibility(View.GONE);
    }
}
