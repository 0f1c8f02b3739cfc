/*
 * Runs when the online-contact button is tapped: opens a chat with a fixed prompt text and counts
 * the click under an intention tag. It then logs an analytics event whose label depends on which
 * activity hosts the fragment.
 */
package com.valravo.popclient.askstock;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.util.IntentionTagManager;
import com.valravo.popclient.recommend.FocusActivity;

final class ContactOnlineClickListener implements View.OnClickListener {
    final EmSoftFragment owner;

    ContactOnlineClickListener(EmSoftFragment emSoftFragment) {
        owner = emSoftFragment;
    }

    @Override
    public final void onClick(View view) {
        Class<?> clazz;
        NavController.openChatSimple("【系统提示】 软件一");
        IntentionTagManager.getInstance().countSoftClick("TAG_EM_SOFT_CONTACT_ONLINE");
        clazz = owner.getActivity().getClass();
        // Comparison is by exact class, so subclasses of either activity match neither branch, and
        // any other host logs no event.
        if (FocusActivity.class == clazz) {
        	AnalyticsEvents.trackEvent("【谈股论金】<示例软件>在线客服 ");
        } else {
        	clazz = owner.getActivity().getClass();
        	if (AskStockActivity.class == clazz) {
        		AnalyticsEvents.trackEvent("【问股】<示例软件>在线客服 ");
        	}
        }
    }
}
