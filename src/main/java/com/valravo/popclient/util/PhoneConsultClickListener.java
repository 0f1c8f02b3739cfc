/*
 * Click handler that asks DeviceHelper to dial a fixed hotline number from the given activity. It
 * then records an analytics event for the phone-consultation button.
 */
package com.valravo.popclient.util;

import android.app.Activity;
import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;

final class PhoneConsultClickListener implements View.OnClickListener
{

    private final Activity  activity;

    @Override
    public final void onClick(View v)
    {
        DeviceHelper.getInstance().dial(activity, "4000000000");
        AnalyticsEvents.trackEvent("【商城-金币兑换】电话咨询");
    }

    PhoneConsultClickListener(DialogUtil owner1, Activity activity1)
    {
        owner = owner1;
        activity = activity1;
    }

    final DialogUtil owner;
}
