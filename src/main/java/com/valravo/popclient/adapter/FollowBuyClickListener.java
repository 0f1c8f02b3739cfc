/*
 * Handles the pool icon on a followed row: it logs an analytics event, then passes the Toggle to
 * the adapter's listener if enabled, or shows a no-package toast.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.Toggle;
import com.valravo.popclient.state.AnalyticsEvents;

final class FollowBuyClickListener implements View.OnClickListener {
	
	final FollowAdapter adapter;
	private final int position;
	
	FollowBuyClickListener(FollowAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Logged on every click, whether the toggle is enabled or not.
		AnalyticsEvents.trackEventWithLabel("【个人中心-我的关注】私募包购买按钮", "私募工厂");
		if (((Toggle)adapter.list.get(position)).isEnabled()) {
			// A missing listener silently drops the click.
			if (adapter.listener != null) {
				adapter.listener.onPoolClick((Toggle)adapter.list.get(position));
			}
		}
		else {
			String message = MyApp.getResources2().getString(R.string.no_master_package);
			MyApp.showShortToast(message);
		}
	}
	
}
