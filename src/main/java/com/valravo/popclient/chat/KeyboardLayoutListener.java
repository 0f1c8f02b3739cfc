/*
 * On each global layout, measures how much of the window is hidden at the bottom. Above 100 px,
 * that amount is taken as the keyboard height and copied into the owner's panel and keyboard
 * fields; otherwise only keyboardShown is cleared.
 */
package com.valravo.popclient.chat;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CustomerServiceChatFragment2 owner;

    KeyboardLayoutListener(final CustomerServiceChatFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        int statusBarHeight;
        Rect r = new Rect();
        this.owner.getRootView().getWindowVisibleDisplayFrame(r);
        int screenHeight = this.owner.getRootView().getRootView().getHeight();
        // For example, a root height of 1920 with a frame from 72 to 1100 gives 1920 - 1028 = 892.
        // Minus a 72 px status bar, that leaves 820, so the panel becomes 820 px. With the frame
        // bottom at 1920 the result is 0, and the keyboard counts as hidden.
        int heightDifference = screenHeight - (r.bottom - r.top);
        int resourceId = this.owner.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, and then nothing is subtracted.
        if (resourceId > 0) {
            statusBarHeight = this.owner.getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = 0;
        }
        heightDifference -= statusBarHeight;
        // a height difference above 100px means the soft keyboard is shown
        if (heightDifference > 100) {
            // This is called only on the first measurement while expressions are shown, before the
            // new height is stored.
            if (this.owner.expressionShown && this.owner.expressionPanelHeight == 0) {
                this.owner.updateExpressionPanel();
            }
            this.owner.expressionPanelHeight = heightDifference;
            this.owner.keyboardHeight = this.owner.expressionPanelHeight;
            this.owner.expressionPanel.getLayoutParams().height = this.owner.keyboardHeight;
            this.owner.keyboardShown = true;
            return;
        }
        this.owner.keyboardShown = false;
    }
}
