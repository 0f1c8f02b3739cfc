/*
 * On message 100 it updates CourseActivity's loading state, clears the static cache and then
 * builds the pages, in that order; any other message code only reaches the base Handler.
 */
package com.valravo.popclient.activity;

import android.os.Handler;
import android.os.Message;

final class CourseHandler2 extends Handler {
    final CourseActivity activity;

    CourseHandler2(CourseActivity courseActivity) {
        this.activity = courseActivity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 100) {
            this.activity.updateLoadingState();
            CourseActivity.clearCache();
            this.activity.setupPages();
        }
    }
}
