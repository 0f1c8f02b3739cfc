/*
 * Sets the given view to GONE when the animation ends; start and repeat do nothing, so the view
 * stays visible while the animation runs.
 */
package com.valravo.popclient.util;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画结束后隐藏视图
 */
final class HideOnAnimationEnd implements Animation.AnimationListener {
	final AnimationHelper owner;
	private final View view;

	HideOnAnimationEnd(AnimationHelper owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
	}
}
