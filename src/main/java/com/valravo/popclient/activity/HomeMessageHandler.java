/*
 * Routes two message codes from the home screen's handler to HomeActivity and ignores every other
 * code.
 */
package com.valravo.popclient.activity;

import android.os.Handler;
import android.os.Message;

final class HomeMessageHandler extends Handler {
    final HomeActivity homeActivity;
    HomeMessageHandler(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                homeActivity.showNextDialog();
                break;
            case 11:
                if(homeActivity.popupWindow != null
                        && homeActivity.popupWindow.isShowing()) {
                    homeActivity.popupWindow.dismiss();
                    // Runs only after a popup that was actually showing has been dismissed, so a
                    // null or hidden popup triggers nothing.
                    homeActivity.onPopupDismissed();
                }
                break;
        }
    }
}
