/*
 * Opens the delivery address dialog for a gift over the activity's content view, handing it a
 * GiftDeliveryHandler that sends the request once the dialog posts its message.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.model.MyGift;
import com.valravo.popclient.util.DialogUtil;

final class GiftGetClickListener implements View.OnClickListener {
	GiftGetClickListener(MyGiftAdapter owner, MyGift gift, int position){
		this.owner = owner;
		this.gift = gift;
		this.position = position;
	}

    @Override
    public final void onClick(View v) {
		DialogUtil.getInstance().showAddressDialog(this.owner.activity, this.owner.activity.getContentView(), 
				this.gift, new GiftDeliveryHandler(this.owner, this.gift));
	}
	
	final MyGiftAdapter owner;
	private final MyGift gift;
	private final int position;
}
