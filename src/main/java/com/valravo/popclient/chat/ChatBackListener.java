/*
 * Handles the back press for CustomerServiceChatFragment2. An open emoji panel is closed first and
 * the chat layout margins are restored. Otherwise sendExitNotice gets a FinishActivityCallback,
 * which finishes the activity.
 */
package com.valravo.popclient.chat;

import android.view.View;
import android.widget.FrameLayout;

final class ChatBackListener implements RCChatActivity.BackListener {
    final CustomerServiceChatFragment2 cscf;

    ChatBackListener(CustomerServiceChatFragment2 cscf) {
        this.cscf = cscf;
    }

    @Override
    public final void onBack() {
        if (cscf.expressionShown) {
            if (cscf.expressionShown) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cscf.chatLayout.getLayoutParams();
                // Reverses the opening shift: layoutShift goes back onto the top margin and comes
                // off the bottom margin.
                lp.setMargins(lp.leftMargin, lp.topMargin + cscf.layoutShift, lp.rightMargin, lp.bottomMargin - cscf.layoutShift);
                cscf.expressionPanel.setVisibility(View.GONE);
                cscf.expressionShown = false;
            }
        } else {
            cscf.sendExitNotice(new FinishActivityCallback(this));
        }
    }
}
