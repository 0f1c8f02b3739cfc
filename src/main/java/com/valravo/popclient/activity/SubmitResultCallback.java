/*
 * Handles the server reply to a questionnaire submission, hiding the given layout in every case. A
 * reply that starts with "true" under code 123 animates the questionnaire out and hands the finish
 * to ThankYouHandler. Any other reply shows a failure toast and re-enables the submit button.
 */
package com.valravo.popclient.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.util.AnimationHelper;

final class SubmitResultCallback implements ServerApi.ResultListener {
    final MainActivity activity;
    private final LinearLayout layout;

    SubmitResultCallback(MainActivity mainActivity, LinearLayout linearLayout) {
        this.activity = mainActivity;
        this.layout = linearLayout;
    }

    @Override // com.valravo.popclient.api.ServerApi.ResultListener
    public final void onResultGot(Object listObj, int resultCode) {
        String str = (String) listObj;
        AnimationHelper.hideLayout(this.layout);
        // The layout is hidden through the helper and also set to GONE directly.
        this.layout.setVisibility(View.GONE);
        if (resultCode == 123 && str.startsWith("true")) {
            AnimationHelper.getInstance().animateViewAndNotify(this.activity.questionnaireLayout, R.anim.scale_out_center, new ThankYouHandler(this), true);
            return;
        }
        MyApp.showLongToast("提交失败，请重试！");
        // Re-enabled so the user can submit again after a failure.
        this.activity.enterButton.setEnabled(true);
    }
}
