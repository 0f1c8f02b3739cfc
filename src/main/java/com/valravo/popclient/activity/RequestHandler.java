/*
 * For any message, calls CourseActivity.goToLogin, reached through the owning
 * RequestClickListener; msg.what is not examined.
 */
package com.valravo.popclient.activity;

import android.os.Handler;
import android.os.Message;

final class RequestHandler extends Handler {
    final RequestClickListener listener;

    RequestHandler(RequestClickListener requestClickListener) {
        this.listener = requestClickListener;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        this.listener.activity.goToLogin();
    }
}
