/*
 * Saves the selected stock's fields whenever the target price text changes. It skips empty text
 * and edits made while the popup suppresses watching during a load from code.
 */
package com.valravo.popclient.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 目标价格文本框变更处理。
 */
final class TargetPriceWatcher implements TextWatcher {
	private final ThumbInfoPopup owner;

	TargetPriceWatcher(ThumbInfoPopup owner) {
		this.owner = owner;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (!TextUtils.isEmpty(s) && !owner.suppressWatch) {
			owner.saveCurrentStock();
		}		
	}
}
