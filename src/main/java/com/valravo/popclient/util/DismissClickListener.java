/*
 * Click handler that dismisses the owning DialogUtil's popupWindow and does nothing else.
 */
package com.valravo.popclient.util;

import android.view.View;

final class DismissClickListener implements View.OnClickListener
{

    @Override
    public final void onClick(View v)
    {
        owner.popupWindow.dismiss();
    }

    DismissClickListener(DialogUtil owner1)
    {
        owner = owner1;
    }

    final DialogUtil owner;
}
