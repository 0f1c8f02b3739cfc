/*
 * Runnable started by MissionManager.startProgressCheck. It counts today's stored actions for one
 * identification and turns the count into a percentage for each matching unclaimed mission, both
 * in memory and in the database.
 */
package com.valravo.popclient.aboutme.data;

import com.valravo.popclient.db.StockDao;
import com.valravo.popclient.model.Mission;

import java.util.Iterator;

/**
 * 检查任务进度
 */
final class ProgressTask implements Runnable {

    private final String missionId;
    private final MissionManager.Callback callback;
    final MissionManager manager;

    ProgressTask(MissionManager missionmanager, String missionId) {
	manager = missionmanager;
	this.missionId = missionId;
	callback = null;
    }

    /**
     * 统计今天的动作次数，更新任务进度
     */
    public final void run() {
	int actionCount = StockDao.getInstance().countActions(
		MissionManager.settings.startOfToday(),
		MissionManager.settings.endOfToday(), missionId);
	Iterator it = MissionManager.missions.iterator();
	while (it.hasNext()) {
	    Mission mission = (Mission) it.next();
	    if (mission.getIdentification().equals(missionId)
		    && !mission.isBonusGot()) {
		int progress = actionCount * 100 / mission.getIdentiCount();
		// Capped at 100, so 7 actions against a target of 5 give 140, which is stored as 100.
		if (progress > 100) {
		    progress = 100;
		}
		mission.setProgress(progress);
		StockDao.getInstance().updateMissionProgress(mission.getId(),
			progress);
	    }
	}

	if (callback != null) {
	    @SuppressWarnings("unused")
	    MissionManager.Callback cb = callback;

	}
    }
}
