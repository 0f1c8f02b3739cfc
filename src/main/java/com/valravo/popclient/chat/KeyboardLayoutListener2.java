/*
 * Detects the soft keyboard on every global layout of the fragment's root view. It records the
 * keyboard height for the emoticon panel and hides the ad while the keyboard is up.
 */
package com.valravo.popclient.chat;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

final class KeyboardLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener
{
    final CustomerServiceChatFragment fragment;

    KeyboardLayoutListener2(CustomerServiceChatFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout()
    {
        Rect r = new Rect();
        fragment.getRootView().getWindowVisibleDisplayFrame(r);
        int screenHeight = fragment.getRootView().getRootView().getHeight();
        // The hidden height is the root height minus the visible frame, minus the status bar when
        // the platform defines one. Example: root 1920, visible frame 0..1000 and status bar 60
        // give 1920-1000-60 = 860, which counts as a keyboard.
        int heightDiff = screenHeight - (r.bottom - r.top);
        Resources resources = fragment.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            heightDiff -= resources.getDimensionPixelSize(resourceId);
        }
        // Anything up to 100 pixels is treated as no keyboard, absorbing small insets.
        if (heightDiff > 100)
        {
            // The panel was opened before any keyboard was measured, so it is closed and its shift
            // reversed when the keyboard first appears.
            if(fragment.expressionShown && fragment.lastKeyboardHeight == 0)
            {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragment.chatLayout.getLayoutParams();
                params.setMargins(params.leftMargin, params.topMargin + fragment.scrollOffset, params.rightMargin, params.bottomMargin
                        - fragment.scrollOffset);
                fragment.expressionLayout.setVisibility(View.GONE);
                fragment.expressionShown = false;
            }
            fragment.lastKeyboardHeight = heightDiff;
            fragment.keyboardHeight = fragment.lastKeyboardHeight;
            // Sizing the panel to the keyboard height lets it take the same space when it replaces
            // the keyboard.
            fragment.expressionLayout.getLayoutParams().height = fragment.keyboardHeight;
            fragment.keyboardVisible = true;
            fragment.adWebView.setVisibility(View.GONE);
        }
        else
        {
            fragment.keyboardVisible = false;
            // The ad WebView is set visible whenever no keyboard is detected.
            fragment.adWebView.setVisibility(View.VISIBLE);
        }
    }
}
