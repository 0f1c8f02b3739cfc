/*
 * Click handler for a WorldMessage card: it closes the owning dialog's popup if it is showing,
 * then navigates through PageNavigator when the card's destination page is not -1.
 */
package com.valravo.popclient.util;

import android.view.View;

import com.valravo.popclient.model.WorldMessage;

final class BindCardListener implements View.OnClickListener {
	final DialogUtil dialog;
	
	private final WorldMessage card;

	BindCardListener(final DialogUtil dialog, final WorldMessage card) {
		this.dialog = dialog;
		this.card = card;
	}

	@Override
	public final void onClick(final View view) {
		if (dialog.popupWindow != null && dialog.popupWindow.isShowing()) {
			dialog.popupWindow.dismiss();
		}

		if (card.getDestPage() != -1) {
			PageNavigator.getInstance().goSomewhere(card.getDestPage());
		}
	}
}
