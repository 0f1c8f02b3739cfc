/*
 * Holds shared static mission state: the mission lists, per-slot counts, load flags, and one
 * observer map per mission category. The load methods send an asynchronous progress request for a
 * category. Its callback class later calls updateMissionProgress and then notifies that category's
 * observer map. Observers register by putting a String id and an implementation of the matching
 * interface into the right map.
 */
package com.valravo.popclient.state;

import android.util.Log;

import com.valravo.popclient.aboutme.data.MissionManager;
import com.valravo.popclient.model.IndexedLinkedMap;
import com.valravo.popclient.model.Mission;
import com.valravo.popclient.model.RongCloudConfig;
import com.valravo.popclient.api.ServerApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MissionUtil{
    static final String TAG = MissionUtil.class.getSimpleName();
    /**
     * This is null until first read. getMissionCounts fills it lazily, so callers should read it
     * through that method.
     */
    private static IndexedLinkedMap missionCounts = null;
	public static List todayMissions = new ArrayList<>();
	public static List pastMissions = null;
	public static List allMissions = null;
	public static RongCloudConfig missionInfo = null;
	public static boolean missionsLoaded = false;
	public static Map missionObservers = new HashMap();

	public static Map silverObservers = new HashMap();
	public static Map generalObservers = new HashMap();
	public static Map mastersObservers = new HashMap();
	public static Map consumeObservers = new HashMap();
	public static Map optionalsObservers = new HashMap();
	public static int loadCount = 0;
	public static boolean refreshing = false;

	public static IndexedLinkedMap getMissionCounts() {
		// When the map is null, has a null entry set, or is empty, it is rebuilt with keys 0
		// through 7 all mapped to 0. Setting null or an empty map therefore brings the defaults
		// back on the next read.
		if (missionCounts == null || missionCounts.entrySet() == null || missionCounts.entrySet().size() == 0) {
			missionCounts = new IndexedLinkedMap();
			missionCounts.putDirect(0, 0);
			missionCounts.putDirect(1, 0);
			missionCounts.putDirect(2, 0);
			missionCounts.putDirect(3, 0);
			missionCounts.putDirect(4, 0);
			missionCounts.putDirect(5, 0);
			missionCounts.putDirect(6, 0);
			missionCounts.putDirect(7, 0);
		}
		return missionCounts;
	}
	public static void setMissionCounts(IndexedLinkedMap missionCounts) {
		MissionUtil.missionCounts = missionCounts;
	}
	protected static void updateMissionProgress(String missionCat, int identiCount) {
		for (Mission mission : (List<Mission>) MissionManager.missions) {
			if (mission.getIdentification().equals(missionCat)) {
				// Integer division truncates, and the result is capped at 100. For example, 3 of 4
				// gives 300/4 = 75, 1 of 3 gives 33, and 9 of 4 gives 225, which is stored as 100.
				int progress = (identiCount * 100) / mission.getIdentiCount();
				mission.setProgress(progress >= 100 ? 100 : progress);
			}
		}
		Log.e("observers", "MissionUtil.TODAY_MISSIONS=" + MissionManager.missions);
	}
	public static void loadSilverMissions() {
		// The two "-1" arguments are passed unchanged to every category request. The result
		// arrives later through the callback, not as a return value.
		ServerApi.getInstance().getMissionProgress("silver", "-1", "-1", new SilverCallback());
	}
	public static void loadMastersMissions() {
		ServerApi.getInstance().getMissionProgress("masters", "-1", "-1", new MastersCallback());
	}
	public static void loadConsumeMissions() {
		ServerApi.getInstance().getMissionProgress("consume", "-1", "-1", new ConsumeCallback());
	}
	public static void loadOptionalMissions() {
		ServerApi.getInstance().getMissionProgress("optionals", "-1", "-1", new OptionalsCallback());
	}
	
	/**
	 * Every value in missionObservers must implement MissionObserver. Registering or removing
	 * observers while this loop runs throws ConcurrentModificationException.
	 */
	public static void notifyMissionObservers() {
		Set observerObjs = missionObservers.keySet();
		for (Iterator iterator = observerObjs.iterator(); iterator.hasNext();) {
			String observerId = (String) iterator.next();
			MissionObserver mission = (MissionObserver) missionObservers.get(observerId);
			mission.onMissionChanged();
		}
	}
	
	/**
	 * Each interface pairs with one observer map. A category callback casts the map's values to
	 * its interface and calls its single method.
	 */
	public interface MissionObserver {
		public void onMissionChanged();
	}
	public interface SilverObserver {
		public void onSilverChanged();
	}
	public interface MastersObserver {
		public void onMastersChanged();
	}
	public interface ConsumeObserver {
		public void onConsumeChanged();
	}
	public interface OptionalsObserver {
		public void onOptionalsChanged();
	}

}
