/*
 * Handles a pool click on a follower row: when ClickThrottle allows it, opens the pool info dialog
 * over the fragment's root view with a RechargePurchaseHandler for the dialog's result, then
 * rechecks the empty state of the list.
 */
package com.valravo.popclient.aboutme;

import com.valravo.popclient.adapter.FollowAdapter;
import com.valravo.popclient.model.Toggle;
import com.valravo.popclient.util.ClickThrottle;
import com.valravo.popclient.util.DialogUtil;

final class FollowerItemClickListener implements FollowAdapter.FollowActionListener {
    final FollowerLoadCallback loadCallback;

    FollowerItemClickListener(FollowerLoadCallback fragment1) {
        loadCallback = fragment1;
    }

    @Override
    public final void onPoolClick(Toggle item) {
        if (ClickThrottle.isClickAllowed()) {
            DialogUtil.getInstance().showPoolInfoDialog(loadCallback.fragment.getActivity(), item, loadCallback.fragment.rootView, new RechargePurchaseHandler(this));
            loadCallback.fragment.updateEmptyView();
        }
    }
}
