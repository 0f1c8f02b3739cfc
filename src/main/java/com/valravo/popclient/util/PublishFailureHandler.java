/*
 * Closes the loading dialog opened by the publish click and shows a failure toast, leaving the
 * popup open so the user can try again.
 */
package com.valravo.popclient.util;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.data.HttpClient;

/**
 * 发包失败回调。
 */
final class PublishFailureHandler implements HttpClient.FailureCallback {
	/** 当前类所属发包框弹窗。 */
	private final ThumbInfoPopup owner;
	
	/**
	 * 创建发布包请求失败的回调。
	 * @param popup 所属发包框
	 */
	PublishFailureHandler(ThumbInfoPopup popup) {
		this.owner = popup;
	}
	
	@Override
	public final void onFailure(String response) {
		owner.dialog.dismiss();
		MyApp.showLongToast(MyApp.getResources2().getString(R.string.publish_package_fail));
	}
}
