/*
 * Text screen that shows a title and body taken from the launching Intent and records an analytics
 * event when created. Each navigation callback finishes this screen and forwards the same call to
 * the activity NavController.findViewPagerActivity() returns, so visibility and tab requests act
 * on that pager instead.
 */
package com.valravo.popclient.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.valravo.popclient.R;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.NavController;

public class InstructionActivity extends PopbackableActivity {

	private TextView titleView;
	private TextView bodyView;
	

	@Override
	public final void onShow() {
		// finish() only schedules the close, so the forwarding call on the next line still runs.
		this.finish();
		NavController.findViewPagerActivity().onShow();
		
	}
	@Override
	public final void onHide() {
		this.finish();
		NavController.findViewPagerActivity().onHide();
		
	}
	@Override
	public final void onRelease() {
		this.finish();
		NavController.findViewPagerActivity().onRelease();
		
	}
	@Override
	public final void openHoldingsTab() {
		this.finish();
		NavController.findViewPagerActivity().openHoldingsTab();
		
	}
	@Override
	public final void openCommerceTab() {
		this.finish();
		NavController.findViewPagerActivity().openCommerceTab();
		
	}
	@Override
	public final void openNewsTab() {
		this.finish();
		NavController.findViewPagerActivity().openNewsTab();
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instruction_activity);
		
		titleView = (TextView) findViewById(R.id.tvTitle);
		bodyView = (TextView) findViewById(R.id.tvText);
		
		// A missing extra leaves the layout's own text in place.
		if (getIntent().getStringExtra("title") != null) {
			titleView.setText(getIntent().getStringExtra("title"));
		}
		if (getIntent().getStringExtra("text") != null) {
			bodyView.setText(getIntent().getStringExtra("text"));
		}
		AnalyticsEvents.trackEvent("三大指标说明界面");
	}
	
	@Override
	protected void onPause() {
		// Paired with MobileAgent.onResume below.
		MobileAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobileAgent.onResume(this);
		super.onResume();
	}


}
