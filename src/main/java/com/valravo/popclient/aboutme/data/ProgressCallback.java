/*
 * Applies a server progress reply. On state 123 with a non-null result, the returned count goes to
 * MissionManager.updateProgress for this mission's identification, so every mission sharing that
 * identification is updated; anything else is only logged.
 */
package com.valravo.popclient.aboutme.data;

import android.util.Log;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Mission;
import com.valravo.popclient.model.MissionProgressResult;

final class ProgressCallback implements ServerApi.ResultListener {

    private final Mission mission;
    final MissionManager manager;

    ProgressCallback(MissionManager MissionManager, Mission Mission) {
	manager = MissionManager;
	mission = Mission;
    }

    public final void onResultGot(Object result, int state) {
	MissionProgressResult result2 = (MissionProgressResult) result;
	if (state == 123 && result2 != null) {
	    MissionManager.updateProgress(mission.getIdentification(),
		    result2.getIdentiCount());
	} else {
	    Log.d("mission", "更新单项任务进度失败：" + mission.getName());
	}
    }
}
