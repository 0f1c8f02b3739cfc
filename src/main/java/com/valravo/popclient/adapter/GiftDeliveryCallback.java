/*
 * Handles the server's answer to a gift delivery request: it hides the loading indicator and logs
 * the raw result. On success it reloads the gift fragment, redraws the list and closes the address
 * popup; otherwise it toasts the server message or a communication failure.
 */
package com.valravo.popclient.adapter;

import android.util.Log;
import android.widget.PopupWindow;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.aboutme.MyGiftFragment;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;

final class GiftDeliveryCallback implements ServerApi.ResultListener {
	GiftDeliveryCallback(MyGiftAdapter owner, PopupWindow window){
		this.owner = owner;
		this.window = window;
	}

    @Override
    public final void onResultGot(Object data, int state) {
    	ApiResponse2 apiResp = (ApiResponse2) data;
    	this.owner.activity.hideLoading();
		Log.d("aboutMe", "requestMyGiftDelivery onResultGot: data=" + data
				+ ",state=" + state);
    	// Only state 123 reads apiResp; any other state gets the generic failure toast.
    	if (state == 123) {
    		if (apiResp.getCode() == 200) {
    			MyApp.showLongToast("物流请求已被受理，请保持收货手机的畅通！");

				MyGiftFragment localMyGiftFragment = (MyGiftFragment) this.owner.activity.getFragment(2);
				localMyGiftFragment.loadGifts();
				this.owner.notifyDataSetChanged();
				if (this.window != null) {
					this.window.dismiss();
				}
			} else {
				MyApp.showLongToast(apiResp.getMessage());
			}
		} else {
			MyApp.showShortToast("物流请求通信失败，请稍后再试！");
		}
	}
	
	final MyGiftAdapter owner;
	private final PopupWindow window;
}
