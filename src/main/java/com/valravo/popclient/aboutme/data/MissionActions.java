/*
 * Static table from action names to a tracking flag. Only login starts true, and
 * MissionManager.saveMissions sets each loaded mission's identification to true.
 */
package com.valravo.popclient.aboutme.data;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务跟踪动作
 */
public final class MissionActions {

    /** 动作跟踪表 */
    public static final Map actionMap = new HashMap();

    static {
	actionMap.put("login", true);
	actionMap.put("join", false);
	actionMap.put("addZXG", false);
	actionMap.put("addFriend", false);
	actionMap.put("buyPackage", false);
    }

}
