/*
 * Handles the phone-consult button on EmSoftFragment. It counts the click, dials the fixed number
 * through DeviceHelper from the host activity, and then logs an analytics event naming the host
 * page, FocusActivity or AskStockActivity. Any other host logs no event.
 */
package com.valravo.popclient.askstock;

import android.view.View;

import com.valravo.popclient.recommend.FocusActivity;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.DeviceHelper;
import com.valravo.popclient.util.IntentionTagManager;

final class PhoneConsultClickListener implements View.OnClickListener {
    final EmSoftFragment owner;

    PhoneConsultClickListener(EmSoftFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        IntentionTagManager.getInstance().countSoftClick("TAG_EM_SOFT_CONTACT_PHONE_CALL");
        DeviceHelper.getInstance().dial(owner.getActivity(), "4000000000");

        if (FocusActivity.class == owner.getActivity().getClass()){
            AnalyticsEvents.trackEvent("【谈股论金】<云帆软件>电话咨询 ");
        } else if (AskStockActivity.class == owner.getActivity().getClass()){
            AnalyticsEvents.trackEvent("【问股】<云帆软件>电话咨询 ");
        }
    }
}
