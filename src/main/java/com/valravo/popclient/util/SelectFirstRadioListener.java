/*
 * Checks the first of three radio buttons and clears the other two on click, leaving exactly one
 * checked. SelectSecondRadioListener and SelectThirdRadioListener do the same for the other
 * positions.
 */
package com.valravo.popclient.util;

import android.view.View;
import android.widget.RadioButton;

/**
 * 选中三个单选按钮中的第1个
 */
final class SelectFirstRadioListener implements View.OnClickListener {
	private final RadioButton firstRadio;
	private final RadioButton secondRadio;
	private final RadioButton thirdRadio;

	SelectFirstRadioListener(DialogUtil dialogutil, RadioButton radiobutton, RadioButton radiobutton1, RadioButton radiobutton2) {
		firstRadio = radiobutton;
		secondRadio = radiobutton1;
		thirdRadio = radiobutton2;
	}

	public final void onClick(View v) {
		firstRadio.setChecked(true);
		secondRadio.setChecked(false);
		thirdRadio.setChecked(false);
	}
}
