/*
 * Shows one game room while a match runs: a paged list of players, the selected player's profit
 * figures and K-line chart, a chat panel and a countdown to the match start or end. onCreate reads
 * the room from the Intent, binds views, requests room details and game data, and registers a
 * callback in MissionUtil.mastersObservers. It also starts a Timer that reloads the current player
 * page, but only once initCountdown has set startTimeMillis from the shared
 * CurrentRoomHolder.currentRoom. The fields pageNo, players and currentPlayer are shared with the
 * static helpers and the listener and callback classes. The navigation overrides back out of this
 * screen and forward the call to whichever host activity is showing.
 */
package com.valravo.popclient.game5000;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.activity.PopbackableActivity;
import com.valravo.popclient.adapter.PlayerAdapter;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.CurrentUi;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.fragment.ChatFragment;
import com.valravo.popclient.fragment.StockKLineFragment;
import com.valravo.popclient.model.Player;
import com.valravo.popclient.model.Room;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.DateUtils;
import com.valravo.popclient.util.TextFormat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 游戏的界面展示
 */
public class GameProceedingActivityII extends PopbackableActivity implements StockKLineFragment.KLineListener {
    /**
     * Serves as the key in MissionUtil.mastersObservers; because it is the class's simple name,
     * every instance of this screen registers under the same key.
     */
    private final String logTag = GameProceedingActivityII.class.getSimpleName();
    private GameProceedingCallback mastersCallback;
    private long saloonId;

    /* 分页处理 */
    private final int pageSize = 20;
    /**
     * One-based page index sent with every room request; redrawView enables paging buttons by
     * comparing it with the server's total page count.
     */
    int pageNo = 1;
    String roomName = "未知房间名";
    /**
     * Set to true only by initCountdown, and only when CurrentRoomHolder.currentRoom is non-null.
     */
    boolean initialized = false;
    Button prevPageButton;
    Button nextPageButton;

    /* 聊天 */
    ChatFragment chatFragment;
    private RelativeLayout chatLayout;
    private LinearLayout playerListLayout;
    private LinearLayout rightContainer;
    /* 加载动画 */
    ImageView loadingImage;
    LinearLayout loadingLayout;
    public LinearLayout rightLoadingLayout;
    LinearLayout middleArea;
    LinearLayout playerLoadingLayout;
    ImageView playerLoadingImage;
    private FrameLayout playerFrame;
    private ImageView rightLoadingImage;

    Button addButton;

    private Button playersTab;

    private Button chatTab;

    /* 玩家列表 */
    ListView playerListView;
    PlayerAdapter playerAdapter;
    Player currentPlayer;
    /**
     * Raw list of Player objects shared with the adapter; RefreshTask replaces null with an empty
     * list, and setInstrumentData does nothing while it is null or empty.
     */
    List players;

    /**
     * Footer view added in onCreate; redrawView keeps it attached only while there is more than
     * one page.
     */
    View footView;
    /* K线 */
    StockKLineFragment klineFragment;

    /* 时间 */
    TextView timerTipText;
    TextView timerLeftText;

    /* 定时器 */
    private Timer refreshTimer;

    /**
     * Timer period in seconds; onCreate multiplies it by 1000, so the list reloads every 50000 ms.
     */
    private int refreshIntervalSeconds = 50;
    private final int defaultMode = 0;

    /* 玩家信息&金额 */
    private LinearLayout userInfoPanel;
    private TextView nameText;
    private TextView totalProfitText;
    private TextView profitRateText;
    private TextView rightStockRateText;
    private TextView imgText;

    private long roomId;

    private int gameType;

    Handler handler;
    /**
     * The four Long fields stay null until initCountdown fills them; RefreshTask tests
     * startTimeMillis for null to know the room data has arrived.
     */
    Long startTimeMillis;
    Long endTimeMillis;
    Long serverTimeMillis;
    /**
     * Server clock minus device clock; for example server 1,000,500 and device 1,000,000 give 500,
     * which is added to the device time to estimate the server's current time.
     */
    Long timeOffset;
    /**
     * -1 for an unknown or abnormal state, 0 before the start, 1 while running and 2 after the
     * end, as assigned in initCountdown.
     */
    int gameState;
    /**
     * Last K-line period chosen through onPeriodChanged; it starts as "minute".
     */
    String timeUnit;

    public GameProceedingActivityII() {
        this.handler = new ProceedingTextHandler(this);
        this.gameState = -1;
        this.timeUnit = "minute";
    }

    static void animateThenRun(View view, Handler handler) {
        AnimationHelper.getInstance().flipOutAndNotify(view, handler, 0);
    }

    /**
     * 根据当前页码更新翻页按钮和列表底部视图
     */
    static void redrawView(GameProceedingActivityII activity, Room roomDetail) {
        // Example: pageNo 1 of 3 disables Back and enables Next; page 3 of 3 disables Next; with 1
        // total page both are disabled and the footer is removed.
        if (activity.pageNo <= 1) {
            activity.prevPageButton.setBackgroundResource(R.drawable.btn_common_disabled);
            activity.prevPageButton.setClickable(false);
        } else {
            activity.prevPageButton.setBackgroundResource(R.drawable.btn_common_yellow_selector);
            activity.prevPageButton.setClickable(true);
        }
        if (activity.pageNo >= roomDetail.getPageModel().getTotalPage()) {
            activity.nextPageButton.setBackgroundResource(R.drawable.btn_common_disabled);
            activity.nextPageButton.setClickable(false);
        } else {
            activity.nextPageButton.setBackgroundResource(R.drawable.btn_common_yellow_selector);
            activity.nextPageButton.setClickable(true);
        }
        if (roomDetail.getPageModel().getTotalPage() > 1) {
            // Checking the footer count first keeps the footer from being added twice across
            // repeated redraws.
            if (activity.playerListView.getFooterViewsCount() <= 0) {
                activity.playerListView.addFooterView(activity.footView);
            }
        } else if (activity.playerListView.getFooterViewsCount() > 0) {
            activity.playerListView.removeFooterView(activity.footView);
        }
    }

    /**
     * 加载对弈用户信息列表
     */
    private void loadPlayers(boolean isPageing) {
        // Requests the current pageNo of this room; isPageing is handed to PlayersResultCallback,
        // with true from refreshPage and false from the timer.
        ServerApi.getInstance().fetchRoomById(String.valueOf(this.roomId), this.pageNo, new PlayersResultCallback(this, isPageing));
    }

    /**
     * 每1秒刷新一次，直到倒计时结束
     */
    final void scheduleCountdown(long now, long endTime) {
        // Posts at most one tick, one second ahead, and only while the estimated now has not
        // passed endTime, so a past deadline schedules nothing.
        if (now <= endTime) {
            this.handler.postDelayed(new ProceedingTickTask(this, now, endTime), 1000);
        }
    }

    /**
     * 按指定周期请求当前玩家对应的数据
     */
    final void loadPlayerKline(final String period) {
        // Shows the right-hand loading overlay before the request; HideLoadingCallback is passed
        // along with the data callback.
        rightLoadingLayout.setVisibility(View.VISIBLE);
        // The request key is the nickname followed directly by the code, for example nickname
        // "abc" and code "x1" give "abc1x1" only if code is "1x1"; with nickname "abc" and code
        // "x1" it is "abcx1". A null nickname becomes the text "null", and currentPlayer must
        // already be set.
        ServerApi.fetchPlayerKline(new StringBuilder(String.valueOf(currentPlayer.getNickname())).append(currentPlayer.getCode()).toString(), period, new ServerDataCallback(this, period), new HideLoadingCallback(this));
    }

    /**
     * 格式化剩余时间
     */
    static String formatRemaining(long now, long endTime) {
        // Both arguments are epoch milliseconds; the difference is negative once endTime has
        // passed.
        return DateUtils.formatDuration(endTime - now);
    }

    // 根据房间标记启用聊天输入
    final void updateChatVisibility() {
        // Reads the shared room directly, so CurrentRoomHolder.currentRoom must be set before this
        // runs; input is enabled only when its flag equals 1.
        chatFragment.setInputEnabled(CurrentRoomHolder.currentRoom.getFlag() == 1);
    }

    /**
     * 选取当前玩家：默认第一个记录，若有标记为1的记录则选取它
     */
    final void selectCurrentPlayer() {
        // Needs a non-empty list. The loop does not stop at the first match, so the last player
        // with isMe 1 wins; flags 0,1,0,1 select index 3, and with no match index 0 stays
        // selected.
        currentPlayer = (Player) players.get(0);
        Iterator iterator = players.iterator();
        while (iterator.hasNext()) {
            Player player = (Player) iterator.next();
            if (player.getIsMe() == 1) {
                currentPlayer = player;
            }
        }
        showPlayer(currentPlayer);
    }

    // 后退一次，若房间列表页仍存在则再后退一次
    private static void initGameService() {
        // Goes back one step, then a second time if the room list activity can still be found, so
        // both screens are left.
        NavController.handleBack();
        if (NavController.findRoomListActivity() != null) {
            NavController.handleBack();
        }
    }

    final void updateAddButton() {
        // A care value of 1 hides the add button; any other value shows it.
        if (currentPlayer.getCare() == 1) {
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }
    }

    static void refreshPage(GameProceedingActivityII activity) {
        activity.loadPlayers(true);
    }

    static void initPlayerList(GameProceedingActivityII activity) {
        // Builds a new adapter over the same shared players list each time it is called and
        // attaches the item click listener.
        activity.playerAdapter = new PlayerAdapter();
        activity.playerAdapter.setItems(activity.players);
        activity.playerListView.setAdapter(activity.playerAdapter);
        activity.playerListView.setOnItemClickListener(new PlayerItemClickListener(activity));
    }

    static void setInstrumentData(GameProceedingActivityII activity) {
        // Selecting a player and wiring the add button are skipped for a null or empty list, which
        // is what selectCurrentPlayer needs.
        if (activity.players != null && activity.players.size() != 0) {
            activity.selectCurrentPlayer();
            activity.addButton.setOnClickListener(new ProceedingQueryClickListener(activity));
        }
    }

    // 根据比赛状态显示倒计时
    static void initCountdown(GameProceedingActivityII activity) {
        // When no room is held, nothing is set, so the timer's refresh stays off and initialized
        // stays false.
        if (CurrentRoomHolder.currentRoom != null) {
            activity.startTimeMillis = CurrentRoomHolder.currentRoom.getStartTimeMillis();
            activity.endTimeMillis = CurrentRoomHolder.currentRoom.getEndTimeMillis();
            activity.serverTimeMillis = CurrentRoomHolder.currentRoom.getServerTime();
            // The offset is taken once here; every later countdown value is device time plus this
            // offset.
            activity.timeOffset = activity.serverTimeMillis - System.currentTimeMillis();
            Log.e("5000", "startTimeMillis  =" + activity.startTimeMillis);
            Log.e("5000", "endTimeMillis    =" + activity.endTimeMillis);
            Log.e("5000", "serverCurrentTimeMillis=" + activity.serverTimeMillis);
            Log.e("5000", "currentTimeMillis=" + System.currentTimeMillis());
            Log.e("5000", "gamestate=" + CurrentRoomHolder.currentRoom.getGameState());
            // The state label picks the branch; in the not-started and running branches the same
            // estimated server time both fills the label and seeds the one-second tick.
            if (CurrentRoomHolder.currentRoom.getGameState().equals("未开始")) {
                activity.gameState = 0;
                activity.timerTipText.setText("距比赛开始还有：");
                activity.timerLeftText.setText(formatRemaining(System.currentTimeMillis() + activity.timeOffset.longValue(), activity.startTimeMillis.longValue()));
                activity.scheduleCountdown(System.currentTimeMillis() + activity.timeOffset.longValue(), activity.startTimeMillis.longValue());
            } else if (CurrentRoomHolder.currentRoom.getGameState().equals("进行中")) {
                activity.gameState = 1;
                activity.timerTipText.setText("距比赛结束还有：");
                activity.timerLeftText.setText(formatRemaining(System.currentTimeMillis() + activity.timeOffset.longValue(), activity.endTimeMillis.longValue()));
                activity.scheduleCountdown(System.currentTimeMillis() + activity.timeOffset.longValue(), activity.endTimeMillis.longValue());
            } else if (CurrentRoomHolder.currentRoom.getGameState().equals("已结束")) {
                activity.gameState = 2;
                activity.timerTipText.setText("比赛已结束");
                // Ended and unknown states hide the remaining-time text and schedule no tick.
                activity.timerLeftText.setVisibility(View.GONE);
            } else {
                activity.gameState = -1;
                activity.timerTipText.setText("比赛异常 ");
                activity.timerLeftText.setVisibility(View.GONE);
            }
            activity.initialized = true;
        }
    }

    @Override
    public final void onShow() {
        // Leaves this screen and the room list, then forwards to the view pager activity if it is
        // showing, otherwise to the main activity if one exists, otherwise to nothing; onHide,
        // onRelease and the open...Tab methods follow the same pattern.
        initGameService();
        if (NavController.isViewPagerShowing()) {
            NavController.findViewPagerActivity().onShow();
        } else if (NavController.findMainActivity() != null) {
            NavController.findMainActivity().onShow();
        }
    }

    @Override
    public final void onLatestPriceChanged(double d, double d1) {
        // Price updates from the K-line fragment are ignored here.
        return;
    }

    protected final void showPlayer(final Player player) {
        this.currentPlayer = player;
        this.nameText.setText(this.currentPlayer.getName());
        // getImgId is used as an index into Settings.noIds, so it must lie within that array.
        this.imgText.setBackgroundResource(Settings.noIds[player.getImgId()]);
        this.updateAddButton();
        TextFormat.setColoredDouble(this.rightStockRateText, this.currentPlayer.getRate());

        TextFormat.setColoredLong(this.totalProfitText, this.currentPlayer.getTotalProfit());

        TextFormat.setColoredDouble(this.profitRateText, this.currentPlayer.getProfitRate());

        LinearLayout container = this.rightContainer;
        RefreshHandler refreshHandler = new RefreshHandler(this);
        // The right-hand container plays its scale-out animation with a RefreshHandler built for
        // this activity.
        AnimationHelper.getInstance().scaleOutAndNotify(container, refreshHandler);

    }

    /* K线 */
    // 需要更新K线图
    @Override
    public final void onPeriodChanged(String newValue) {
        // Stores the period before reloading so timeUnit always holds the period of the latest
        // request.
        this.timeUnit = newValue;
        this.loadPlayerKline(newValue);
    }

    @Override
    public final void onHide() {
        initGameService();
        if (NavController.isViewPagerShowing()) {
            NavController.findViewPagerActivity().onHide();
        } else if (NavController.findMainActivity() != null) {
            NavController.findMainActivity().onHide();
        }
    }

    @Override
    public final void onRelease() {
        initGameService();
        if (NavController.isViewPagerShowing()) {
            NavController.findViewPagerActivity().onRelease();
        } else if (NavController.findMainActivity() != null) {
            NavController.findMainActivity().onRelease();
        }
    }

    @Override
    public final void openHoldingsTab() {
        initGameService();
        if (NavController.isViewPagerShowing()) {
            NavController.findViewPagerActivity().openHoldingsTab();
        } else if (NavController.findMainActivity() != null) {
            NavController.findMainActivity().openHoldingsTab();
        }
    }

    @Override
    public final void openCommerceTab() {
        initGameService();
        if (NavController.isViewPagerShowing()) {
            NavController.findViewPagerActivity().openCommerceTab();
        } else if (NavController.findMainActivity() != null) {
            NavController.findMainActivity().openCommerceTab();
        }
    }

    @Override
    public final void openNewsTab() {
        initGameService();
        if (NavController.isViewPagerShowing()) {
            NavController.findViewPagerActivity().openNewsTab();
        } else if (NavController.findMainActivity() != null) {
            NavController.findMainActivity().openNewsTab();
        }
    }

    protected final void showPlayersTab() {
        // The list tab gets the plain background and the chat tab the pressed one; showChatTab
        // swaps them. Neither method changes which panel is visible, which is left to
        // showPlayerList and showChatPanel.
        this.playersTab.setBackgroundResource(R.drawable.btn_game_room_left);
        this.chatTab.setBackgroundResource(R.drawable.btn_game_room_left_press);
    }

    protected final void showChatTab() {
        this.playersTab.setBackgroundResource(R.drawable.btn_game_room_left_press);
        this.chatTab.setBackgroundResource(R.drawable.btn_game_room_left);
    }

    // 显示玩家列表页面
    protected final void showPlayerList() {
        this.playerListLayout.setVisibility(View.VISIBLE);
        this.chatLayout.setVisibility(View.GONE);
    }

    // 显示聊天面板
    protected final void showChatPanel() {
        playerListLayout.setVisibility(View.GONE);
        chatLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // Missing extras leave roomId and saloonId at -1 and gameType at -1; a missing roomName
        // makes it null and replaces the field's default text.
        this.roomId = intent.getLongExtra("roomId", -1L);
        this.saloonId = intent.getLongExtra("saloonId", -1L);
        this.gameType = intent.getIntExtra("gameType", -1);
        this.roomName = intent.getStringExtra("roomName");
        AnalyticsEvents.trackEvent("游戏房间");
        this.setContentView(R.layout.gameproceeding_activity_ii);
        this.playersTab = (Button) this.findViewById(R.id.btnPlayers);
        this.chatTab = (Button) this.findViewById(R.id.btnChat);
        this.playerListLayout = (LinearLayout) this.findViewById(R.id.llPlayerlist);
        this.chatLayout = (RelativeLayout) this.findViewById(R.id.rlChatFragment);
        this.middleArea = (LinearLayout) this.findViewById(R.id.llMiddleArea);
        this.userInfoPanel = (LinearLayout) this.findViewById(R.id.llUserInfoPanel);
        this.rightContainer = (LinearLayout) this.findViewById(R.id.llRightContainer);
        this.nameText = (TextView) this.findViewById(R.id.tvName);
        this.rightStockRateText = (TextView) this.findViewById(R.id.tvRightStockRate);

        this.totalProfitText = (TextView) this.findViewById(R.id.tvTotalProfit);
        this.profitRateText = (TextView) this.findViewById(R.id.tvProfitRate);
        this.addButton = (Button) this.findViewById(R.id.btnAdd);
        this.imgText = (TextView) this.findViewById(R.id.tvImg);
        this.loadingLayout = (LinearLayout) this.findViewById(R.id.llLoading);
        this.loadingImage = (ImageView) this.findViewById(R.id.ivLoading);
        // Both fragments are declared in the layout, so these lookups only work after
        // setContentView.
        this.chatFragment = (ChatFragment) this.getSupportFragmentManager().findFragmentById(R.id.chatFragment);
        this.playerListView = (ListView) this.findViewById(R.id.lvPlayers);
        this.timerTipText = (TextView) this.findViewById(R.id.tvTimerTip);
        this.timerLeftText = (TextView) this.findViewById(R.id.tvTimerLeft);
        this.klineFragment = (StockKLineFragment) this.getSupportFragmentManager().findFragmentById(R.id.frKline);
        this.klineFragment.setListener(this);

        // Inflated with no parent and added before any adapter is set on the list.
        this.footView = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.player_listitem_footview, null);
        this.playerListView.addFooterView(this.footView);

        this.nextPageButton = (Button) this.findViewById(R.id.btnNextPage);
        this.prevPageButton = (Button) this.findViewById(R.id.btnBackPage);

        this.playerFrame = (FrameLayout) this.findViewById(R.id.flPlayer);
        // The player frame and the right-hand area each include a loading layout that uses the
        // same ids, so the lookups are scoped to the container; an activity-wide findViewById
        // returns the first match in the hierarchy.
        this.playerLoadingImage = (ImageView) (playerFrame.findViewById(R.id.ivLoading));
        this.playerLoadingLayout = (LinearLayout) (playerFrame.findViewById(R.id.llLoading));

        this.rightLoadingLayout = (LinearLayout) this.findViewById(R.id.includeLoadingRight);
        this.rightLoadingImage = (ImageView) (rightLoadingLayout.findViewById(R.id.ivLoading));
        //开始动画
        AnimationHelper.startLoading(rightLoadingImage);
        rightLoadingLayout.setVisibility(View.GONE);

        this.playersTab.setOnClickListener(new PlayerListButtonListener(this));

        this.chatTab.setOnClickListener(new ChatButtonListener(this));

        this.nextPageButton.setOnClickListener(new IncreaseCountListener(this));
        this.prevPageButton.setOnClickListener(new DecreaseCountListener(this));

        showChatTab();

        Log.e("5000", ">>>>>>>>>>>>>>>>>进入房间后才获取房间详情：roomById");

        // Room details are requested after entering the room, with pageNo still 1;
        // RoomDetailsResultCallback receives them.
        ServerApi.getInstance().fetchRoomById(String.valueOf(this.roomId), this.pageNo, new RoomDetailsResultCallback(this));

        this.chatFragment.setRoomId(String.valueOf(this.roomId));
        this.chatFragment.resetState();
        this.updateChatVisibility();
        ServerApi.getInstance().fetchGameData(String.valueOf(Settings.dataVersion), new ProceedingResultHandler(this));
        // 以日志标签为键注册回调
        mastersCallback = new GameProceedingCallback(this);
        // Registered under logTag so onDestroy can remove it; the same key means a newer instance
        // of this screen overwrites the entry.
        MissionUtil.mastersObservers.put(logTag, mastersCallback);
        refreshTimer = new Timer(false);
        // The first run is immediate and the rest follow every refreshIntervalSeconds; a Timer
        // runs its tasks on its own background thread, not the UI thread.
        refreshTimer.schedule(new RefreshTask(), 0, refreshIntervalSeconds * 1000);
    }

    /**
     * 周期刷新玩家列表
     */
    final class RefreshTask extends TimerTask {
        @Override
        public final void run() {
            // Does nothing until initCountdown has stored the start time, so reloads wait for the
            // room data.
            if (startTimeMillis != null) {
                // 获取当前时间
                long now = System.currentTimeMillis();
                Log.i("5000", "currentTimeMillis=" + now);
                Log.i("5000", "startTimeMillis=" + startTimeMillis);
                Log.i("5000", "maxPlayersCount=" + CurrentRoomHolder.currentRoom.getMaxPlayersCount());
                // A room whose maximum player count is 0 is given 10 before the page is reloaded.
                if (CurrentRoomHolder.currentRoom.getMaxPlayersCount() == 0) {
                    CurrentRoomHolder.currentRoom.setMaxPlayersCount(10);
                }
                if (players == null) {
                    players = new ArrayList<>();
                }
                // Passes false, unlike refreshPage, which passes true for user paging.
                loadPlayers(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        System.out.println("GameProceedingActivity onDestroy");
        if (refreshTimer != null) {
            // Cancelling stops further refreshes after the activity is gone.
            this.refreshTimer.cancel();
        }
        // Removes the entry only if it still holds this instance's callback, so a newer instance's
        // registration under the same key survives.
        if (MissionUtil.mastersObservers.get(logTag) == mastersCallback) {
            MissionUtil.mastersObservers.remove(logTag);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the MobileAgent.onResume call made in onResume.
        MobileAgent.onPause(this);
        //让软键盘隐藏
        this.chatFragment.hideKeyboard();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records index 31 as the current UI on every resume.
        CurrentUi.setCurrentUiIndex(31);
        //动态改变标题
        String header = "未知类型";
        // Codes 10 and 20, 11 and 21, and 12 and 22 share the same titles; any other code,
        // including the -1 default, keeps the unknown-type title.
        switch (gameType) {
            case 10:
                header = "单日争霸赛";
                break;
            case 11:
                header = "单日追逐赛";
                break;
            case 12:
                header = "单时争霸赛";
                break;
            case 20:
                header = "单日争霸赛";
                break;
            case 21:
                header = "单日追逐赛";
                break;
            case 22:
                header = "单时争霸赛";
                break;
            case 23:
                header = "争霸追逐赛 ";
                break;
            case 40:
                header = "VIP自由赛 ";
                break;
            default:
                break;
        }
        NavController.showNavTitle(header);
        MobileAgent.onResume(this);
    }
}
