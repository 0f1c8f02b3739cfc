/*
 * Reveals the fragment's multi-select panel on click; FilterConfirmListener hides it again after
 * reading the choices.
 */
package com.valravo.popclient.aboutme;

import android.view.View;

final class FilterShowListener implements View.OnClickListener
{
    FilterShowListener(final InformationFragment host)
    {
        this.fragment = host;
    }
    
    public final void onClick(final View finger)
    {
    	fragment.multipleLayout.setVisibility(View.VISIBLE);
    }

	final InformationFragment fragment;
}
