/*
 * Toggles the emoticon panel from its button and keeps the chat layout aligned with it. Opening
 * shifts chatLayout up by the last measured keyboardHeight and stores that amount in scrollOffset;
 * closing reverses by scrollOffset. BackPressListener and KeyboardLayoutListener2 use the same
 * reversal, so expressionShown and scrollOffset must always change together.
 */
package com.valravo.popclient.chat;

import android.view.View;
import android.widget.FrameLayout;

import com.valravo.popclient.util.KeyboardUtils;

final class ExpressionToggleListener implements View.OnClickListener
{
    final CustomerServiceChatFragment fragment;

    ExpressionToggleListener(CustomerServiceChatFragment fragment1)
    {
        fragment = fragment1;
    }

    @Override
    public final void onClick(View v)
    {
        // With the keyboard up, the keyboard is hidden and the panel opens in its place, unless
        // the panel is already open.
        if (fragment.keyboardVisible)
        {
            KeyboardUtils.hideKeyboard(fragment.messageInput);
            if (!fragment.expressionShown)
            {
                fragment.scrollOffset = fragment.keyboardHeight;
                KeyboardUtils.hideKeyboard(fragment.messageInput);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragment.chatLayout.getLayoutParams();
                // Example: keyboardHeight 800 moves the top margin from 0 to -800 and the bottom
                // margin from 0 to 800; closing adds the 800 back.
                params.setMargins(params.leftMargin, params.topMargin - fragment.keyboardHeight, params.rightMargin,
                        params.bottomMargin + fragment.keyboardHeight);
                fragment.expressionLayout.setVisibility(View.VISIBLE);
                fragment.expressionShown = true;
            }
        }
        else if (fragment.expressionShown)
        {
            if(fragment.expressionShown )
            {
                // Keyboard down and panel open: undo the stored shift and hide the panel.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragment.chatLayout.getLayoutParams();
                params.setMargins(params.leftMargin, params.topMargin + fragment.scrollOffset, params.rightMargin,
                        params.bottomMargin - fragment.scrollOffset);
                fragment.expressionLayout.setVisibility(View.GONE);
                fragment.expressionShown = false;
            }
        }
        else if(!fragment.expressionShown)
        {
            // Keyboard down and panel closed: open it. If no keyboard has been measured yet,
            // keyboardHeight is 0 and the layout is not shifted.
            fragment.scrollOffset = fragment.keyboardHeight;
            KeyboardUtils.hideKeyboard(fragment.messageInput);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragment.chatLayout.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin - fragment.keyboardHeight, params.rightMargin,
                    params.bottomMargin + fragment.keyboardHeight);
            fragment.expressionLayout.setVisibility(View.VISIBLE);
            fragment.expressionShown = true;
        }
    }
}
