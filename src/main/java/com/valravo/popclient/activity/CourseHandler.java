/*
 * Carries out the message codes 10 to 15 on CourseActivity's UI: guide dialog, popup dismissal,
 * step-one completion, closing the app, a progress update and showing a randomly picked reason.
 * Other codes are ignored. The cases read the activity's fields directly, so those fields must be
 * set before the matching message is handled.
 */
package com.valravo.popclient.activity;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.model.IndentedLabel;
import com.valravo.popclient.util.MathUtil;

final class CourseHandler extends Handler {
    final CourseActivity activity;

	CourseHandler(CourseActivity courseActivity) {
        this.activity = courseActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 10:
                activity.showGuideDialog();
                break;
            case 11:
            	// The guard makes a late or repeated 11 do nothing, and onPopupDismissed runs only
            	// when a visible popup was actually closed.
            	if(activity.popupWindow != null
						&& activity.popupWindow.isShowing()) {
            		activity.popupWindow.dismiss();
            		activity.onPopupDismissed();
            	}
            	break;
            case 12:
            	activity.showStepOneComplete();
            	break;
            case 13:
            	activity.finish();
            	MyApp.exitApp();
            	break;
            case 14:
            	// Reads activity.progress when the message is handled, not when it was sent.
            	activity.progressBar.setProgress(activity.progress);
            	break;
            case 15:
            	//获取随机的原因
            	IndentedLabel reason = (IndentedLabel) activity.reasonList.get(MathUtil.getInstance().nextInt(activity.reasonList.size()));
            	activity.reasonableText.setText(reason.getIndentedText());
            	activity.peopleNameText.setText(reason.getLabel());
            	break;
            default:
                break;
        }
    }
}
