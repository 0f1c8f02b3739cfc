/*
 * Handles the server reply to a publish request by closing the loading dialog first. On code 200
 * it marks the package published, uses one publish credit, tells the owner's handler to refresh
 * and closes the popup; other codes only show a retry toast.
 */
package com.valravo.popclient.util;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.data.HttpClient;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.state.Settings;

/**
 * 发包成功回调。
 */
final class PublishSuccessHandler implements HttpClient.SuccessCallback {
	/** 当前类所属发包框弹窗。 */
	private final ThumbInfoPopup owner;
	
	/**
	 * 创建发布包请求成功的回调。
	 * @param popup 所属发包框
	 */
	PublishSuccessHandler(ThumbInfoPopup popup) {
		this.owner = popup;
	}
	
	@Override
	public final void onSuccess(String response) {
		owner.dialog.dismiss();
		ApiResponse2 retResp = ResponseParser.getInstance().parseResultWithMsg(response);
		// An unparsable reply leaves the popup open with no message.
		if (retResp == null) {
			return;
		}
					
		if (retResp.getCode() == 200){
			// Mode 1 is not 3, so a popup opened again on this package has every input disabled.
			owner.thumbPackage.setMode(1);
			owner.thumbPackage.setPageIndex(owner.thumbPackage.getItems().size());
			MyApp.showShortToast(MyApp.getResources2().getString(R.string.thumb_publish_suceess));
			// currentMode is the remaining count that the publish click checks.
			Settings.currentMode -= 1;
			owner.handler.sendEmptyMessage(1);
			owner.popupWindow.dismiss();
		} else {
			MyApp.showShortToast(MyApp.getResources2().getString(R.string.thumb_publish_agein));
		}
	}
}
