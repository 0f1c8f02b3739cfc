/*
 * Dismisses, through DialogUtil.dismissWindow, the PopupWindow captured at construction. This
 * holds whatever the owner's popupWindow field refers to by the time of the click.
 */
package com.valravo.popclient.util;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissClickListener implements View.OnClickListener
{

    private final PopupWindow popupWindow;

    @Override
    public final void onClick(View v)
    {
        DialogUtil.dismissWindow(popupWindow);
    }

    PopupDismissClickListener(DialogUtil owner1, PopupWindow popupWindow1)
    {
        owner = owner1;
        popupWindow = popupWindow1;
    }

    final DialogUtil owner;
}
