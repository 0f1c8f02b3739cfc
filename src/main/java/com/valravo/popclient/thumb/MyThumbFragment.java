/*
 * Lists the user's own packages, with a header that cannot be selected and shows the package count
 * and the gold and silver amounts. Building the view starts two requests. ThumbSummaryCallback
 * fills gold and silver. MyThumbListCallback creates the adapter, sets the count and hides the
 * loading overlay that was shown just before. The adapter stays null until that list arrives, and
 * MyThumbItemClickListener relies on it.
 */
package com.valravo.popclient.thumb;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.adapter.ThumbAdapter;
import com.valravo.popclient.api.ServerApi;

public final class MyThumbFragment extends Fragment {

	ThumbAdapter adapter;
	public NewThumbActivity activity;
	TextView packageCountView, goldAmountView, silverAmountView;
	ListView listView;
	View emptyView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.my_thumb_fragment, container, false);
		// The cast assumes the host is NewThumbActivity; the callbacks reach showLoading and
		// hideLoading through this field.
		activity = (NewThumbActivity) getActivity();

		listView = (ListView) layout.findViewById(R.id.lv_my_thumb);

		emptyView = layout.findViewById(R.id.llNodata);
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.includable_thumb_head_view, null);

		packageCountView = (TextView) header.findViewById(R.id.tv_thumb_package_count);
		goldAmountView = (TextView) header.findViewById(R.id.tv_gold_amount);
		silverAmountView = (TextView) header.findViewById(R.id.tv_silver_amount);
		// Passing false makes the header unselectable. It takes list position 0, which the item
		// listener offsets. Adding it before any adapter is set keeps older ListView versions from
		// rejecting it.
		listView.addHeaderView(header, null, false);

		listView.setOnItemClickListener(new MyThumbItemClickListener(MyThumbFragment.this));
		ServerApi.getInstance().fetchMastersTypeGross(new ThumbSummaryCallback(MyThumbFragment.this));
		activity.showLoading();
		ServerApi.getInstance().fetchMyThumbPackages(new MyThumbListCallback(MyThumbFragment.this));
		return layout;
	}
}
