/*
 * Handles the back key for the customer service chat. A press while the emoticon panel is open
 * closes the panel and undoes the layout shift ExpressionToggleListener applied; otherwise it
 * sends the exit notice, and FinishOnSendCallback finishes the activity.
 */
package com.valravo.popclient.chat;

import android.view.View;
import android.widget.FrameLayout;

final class BackPressListener implements RCChatActivity.BackListener
{
    final CustomerServiceChatFragment fragment;

    BackPressListener(CustomerServiceChatFragment fragment1)
    {
        fragment = fragment1;
    }

    @Override
    public final void onBack()
    {
        if (fragment.expressionShown)
        {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragment.chatLayout.getLayoutParams();
            // Reverses by the stored scrollOffset, not the current keyboardHeight, so the margins
            // return exactly to where opening put them.
            params.setMargins(params.leftMargin, params.topMargin + fragment.scrollOffset, params.rightMargin,
                    params.bottomMargin - fragment.scrollOffset);
            fragment.expressionLayout.setVisibility(View.GONE);
            fragment.expressionShown = false;
        }
        else
        {
            fragment.sendExitNotice(new FinishOnSendCallback(this));
        }
    }
}
