/*
 * Animation listener that acts when an earlier animation ends. It notifies an optional Handler
 * with message 0, then plays the scale_in animation once on the same view. The start and repeat
 * callbacks do nothing.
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
 * 动画结束后通知Handler并播放缩入动画
 */
final class ScaleInAnimationListener implements Animation.AnimationListener {
	private final View view;
	private final Drawable background;
	private final Handler handler;

	ScaleInAnimationListener(AnimationHelper animationhelper, View view1, Handler handler1) {
		// background is set to null, so onAnimationEnd leaves the view's background as it is.
		background = null;
		view = view1;
		handler = handler1;
	}

	public final void onAnimationEnd(Animation animation) {
		if (background != null)
			view.setBackgroundDrawable(background);
		if (handler != null)
			handler.sendEmptyMessage(0);
		// The ended animation parameter is reused to hold the newly loaded scale_in animation, and
		// a repeat count of 0 makes it play exactly once.
		animation = AnimationUtils.loadAnimation(MyApp.getContext(), R.anim.scale_in);
		animation.setRepeatCount(0);
		view.startAnimation(animation);
	}

	public final void onAnimationRepeat(Animation animation1) {
	}

	public final void onAnimationStart(Animation animation1) {
	}
}
