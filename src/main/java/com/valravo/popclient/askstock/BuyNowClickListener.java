/*
 * Handles the buy-now button on EmSoftFragment. The click is counted first. A logged-in user then
 * goes straight to the gift dialog, while anyone else gets the register dialog, whose
 * BuyNowHandler opens the gift dialog on message 10. Last, an analytics event names the host page,
 * FocusActivity or AskStockActivity, and any other host logs no event.
 */
package com.valravo.popclient.askstock;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.recommend.FocusActivity;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.IntentionTagManager;
import com.valravo.popclient.util.RegisterDialog;
import com.valravo.popclient.util.UserPrefs;

final class BuyNowClickListener implements View.OnClickListener {
    final EmSoftFragment owner;

    BuyNowClickListener(EmSoftFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        IntentionTagManager.getInstance().countSoftClick("TAG_EM_SOFT_CONTACT_BUY");
        if (UserPrefs.getInstance().loadUser().isLoggedIn()) {
            EmSoftFragment.openGiftDialog(owner);
        } else {
            RegisterDialog.getInstance().showRegister(MyApp.getContext(),
                    owner.getRootView(), new BuyNowHandler(this));
        }
        if (FocusActivity.class == owner.getActivity().getClass()){
            AnalyticsEvents.trackEvent("【谈股论金】<云帆软件>马上购买");
        } else if (AskStockActivity.class == owner.getActivity().getClass()){
            AnalyticsEvents.trackEvent("【问股】<云帆软件>马上购买");
        }
    }
}
