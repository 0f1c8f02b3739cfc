/*
 * Receives the address dialog's message and sends the delivery request: it shows the loading
 * indicator, takes the popup from msg.obj, and posts the gift's order id as a string along with
 * its receiver, phone and address.
 */
package com.valravo.popclient.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.PopupWindow;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.MyGift;

final class GiftDeliveryHandler extends Handler {
	GiftDeliveryHandler(MyGiftAdapter owner, MyGift gift){
		this.owner = owner;
		this.gift = gift;
	}

	@Override
	public final void handleMessage(Message msg) {
		GiftDeliveryCallback deliveryCallback;
		this.owner.activity.showLoading();
		// The popup travels on to the callback so it is dismissed only after a successful reply.
		PopupWindow popup = (PopupWindow) msg.obj;
		ServerApi serverApi = ServerApi.getInstance();
		deliveryCallback = new GiftDeliveryCallback(this.owner,
				popup);
		long prizeId = this.gift.getOrderId();
		serverApi.requestDelivery(String.valueOf(prizeId),
				this.gift.getReceiver(), this.gift.getTel(), this.gift.getAddress(),
				deliveryCallback);
	}
	
	final MyGiftAdapter owner;
	private final MyGift gift;
}
