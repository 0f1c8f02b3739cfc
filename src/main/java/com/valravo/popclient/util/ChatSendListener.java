/*
 * On a send-button tap, restarts the countdown, shows the loading layout with its image and
 * submits the EditText text through ServerApi.sendSmsCode. ChatSendCallback then hides the layout
 * and may stop the countdown again.
 */
package com.valravo.popclient.util;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valravo.popclient.api.ServerApi;

/**
 * 发送按钮点击：显示加载视图并提交输入内容
 */
final class ChatSendListener implements View.OnClickListener {
	private final CountdownHelper.Countdown progress;
	private final LinearLayout layout;
	private final ImageView imageView;
	private final EditText inputText;

	ChatSendListener(DialogUtil dialogutil, CountdownHelper.Countdown countdown, LinearLayout linearlayout, ImageView imageview, EditText edittext) {
		progress = countdown;
		layout = linearlayout;
		imageView = imageview;
		inputText = edittext;
	}

	public final void onClick(View v) {
		// Restarting before the request means a failed result handled by ChatSendCallback can stop
		// the countdown it started.
		progress.restart();
		AnimationHelper.showLayoutWithLoading(layout, imageView);
		ServerApi.getInstance().sendSmsCode(inputText.getText().toString(), new ChatSendCallback(this, layout, progress));
	}
}
