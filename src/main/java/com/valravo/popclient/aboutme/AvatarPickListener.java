/*
 * Opens the avatar-choice dialog when the bound view is clicked, anchored on the fragment's
 * content layout, and routes the picked avatar back to InformationFragment through a new
 * AvatarResultHandler.
 */
package com.valravo.popclient.aboutme;

import android.os.Handler;
import android.view.View;

import com.valravo.popclient.util.DialogUtil;

final class AvatarPickListener implements View.OnClickListener
{
    AvatarPickListener(final InformationFragment host)
    {
        this.fragment = host;
    }
    
    @Override
    public final void onClick(final View finger)
    {
        Handler resultHandler = new AvatarResultHandler(this);
        DialogUtil.getInstance().showChangeHeadDialog(this.fragment.getActivity(), 
        		this.fragment.contentLayout, resultHandler);
    }

	final InformationFragment fragment;
}
