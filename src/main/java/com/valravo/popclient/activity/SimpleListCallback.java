/*
 * Stores a mission list from ServerApi in MissionManager and writes it to disk. If the list is
 * null or the result code is not 123, it shows a network-check toast instead. Unlike
 * AboutMeListCallback2, it does not notify the activity.
 */
package com.valravo.popclient.activity;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.aboutme.data.MissionManager;

import java.util.List;

final class SimpleListCallback implements ServerApi.ResultListener {
    final CourseActivity activity;

    SimpleListCallback(CourseActivity courseActivity) {
        this.activity = courseActivity;
    }

    @Override // com.valravo.popclient.api.ServerApi.ResultListener
    public final void onResultGot(Object listObj, int resultCode) {
        List missions = (List) listObj;
        if (missions == null || resultCode != 123) {
            MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
            return;
        }
        MissionManager.getInstance().saveMissions(missions);
        MissionManager.getInstance().saveMissionsToDisk();
    }
}
