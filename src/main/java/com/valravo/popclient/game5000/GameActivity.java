/*
 * Runs the contest page as a child of a ViewPagerActivity: onCreate registers the page,
 * onChildLoaded builds and wires the views, and selectChildTab(1) or (2) later loads or refreshes
 * the content. Three tabs (my rooms, all rooms, rules) are recorded in currentTab as 3, 4 or 5,
 * and two boards (ranking and room list) are switched by switchBoard. Server requests go through
 * ServerApi with callback objects, and animations go through AnimationHelper with Handler objects.
 * Those listener, callback and handler classes re-enter the activity through the package-level
 * static helpers at the bottom, which forward to private methods. showLoading and hideLoading
 * bracket the requests with an overlay, and result lists are refilled in place behind their
 * adapters.
 */
package com.valravo.popclient.game5000;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.adapter.RoomAdapter;
import com.valravo.popclient.adapter.RoomAdapter2;
import com.valravo.popclient.adapter.Top20StockAdapter;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Room;
import com.valravo.popclient.model.GroupResult;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.AppState;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.SoundPlayer;
import com.valravo.popclient.util.StockCodes;
import com.valravo.popclient.util.StockHelper;
import com.valravo.popclient.util.StockKeyboard;
import com.valravo.popclient.widget.HoverableButton;
import com.valravo.popclient.widget.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 股市为我涨
 */
public class GameActivity extends FragmentActivity implements ViewPagerActivity.ChildPageCallback {
    public static final String TAG = GameActivity.class.getSimpleName() + " ";
    Button allGameButton, mineGameButton, regulationButton, ticketButton;
    HoverableButton top20Button;
    private HoverableButton roomListButton;
    ListView roomsListView, gameStocksListView, bullStocksListView;
    MarqueeTextView announcementView;
    FrameLayout roomsFrame;
    RelativeLayout contentLayout;
    private LinearLayout loadingLayout;
    LinearLayout noDataLayout;
    private ImageView loadingImage;
    /**
     * Tab code read by refreshCurrentTab: 3 is my rooms, 4 is all rooms, 5 is rules. The start
     * value 3 matches the tab chosen in onChildLoaded.
     */
    int currentTab = 3;
    List rooms = new ArrayList();
    List topStocks = new ArrayList();
    /**
     * showGameStocks and showBullStocks clear and refill these same list objects and then notify
     * the adapters built on them, so the fields must not be reassigned to new lists.
     */
    List gameStocks = new ArrayList(), bullStocks = new ArrayList();
    RoomAdapter2 topStockAdapter;
    RoomAdapter roomAdapter;
    Top20StockAdapter gameStocksAdapter, bullStocksAdapter;
    boolean showAllRooms = true;
    private View regulationLayout;
    /**
     * 当前加载的房间类型；0->银币房间，1->金币房间，默认为0
     */
    private int currentMoneyType = 0;

    @Override
    public final void onChildResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same registration as the room-type page: the key is the position of the value 1 in the
        // mission counts list.
        ViewPagerActivity.childActivities.put(MissionUtil.getMissionCounts().indexOf(1), this);
    }

    @Override
    public final void selectChildTab(int index) {
        // Index 1 plays the main loading animation and index 2 refreshes the current tab. Any
        // other index is ignored.
        switch (index) {
        case 1: // 加载比赛内容
            loadMainContent();
            break;
        case 2: // 刷新比赛内容
            refreshCurrentTab();
            break;
        }
    }

    @Override
    public final void onChildLoaded() {
        // Every view field is looked up only here, so each method that touches views depends on
        // the pager having called onChildLoaded first.
        setContentView(R.layout.game_activity);
        allGameButton = (Button) findViewById(R.id.btnAllGame);
        mineGameButton = (Button) findViewById(R.id.btnMineGame);
        top20Button = (HoverableButton) findViewById(R.id.btnTop20);
        roomListButton = (HoverableButton) findViewById(R.id.btnRoomList);
        loadingImage = (ImageView) findViewById(R.id.ivLoading);
        announcementView = (MarqueeTextView) findViewById(R.id.mtvAnnouncement);
        roomsListView = (ListView) findViewById(R.id.lvRooms);
        bullStocksListView = (ListView) findViewById(R.id.lvGameStockBulls);
        gameStocksListView = (ListView) findViewById(R.id.lvGameStocks);
        loadingLayout = (LinearLayout) findViewById(R.id.llLoading);
        roomsFrame = (FrameLayout) findViewById(R.id.flRooms);
        contentLayout = (RelativeLayout) findViewById(R.id.rlContent);
        LayoutInflater inflater = LayoutInflater.from(this);
        // This layout is inflated with no parent and is not added to the screen here. Only its
        // no-data view is kept.
        View view = inflater.inflate(R.layout.includable_nodata, null);
        noDataLayout = (LinearLayout) view.findViewById(R.id.llNodata);
        regulationLayout = findViewById(R.id.llGameRegulation);
        regulationButton = (Button) findViewById(R.id.btnGameRegulation);
        ticketButton = (Button) findViewById(R.id.btnGameTicket);

        TextView linkToRegulation = (TextView) findViewById(R.id.tvLinkToRegulation);
        // setFlags replaces the paint's whole flag set with just the underline flag.
        linkToRegulation.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Starts on the my-rooms tab (currentTab 3) with the ranking board showing. switchTab sets
        // backgrounds on all three tab buttons, so every button must already be found above.
        switchTab(mineGameButton);
        switchBoard(top20Button);

        // Each listener holds this activity and calls back into it through the static helpers
        // below.
        top20Button.setOnClickListener(new CloseClickListener(this));
        roomListButton.setOnClickListener(new ReloadClickListener(this));
        findViewById(R.id.btnQuickJoin).setOnClickListener(new JoinClickListener(this));
        mineGameButton.setOnClickListener(new GameActionClickListener(this));
        allGameButton.setOnClickListener(new GameSecondActionClickListener(this));
        regulationButton.setOnClickListener(new GameThirdActionClickListener(this));
        gameStocksListView.setOnItemClickListener(new HotStockItemClickListener(this));
        bullStocksListView.setOnItemClickListener(new YesterdayDragonItemClickListener(this));
        linkToRegulation.setOnClickListener(new RefreshClickListener(this));
        ticketButton.setOnClickListener(new ShareClickListener(this));

        topStockAdapter = new RoomAdapter2(this);
        topStockAdapter.setRooms(topStocks);
        roomAdapter = new RoomAdapter(this);
        roomAdapter.setRooms(rooms);
        gameStocksAdapter = new Top20StockAdapter(gameStocks);
        gameStocksListView.setAdapter(gameStocksAdapter);
        bullStocksAdapter = new Top20StockAdapter(bullStocks);
        bullStocksListView.setAdapter(bullStocksAdapter);
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the default
        // announcement string.
        announcementView.setText(TextUtils.isEmpty(AppState.announcement) ? MyApp.getResources2().getString(R.string.tv_announcement)
                : AppState.announcement);

        // 加载股票排行榜
        ServerApi.getInstance().fetchTopList("topStocks", new ProfitDataCallback(this));
        // The two ranking lists are requested by key, and each reply goes to its own callback
        // object.
        ServerApi.getInstance().fetchTopList("topBullStocks", new RankDataCallback(this));
        // The main frame's animation gets a NoopHandler, unlike loadMainContent, which passes a
        // DelayedLoadHandler for the same frame.
        showLoadingAnimation(findViewById(R.id.flMain), new NoopHandler(this));
        ServerApi.getInstance().fetchGameForecast(new AnnouncementCallback(this));
    }

    @Override
    public final void onChildRefresh() {
    }

    /**
     * 检查房间状态
     * 
     * @param roomId
     *            房间ID
     */
    public final void checkRoomStatus(long roomId) {
        // The overlay stays up until hideLoading is called.
        showLoading();
        // Both the room id and the data version are sent as strings.
        ServerApi.getInstance().fetchRoomStatus(String.valueOf(roomId), String.valueOf(Settings.dataVersion), new DetailResultCallback(this));

    }

    /**
     * 开始游戏
     * 
     * @param room
     *            房间
     * @param gameType
     *            比赛类型
     * @param currentMills
     *            加入时间的毫秒表示
     * @param isEnter
     *            是否作为玩家加入
     * @param userId
     *            加入用户的ID
     * @param joinCode
     *            加入时使用的代码
     */
    public final void startGameActivity(Room room, int gameType, long currentMills, boolean isEnter, long userId, String joinCode) {
        // The whole Room goes into the static CurrentRoomHolder, and selected fields are also
        // copied into the intent extras.
        CurrentRoomHolder.currentRoom = room;
        Intent intent = new Intent(this, GameProceedingActivityII.class);
        intent.putExtra("roomId", room.getRoomId());
        intent.putExtra("saloonId", room.getSaloonId());
        intent.putExtra("joinMillis", currentMills);
        intent.putExtra("gameType", gameType);
        intent.putExtra("moneyType", room.getTicketType());
        // The fixed ticket of 100 matches the amount that joinRoom sends to the server.
        intent.putExtra("ticket", 100);
        intent.putExtra("isPlayer", isEnter);
        intent.putExtra("roomName", room.getName());
        // Only a joining player gets the user id and join code. A viewer (isEnter false) gets
        // neither extra.
        if (isEnter) {
            intent.putExtra("userId", userId);
            intent.putExtra("code", joinCode);
        }
        startActivity(intent);
        // The start sound plays right after the activity start is requested.
        SoundPlayer.playSound(R.raw.gamebegin);
    }

    /**
     * 根据房间类型来转换成金额类型
     * 
     * @param type
     *            房间类型
     * @return 金额类型
     */
    static String moneyTypeName(int type) {
        // SILVER is the default, so any type other than 0 or 1 maps to "SILVER" with no analytics
        // event. For example, 0 gives "SILVER", 1 gives "GOLD", and 7 gives "SILVER". Each call
        // with 0 or 1 also records an analytics event.
        String typeName = "SILVER";
        switch (type) {
        case 0:
            typeName = "SILVER";
            AnalyticsEvents.trackEvent("【参加比赛】银币赛场");
            break;
        case 1:
            typeName = "GOLD";
            AnalyticsEvents.trackEvent("【参加比赛】金币赛场");
            break;
        }
        return typeName;
    }

    private void switchTab(Button btnCurrent) {
        // Buttons are compared by reference. Any button other than my-rooms or all-rooms,
        // including null, takes the rules branch.
        if (mineGameButton == btnCurrent) {
            mineGameButton.setBackgroundResource(R.drawable.btn_game_room_left_press);
            allGameButton.setBackgroundResource(R.drawable.btn_game_room_left);
            regulationButton.setBackgroundResource(R.drawable.btn_game_room_left);
            ticketButton.setVisibility(View.GONE);

            regulationLayout.setVisibility(View.GONE);
            roomsListView.setVisibility(View.VISIBLE);

            currentTab = 3;
            AnalyticsEvents.trackEvent("【参加比赛】我的房间按钮");
        } else if (allGameButton == btnCurrent) {
            mineGameButton.setBackgroundResource(R.drawable.btn_game_room_left);
            allGameButton.setBackgroundResource(R.drawable.btn_game_room_left_press);
            regulationButton.setBackgroundResource(R.drawable.btn_game_room_left);
            // Only this branch writes showAllRooms, and nothing here sets it back to true.
            showAllRooms = false;

            ticketButton.setVisibility(View.VISIBLE);

            currentTab = 4;
            roomsListView.setVisibility(View.VISIBLE);
            regulationLayout.setVisibility(View.GONE);
            AnalyticsEvents.trackEvent("【参加比赛】所有房间按钮");
        } else {
            currentTab = 5;
            roomsListView.setVisibility(View.GONE);
            ticketButton.setVisibility(View.GONE);
            regulationLayout.setVisibility(View.VISIBLE);
            allGameButton.setBackgroundResource(R.drawable.btn_game_room_left);
            mineGameButton.setBackgroundResource(R.drawable.btn_game_room_left);
            regulationButton.setBackgroundResource(R.drawable.btn_game_room_left_press);
            AnalyticsEvents.trackEvent("【参加比赛】比赛规则按钮");
        }
    }

    private void switchBoard(HoverableButton btnCurrent) {
        // Any button other than the ranking button, roomListButton included, shows the room list
        // board.
        if (top20Button == btnCurrent) {
            top20Button.setHovered(true);
            roomListButton.setHovered(false);
            findViewById(R.id.rlRoomList).setVisibility(View.GONE);
            findViewById(R.id.llRank20).setVisibility(View.VISIBLE);

            AnalyticsEvents.trackEvent("【参加比赛】排行榜按钮");
        } else {
            top20Button.setHovered(false);
            roomListButton.setHovered(true);
            findViewById(R.id.llRank20).setVisibility(View.GONE);
            findViewById(R.id.rlRoomList).setVisibility(View.VISIBLE);

            AnalyticsEvents.trackEvent("【参加比赛】比赛战况按钮");
        }
    }

    /**
     * 校验股票后请求加入
     */
    private void joinWithStock(Stock stock) {
        // An untradable stock only gets a toast: no overlay and no request.
        if (!StockCodes.isTradable(stock)) {
            MyApp.showShortToast(MyApp.getResources2().getString(R.string.use_leagal_stock_to_join));
        } else {
            showLoading();
            // The stock goes into the callback so the join can continue with it after the server
            // replies about join state.
            ServerApi.getInstance().checkJoinState(String.valueOf(Settings.dataVersion), new ContestEntryCallback(this, stock));
        }
    }

    /**
     * 展示牛股列表数据
     */
    private void showBullStocks(GroupResult result) {
        if (result != null) {
            int code = result.getCode();
            List list = result.getItems();
            // A code of -1 shows the server's title as the placeholder text. A code of 200 with a
            // non-empty list replaces the bull list. Every other case shows "暂无数据", including a
            // null result or a 200 with an empty list.
            if (result.getCode() == -1) {
                bullStocksListView.setVisibility(View.GONE);
                findViewById(R.id.vNoGameStockBulls).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tvNoGameStockBulls)).setText(result.getTitle());
            } else if (code == 200 && list != null && !list.isEmpty()) {
                bullStocksListView.setVisibility(View.VISIBLE);
                findViewById(R.id.vNoGameStockBulls).setVisibility(View.GONE);
                bullStocks.clear();
                bullStocks.addAll(list);
                bullStocksAdapter.notifyDataSetChanged();
            } else {
                bullStocksListView.setVisibility(View.GONE);
                findViewById(R.id.vNoGameStockBulls).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tvNoGameStockBulls)).setText("暂无数据");
            }
        } else {
            bullStocksListView.setVisibility(View.GONE);
            findViewById(R.id.vNoGameStockBulls).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tvNoGameStockBulls)).setText("暂无数据");
        }
    }

    /**
     * 请求加入房间；未给出股票名称时按代码查找
     */
    private void joinRoom(String code, String stockName, int moneyType) {
        showLoading();
        String name;
        // A null or empty name is looked up from the code, with "" as the fallback.
        if (TextUtils.isEmpty(stockName)) {
            StockHelper.getInstance();
            name = StockHelper.getStockName(code, "");
        } else {
            name = stockName;
        }
        String type = moneyTypeName(moneyType);
        // The stake is sent as the string "100". The callback keeps the money type and code for
        // the follow-up step.
        ServerApi.getInstance().joinRoom(type, code, name, String.valueOf(100), new JoinContestCallback(this, moneyType, code));
    }

    /**
     * 展示比赛股票列表数据
     */
    private void showGameStocks(GroupResult result) {
        if (result != null) {
            int code = result.getCode();
            List list = result.getItems();
            // Same three-way rule as showBullStocks: -1 shows the server title, 200 with items
            // refills the list, and anything else shows "暂无数据".
            if (result.getCode() == -1) {
                gameStocksListView.setVisibility(View.GONE);
                findViewById(R.id.vNoGameStocks).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tvNoGameStocks)).setText(result.getTitle());
            } else if (code == 200 && list != null && !list.isEmpty()) {
                gameStocksListView.setVisibility(View.VISIBLE);
                findViewById(R.id.vNoGameStocks).setVisibility(View.GONE);
                gameStocks.clear();
                gameStocks.addAll(list);
                gameStocksAdapter.notifyDataSetChanged();
            } else {
                gameStocksListView.setVisibility(View.GONE);
                findViewById(R.id.vNoGameStocks).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tvNoGameStocks)).setText("暂无数据");
            }
        } else {
            gameStocksListView.setVisibility(View.GONE);
            findViewById(R.id.vNoGameStocks).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tvNoGameStocks)).setText("暂无数据");
        }
    }

    /**
     * 弹出股票代码输入框
     */
    private void showStockCodeInput() {
        // The keyboard opens over contentLayout, and the chosen stock is delivered to
        // StockSelectListener.
        StockKeyboard.getInstance().showKeyboardWithHint(this, contentLayout, new StockSelectListener(this),
                MyApp.getResources2().getString(R.string.please_input_game_stock_code));
    }

    private void markRegulationTab() {
        // Only the tab code changes here. The views and buttons are left as they are.
        currentTab = 5;
    }

    private void replayMainLoading() {
        showLoadingAnimation(findViewById(R.id.flMain), new EmptyStateHandler(this));
    }

    private void replayRoomListLoading() {
        showLoadingAnimation(findViewById(R.id.rlRoomList), new RankRefreshHandler(this));
    }

    /**
     * This is static so the listener and handler classes can start animations on any view.
     */
    static void showLoadingAnimation(View target, Handler handler) {
        AnimationHelper.getInstance().scaleOutAndNotify(target, handler);
    }

    /**
     * 加载主内容
     */
    final void loadMainContent() {
        // This only plays the main-frame animation. Any loading that follows happens in
        // DelayedLoadHandler.
        showLoadingAnimation(findViewById(R.id.flMain), new DelayedLoadHandler(this));
    }

    /**
     * =====================================================<br/>
     * 刷新当前选定的Tab所代表的内容<br/>
     * 比如当前选择为“我的比赛”，点击会出现加载；加载完成后请求网络数据；
     * 
     * -----------------------------------------------------
     */
    final void refreshCurrentTab() {
        // The room list board is always shown first, then the work depends on the tab: 3 fetches
        // my game stocks, 4 reloads rooms of the last money type, and 5 only plays the room-list
        // animation. Any other value does nothing after the board switch.
        switchBoard(roomListButton);

        switch (currentTab) {
        case 3:
            loadMyGameStocks();
            break;
        case 4:
            reloadRooms();
            break;
        case 5:
            loadRoomList();
            break;
        default:
        }
    }

    /**
     * 播放房间列表区域的加载动画
     */
    final void loadRoomList() {
        showLoadingAnimation(findViewById(R.id.rlRoomList), new RefreshHandler2(this));
    }

    /**
     * 展示加载层
     */
    final void showLoading() {
        AnimationHelper.getInstance().showLayoutWithLoading(loadingLayout, loadingImage);
    }

    /**
     * 加载我的比赛的数据(已参与房间)
     */
    final void loadMyGameStocks() {
        showLoading();
        // Sends the current data version as a string.
        ServerApi.getInstance().fetchMyGameStocks(String.valueOf(Settings.dataVersion), new ListResultCallback(this));
    }

    /**
     * 刷新房间列表
     */
    final void reloadRooms() {
        // With no earlier loadRooms call this fetches type 0, which maps to SILVER.
        loadRooms(currentMoneyType);
    }

    /**
     * 关闭加载层
     */
    public final void hideLoading() {
        AnimationHelper.getInstance().hideLayout(loadingLayout);
    }

    /**
     * 填充银币或金币房间列表<br/>
     * 该方法提供给玩者切换银币金币列表时使用
     * 
     * @param moneyType
     *            金额类型
     */
    private void loadRooms(final int moneyType) {
        // The type is stored before the request so later refreshes repeat it. For example,
        // loadRooms(1) followed by a refresh on tab 4 fetches "GOLD" again.
        this.currentMoneyType = moneyType;
        String type = moneyTypeName(moneyType);
        showLoading();
        ServerApi.getInstance().fetchRoomList(type, new RankResultCallback(this));
    }

    // These static helpers let the separate listener and handler classes reach private members.
    static void switchTab(GameActivity activity, Button button) {
        activity.switchTab(button);
    }

    /**
     * Despite its name, this only switches the board to the given button.
     */
    static void onDelayedLoad(GameActivity activity, HoverableButton button) {
        activity.switchBoard(button);
    }

    static void selectStock(GameActivity activity, Stock stock) {
        activity.joinWithStock(stock);
    }

    static void showProfitData(GameActivity activity, GroupResult result) {
        activity.showGameStocks(result);
    }

    static void showRankData(GameActivity activity, GroupResult result) {
        activity.showBullStocks(result);
    }

    static void joinContest(GameActivity activity, String code, String stockName, int moneyType) {
        activity.joinRoom(code, stockName, moneyType);
    }

    static void joinRoom(GameActivity activity) {
        activity.showStockCodeInput();
    }

    /**
     * Sets currentTab to 5 with no visible change, so the next refreshCurrentTab takes the rules
     * branch.
     */
    static void prepareRefresh(GameActivity activity) {
        activity.markRegulationTab();
    }

    /**
     * Replays the room-list area animation with RankRefreshHandler. It does not touch the bull
     * stock list directly.
     */
    static void refreshBullStocksView(GameActivity activity) {
        activity.replayRoomListLoading();
    }

    /**
     * Replays the main frame animation with EmptyStateHandler.
     */
    static void refreshRoomsView(GameActivity activity) {
        activity.replayMainLoading();
    }

    /**
     * Forwards to loadRooms, so the money type given becomes currentMoneyType and a room list
     * request starts.
     */
    static void updateScore(GameActivity activity, int moneyType) {
        activity.loadRooms(moneyType);
    }

    /**
     * This field initializer runs when the activity is constructed, before onCreate, and passes
     * this activity to the handler.
     */
    Handler uiHandler = new ScoreUpdateHandler(this);

}
