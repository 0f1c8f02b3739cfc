/*
 * Click handler that hands its owner to the static DialogUtil.dismissPopup on each click.
 */
package com.valravo.popclient.util;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener
{

    @Override
    public final void onClick(View v)
    {
        DialogUtil.dismissPopup(owner);
    }

    ReloadClickListener(DialogUtil owner1)
    {
        owner = owner1;
    }

    final DialogUtil owner;
}
