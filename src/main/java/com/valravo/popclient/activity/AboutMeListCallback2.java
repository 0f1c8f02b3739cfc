/*
 * Handles a mission list returned by ServerApi for CourseActivity. It first tells the activity
 * that the load has finished, then either shows a network-check toast or stores the list in
 * MissionManager and writes it to disk.
 */
package com.valravo.popclient.activity;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.aboutme.data.MissionManager;

import java.util.List;

final class AboutMeListCallback2 implements ServerApi.ResultListener {
    final CourseActivity activity;

    AboutMeListCallback2(CourseActivity courseActivity) {
        this.activity = courseActivity;
    }

    @Override // com.valravo.popclient.api.ServerApi.ResultListener
    public final void onResultGot(Object listObj, int resultCode) {
        List missions = (List) listObj;
        // This runs before the result check, so the activity is notified on failure as well as on
        // success.
        this.activity.onMissionsLoaded();
        if (missions == null || resultCode != 123) {
            MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
            return;
        }
        MissionManager.getInstance().saveMissions(missions);
        MissionManager.getInstance().saveMissionsToDisk();
    }
}
