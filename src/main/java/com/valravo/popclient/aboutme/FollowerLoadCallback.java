/*
 * Turns the follower fetch result into a FollowAdapter on the fragment, sends item clicks to
 * FollowerItemClickListener, and then updates the empty view.
 */
package com.valravo.popclient.aboutme;

import com.valravo.popclient.adapter.FollowAdapter;
import com.valravo.popclient.api.ServerApi;

import java.util.ArrayList;
import java.util.List;

final class FollowerLoadCallback implements ServerApi.ResultListener {
    final FollowerFragment fragment;

    FollowerLoadCallback(FollowerFragment fragment2) {
        fragment = fragment2;
    }

    @Override
	public final void onResultGot(Object result, int i) {
        List list = (List) result;
        fragment.activity.hideLoading();
        if (list != null) {
            fragment.adapter = new FollowAdapter(fragment);
            fragment.adapter.setList(list);
            fragment.adapter.setListener(new FollowerItemClickListener(this));
            fragment.followerList.setAdapter(fragment.adapter);
        } else {
            fragment.adapter = new FollowAdapter(fragment);
            fragment.adapter.setList(new ArrayList());
        }
        fragment.updateEmptyView();

    }
}
