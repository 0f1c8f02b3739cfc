/*
 * Keeps missions in static lists shared with the callbacks and ProgressTask. saveMissions replaces
 * the cache, turns on tracking for each mission's identification, and splits the missions into
 * three groups by sort order. Progress arrives either from the server, through fetchProgress and
 * ProgressCallback into updateProgress, or from local action counts, through startProgressCheck
 * and ProgressTask on a new thread. awardMission sends the claim that AwardCallback settles.
 */
package com.valravo.popclient.aboutme.data;

import android.util.Log;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.db.StockDao;
import com.valravo.popclient.model.Mission;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.DateUtils;
import com.valravo.popclient.util.Preferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 任务管理
 */
public final class MissionManager {

    public interface Callback {
    }

    /** 任务缓存 */
    public static List missions = new ArrayList();
    public static Mission currentMission;
    /** 任务数据载入 */
    public static boolean loaded = false;

    /** 第一组任务 */
    public static List firstTypeMissions = new ArrayList();
    /** 第二组任务 */
    public static List secondTypeMissions = new ArrayList();
    /** 第三组任务 */
    public static List thirdTypeMissions = new ArrayList();
    
    public static List pendingMissions = new ArrayList();
    public static List completedMissions = new ArrayList();

    private static MissionManager instance = null;
    /**
     * ProgressTask reads this for today's bounds; it is set only inside getInstance, so that call
     * must come first.
     */
    static DateUtils settings = null;

    public static MissionManager getInstance() {
	if (instance == null)
	    instance = new MissionManager();
	if (settings == null)
	    settings = DateUtils.getInstance();

	return instance;
    }

    /**
     * 更新动作完成进度百分比
     * 
     * @param identification 动作编号
     * @param identiCount 动作数量
     */
    public static void updateProgress(String identification, int identiCount) {
	// Updates every cached mission with this identification. Integer division turns 3 of 5 actions
	// into 60, and the value is not capped here, so 7 of 5 gives 140.
	Iterator it = missions.iterator();
	while (it.hasNext()) {
	    Mission mission = (Mission) it.next();
	    String id = mission.getIdentification();
	    if (id.equals(identification)) {
		mission.setProgress(identiCount * 100 / mission.getIdentiCount());
	    }
	}
    }

    /**
     * 保存任务到内存，并按类型分组
     */
    public static void saveMissions(List missions) {
	Log.d("mission", "saveMissionsInMemory...");
	// The cache is cleared and refilled rather than replaced, so code holding a reference to the
	// missions list sees the new contents.
	MissionManager.missions.clear();
	MissionManager.missions.addAll(missions);
	
	Iterator it = MissionManager.missions.iterator();
	
	// 缓存任务列表保持的动作跟踪表
	while (it.hasNext()) {
	    Mission mission = (Mission) it.next();
	    // Entries are only ever set to true here, so identifications from earlier loads stay
	    // tracked.
	    MissionActions.actionMap.put(mission.getIdentification(), true);
	}
	
	Log.d("mission", "MissionAction.ACTION_MAP=" + MissionActions.actionMap);

	// 按类型分组
	firstTypeMissions.clear();
	secondTypeMissions.clear();
	thirdTypeMissions.clear();
	it = MissionManager.missions.iterator();
	while (it.hasNext()) {
	    Mission mission = (Mission) it.next();
	    // Sort orders other than 1 to 3 join no group. The groups are rebuilt on each call.
	    if (mission.getSortOrder() == 1) {
		firstTypeMissions.add(mission);
	    } else if (mission.getSortOrder() == 2) {
		secondTypeMissions.add(mission);
	    } else if (mission.getSortOrder() == 3) {
		thirdTypeMissions.add(mission);
	    }
	}
    }

    /**
     * 保存任务列表到本地，并记录保存时间
     */
    public static void saveMissionsToDisk() {
	// Holds the list's monitor while each mission is written through StockDao, then records the
	// save time under latestMissionDate.
	synchronized (missions) {
	    Iterator it = missions.iterator();
	    while (it.hasNext()) {
		Mission mission = (Mission) it.next();
		StockDao.getInstance().insertMyStock(mission);
	    }
	}

	Preferences.getInstance().putLongPreference("latestMissionDate",
		System.currentTimeMillis());
    }

    /**
     * 领取奖励
     * 
     * @param mission
     */
    public final void awardMission(Mission mission) {
	// Sends the data version and mission id as strings; the outcome arrives later in
	// AwardCallback.
	ServerApi.getInstance().submitAward("award",
		Settings.dataVersion + "", mission.getId() + "",
		new AwardCallback(this, mission));
    }

    /**
     * 得到单项任务进度
     * 
     * @param identification
     */
    public final void fetchProgress(String identification) {
	if (missions == null || missions.size() == 0)
	    return;
	Log.d("mission", "getIdentificationProgresses()=" + identification);
	Iterator it = missions.iterator();
	while (it.hasNext()) {
	    Mission mission = (Mission) it.next();
	    if (mission.getIdentification().equals(identification)) {
		// Sends one request per matching mission, each with its own ProgressCallback; the second
		// argument is the literal -1.
		ServerApi.getInstance().fetchMissionProgress(
			mission.getIdentification(), "-1", mission.getId() + "",
			new ProgressCallback(this, mission));
	    }
	}
    }

    public final void startProgressCheck(String action) {
	// The action must be a key of actionMap, because a missing key unboxes null and throws. Only a
	// true entry starts the background count.
	if ((Boolean) MissionActions.actionMap.get(action)) {
	    new Thread(new ProgressTask(this, action)).start();
	}
    }
}
