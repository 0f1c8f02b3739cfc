/*
 * On any message, drops throttled repeats. Otherwise it shows loading and calls buyProduct with
 * Settings.dataVersion as text and the fixed value "58", and BuyResultCallback handles the reply
 * and hides loading again.
 */
package com.valravo.popclient.askstock;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.ClickThrottle;

final class LatestSalesHandler extends Handler {
    final EmSoftFragment owner;

    LatestSalesHandler(EmSoftFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (ClickThrottle.isClickAllowed()) {
            owner.loadingController.showLoading();
            ServerApi.getInstance().buyProduct(Settings.dataVersion + "",
                    "58", new BuyResultCallback(this));
        }
    }
}
