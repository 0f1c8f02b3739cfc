/*
 * Saves the selected stock's fields whenever the risk price text changes. It skips empty text,
 * which would otherwise be stored as 0 mid-edit, and skips edits made while the popup suppresses
 * watching.
 */
package com.valravo.popclient.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 防守价格输入框监听器。
 */
final class RiskPriceWatcher implements TextWatcher {
	private final ThumbInfoPopup owner;
	
	RiskPriceWatcher(ThumbInfoPopup owner) {
		this.owner = owner;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// 无需实现此空方法
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// 无需实现此空方法
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (!TextUtils.isEmpty(s) && !owner.suppressWatch) {
			owner.saveCurrentStock();
		}
	}
}
