/*
 * Receives the result of the pool info dialog opened from a follower row. A StockRank in msg.obj
 * is bought through PurchaseHelper, with msg.what as the second argument. Anything else shows a
 * fixed long toast.
 */
package com.valravo.popclient.aboutme;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.model.StockRank;
import com.valravo.popclient.util.PurchaseHelper;

final class RechargePurchaseHandler extends Handler {
    final FollowerItemClickListener itemListener;

    RechargePurchaseHandler(FollowerItemClickListener followerItemClickListener) {
        this.itemListener = followerItemClickListener;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.obj == null || !(msg.obj instanceof StockRank)) {
            MyApp.showLongToast("请移步【商城-私募股包】进行购买！");
        } else {
            PurchaseHelper.getInstance().buy((StockRank) msg.obj, msg.what);
        }
    }
}
