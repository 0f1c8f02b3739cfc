/*
 * Runnable that closes the tip popup by calling dismissTipPopup on the stored DialogUtil each time
 * it runs.
 */
package com.valravo.popclient.util;

/**
 * 关闭提示窗体
 */
final class ReloadRunnable implements Runnable {
	private final DialogUtil dialogUtil;

	ReloadRunnable(DialogUtil dialogutil) {
		dialogUtil = dialogutil;
	}

	public void run() {
		dialogUtil.dismissTipPopup();
	}
}
