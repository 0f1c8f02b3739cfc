/*
 * An HTTP failure callback that only hides the game screen's right-side loading layout. The error
 * message is ignored, so the user sees no error text from here.
 */
package com.valravo.popclient.game5000;

import android.view.View;

import com.valravo.popclient.data.HttpClient.FailureCallback;

/**
 * 当服务器返回数据，暂停loading动画
 *
 */
final class HideLoadingCallback implements FailureCallback {
	final GameProceedingActivityII activity;

	/**
	 * 将游戏界面的引用存入
	 * @param activity
	 */
	HideLoadingCallback(GameProceedingActivityII activity) {
		this.activity = activity;
	}

	/* disables loading */
	@Override
	public final void onFailure(String errorMessage) {
		activity.rightLoadingLayout.setVisibility(View.GONE);
	}
}
