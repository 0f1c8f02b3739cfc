/*
 * Despite its name, a click only closes the current popup of the DialogUtil given at construction.
 */
package com.valravo.popclient.util;

import android.view.View;

/**
 * 关闭当前弹出框
 */
final class RetryClickListener implements View.OnClickListener {
	final DialogUtil owner;

	RetryClickListener(DialogUtil owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		DialogUtil.dismissPopup(owner);
	}
}
