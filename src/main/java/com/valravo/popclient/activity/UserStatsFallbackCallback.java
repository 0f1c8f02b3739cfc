/*
 * Handles results the same way as UserStatsCallback but ends with CourseActivity.onDetailLoaded. A
 * map under result code 123 goes to MissionUtil.setMissionCounts; otherwise a map with keys 0
 * through 7, all set to 0, is stored.
 */
package com.valravo.popclient.activity;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.IndexedLinkedMap;
import com.valravo.popclient.state.MissionUtil;

final class UserStatsFallbackCallback implements ServerApi.ResultListener {
    final CourseActivity activity;

    UserStatsFallbackCallback(CourseActivity courseActivity) {
        this.activity = courseActivity;
    }

    @Override // com.valravo.popclient.api.ServerApi.ResultListener
    public final void onResultGot(Object listObj, int resultCode) {
        IndexedLinkedMap missionCounts = (IndexedLinkedMap) listObj;
        if (resultCode == 123 && missionCounts != null) {
            MissionUtil.setMissionCounts(missionCounts);
        } else {
            // The zeroed map keeps later lookups, such as PageChangeListener's indexOf calls,
            // working with eight keys instead of a null map.
            IndexedLinkedMap missionCounts2 = new IndexedLinkedMap();
            missionCounts2.putDirect(0, 0);
            missionCounts2.putDirect(1, 0);
            missionCounts2.putDirect(2, 0);
            missionCounts2.putDirect(3, 0);
            missionCounts2.putDirect(4, 0);
            missionCounts2.putDirect(5, 0);
            missionCounts2.putDirect(6, 0);
            missionCounts2.putDirect(7, 0);
            MissionUtil.setMissionCounts(missionCounts2);
        }
        // Called after success and failure alike, so the activity moves on even when no counts
        // arrived.
        this.activity.onDetailLoaded();
    }
}
