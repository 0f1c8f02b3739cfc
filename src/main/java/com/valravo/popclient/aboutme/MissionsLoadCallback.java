/*
 * Handles the server's mission list for MissionFragment. A non-empty list with code 123 is stored,
 * shown on the current tab and written to disk. An empty list or a failure shows the no-data
 * panel, and a failure also shows a network toast.
 */
package com.valravo.popclient.aboutme;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.aboutme.data.MissionManager;

import java.util.List;

final class MissionsLoadCallback implements ServerApi.ResultListener {
    final MissionFragment fragment;

    MissionsLoadCallback(MissionFragment b) {
        fragment = b;
    }

    @Override
    public final void onResultGot(Object result, int code) {
        final List missions = (List) result;
        if (missions != null && code == 123) {
            if (missions.size() != 0) {
                MissionManager mm = MissionManager.getInstance();
                mm.saveMissions(missions);
                // The grid is shown from the in-memory copy before the disk write, so it does not
                // wait for saving.
                fragment.selectTab(fragment.selectedTab);
                mm = MissionManager.getInstance();
                mm.saveMissionsToDisk();
            } else {
                fragment.setNoDataVisible(true);
            }
        } else {
            fragment.setNoDataVisible(true);
            String message = MyApp.getContext().getString(R.string.check_network_status);
            MyApp.showShortToast(message);
        }
        // Every path reaches this line, so the loading view shown before the request is always
        // hidden.
        fragment.activity.hideLoading();
    }
}
