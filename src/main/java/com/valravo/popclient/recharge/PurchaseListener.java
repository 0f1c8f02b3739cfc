/*
 * Forwards the purchase SDK's callbacks to the handler set by setHandler, using message codes that
 * ActivityHandler understands. Init finish sends 100; billing finish sends 101 for result code 102
 * and sends 102 otherwise. Every send is skipped while no handler is set, and the remaining
 * callbacks do nothing.
 */
package com.valravo.popclient.recharge;

import android.os.Handler;

import com.valravo.popclient.aboutme.data.MissionManager;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

public final class PurchaseListener implements OnPurchaseListener {

    private Handler handler;
    
    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onAfterApply() {
    }

    @Override
    public final void onAfterDownload() {
    }

    @Override
    public final void onBeforeApply() {
    }

    @Override
    public final void onBeforeDownload() {
    }

    @Override
    public final void onBillingFinish(int arg0, HashMap arg1) {
        if (arg0 == 102) {
            if (handler != null) {
                handler.sendEmptyMessage(101);
            }
            // After a successful billing, mission progress for both keys is fetched again even
            // when no handler is set.
            MissionManager.getInstance().fetchProgress("deposit");
            MissionManager.getInstance().fetchProgress("gold");
        } else {
            if (handler != null) {
                handler.sendEmptyMessage(102);
            }
        }
    }

    @Override
    public final void onInitFinish(int arg0) {
    	if (handler != null) {
            handler.sendEmptyMessage(100);
        }
    }

    @Override
    public final void onQueryFinish(int arg0, HashMap arg1) {
        
    }

    @Override
    public final void onUnsubscribeFinish(int arg0) {
        
    }

}
