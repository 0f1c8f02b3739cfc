/*
 * Handler that runs GameActivity.onDelayedLoad with the activity's top20Button; msg.what and
 * msg.obj are ignored, so every posted message triggers the same load.
 */
package com.valravo.popclient.game5000;

import android.os.Handler;
import android.os.Message;

final class DelayedLoadHandler extends Handler {
    final GameActivity activity;

    DelayedLoadHandler(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        GameActivity.onDelayedLoad(this.activity, this.activity.top20Button);
    }
}
