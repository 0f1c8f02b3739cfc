/*
 * Handles the join button of a recharge-activity row. It passes the entry's region string to
 * ViewPagerActivity.showMessage and then records a fixed analytics event through AnalyticsEvents.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.model.CompanyInfo;
import com.valravo.popclient.state.AnalyticsEvents;

final class JoinActivityClickListener
implements View.OnClickListener {
    
    private final CompanyInfo gift;
    GiftRechargeAdapter adapter;
    
    JoinActivityClickListener(GiftRechargeAdapter adapter, CompanyInfo gift) {
        this.adapter = adapter;
        this.gift = gift;
    }
    
    public final void onClick(View v) {
        ViewPagerActivity.showMessage(this.gift.getRegion());
        AnalyticsEvents.trackEvent("\u3010\u5145\u503c\u6d3b\u52a8\u3011\u9a6c\u4e0a\u53c2\u52a0\u6d3b\u52a8\u88ab\u70b9\u51fb");
    }
}
