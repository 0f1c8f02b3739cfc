/*
 * Static helpers show or hide views, start a frame-by-frame loading drawable, count a number up in
 * a TextView and shake a view. Instance methods are reached through the lazily created shared
 * instance. Each one loads an animation resource, forces it to play once and starts it on the
 * view. It also attaches one of this package's animation listeners, handing it this helper, the
 * view and, where given, a Handler, and can play the tab switch sound.
 */
package com.valravo.popclient.util;

import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;

public final class AnimationHelper {
	/**
	 * Stays null until the first getInstance call, which creates the single shared helper.
	 */
	private static AnimationHelper instance = null;

	private Interpolator accelerateInterpolator;
	private Interpolator decelerateInterpolator;

	public static AnimationHelper getInstance() {
		if (instance == null) {
			instance = new AnimationHelper();
		}
		return instance;
	}

	public static void hide(final View view) {
		view.setVisibility(View.GONE);
	}
	
	public static void showWithLoading(final View view, final ImageView imgLoading){
		view.setVisibility(View.VISIBLE);			
		startLoading(imgLoading);
	}

	/**
	 * Each call builds a fresh drawable from R.anim.loading, sets it as the background and starts
	 * it, so a second call replaces the running one. The resource must be an animation-list, or
	 * the cast throws ClassCastException.
	 */
	public static void startLoading(final ImageView imgLoading){
		AnimationDrawable loading = (AnimationDrawable) MyApp.getResources2().getDrawable(R.anim.loading);
		imgLoading.setBackgroundDrawable(loading);   
		loading.start();
	}

	public static void hideLayout(final LinearLayout layout) {
		layout.setVisibility(View.GONE);
	}
	
	public static void showLayoutWithLoading(final LinearLayout layout, final ImageView imgLoading){
		layout.setVisibility(View.VISIBLE);			
		startLoading(imgLoading);
	}
	
	/**
	 * Runs from 0 to countInt over duration milliseconds, and CountUpListener writes each frame's
	 * whole number. With countInt 50, the default interpolator shows 25 at the halfway point. A
	 * negative countInt counts down from 0.
	 */
	public static void countUp(final TextView countView, final int countInt,
			final long duration) {
		ValueAnimator numberAnimator = ValueAnimator.ofInt(0, countInt);
		numberAnimator.addUpdateListener(new CountUpListener(countInt, countView));

		numberAnimator.setDuration(duration);
		numberAnimator.start();
	}

	public static void shake(final View view) {
		// Translates from 0 to 10 px on x, but CycleInterpolator(5) turns the fraction into a sine
		// that swings five times over 700 ms. The view therefore jitters about 10 px to either
		// side and ends where it started.
		TranslateAnimation anim = new TranslateAnimation(0, 10, 0, 0);
		anim.setInterpolator(new CycleInterpolator(5f));
		anim.setDuration(700);
		view.startAnimation(anim);
	}

	public AnimationHelper() {
		accelerateInterpolator = new AccelerateInterpolator();
		decelerateInterpolator = new DecelerateInterpolator();
	}

	public final void animateView(View view, int resID) {
		Animation anim = AnimationUtils.loadAnimation(MyApp.getContext(), resID);
		// Overrides any repeat count in the resource, so the animation plays exactly once.
		anim.setRepeatCount(0);
		anim.setAnimationListener(new HideOnAnimationEnd(this, view));
		view.startAnimation(anim);
		// The sound starts together with the animation, not when it ends.
		SoundPlayer.playSound(R.raw.switchtab);
	}

	/**
	 * Works like animateView but attaches FadeAnimationListener, which also receives the handler;
	 * switchSound false keeps it silent.
	 */
	public final void animateViewWithHandler(View view,
			final int resID, Handler handler, boolean switchSound) {
		Animation anim = AnimationUtils.loadAnimation(MyApp.getContext(), resID);
		anim.setRepeatCount(0);
		anim.setAnimationListener(new FadeAnimationListener(this, view,
				handler));
		view.startAnimation(anim);
		if(switchSound)	SoundPlayer.playSound(R.raw.switchtab);
	}

	/**
	 * Always uses scale_out_leftward and passes the handler to ScaleInAnimationListener.
	 */
	public final void scaleOutAndNotify(View view, Handler handler) {
		Animation anim = AnimationUtils.loadAnimation(MyApp.getContext(), R.anim.scale_out_leftward);
		anim.setRepeatCount(0);
		anim.setAnimationListener(new ScaleInAnimationListener(this, view, handler));
		view.startAnimation(anim);
		SoundPlayer.playSound(R.raw.switchtab);
	}

	/**
	 * Plays flip_out and hands the caller's message code, with the handler, to
	 * FlipAnimationListener.
	 */
	public final void flipOutAndNotify(View view, Handler handler, int message) {
		Animation anim = AnimationUtils.loadAnimation(MyApp.getContext(), R.anim.flip_out);
		anim.setRepeatCount(0);
		anim.setAnimationListener(new FlipAnimationListener(this, view, handler, message));
		view.startAnimation(anim);
		SoundPlayer.playSound(R.raw.switchtab);
	}
	
	/**
	 * Uses the caller's resource and passes the handler to AnimationEndListener; the sound is
	 * optional.
	 */
	public final void animateViewAndNotify(View view, int resID,
			Handler handler, boolean switchSound) {
		Animation anim = AnimationUtils.loadAnimation(MyApp.getContext(), resID);
		anim.setRepeatCount(0);
		anim.setAnimationListener(new AnimationEndListener(this, view, handler));
		view.startAnimation(anim);
		if(switchSound) SoundPlayer.playSound(R.raw.switchtab);
	}
}
