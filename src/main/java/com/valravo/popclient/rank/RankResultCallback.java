/*
 * Receives the rank list reply from ServerApi. It hides the loading layout, refills the activity's
 * shared items list and updates the adapter, the list view and the no-data panel. Any other reply
 * shows an error toast instead.
 */
package com.valravo.popclient.rank;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.adapter.RankUserAdapter;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.util.AnimationHelper;

import java.util.List;

final class RankResultCallback implements ServerApi.ResultListener {

	final RankActivity activity;

	RankResultCallback(RankActivity rankactivity) {
		activity = rankactivity;
	}

	@Override
	public final void onResultGot(Object obj, int i) {
		// A null obj casts without error and then falls through to the error toast.
		List list = (List) obj;
		AnimationHelper.getInstance().hideLayout(activity.loadingLayout);
		// Only result code 123 with a non-null list counts as success. Any other code shows the
		// toast, even when data arrived.
		if (list != null && i == 123) {
			// Refilled in place, so an adapter that already holds this list sees the new rows.
			activity.items.clear();
			activity.items.addAll(list);
			// The first success creates the adapter and the row listener once. Later successes
			// restyle the rows and redraw them after the scale animation through
			// RankResultHandler.
			if (activity.firstLoad) {
				activity.firstLoad = false;
				activity.adapter = new RankUserAdapter();
				activity.adapter.setUsers(activity.items);
				activity.adapter.setStyle(activity.rankType);
				activity.rankListView.setAdapter(activity.adapter);
				activity.rankListView.setOnItemClickListener(new RankItemClickListener(activity));
			} else {
				activity.adapter.setUsers(activity.items);
				activity.adapter.setStyle(activity.rankType);
				AnimationHelper.getInstance().scaleOutAndNotify(activity.leftLayout, new RankResultHandler(this));
			}
			// An empty list that still counts as success shows the no-data panel; otherwise the
			// panel is hidden.
			if (activity.items.size() == 0) {
				activity.findViewById(R.id.llNodata).setVisibility(View.VISIBLE);
			} else {
				activity.findViewById(R.id.llNodata).setVisibility(View.GONE);
			}
		} else {
			MyApp.showToastIfType("\u670D\u52A1\u5668\u6570\u636E\u5F02\u5E38\uFF0C\u725B\u4EBA\u699C\u83B7\u53D6\u5931\u8D25", 22);
		}
	}
}
