/*
 * Hides the soft keyboard for the window holding the given EditText through InputMethodManager.
 * HIDE_NOT_ALWAYS keeps a keyboard the user opened explicitly.
 */
package com.valravo.popclient.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘收缩工具
 */
public final class KeyboardUtils {
	/**
	 * 收缩键盘
	 */
	public static void hideKeyboard(EditText editTextView) {
		InputMethodManager inputmanger = (InputMethodManager) editTextView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputmanger.hideSoftInputFromWindow(editTextView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
