/*
 * After a ServerApi refresh that returns result code 123, calls onChildRefresh on every child page
 * in ViewPagerActivity.childActivities. Any other code only logs the state, and the result object
 * is ignored either way.
 */
package com.valravo.popclient.activity;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.ServerApi;

import java.util.Set;

final class RefreshAllCallback implements ServerApi.ResultListener {
    final ViewPagerActivity activity;

    RefreshAllCallback(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override // com.valravo.popclient.api.ServerApi.ResultListener
    public final void onResultGot(Object obj, int resultCode) {
        MyApp.logDebug("temp", "onResultGot state=" + resultCode);
        if (resultCode == 123) {
            // The unchecked cast to Set<Integer> matches the Integer page-index keys of the map.
            for (Integer num : (Set<Integer>) ViewPagerActivity.childActivities.keySet()) {
                ((ViewPagerActivity.ChildPageCallback) ViewPagerActivity.childActivities.get(num)).onChildRefresh();
            }
        }
    }
}
