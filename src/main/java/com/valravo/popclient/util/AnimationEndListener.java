/*
 * Animation listener that acts only when an animation ends: it puts the stored background drawable
 * on the view if one is held, then signals the handler. Start and repeat events are ignored.
 */
package com.valravo.popclient.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {

	private final Drawable background;
	private final View view;
	private final Handler handler;

	AnimationEndListener(AnimationHelper helper, View view, Handler handler) {
		this.target = helper;
		this.background = null;
		this.view = view;
		this.handler = handler;
	}

	final AnimationHelper target;

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (background != null) {
			view.setBackgroundDrawable(background);
		}
		// The handler may be null, and then the end goes unreported. Receivers get an empty
		// message with what = 0.
		if (handler != null) {
			handler.sendEmptyMessage(0);
		}
	}
}
