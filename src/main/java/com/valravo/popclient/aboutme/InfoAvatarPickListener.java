/*
 * Follows the same flow as AvatarPickListener but for InformationFragment2: a click opens the
 * avatar dialog anchored on the fragment's content layout and passes it an InfoAvatarResultHandler
 * to receive the pick.
 */
package com.valravo.popclient.aboutme;

import android.os.Handler;
import android.view.View;

import com.valravo.popclient.util.DialogUtil;

final class InfoAvatarPickListener implements View.OnClickListener
{
    InfoAvatarPickListener(final InformationFragment2 host)
    {
        this.fragment = host;
    }
    
    @Override
    public final void onClick(final View finger)
    {
        Handler resultHandler = new InfoAvatarResultHandler(this);
        DialogUtil.getInstance().showChangeHeadDialog(this.fragment.getActivity(), 
        		this.fragment.contentLayout, resultHandler);
    }

	final InformationFragment2 fragment;
}
