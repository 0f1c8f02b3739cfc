/*
 * Stores the mission counts returned by ServerApi in MissionUtil, then calls
 * CourseActivity.onCountsLoaded. A result code other than 123 or a null map is replaced by a map
 * with keys 0 to 7, all set to 0, so this callback never leaves MissionUtil with a null map and
 * always notifies the activity.
 */
package com.valravo.popclient.activity;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.IndexedLinkedMap;
import com.valravo.popclient.state.MissionUtil;

final class UserStatsCallback implements ServerApi.ResultListener {
    final CourseActivity activity;

    UserStatsCallback(CourseActivity courseActivity) {
        this.activity = courseActivity;
    }

    @Override // com.valravo.popclient.api.ServerApi.ResultListener
    public final void onResultGot(Object listObj, int resultCode) {
        IndexedLinkedMap missionCounts = (IndexedLinkedMap) listObj;
        if (resultCode == 123 && missionCounts != null) {
            MissionUtil.setMissionCounts(missionCounts);
        } else {
            // With eight zeroed keys, later indexOf lookups such as PageChangeListener's still
            // find each key, instead of skipping on a null map.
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
        this.activity.onCountsLoaded();
    }
}
