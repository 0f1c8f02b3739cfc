/*
 * Shows loading, logs an analytics event and asks the server which room the followed user is in,
 * handing the reply to FollowTraceCallback.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Toggle;
import com.valravo.popclient.state.AnalyticsEvents;

final class FollowTraceClickListener implements View.OnClickListener {
	
	final FollowAdapter adapter;
	private final int position;
	
	FollowTraceClickListener(FollowAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.activity.showLoading();
		AnalyticsEvents.trackEventWithLabel("【个人中心-我的关注】追踪按钮", "私募工厂");
		// traceRoom takes the id as text, so the numeric id is concatenated into a String.
		ServerApi.getInstance().traceRoom(((Toggle) adapter.list.get(position)).getId()+"",
				new FollowTraceCallback(this));
	}
}
