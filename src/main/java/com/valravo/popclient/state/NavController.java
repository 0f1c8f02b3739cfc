/*
 * Keeps one app-wide navigation state in static fields: a list of registered activities used as a
 * back stack, the current activity, the shared title bar views and a rotating queue of world
 * messages. bindViews must run before the methods that touch bar views, since those read the views
 * it captures. handleBack pops the stack and makes its last remaining entry current, while
 * AdMessageHandler, WorldMsgHandler, NavRefreshHandler and RestoreBackgroundTask read and drive
 * the same fields through Android handlers.
 */
package com.valravo.popclient.state;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.aboutme.AboutMeActivity;
import com.valravo.popclient.activity.InstructionActivity;
import com.valravo.popclient.activity.MainActivity;
import com.valravo.popclient.activity.PopbackableActivity;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.chat.RCChatActivity;
import com.valravo.popclient.game5000.Game5000Activity;
import com.valravo.popclient.game5000.GameProceedingActivityII;
import com.valravo.popclient.game5000.RoomListActivity;
import com.valravo.popclient.gift.GiftActivity;
import com.valravo.popclient.util.ClickThrottle;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.ImConnector;
import com.valravo.popclient.util.Preferences;
import com.valravo.popclient.market.MarketActivity;
import com.valravo.popclient.model.WorldMessage;
import com.valravo.popclient.rank.RankActivity;
import com.valravo.popclient.recommend.FocusActivity;
import com.valravo.popclient.receiver.ChatMessageListener;
import com.valravo.popclient.thumb.NewThumbActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航控制器
 */
public final class NavController {

    public interface NavListener {
        void onShow();

        void onHide();

        void onRelease();
    }

    /**
     * Package-visible so AdMessageHandler can branch on it; changed by registerActivity,
     * setCurrentActivity and handleBack.
     */
    static Activity         currentActivity;
    /**
     * Back stack in registration order; handleBack treats the last entry as the top.
     * registerActivity adds only PopbackableActivity instances.
     */
    public static List       activities      = new ArrayList();
    static NavListener       listener;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that first initializes
     * this class.
     */
    public static Handler    messageHandler  = new AdMessageHandler();
    /**
     * World messages shown in rotation by nextWorldMsg; appended by enqueueMessages and emptied by
     * clearMessages.
     */
    static List              messageQueue    = new ArrayList();
    /**
     * Last message returned by nextWorldMsg; when set, initWorldMsg shows its title instead of the
     * welcome text.
     */
    static WorldMessage      currentItem;
    /**
     * Grows by one on every successful nextWorldMsg call and is taken modulo the queue size.
     */
    private static int       queueIndex      = 0;
    /**
     * Created lazily by initRefreshHandler; any message it receives recolours the chat button.
     */
    public static Handler    refreshHandler;
    /**
     * Created lazily by initWorldMsg; it shows world messages and also runs the delayed task that
     * ends the chat button flash.
     */
    public static Handler    refreshFlashHandler;
    /**
     * These bar views hold references captured by the latest bindViews call, so they point into
     * whichever activity bound last.
     */
    private static TextView  tipView;
    static TextView          dropdownStart;
    private static LinearLayout dropdownLayout;
    private static LinearLayout timerLayout;
    private static TextView      timerTip;
    private static TextView      timerLeft;
    private static TextView       basicTitle;
    private static TextView       navTitle;
    private static Button         backButton;
    static TextSwitcher      worldMsgSwitcher;
    private static Button         cupButton;
    private static Button         marketButton;
    private static Button         missionButton;
    /**
     * Package-visible so RestoreBackgroundTask can check and reset its background; while it is
     * null, updateChatLights does nothing.
     */
    static ImageButton       settingButton;





    /**
     * Looks up the entry at position page in MissionUtil's mission counts and maps its integer key
     * to a fixed tab title; keys 0 to 7 have titles and any other key gives an empty string, so a
     * key of 2 gives "牛人榜".
     */
    public static String getTabTitle(int page) {
        int mainPage = (Integer) MissionUtil.getMissionCounts().entryAt(page).getKey();
        String tabTitle = mainPage == 0 ? "自选股"
                : mainPage == 1 ? "股市为我涨"
                : mainPage == 2 ? "牛人榜"
                : mainPage == 3 ? "个人中心"
                : mainPage == 4 ? "商城"
                : mainPage == 5 ? "谈股论金"
                : mainPage == 6 ? "私募工厂"
                : mainPage == 7 ? "问股"
                : "";
        return tabTitle;
    }



    /**
     * 重置聊天状态
     */
    public static void resetChatState() {
        // Clearing the count before updateChatLights makes it hide the unread badge and reset the
        // button to its normal selector.
        ChatMessageListener.unreadCount = 0;
        ChatMessageListener.lastMessage = null;
        updateChatLights(false);
        DialogUtil.getInstance().dismissTipPopup();
    }

    /**
     * 切换导航栏显示样式
     */
    public static void updateTimerBar(Activity activity) {
        // Only the running game screen shows the timer, which swaps places with the dropdown start
        // label.
        if (activity instanceof GameProceedingActivityII) {
            timerLayout.setVisibility(View.VISIBLE);
            dropdownStart.setVisibility(View.GONE);
            // The timer text views are looked up again each time the timer is shown, because
            // timerLayout may belong to a newly bound activity.
            timerTip = (TextView) timerLayout.findViewById(R.id.tvTimerTip);
            timerLeft = (TextView) timerLayout.findViewById(R.id.tvTimerLeft);
        } else {
            timerLayout.setVisibility(View.GONE);
            dropdownStart.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 更新导航栏标题，标题为空时按 Activity 类型取默认标题
     */
    public static void updateNavTitle(Activity activity, String title) {
        // A null activity is treated like the pager and gets the dropdown layout.
        if (activity instanceof ViewPagerActivity || activity == null) {
            dropdownLayout.setVisibility(View.VISIBLE);
            basicTitle.setVisibility(View.GONE);
        } else {
            dropdownLayout.setVisibility(View.GONE);
            basicTitle.setVisibility(View.VISIBLE);
        }
        if (navTitle == null)
            return;
        // title must not be null. An empty title falls back to titleFor, so a RankActivity with ""
        // shows "牛人榜", and an activity type titleFor does not know shows an empty title.
        if (!title.equals("")) {
            navTitle.setText(title);
            basicTitle.setText(title);
        } else {
            navTitle.setText(titleFor(activity));
            basicTitle.setText(titleFor(activity));
        }
    }

    public static void setListener(NavListener listener) {
        NavController.listener = listener;
    }


    /**
     * 进入聊天页
     */
    public static void enterChat(String title) {
        // With unread messages the platformId preference chooses the chat entry: 0 opens the plain
        // chat, 1 opens the chat with action 1, and any other value opens nothing. With no unread
        // messages the plain chat opens.
        if (ChatMessageListener.unreadCount > 0) {
            int platformId = Preferences.getIntPreference(1, "platformId", 0);
            switch (platformId) {
                case 0:
                    openChatSimple(title);
                    break;
                case 1:
                    // Without mission info the chat is not opened; the user gets a service error
                    // toast and the IM connection is asked to connect again.
                    if (MissionUtil.missionInfo == null) {
                        MyApp.showShortToast(MyApp
                                .getContext()
                                .getString(R.string.service_exception));
                        ImConnector.getInstance().connect(null);
                    } else {
                        Intent intent = new Intent(currentActivity, RCChatActivity.class);
                        intent.putExtra("action", 1);
                        intent.putExtra("enterHint", title);
                        currentActivity.startActivity(intent);
                    }
                    break;
            }
        } else {
            openChatSimple(title);
        }
    }

    /**
     * 带头像打开聊天
     */
    public static void openChatWithHead(String head, String title) {
        // Same checks as openChatSimple, but starts the chat with action 1 and adds the head image
        // extra.
        if (MissionUtil.missionInfo == null) {
            MyApp.showShortToast(MyApp.getContext().getString(R.string.service_exception));
            ImConnector.getInstance().connect(null);
        } else {
            Intent intent = new Intent(currentActivity, RCChatActivity.class);
            intent.putExtra("action", 1);
            intent.putExtra("headImg", head);
            intent.putExtra("enterHint", title);
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Appends without removing duplicates, so the new items join the existing rotation after the
     * current ones.
     */
    public static void enqueueMessages(List mList) {
        messageQueue.addAll(mList);
    }

    /**
     * Shows the unread count on the tip badge, then sets the chat button background: with
     * isLighting false it resets to the normal selector; with isLighting true it flashes for
     * exactly one unread message, stays lit for more than one, and is left as it is for none.
     */
    public static void updateChatLights(boolean isLighting) {
        if (settingButton != null) {
            if (ChatMessageListener.unreadCount > 0) {
                tipView.setText(ChatMessageListener.unreadCount + "");
                tipView.setVisibility(View.VISIBLE);
            } else {
                tipView.setVisibility(View.GONE);
            }
            if (isLighting) {
                if (ChatMessageListener.unreadCount > 0) {
                    // Only a single unread message flashes; a count above one goes straight to the
                    // steady light.
                    if (ChatMessageListener.unreadCount <= 1) {
                        // 闪烁动画播放 5 轮后恢复为常亮图标
                        AnimationDrawable flashDrawable = (AnimationDrawable) MyApp
                                .getResources2().getDrawable(R.anim.chat_light_flash);
                        settingButton.setBackgroundDrawable(flashDrawable);
                        flashDrawable.start();
                        // The flash lasts five full loops: four frames of 250 ms give a duration
                        // of 1000, so the restore runs after 5000 ms.
                        int duration = 0;
                        for (int j = 0; j < flashDrawable.getNumberOfFrames(); j++) {
                            duration += flashDrawable.getDuration(j);
                        }
                        Drawable restoreDrawable = MyApp.getResources2().getDrawable(
                                R.drawable.em_service_ii_light);
                        // refreshFlashHandler must already exist, which initWorldMsg ensures,
                        // before this path runs.
                        refreshFlashHandler.postDelayed(
                                new RestoreBackgroundTask(flashDrawable, restoreDrawable),
                                duration * 5);
                        // Returning here keeps the steady light below from replacing the flash at
                        // once; RestoreBackgroundTask sets it when the loops end.
                        return;
                    }
                    settingButton.setBackgroundResource(R.drawable.em_service_ii_light);
                }
            } else {
                settingButton.setBackgroundResource(R.drawable.btn_emservice_selector);
            }
        }
    }

    /**
     * Created once and reused; later calls keep the first handler and its looper.
     */
    public static void initRefreshHandler() {
        if (refreshHandler == null) {
            refreshHandler = new NavRefreshHandler();
        }
    }

    /**
     * Must run before bindClickListeners, the title updaters, updateTimerBar and initWorldMsg,
     * which all use these views. Each call replaces the previously captured views.
     */
    public static void bindViews(Activity activity) {

        basicTitle = (TextView) activity.findViewById(R.id.tvNavigationBasic);
        dropdownLayout = (LinearLayout) activity.findViewById(R.id.llDropdown);

        backButton = (Button) activity.findViewById(R.id.btnBack);
        navTitle = (TextView) activity.findViewById(R.id.tvNavigation);
        dropdownStart = (TextView) activity.findViewById(R.id.tvDropdownStart);
        timerLayout = (LinearLayout) activity.findViewById(R.id.llTimer);
        worldMsgSwitcher = (TextSwitcher) activity.findViewById(R.id.tvWorldMsg);
        cupButton = (Button) activity.findViewById(R.id.btnLight1);
        marketButton = (Button) activity.findViewById(R.id.btnLight2);
        missionButton = (Button) activity.findViewById(R.id.btnLight3);
        settingButton = (ImageButton) activity.findViewById(R.id.btnSetting);
        tipView = (TextView) activity.findViewById(R.id.tvTip);
    }

    /**
     * Needs MissionUtil.missionInfo; without it a service error toast is shown and ImConnector is
     * asked to connect. Otherwise the chat starts from the current activity with action 0.
     */
    public static void openChatSimple(String title) {
        if (MissionUtil.missionInfo == null) {
            MyApp.showShortToast(MyApp.getContext().getString(R.string.service_exception));
            ImConnector.getInstance().connect(null);
        } else {
            Intent intent = new Intent(currentActivity, RCChatActivity.class);
            intent.putExtra("action", 0);
            intent.putExtra("enterHint", title);
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Requires bindViews. The three shortcut buttons get a listener only when their page key
     * appears in MissionUtil's mission counts; otherwise they show a disabled image and stay
     * without a listener. Key 1 enables the cup button, 0 the market button and 3 the mission
     * button.
     */
    public static void bindClickListeners() {
        backButton.setOnClickListener(new BackClickListener());
        worldMsgSwitcher.setOnClickListener(new WorldMessageClick());

        // 比赛按钮是否可用
        if (MissionUtil.getMissionCounts().indexOf(Integer.valueOf(1)) >= 0) {
            cupButton.setOnClickListener(new MyContestClick());
        } else {
            cupButton.setBackgroundResource(R.drawable.little_cup_unable);
        }
        // 自选股按钮是否可用
        if (MissionUtil.getMissionCounts().indexOf(Integer.valueOf(0)) >= 0) {
            marketButton.setOnClickListener(new MyOptionalClick());
        } else {
            marketButton.setBackgroundResource(R.drawable.little_market_unable);
        }

        if (MissionUtil.getMissionCounts().indexOf(Integer.valueOf(3)) >= 0) {
            missionButton.setOnClickListener(new TaskClick());
        } else {
            missionButton.setBackgroundResource(R.drawable.little_mission_unable);
        }

        settingButton.setOnClickListener(new ServiceClick());
        navTitle.setOnClickListener(new PanelClick());
    }

    /**
     * 注册Activity到导航栈
     */
    public static void registerActivity(Activity activity) {

        // Other activity types are neither stacked nor made current here.
        if (!(activity instanceof PopbackableActivity)) {
            return;// 不合法
        }
        // 加入作为实例栈
        NavController.activities.add(activity);
        NavController.currentActivity =  activity;
    }

    /**
     * Unlike updateNavTitle it picks the layout from currentActivity, also accepting pager child
     * pages, and has no fallback title, so the text is shown exactly as passed.
     */
    public static void showNavTitle(String title) {
        Log.e("temp", "currentActivity=" + currentActivity);
        if (currentActivity instanceof ViewPagerActivity
                || currentActivity instanceof ViewPagerActivity.ChildPageCallback) {
            dropdownLayout.setVisibility(View.VISIBLE);
            basicTitle.setVisibility(View.GONE);
        } else {
            dropdownLayout.setVisibility(View.GONE);
            basicTitle.setVisibility(View.VISIBLE);
        }
        navTitle.setText(title);
        basicTitle.setText(title);
    }


    /**
     * 初始化世界消息滚动
     */
    public static void initWorldMsg() {
        // Created once; it must exist before updateChatLights can schedule the end of a flash.
        if (refreshFlashHandler == null) {
            refreshFlashHandler = new WorldMsgHandler();
        }

        // ViewSwitcher accepts only two children, so setting a factory again on the same switcher
        // throws; the catch lets the text below still be set.
        try {
            worldMsgSwitcher.setFactory(new MarqueeViewFactory());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Shows the last rotated message if there is one, otherwise the welcome string.
        if (NavController.currentItem != null) {
            worldMsgSwitcher.setText(NavController.currentItem.getTitle());
        } else {
            worldMsgSwitcher.setText(MyApp.getResources2().getString(R.string.welcome));
        }
    }

    /**
     * Matches by exact class, so it asks whether any activity of the same type is stacked, not
     * whether target itself is; a subclass instance does not count.
     */
    public static boolean isActivityOpen(Activity target) {
        for (Activity activity : (List<Activity>) activities) {
            if (target.getClass().equals(activity.getClass())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Changes only the current activity; the stack is left as it is.
     */
    public static void setCurrentActivity(Activity currentActivity) {
        NavController.currentActivity = currentActivity;
    }

    /**
     * True only when a ViewPagerActivity is stacked and the static childActivities list is
     * non-null and non-empty.
     */
    public static boolean isViewPagerShowing() {
        ViewPagerActivity pagerActivity = findViewPagerActivity();
        return pagerActivity != null && ViewPagerActivity.childActivities != null && ViewPagerActivity.childActivities.size() != 0;
    }

    /**
     * Returns the earliest stacked pager, or null when none is registered.
     */
    public static ViewPagerActivity findViewPagerActivity() {
        for (Activity activity : (List<Activity>) activities) {
            if (activity instanceof ViewPagerActivity) {
                return (ViewPagerActivity) activity;
            }
        }
        return null;
    }

    /**
     * 根据当前Activity类型获取对应标题
     */
    private static String titleFor(Activity activity) {
        // Unknown activity types, and null, get an empty title.
        String title = "";

        if (activity instanceof MainActivity) {
            title = "主菜单";
        } else if (activity instanceof MarketActivity) {
            title = "自选股";
        } else if (activity instanceof Game5000Activity) {
            title = "股市为我涨";
        } else if (activity instanceof RankActivity) {
            title = "牛人榜";
        } else if (activity instanceof AboutMeActivity) {
            title = "个人中心";
        } else if (activity instanceof GiftActivity) {
            title = "商城";
        } else if (activity instanceof FocusActivity) {
            title = "谈股论金";
        } else if (activity instanceof NewThumbActivity) {
            title = "私募工厂";
        } else if (activity instanceof RoomListActivity) {
            title = "房间列表";
        } else if (activity instanceof GameProceedingActivityII) {
            title = "比赛房间";
        } else if (activity instanceof InstructionActivity) {
            title = "用户须知";
        }
        return title;
    }

    /**
     * 查找MainActivity实例
     */
    public static MainActivity findMainActivity() {
        // Returns the first MainActivity in stack order, or null when none is stacked.
        for (Activity activity : (List<Activity>) NavController.activities) {
            if (activity instanceof MainActivity) {
                return (MainActivity) activity;
            }
        }
        return null;
    }

    public static RoomListActivity findRoomListActivity() {
        for (Activity activity : (List<Activity>) NavController.activities) {
            if (activity instanceof RoomListActivity) {
                return (RoomListActivity) activity;
            }
        }
        return null;
    }


    public static WorldMessage nextWorldMsg() {
        // Returns null for an empty queue without advancing the index.
        if (messageQueue == null || messageQueue.size() == 0) {
            return null;
        }
        // Round robin over the queue: with three messages and queueIndex 4, item 1 is returned and
        // the index becomes 5.
        currentItem = (WorldMessage) messageQueue.get(queueIndex % messageQueue.size());
        queueIndex++;
        return currentItem;
    }

    /**
     * queueIndex is kept, so a refilled queue resumes at queueIndex modulo its new size.
     */
    public static void clearMessages() {
        messageQueue.clear();
    }

    /**
     * 统一返回键处理
     * 在MainActivity中弹出退出确认，其他Activity直接finish并退回
     */
    public static void handleBack() {
        // On the main menu back asks to quit, limited by ClickThrottle, and nothing is finished or
        // removed.
        if (currentActivity instanceof MainActivity) {
            if (ClickThrottle.isClickAllowed()) {
                MainActivity mainActivity = (MainActivity) currentActivity;
                DialogUtil.getInstance()
                        .showQuitDialog(MyApp.getContext(), mainActivity.getContainer());
            }
        } else {
            // Finishes the current screen, drops it from the stack and makes the new last entry
            // current: with [MainActivity, RankActivity, RoomListActivity] the room list closes
            // and RankActivity becomes current. If the stack becomes empty, currentActivity keeps
            // pointing at the finished activity.
            currentActivity.finish();
            NavController.activities.remove(currentActivity);
            if (NavController.activities.size() > 0) {
                currentActivity = (Activity) NavController.activities.get(NavController.activities
                        .size() - 1);
            }
            System.out.println("currentActivity=" + currentActivity);
            System.out.println("activities.size()="
                    + NavController.activities.size());
        }
    }

    /**
     * Finishes every stacked activity but leaves them in the list and leaves currentActivity
     * unchanged.
     */
    public static void finishAll() {
        for (Activity activity : (List<Activity>) NavController.activities) {
            activity.finish();
        }
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }


    /**
     * Flashes or lights the button only when there are unread messages; with none it resets it to
     * the normal selector.
     */
    public static void refreshChatLights() {
        updateChatLights(ChatMessageListener.unreadCount > 0);
    }




}
