/*
 * When the animation it listens to ends, sends the given message to an optional Handler and then
 * plays the flip_in animation once on the same view. A flip out can therefore be followed by a
 * flip back in, with a callback in between.
 */
package com.valravo.popclient.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;

/**
 * 翻转动画监听器。
 */
final class FlipAnimationListener implements Animation.AnimationListener {
	private final Drawable background;
	private final View view;
	private final Handler handler;
	private final int message;
	final AnimationHelper owner;

	/**
	 * 创建翻转动画监听器。
	 * @param owner 所属动画帮助类
	 * @param view 目标View
	 * @param handler 目标Handler
	 * @param message 目标Handler要发送的消息
	 */
	FlipAnimationListener(AnimationHelper owner, View view, Handler handler, int message) {
		this.owner = owner;
		this.background = null;
		this.view = view;
		this.handler = handler;
		this.message = message;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
		// 无需处理
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onAnimationEnd(Animation animation) {
		if (background != null) {
			view.setBackgroundDrawable(background);
		}
		// A null handler only skips the message; flip_in still runs.
		if (handler != null) {
			handler.sendEmptyMessage(message);
		}
		Animation img_in = AnimationUtils.loadAnimation(MyApp.getContext(), R.anim.flip_in);
		// A repeat count of 0 plays flip_in one time.
		img_in.setRepeatCount(0);
		view.startAnimation(img_in);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		// 无需处理
	}
}
