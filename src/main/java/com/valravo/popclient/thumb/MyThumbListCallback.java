package com.valravo.popclient.thumb;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.adapter.ThumbAdapter;
import com.valravo.popclient.api.ServerApi;

import java.util.List;

class MyThumbListCallback implements ServerApi.ResultListener {
	
	final MyThumbFragment fragment;
	
	MyThumbListCallback(MyThumbFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onResultGot(Object obj, int relCode) {
		// The loading overlay is hidden on every result, including failures. An empty list shows
		// the empty view. A null list with relCode 456 also shows it, plus a
		// network toast. Other combinations change nothing.
		List packages = (List) obj;
		fragment.activity.hideLoading();
		if (packages != null && relCode == 123) {
			fragment.adapter = new ThumbAdapter(fragment.activity, packages, fragment.listView);
			fragment.listView.setAdapter(fragment.adapter);
			fragment.packageCountView.setText(new StringBuilder().append(packages.size()).toString());
			if (packages.size() == 0)
				fragment.emptyView.setVisibility(View.VISIBLE);
		} else if (packages == null && relCode == 456) {
			fragment.emptyView.setVisibility(View.VISIBLE);
			MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
		}
	}
}
