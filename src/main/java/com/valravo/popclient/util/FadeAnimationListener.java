/*
 * Animation listener that shows the target view when the animation starts and, when it ends, sends
 * an empty message 0 to the handler if one was given, so the handler's owner learns the animation
 * finished.
 */
package com.valravo.popclient.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

final class FadeAnimationListener implements Animation.AnimationListener {
	final AnimationHelper helper;
	private final View target;
	private final Drawable background;
	private final Handler handler;

	FadeAnimationListener(AnimationHelper helper, View target, Handler handler) {
		this.helper = helper;
		this.target = target;
		this.background = null;
		this.handler = handler;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// Made visible at start so a view that was hidden shows during the animation itself.
		target.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (background != null) {
			target.setBackgroundDrawable(background);
		}
		if (handler != null) {
			handler.sendEmptyMessage(0);
		}
	}
}
