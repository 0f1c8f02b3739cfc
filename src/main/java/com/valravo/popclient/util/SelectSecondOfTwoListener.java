/*
 * Clears the first of two radio buttons and checks the second on any click, so exactly one of the
 * pair is checked after a tap; the DialogUtil argument is not stored.
 */
package com.valravo.popclient.util;

import android.view.View;
import android.widget.RadioButton;

/**
 * 选择两个答案中的第2个
 */
final class SelectSecondOfTwoListener implements View.OnClickListener {
	private final RadioButton firstRadio;
	private final RadioButton secondRadio;

	SelectSecondOfTwoListener(DialogUtil dialogutil, RadioButton radiobutton, RadioButton radiobutton1) {
		firstRadio = radiobutton;
		secondRadio = radiobutton1;
	}

	public final void onClick(View v) {
		firstRadio.setChecked(false);
		secondRadio.setChecked(true);
	}
}
