/*
 * Handles the mission-list reply during login. It calls requestUserData before looking at the
 * reply, so user data is requested whatever happens to the mission fetch. With method 123 and a
 * non-null list, it stores the missions in MissionManager and then on disk; otherwise it only
 * shows the network-status toast.
 */
package com.valravo.popclient.activity;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.aboutme.data.MissionManager;
import com.valravo.popclient.api.ServerApi;

import java.util.List;

final class AboutMeListCallback implements ServerApi.ResultListener {
    final LogInActivity activity;

    AboutMeListCallback(LogInActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings({ "static-access", "rawtypes" })
	public final void onResultGot(Object missions, int method) {
        List missionList = (List)missions;
        this.activity.requestUserData();
        if ((null != missionList) && (method == 123)) {
    	  MissionManager.getInstance().saveMissions(missionList);
    	  MissionManager.getInstance().saveMissionsToDisk();
        } else {
          String str = MyApp.getResources2().getString(R.string.check_network_status);
          MyApp.showShortToast(str);
        }
    }
}
