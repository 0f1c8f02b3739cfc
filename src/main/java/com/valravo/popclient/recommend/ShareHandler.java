/*
 * On message 1, opens the share screen for its one pack, passing the pack's summary text, a fixed
 * course page address, the value 1 and the pack id; other messages get only the base handling.
 */
package com.valravo.popclient.recommend;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.wxapi.ShareBonusManager;

final class ShareHandler extends Handler {

    final FocusActivity activity;
    private final StockPack item;

    ShareHandler(FocusActivity activity, StockPack item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            ShareBonusManager.getInstance().startShareActivity(activity, item.getSummaryText(), "http://course.example/zhuanti/newcourse/index.html", 1, item.getId());
        }
    }
}
