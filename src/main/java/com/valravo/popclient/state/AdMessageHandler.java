/*
 * Routes a page request carried in a KeyValue message to whichever activity NavController reports
 * as current, with key -1 meaning step back instead of open a page. Messages with a null obj are
 * ignored, and any other current activity type leaves the message unhandled.
 */
package com.valravo.popclient.state;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.activity.MainActivity;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.game5000.RoomListActivity;
import com.valravo.popclient.model.KeyValue;

final class AdMessageHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        if (msg.obj != null) {
            // msg.obj must be a KeyValue; any other type fails this cast.
            final int targetPage = ((KeyValue) msg.obj).getKey();
            if (NavController.currentActivity instanceof MainActivity) {
                if (targetPage != -1) {
                    ((MainActivity) NavController.currentActivity).openPage(targetPage);
                }
            } else if (NavController.currentActivity instanceof ViewPagerActivity) {
                if (targetPage == -1) {
                    NavController.handleBack();
                } else {
                    ViewPagerActivity.selectTab(targetPage);
                }
            } else if (NavController.currentActivity instanceof RoomListActivity) {
                // Leaving the room list first changes NavController.currentActivity, so the pager
                // check below runs against the screen beneath it; with stack [MainActivity,
                // ViewPagerActivity, RoomListActivity] and key -1, two back steps land on
                // MainActivity.
                NavController.handleBack();
                if (NavController.isViewPagerShowing()) {
                    if (targetPage == -1) {
                        NavController.handleBack();
                    } else {
                        ViewPagerActivity.selectTab(targetPage);
                    }
                }
            }
        }
    }
}
