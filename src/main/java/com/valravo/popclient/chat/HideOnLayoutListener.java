/*
 * Waits for the first layout pass so the expression panel has a real height, stores that height as
 * the fragment's keyboard height, then hides the panel.
 */
package com.valravo.popclient.chat;

import android.view.View;
import android.view.ViewTreeObserver;

final class HideOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CustomerServiceChatFragment2 owner;

    HideOnLayoutListener(CustomerServiceChatFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        // Measure the panel once, then hide it
        owner.expressionPanel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        owner.keyboardHeight = owner.expressionPanel.getHeight();
        // GONE rather than INVISIBLE, so the panel stops taking space in the layout.
        owner.expressionPanel.setVisibility(View.GONE);
    }
}
