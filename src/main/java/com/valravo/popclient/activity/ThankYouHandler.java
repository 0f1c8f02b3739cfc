/*
 * Given to AnimationHelper.animateViewAndNotify by SubmitResultCallback. For any message, it
 * thanks the user and hides MainActivity's questionnaire layout, reaching the activity through the
 * callback.
 */
package com.valravo.popclient.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valravo.popclient.MyApp;

final class ThankYouHandler extends Handler {
    final SubmitResultCallback callback;

    ThankYouHandler(SubmitResultCallback submitResultCallback) {
        this.callback = submitResultCallback;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        MyApp.showShortToast("感谢您的参与！");
        // GONE, so the questionnaire stops taking any layout space.
        this.callback.activity.questionnaireLayout.setVisibility(View.GONE);
    }
}
