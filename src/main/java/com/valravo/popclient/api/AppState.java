/*
 * Holds process-wide mutable state in public static fields that other classes read and write
 * directly, so every value lasts only as long as the process.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.model.PayChannel;
import com.valravo.popclient.model.StockKline;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.model.UserInfo;
import com.valravo.popclient.state.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局记录程序当前状态的类
 *
 */
public final class AppState {

    public static List dataList;
    /**
     * Unlike dataList, stocks and stockCodes, which start as null, cachedList begins as an empty
     * list, so callers can add to it without a null check.
     */
    public static List cachedList = new ArrayList();
    public static boolean loggedIn = false;
    public static PayChannel userInfo = null;
    public static UserInfo aboutMeInfo = null;
    public static StockPack packageInfo = null;
    public static boolean refreshing = false;
    public static List stocks;
    public static List stockCodes;
    public static String announcement;
    /**
     * 头像地址
     */
    public static String headImageUrl = "http://" + Settings.serverNet + ".10/service_head.jpg";
    /**
     * All the last...Time fields start at -1, so a field that was never written can be told apart
     * from one holding a stored value.
     */
    public static long lastSyncTime = -1;
    public static long lastRankTime = -1;
    public static long lastStoreTime = -1;
    public static long lastAboutMeTime = -1;
    public static long lastJoinTime = -1;
    public static long lastFollowTime = -1;
    public static long lastDetailTime = -1;
    public static long lastPriceTime = -1;
    public static StockKline currentPackage = null;
    public static Stock currentMaster = null;
    /**
     * 时间
     */
    public static String timeUnit = "minute";

}
