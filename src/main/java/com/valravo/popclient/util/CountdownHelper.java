/*
 * Wraps an android CountDownTimer so the listener sees onStart, then a tick about once a second
 * with the millis left, then onFinish after sixty seconds.
 */
package com.valravo.popclient.util;

import android.os.CountDownTimer;

/**
 * 获取验证码按钮的60秒倒计时
 */
public final class CountdownHelper {

	private static CountdownHelper instance;

	/** 倒计时时长 */
	static final long MILLIS = 60000L;

	public static CountdownHelper getInstance() {
		if (instance == null) {
			instance = new CountdownHelper();
		}
		return instance;
	}

	public Countdown createTimer(CountdownListener listener) {
		return new Countdown(listener);
	}

	public interface CountdownListener {
		void onStart();

		void onTick(long millisLeft);

		void onFinish();
	}

	/**
	 * 一个倒计时：restart() 开始（或重新开始），stop() 取消并恢复按钮
	 */
	public static final class Countdown {
		private final CountdownListener listener;
		private CountDownTimer timer;

		Countdown(CountdownListener listener) {
			this.listener = listener;
		}

		/**
		 * Cancels any running timer first, so a restart never leaves two timers ticking into one
		 * listener.
		 */
		public void restart() {
			if (timer != null) {
				timer.cancel();
			}
			listener.onStart();
			timer = new CountDownTimer(MILLIS, 1000L) {
				@Override
				public void onTick(long millisUntilFinished) {
					listener.onTick(millisUntilFinished);
				}

				@Override
				public void onFinish() {
					// Cleared before the listener call so that a later stop() does not cancel a
					// timer that has already finished.
					timer = null;
					listener.onFinish();
				}
			}.start();
		}

		public void stop() {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			// Runs even when no timer was running, so stop() always resets the listener.
			listener.onFinish();
		}
	}
}
