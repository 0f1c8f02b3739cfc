/*
 * Each click closes the current popup of the DialogUtil given at construction, and does nothing
 * else.
 */
package com.valravo.popclient.util;

import android.view.View;

/**
 * 取消兑换：关闭弹出框
 */
final class DismissClickListener3 implements View.OnClickListener {
	final DialogUtil owner;

	DismissClickListener3(DialogUtil owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		DialogUtil.dismissPopup(owner);
	}
}
