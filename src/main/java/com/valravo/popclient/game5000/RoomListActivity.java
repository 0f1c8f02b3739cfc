/*
 * Shows the room list and the match rules for one currency. onCreate reads moneyType and gameType
 * from the intent, wires the tab buttons and the ticket spinner, then opens the default tab or the
 * my-games tab (gameType 50). Choosing a tab sets currentButton and gameType and calls
 * loadRoomList, which hands RoomListRefreshHandler to an animation helper. refreshRoomsByTab
 * queries the server by type code and currency, and showRooms puts whatever rooms holds into one
 * of two adapters. Static helpers cover stock-code input, join confirmation and quick join.
 * startGameActivity passes the chosen room to the game screen through CurrentRoomHolder.
 */
package com.valravo.popclient.game5000;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.activity.PopbackableActivity;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.CurrentUi;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.model.Room;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.EmptyViewHelper;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.RechargeManager;
import com.valravo.popclient.util.SoundPlayer;
import com.valravo.popclient.util.StockCodes;
import com.valravo.popclient.util.StockKeyboard;
import com.valravo.popclient.widget.HoverableButton;

import java.util.HashMap;
import java.util.List;

public class RoomListActivity extends PopbackableActivity {

	private final String TAG = new StringBuilder(String.valueOf(RoomListActivity.class.getSimpleName())).append(" ").toString();
	
	private View rlContentView = null;
	/**
	 * Built with the activity. onActivityResult passes it to RechargeManager together with each
	 * pay result.
	 */
	Handler roomHandler = new RoomListMessageHandler(this);
	
	ListView roomListView;
	LinearLayout loadingLayout;
	LinearLayout noDataLayout;
	ImageView loadingImage;
	
	Button roomsButton;
	Button regulationButton;
	LinearLayout contentLayout;
	LinearLayout roomsLayout;
	ScrollView regulationScroll;
	private LinearLayout gameTimeLayout;
	private LinearLayout groupLayout;
	
	private LinearLayout dayContendLayout;
	private LinearLayout dayChaseLayout;
	private LinearLayout hourContendLayout;
	private LinearLayout vipLayout;
	private LinearLayout mineLayout;
	private LinearLayout[] regulationLayouts;
	private LinearLayout currentRegulationLayout;
	private TextView gameTypeText;
	private TextView joinTimeText;
	
	private Button vipShadowButton;
	
	HoverableButton dayContendButton;

	HoverableButton dayChaseButton;

	HoverableButton hourContendButton;

	HoverableButton vipButton;

	private HoverableButton mineButton;
	/**
	 * 按钮集合
	 */
	private Button[] hoverButtons;
	
	/**
	 * Field initialisers run before onCreate, so this copies a dayContendButton that is still
	 * null. currentButton stays null until onCreate or setHoveredButton assigns it.
	 */
	private HoverableButton currentButton= dayContendButton;
	
	/**
	 * 排行榜
	 */

	private Button rankButton;
	/**
	 * 快速加入
	 */

	private Button quickJoinButton;
	
	private Spinner ticketSpinner;

	Button selectedButton;

	com.valravo.popclient.adapter.RoomAdapter2 roomAdapter;
	com.valravo.popclient.adapter.RoomAdapter contentAdapter;
	com.valravo.popclient.model.TheRooms roomModel;

	/**
	 * Each label's last three characters name the currency and the rest is the ticket number, as
	 * selectTicketAmount parses them.
	 */
	private String[] ticketAmounts;
	
	/**
	 * The ticket price shown in the confirm dialog and sent with quick joins and the game intent.
	 * It stays 100 until a spinner label is parsed.
	 */
	long ticket=100;
	/**
	 * 0 means silver and 1 means gold, as getCurrencyCode maps them. Any other value gives an
	 * empty currency code.
	 */
	int moneyType=0;
	
	/**
	 * 50 marks the my-games tab, which both showMineTab and showRooms rely on. showDefaultTab sets
	 * 20 for silver and 10 otherwise.
	 */
	int gameType = 10;
	
	/**
	 * An untyped list. showRooms reads its size, and quickJoin treats element 0 as a Room.
	 */
	List rooms;

	
	/**
	 * The first argument is the currency code. For example, the silver day-contend tab sends
	 * "SILVER" and "1000".
	 */
	private void queryRooms(String returnType, String type)
	{
		ServerApi.getInstance().fetchRoomsByType(returnType, type, new RoomListResultCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsEvents.trackEvent("房间列表");
		setContentView(R.layout.roomlist_activity);
		
		rlContentView = findViewById(R.id.rlContent);
		MyApp.view = rlContentView;
		
		roomsButton = (Button)findViewById(R.id.btnRooms);
		regulationButton = (Button)findViewById(R.id.btnRegulation);
		vipShadowButton = (Button)findViewById(R.id.btnVIPShadow);
		
		dayContendButton = (HoverableButton) findViewById(R.id.btnDayContend);
		dayChaseButton = (HoverableButton) findViewById(R.id.btnDayChase);
		hourContendButton = (HoverableButton) findViewById(R.id.btnHourContend);
		vipButton = (HoverableButton) findViewById(R.id.btnVIP);
		mineButton = (HoverableButton) findViewById(R.id.btnMine);
		
		hoverButtons = new HoverableButton[]{dayContendButton, dayChaseButton, hourContendButton, vipButton, mineButton};
		
		rankButton = (Button)findViewById(R.id.btnRank);
		quickJoinButton = (Button)findViewById(R.id.btnQuickJoin);
		
		ticketSpinner = (Spinner)findViewById(R.id.spTicket);
		
		gameTimeLayout = (LinearLayout)findViewById(R.id.llGameTime);
		groupLayout = (LinearLayout)findViewById(R.id.llQGroup);
		
		dayContendLayout = (LinearLayout)findViewById(R.id.llRegulationDayContend);
		dayChaseLayout = (LinearLayout)findViewById(R.id.llRegulationDayChase);
		hourContendLayout = (LinearLayout)findViewById(R.id.llRegulationHourContend);
		vipLayout = (LinearLayout)findViewById(R.id.llRegulationVIP);
		mineLayout = (LinearLayout)findViewById(R.id.llRegulationMine);
		// This starts at the day-contend rules, so showRegulationPanel keeps it when no tab button
		// matches.
		currentRegulationLayout = dayContendLayout;
		regulationLayouts = new LinearLayout[] {dayContendLayout, dayChaseLayout, hourContendLayout, vipLayout, mineLayout};
		
		contentLayout = (LinearLayout)findViewById(R.id.llContent);
		roomsLayout = (LinearLayout)findViewById(R.id.layoutRooms);
		regulationScroll = (ScrollView)findViewById(R.id.layoutRegulation);
		roomListView = (ListView)findViewById(R.id.lvRooms);
		loadingLayout = (LinearLayout)findViewById(R.id.llLoading);
		noDataLayout = (LinearLayout)findViewById(R.id.llNodata);
		loadingImage = (ImageView)findViewById(R.id.ivLoading);
		
		gameTypeText = (TextView)findViewById(R.id.tvGameType);
		joinTimeText = (TextView)findViewById(R.id.tvJoinTime);
		
		// This request goes out on its own, apart from the tab query that showDefaultTab or
		// showMineTab starts at the end of onCreate.
		ServerApi.getInstance().fetchRoomList(new RoomListResultCallback(this));
		
		// Missing extras default to silver (0) and gameType 10.
		moneyType = getIntent().getIntExtra("moneyType", 0);
		gameType = getIntent().getIntExtra("gameType", 10);
		
		// Only gameType 50 preselects the my-games tab. Any other value leaves currentButton null,
		// so the default tab opens below.
		switch(gameType) {
		case 50:
			currentButton = mineButton;
			break;
		}
		
		if(moneyType == 0) {
			ticketAmounts = getResources().getStringArray(R.array.ticket_amounts_silver);
		} else if(moneyType == 1) {
			ticketAmounts = getResources().getStringArray(R.array.ticket_amounts_gold); 
		}
		
		roomsButton.setOnClickListener(new TabHighlightListener(this));

		regulationButton.setOnClickListener(new SecondTabHighlightListener(this));

		// VIP 对应银币和金币
		if(moneyType == 0) {
			vipButton.setEnabled(false);
			vipShadowButton.setVisibility(View.VISIBLE);
		} else if(moneyType == 1) {
			vipButton.setEnabled(true);
			vipShadowButton.setVisibility(View.GONE);
		}
		
		// Only one of the two listeners is attached, chosen from the enabled state just set.
		if(vipButton.isEnabled())
		vipButton.setOnClickListener(new FreeModeSelectListener(this));
		else
		vipShadowButton.setOnClickListener(new VipFreeMatchInfoListener(this));
		
		dayContendButton.setOnClickListener(new DayBattleListener(this));

		dayChaseButton.setOnClickListener(new DayChaseListener(this));

		hourContendButton.setOnClickListener(new TimeBattleListener(this));

    	mineButton.setOnClickListener(new RefreshListener(this));
    	
    	rankButton.setOnClickListener(new RankingButtonListener(this));

    	quickJoinButton.setOnClickListener(new StartMatchListener(this));
    	
    	setTicketSpinnerEnabled(true);
    	
    	ticketSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item_ii, R.id.text1, ticketAmounts));
    	
		// The rooms tab starts highlighted. The regulation panel appears only through its tab
		// listener.
		selectRoomButton(roomsButton);

		if(currentButton != mineButton) {
			showDefaultTab();
		} else {
			showMineTab();
		}
		
	}

	/**
	 * This reads isEnabled back instead of trusting the argument. Enabling attaches a new
	 * RoomTypeSpinnerListener every time. Disabling only swaps the background and leaves the
	 * current listener attached.
	 */
	private void setTicketSpinnerEnabled(boolean isEnabled) {
		ticketSpinner.setEnabled(isEnabled);
		
		if(ticketSpinner.isEnabled()) {
			ticketSpinner.setBackgroundResource(R.drawable.spinner_arrowdown_selector);
			ticketSpinner.setOnItemSelectedListener(new RoomTypeSpinnerListener(this));
		} else {
			ticketSpinner.setBackgroundResource(R.drawable.spinner_arrowdown_disabled);
		}
	}

	/**
	 * A static entry so other classes in the package can reach the private setter.
	 */
	static void enableTicketSpinner(RoomListActivity activity) {
		activity.setTicketSpinnerEnabled(true);
	}

	/**
	 * 
	 * 初始化我的比赛
	 *     
	 * 
	 */
	final void showMineTab(){
		SoundPlayer.playGuloo();
		// Within this class, only onCreate and enableTicketSpinner enable the spinner again.
		setTicketSpinnerEnabled(false);
		showTabContent(mineButton);
		if(this.moneyType == 1) {
			AnalyticsEvents.trackEvent("【大户室】我的比赛");					
		} else {
			AnalyticsEvents.trackEvent("【散户大厅】我的比赛");
		}
		setHoveredButton(mineButton);
		// gameType must be 50 before loadRoomList runs, so that showRooms chooses the my-games
		// adapter.
		gameType = 50;
		loadRoomList();
	}
	
	/**
	 * This highlights day contend without calling showTabContent, so the game-time texts are not
	 * updated here.
	 */
	final void showDefaultTab(){//初始化房间列表
		setHoveredButton(dayContendButton);
		if(moneyType == 0) {
			gameType = 20;
		} else {
			gameType = 10;
		}
		loadRoomList();
	}
	
	/**
	 * 
	 *     
	 * 显示比赛列表
	 * 
	 */
	final void refreshRoomsByTab() {
		// Loading is shown and the empty view hidden before any request. The VIP branch hides the
		// loading again at once.
		AnimationHelper.getInstance().showLayoutWithLoading(loadingLayout, loadingImage);
		EmptyViewHelper.getInstance().hide(noDataLayout);

		// Type codes by tab: day contend "1000", day chase "1001", hour contend "1002". Each uses
		// the current currency code. If currentButton matches no tab, for example while it is
		// still null, no branch runs and the loading layout stays visible.
		if (currentButton == dayContendButton) {

			String tmpType = "1000";
			String tmpBill = "";

			tmpBill = getCurrencyCode();
			String tmpTicket = ticket + "";

			queryRooms(tmpBill, tmpType);
		}

		else if (currentButton == dayChaseButton) {

			String tmpType = "1001";
			String tmpBill = "";

			tmpBill = getCurrencyCode();
			String tmpTicket = ticket + "";

			queryRooms(tmpBill, tmpType);
		}

		else if (currentButton == hourContendButton) {

			String tmpType = "1002";
			String tmpBill = "";

			tmpBill = getCurrencyCode();
			String tmpTicket = ticket + "";

			queryRooms(tmpBill, tmpType);
		}

		else if (currentButton == vipButton) {
			// VIP sends no request and only shows a coming-soon message.
			AnimationHelper.getInstance().hideLayout(loadingLayout);
			EmptyViewHelper.getInstance().show(noDataLayout, "即将开放，敬请期待 ");
		}

		else if (currentButton == mineButton) {
			// My games are fetched by data version instead of currency, and RoomListItemsCallback
			// handles the reply.
			ServerApi.getInstance().fetchMyGames(String.valueOf(Settings.dataVersion), new RoomListItemsCallback(this));
		}

	}

	/**
	 * Returns "SILVER" for 0, "GOLD" for 1, and an empty string for any other moneyType.
	 */
	final String getCurrencyCode(){
		String typeCode = "";
		switch(moneyType){
			case 0: typeCode = "SILVER";
				break;
			case 1: typeCode = "GOLD";
				break;
		}
		
		return typeCode;
	}

	@Override
	public final void onShow() {
		// This activity finishes first. The event then goes to the view pager activity if it is
		// showing, otherwise to the main activity if one exists, and is dropped if neither is
		// found.
		this.finish();
		if (NavController.isViewPagerShowing()) {
			NavController.findViewPagerActivity().onShow();
		} else if (NavController.findMainActivity() != null) {
			NavController.findMainActivity().onShow();
		}
	}

	protected final void selectTicketAmount(int i) {
		// Splits the label at its last three characters. For example, "500金币场" gives ticket 500
		// and moneyType 1. A label under three characters or with a non-numeric prefix makes
		// substring or parseLong throw.
		ticket = Long.parseLong(ticketAmounts[i].substring(0, ticketAmounts[i].length() - 3));

		if(ticketAmounts[i].substring(ticketAmounts[i].length() - 3).equals("金币场")) {
			moneyType = 1;
			AnalyticsEvents.trackEvent("【房间列表】金币场被选中");					
		} else if(ticketAmounts[i].substring(ticketAmounts[i].length() - 3).equals("银币场")) {
			moneyType = 0;
			AnalyticsEvents.trackEvent("【房间列表】银币场被选中");					
		} else {
			MyApp.showShortToast("解析币种时发生异常");
		}
		
		loadRoomList();
	}

	public final void joinRoomById(long roomId) {

		// Shows loading, then requests the room details with the data version. RoomDetailCallback
		// receives the reply.
		AnimationHelper.getInstance().showLayoutWithLoading(loadingLayout, loadingImage);

		ServerApi.getInstance().fetchRoomDetails(roomId + "", String.valueOf(Settings.dataVersion)
				, new RoomDetailCallback(this));

	}

	/**
	 * 检查个股是否可用，可用时确认加入
	 */
	static void confirmJoin(RoomListActivity activity, Stock stock) {
		// An untradable stock only gets a toast. Otherwise the dialog shows the ticket joined with
		// its currency word, so ticket 100 with moneyType 0 shows "100银币". ConfirmMatchHandler
		// receives the answer.
		if (!StockCodes.isTradable(stock)) {
			MyApp.showShortToast(MyApp.getResources2().getString(R.string.use_leagal_stock_to_join));
		} else {
			DialogUtil dialog = DialogUtil.getInstance();
			String unit = "";
			if (activity.moneyType == 0) {
				unit = "银币";
			} else if (activity.moneyType == 1) {
				unit = "金币";
			}
			dialog.showGameReassureTicketDialog(stock, activity.ticket + unit, new ConfirmMatchHandler(activity, stock));
		}
	}

	/**
	 * 用第一个房间的大厅快速加入
	 */
	static void quickJoin(RoomListActivity activity, String stockCode, String code) {
		AnimationHelper.getInstance().showLayoutWithLoading(activity.loadingLayout, activity.loadingImage);
		String joinCode;
		// An empty code is replaced by StockCodes.marketOf(stockCode, ""). Any other code is used
		// as given.
		if ("".equals(code)) {
			joinCode = StockCodes.marketOf(stockCode, "");
		} else {
			joinCode = code;
		}
		// A null or empty room list hides the loading and shows a toast. Otherwise the first
		// room's saloon id, the currency code and the ticket go to quickJoinRoom.
		if (activity.rooms == null) {
			AnimationHelper.getInstance().hideLayout(activity.loadingLayout);
			MyApp.showShortToast("服务器数据为空");
		} else if (activity.rooms.size() == 0) {
			AnimationHelper.getInstance().hideLayout(activity.loadingLayout);
			MyApp.showShortToast("当前没有可以加入的房间");
		} else {
			ServerApi.getInstance().quickJoinRoom(((Room) activity.rooms.get(0)).getSaloonId(), activity.getCurrencyCode(),
					stockCode, joinCode, activity.ticket + "", new JoinMatchCallback(activity, stockCode));
		}
	}

	static void showStockCodeInput(RoomListActivity activity) {
		// Shows the stock keyboard over llParent. MatchSelectionListener receives the typed code.
		StockKeyboard.getInstance().showKeyboardWithHint(activity, activity.findViewById(R.id.llParent), new MatchSelectionListener(activity),
				MyApp.getResources2().getString(R.string.please_input_game_stock_code));
	}
	
	protected final void selectRoomButton(Button newSelection) {
		selectedButton = newSelection;
		// Any button other than roomsButton is treated as the regulation tab when setting the two
		// backgrounds.
		if (roomsButton == selectedButton) {
			roomsButton.setBackgroundResource(R.drawable.btn_game_room_left_press);
			regulationButton.setBackgroundResource(R.drawable.btn_game_room_left);
		} else {
			roomsButton.setBackgroundResource(R.drawable.btn_game_room_left);
			regulationButton.setBackgroundResource(R.drawable.btn_game_room_left_press);
		}
	}
	
	public final void startGameActivity(
			Room room, int gameTypePe, long joinMillis, boolean backAvailable,
			long tUserId, String tCode) {

		// The room is stored here before the activity starts, so the game screen can read it from
		// CurrentRoomHolder.
		CurrentRoomHolder.currentRoom = room;

		final Intent gameIntent = new Intent(this, GameProceedingActivityII.class);
		gameIntent.putExtra("roomId", room.getRoomId());
		gameIntent.putExtra("saloonId", room.getSaloonId());
		gameIntent.putExtra("joinMillis", joinMillis);
		gameIntent.putExtra("gameType", gameTypePe); 
		// moneyType comes from the room's ticket type, while ticket is this activity's current
		// selection.
		gameIntent.putExtra("moneyType", room.getTicketType());
		gameIntent.putExtra("ticket", ticket);
		gameIntent.putExtra("isPlayer", backAvailable);
		gameIntent.putExtra("roomName", room.getName());
		// userId and code are added only when backAvailable is true. The same flag is sent as
		// isPlayer.
		if( backAvailable ) {
			gameIntent.putExtra("userId", tUserId);
			gameIntent.putExtra("code", tCode);
		}
		startActivity(gameIntent);
		SoundPlayer.playSound(R.raw.gamebegin);
	}

	protected final void showTabContent(HoverableButton newTab) {
		
		// Each of the three match tabs shows the game-time row with a fixed type name and join
		// window.
		if(newTab == dayContendButton) {
			gameTimeLayout.setVisibility(View.VISIBLE);
			groupLayout.setVisibility(View.GONE);
			gameTypeText.setText("单日争霸赛");
			joinTimeText.setText("15:00~09:30");
		} else if(newTab == dayChaseButton) {
			gameTimeLayout.setVisibility(View.VISIBLE);
			groupLayout.setVisibility(View.GONE);
			gameTypeText.setText("单日追逐赛");
			joinTimeText.setText("09:30~15:00");
		} else if(newTab == hourContendButton) {
			gameTimeLayout.setVisibility(View.VISIBLE);
			groupLayout.setVisibility(View.GONE);
			gameTypeText.setText("单时争霸赛");
			joinTimeText.setText("09:30~14:00");
		} else{
			gameTimeLayout.setVisibility(View.GONE);
			groupLayout.setVisibility(View.VISIBLE);

			Button btn = (Button) groupLayout.findViewById(R.id.btnJoinQGroup);
			// A new listener is set each time this branch runs and replaces the previous one.
			btn.setOnClickListener(new OnlineServiceListener(this));
		}
	}

	protected final void updateRightButtons(HashMap data) {

		Log.e("5000", "updateRightBtns:data=" + data);
		Boolean temp;

		// The literal keys box to Integer, so the map must use Integer keys. Each value must be a
		// non-null Boolean, or unboxing in temp == true throws. Style 1 is used for true and 0 for
		// false.
		temp = (Boolean) data.get(1000);

		if (temp == true)
			dayContendButton.setStyle(1);
		else
			dayContendButton.setStyle(0);

		temp = (Boolean) data.get(1001);

		if (temp == true)
			dayChaseButton.setStyle(1);
		else
			dayChaseButton.setStyle(0);

		temp = (Boolean) data.get(1002);

		if (temp == true)
			hourContendButton.setStyle(1);
		else
			hourContendButton.setStyle(0);

	}

	
	@Override
	public final void onHide() {
		this.finish();
		if (NavController.isViewPagerShowing()) {
			NavController.findViewPagerActivity().onHide();
		} else if (NavController.findMainActivity() != null) {
			NavController.findMainActivity().onHide();
		}
	}

	protected final void setHoveredButton(HoverableButton target) {

		currentButton = target;

		// Only currentButton is hovered. Every other button is unhovered, except a disabled VIP
		// button, whose state is left as it was.
		for (int index = 0; index < hoverButtons.length; index += 1) {
			
			if (hoverButtons[index] == currentButton) {
				
				hoverButtons[index].setHovered(true);
				
			} else if (hoverButtons[index] != vipButton) {
				
				hoverButtons[index].setHovered(false);
				
			} else if (vipButton.isEnabled()){
				
				vipButton.setHovered(false);
				
			}
		}
	}

	@Override
	public final void onRelease() {
		// Same finish-then-forward pattern as onShow.
		this.finish();
		if (NavController.isViewPagerShowing()) {
			NavController.findViewPagerActivity().onRelease();
		} else if (NavController.findMainActivity() != null) {
			NavController.findMainActivity().onRelease();
		}

	}

	@Override
	public final void openHoldingsTab() {
		this.finish();
		if (NavController.isViewPagerShowing()) {
			NavController.findViewPagerActivity().openHoldingsTab();
		} else if (NavController.findMainActivity() != null) {
			NavController.findMainActivity().openHoldingsTab();
		}
	}

	@Override
	public final void openCommerceTab() {
		this.finish();
		if (NavController.isViewPagerShowing()) {
			NavController.findViewPagerActivity().openCommerceTab();
		} else if (NavController.findMainActivity() != null) {
			NavController.findMainActivity().openCommerceTab();
		}
	}

	@Override
	public final void openNewsTab() {
		this.finish();
		if (NavController.isViewPagerShowing()) {
			NavController.findViewPagerActivity().openNewsTab();
		} else if (NavController.findMainActivity() != null) {
			NavController.findMainActivity().openNewsTab();
		}
	}

	protected final void loadRoomList() {
		// Nothing is queried here. The content animation is started and RoomListRefreshHandler is
		// passed to scaleOutAndNotify.
		AnimationHelper.getInstance().scaleOutAndNotify(contentLayout, new RoomListRefreshHandler(this));
	}

	static void scaleInContent(RoomListActivity activity, Handler handler) {
		// The same scaleOutAndNotify call as loadRoomList, but with a handler supplied by the
		// caller.
		AnimationHelper.getInstance().scaleOutAndNotify(activity.contentLayout, handler);
	}

	/**
	 * 按当前标签把房间或我的比赛填入列表
	 */
	static void showRooms(RoomListActivity activity) {
		// Outside the my-games tab, rooms must not be null, because size() is called unchecked. An
		// empty list shows the no-data view but leaves the previous adapter on the list.
		if (activity.gameType != 50) {
			if (activity.rooms.size() == 0) {
				EmptyViewHelper.getInstance().show(activity.noDataLayout, "暂无进行中的比赛  ");
			} else {
				EmptyViewHelper.getInstance().hide(activity.noDataLayout);
				if (activity.roomAdapter == null) {
					activity.roomAdapter = new com.valravo.popclient.adapter.RoomAdapter2(activity);
				}
				activity.roomAdapter.setRooms(activity.rooms);
				activity.roomListView.setAdapter(activity.roomAdapter);
			}
		} else if (activity.rooms == null) {
			EmptyViewHelper.getInstance().show(activity.noDataLayout, "暂无数据 ");
		} else if (activity.rooms.size() == 0) {
			EmptyViewHelper.getInstance().show(activity.noDataLayout, "暂无数据");
		} else {
			EmptyViewHelper.getInstance().hide(activity.noDataLayout);
			if (activity.contentAdapter == null) {
				activity.contentAdapter = new com.valravo.popclient.adapter.RoomAdapter(activity);
			}
			activity.contentAdapter.setRooms(activity.rooms);
			activity.roomListView.setAdapter(activity.contentAdapter);
		}
	}

	static void showRoomsPanel(RoomListActivity activity) {
		activity.roomsLayout.setVisibility(View.VISIBLE);
		activity.regulationScroll.setVisibility(View.GONE);
		// Switches to the rooms panel and reloads the current tab's list.
		activity.refreshRoomsByTab();
	}

	protected final void showRegulationPanel() {
		roomsLayout.setVisibility(View.GONE);
		regulationScroll.setVisibility(View.VISIBLE);
		
		// Picks the rules layout for currentButton. If nothing matches, the previously chosen
		// layout stays selected.
		if(currentButton == dayContendButton) {
			currentRegulationLayout = dayContendLayout;
		} else if(currentButton == dayChaseButton) {
			currentRegulationLayout = dayChaseLayout;
		} else if(currentButton == hourContendButton) {
			currentRegulationLayout = hourContendLayout;
		} else if(currentButton == vipButton) {
			currentRegulationLayout = vipLayout;
		} else if(currentButton == mineButton) {
			currentRegulationLayout = mineLayout;
		}
		
		// Exactly one of the five rule layouts is left visible.
		for(int index = 0; index < regulationLayouts.length; index += 1) {
			if(regulationLayouts[index] == currentRegulationLayout) {
				regulationLayouts[index].setVisibility(View.VISIBLE);
			} else {
				regulationLayouts[index].setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Every result, whatever its request or result code, is passed to RechargeManager together
		// with roomHandler.
		RechargeManager.getInstance().handlePayResult(data, roomHandler);
		
	}
	
	@Override
	protected void onPause() {
		MobileAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobileAgent.onResume(this);
		// Marks UI index 30 as current on every resume.
		CurrentUi.setCurrentUiIndex(30);
		super.onResume();
	}

}
