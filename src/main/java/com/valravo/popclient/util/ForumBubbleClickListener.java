/*
 * Records an analytics event for a chat bubble tap, then sends message 0 to the Handler if one was
 * given; the DialogUtil argument is not kept.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;

/**
 * 记录聊天气泡点击并通知Handler
 */
final class ForumBubbleClickListener implements View.OnClickListener {
	private final Handler handler;

	ForumBubbleClickListener(DialogUtil dialogutil, Handler handler) {
		this.handler = handler;
	}

	public final void onClick(View v) {
		AnalyticsEvents.trackEvent("【公共区】聊天气泡点击");
		if (handler != null)
			handler.sendEmptyMessage(0);
	}
}
