/*
 * Brackets the winner adapter's add action with the activity's loading indicator, shown before the
 * add and hidden after; each call casts the fragment's current activity to PushActivity.
 */
package com.valravo.popclient.fragment;

import com.valravo.popclient.activity.PushActivity;
import com.valravo.popclient.adapter.WinnerAdapter;

final class WinnerListListener implements WinnerAdapter.WinnerActionCallback {
    final GameResultCallback callback;

    WinnerListListener(GameResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBeforeAdd() {
        ((PushActivity) this.callback.fragment.getActivity()).showLoading();
    }

    @Override
    public void onAfterAdd() {
        ((PushActivity) this.callback.fragment.getActivity()).hideLoading();
    }
}
