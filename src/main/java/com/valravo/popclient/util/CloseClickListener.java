/*
 * Click handler that dismisses the owning DialogUtil's popupWindow, which must be non-null when
 * the click arrives.
 */
package com.valravo.popclient.util;

import android.view.View;

final class CloseClickListener implements View.OnClickListener
{

    @Override
    public final void onClick(View v)
    {
        owner.popupWindow.dismiss();
    }

    CloseClickListener(DialogUtil owner1)
    {
        owner = owner1;
    }

    final DialogUtil owner;
}
