/*
 * Records the investment period chosen in ThumbFragment's spinner.
 */
package com.valravo.popclient.thumb;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.state.AnalyticsEvents;

class PeriodSelectListener implements AdapterView.OnItemSelectedListener {
	
	final ThumbFragment fragment;
	
	PeriodSelectListener(ThumbFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> avdView, View view, int i, long l) {
		AnalyticsEvents.trackEvent("【私募工厂】投资周期选择按钮");
		// Only the fragment field changes. saveCurrentStock copies it into the package, and
		// publish refuses while it is below zero; it starts at -1.
		fragment.selectedPeriod = i;
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
