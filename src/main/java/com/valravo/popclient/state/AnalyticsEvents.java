/*
 * Turns UI choices into fixed analytics events: each track method matches its arguments against a
 * small table of known values and sends one event id with a label through MobileAgent, dropping
 * unmatched input without any error. Every send goes through trackEvent or trackEventWithLabel,
 * which afterwards call ServerApi.reserved whenever MyApp.flag is false.
 */
package com.valravo.popclient.state;

import com.chinaMobile.MobileAgent;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.ServerApi;

/**
 * 集中管理统计事件
 */
public final class AnalyticsEvents {

    /** 排行按钮点击统计 */
    public static void trackRankButton(int currentPage, int index) {
        // Page codes 41 to 44 each pick their own label set, and index 0 to 2 picks the button
        // within that page, so page 42 with index 1 sends the second event of the 42 group. Other
        // pages or indexes send nothing.
        if (currentPage == 41) {
            switch (index) {
                case 0: trackEventWithLabel("【牛人榜-top100】收益率按钮", "牛人榜Top100"); break;
                case 1: trackEventWithLabel("【牛人榜-top100】看涨准确率按钮", "牛人榜Top100"); break;
                case 2: trackEventWithLabel("【牛人榜-top100】净收益按钮", "牛人榜Top100"); break;
            }
        } else if (currentPage == 42) {
            switch (index) {
                case 0: trackEventWithLabel("【牛人榜-今天】收益率按钮", "牛人榜今天"); break;
                case 1: trackEventWithLabel("【牛人榜-今天】看涨准确率按钮", "牛人榜今天"); break;
                case 2: trackEventWithLabel("【牛人榜-今天】净收益按钮", "牛人榜今天"); break;
            }
        } else if (currentPage == 43) {
            switch (index) {
                case 0: trackEventWithLabel("【牛人榜-本周】收益率按钮", "牛人榜-本周"); break;
                case 1: trackEventWithLabel("【牛人榜-本周】看涨准确率按钮", "牛人榜-本周"); break;
                case 2: trackEventWithLabel("【牛人榜-本周】净收益按钮", "牛人榜-本周"); break;
            }
        } else if (currentPage == 44) {
            switch (index) {
                case 0: trackEventWithLabel("【牛人榜-本月】收益率按钮", "牛人榜-本月"); break;
                case 1: trackEventWithLabel("【牛人榜-本月】看涨准确率按钮", "牛人榜-本月"); break;
                case 2: trackEventWithLabel("【牛人榜-本月】净收益按钮", "牛人榜-本月"); break;
            }
        }
    }

    /** 房间快速参赛按钮点击统计 */
    public static void trackGameButton(String roomType, long gameItemId) {
        // The literal is the receiver of equals, so a null room type sends nothing instead of
        // throwing; the match is case-sensitive, and item ids other than 1000, 1001 and 1002 send
        // nothing.
        if ("GOLD".equals(roomType)) {
            if (gameItemId == 1000L) {
                trackEventWithLabel("【大户室】单日争霸快速参赛按钮", "大户室");
            } else if (gameItemId == 1001L) {
                trackEventWithLabel("【大户室】单日追逐快速参赛按钮", "大户室");
            } else if (gameItemId == 1002L) {
                trackEventWithLabel("【大户室】单时争霸快速参赛按钮", "大户室");
            }
        } else if ("SILVER".equals(roomType)) {
            if (gameItemId == 1000L) {
                trackEventWithLabel("【散户大厅】单日争霸快速参赛按钮", "散户大厅");
            } else if (gameItemId == 1001L) {
                trackEventWithLabel("【散户大厅】单日追逐快速参赛按钮", "散户大厅");
            } else if (gameItemId == 1002L) {
                trackEventWithLabel("【散户大厅】单时争霸快速参赛按钮", "散户大厅");
            }
        }
    }

    /** 「股市为我涨」参赛统计 */
    public static void trackStockContest(String roomType) {
        if ("GOLD".equals(roomType)) {
            trackEventWithLabel("股市为我涨", "【参加比赛】金币赛场");
        } else if ("SILVER".equals(roomType)) {
            trackEventWithLabel("股市为我涨", "【参加比赛】银币赛场");
        }
    }

    /** 充值档位点击计数 */
    public static void trackRechargeClick(String rechargeMoney) {
        // The amount is matched as exact text, so "30.0" or " 30" sends nothing.
        if ("30".equals(rechargeMoney)) {
            trackEventWithLabel("30元充值", "充值");
        } else if ("60".equals(rechargeMoney)) {
            trackEventWithLabel("60元充值", "充值");
        } else if ("120".equals(rechargeMoney)) {
            trackEventWithLabel("120元充值", "充值");
        } else if ("180".equals(rechargeMoney)) {
            trackEventWithLabel("180元充值", "充值");
        }
    }

    /** 简单事件计数 */
    public static void trackEvent(String eventId) {
        MobileAgent.onEvent(MyApp.getContext(), eventId);
        ensureInitialized();
    }

    /**
     * Same as trackEvent, but forwards a label alongside the event id.
     */
    public static void trackEventWithLabel(String eventId, String label) {
        MobileAgent.onEvent(MyApp.getContext(), eventId, label);
        ensureInitialized();
    }

    /**
     * Runs after each event has been handed to MobileAgent; it only acts while MyApp.flag is
     * false, and nothing here changes that flag.
     */
    private static void ensureInitialized() {
        if (!MyApp.flag) {
            ServerApi.reserved();
        }
    }
}
