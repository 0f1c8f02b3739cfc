/*
 * Shows a ranking list inside a pager. Four period buttons (top, day, week, month) set
 * selectedButton, and three profit views set rankType; together the two choose the request.
 * onCreate only registers the page, and onChildLoaded later builds the views, wires the listeners
 * and makes the first request. Each request goes through requestRankData to
 * ServerApi.fetchRankList. RankResultCallback then refills the shared items list, and row taps
 * open a detail dialog.
 */
package com.valravo.popclient.rank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.adapter.RankUserAdapter;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.UserInfo;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.SoundPlayer;
import com.valravo.popclient.widget.HoverableButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 *
 */
public class RankActivity extends FragmentActivity implements
		ViewPagerActivity.ChildPageCallback {
	public static final String TAG = RankActivity.class.getSimpleName() + " ";

	LinearLayout leftLayout;// 左侧排行榜
	ListView rankListView;
	RankUserAdapter adapter;

	private TextView comprehensiveRateView;
	private TextView goldProfitView;
	private TextView silverProfitView;
	/**
	 * Raw list of the three profit TextViews. The profit listeners cast each entry back to
	 * TextView and highlight it by index.
	 */
	List profitViews = new ArrayList();

	private HoverableButton topButton;// top100
	private HoverableButton dayButton;// 当日
	private HoverableButton weekButton;// 周榜
	private HoverableButton monthButton;// 月榜
	private Button thumbButton;// 私募包

	private Button instructionButton;// 三年百万说明

	private HoverableButton[] buttons;// 按钮组
	private HoverableButton selectedButton;// 当前选中按钮

	LinearLayout loadingLayout;// 正在加载
	private ImageView loadingImage;// 加载框
	/**
	 * Shared list that RankResultCallback clears and refills in place. The adapter is given this
	 * same list, and openStockDetail reads rows from it by position.
	 */
	List items = new ArrayList();

	/**
	 * RankResultCallback builds the adapter and the item listener only while this is true, then
	 * sets it to false.
	 */
	boolean firstLoad = true;// 是否首次加载

	/**
	 * Set to 0, 1 or 2 by GoldProfitListener, SilverProfitListener and ComprehensiveRateListener.
	 * requestRankData turns it into a sort field.
	 */
	int rankType = 0;

	@Override
	public final void onChildResult(int requestCode, int resultCode,
			Intent data) {
	}

	@Override
	public final void onChildRefresh() {
	}

	@Override
	public final void selectChildTab(int cellNo) {// 选中顶部tab时调用
		// Tabs 1 to 4 map to top, day, week and month. Any other number is ignored.
		switch (cellNo) {
		case 1:
			loadTopRanks();
			break;
		case 2:
			loadTodayRanks();
			break;
		case 3:
			loadWeekRanks();
			break;
		case 4:
			loadMonthRanks();
			break;
		default:
			break;
		}
	}

	/**
	 * Only the given button is left hovered. getRankType later matches selectedButton by
	 * reference, so it should be one of the four buttons in the array.
	 */
	private void selectButton(HoverableButton aButton) {// 选中button
		this.selectedButton = aButton;
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] == selectedButton) {
				buttons[i].setHovered(true);
			} else {
				buttons[i].setHovered(false);
			}
		}
	}

	final void loadTopRanks() {
		SoundPlayer.playGuloo();
		selectButton(topButton);
		requestRankData();
		AnalyticsEvents.trackEvent("【牛人榜 】Top100按钮");
	}

	final void loadTodayRanks() {
		SoundPlayer.playGuloo();
		selectButton(dayButton);
		requestRankData();
		AnalyticsEvents.trackEvent("【牛人榜 】今天按钮");
	}

	final void loadWeekRanks() {
		SoundPlayer.playGuloo();
		selectButton(weekButton);
		requestRankData();
		AnalyticsEvents.trackEvent("【牛人榜 】本周按钮");
	}

	final void loadMonthRanks() {
		SoundPlayer.playGuloo();
		selectButton(monthButton);
		requestRankData();
		AnalyticsEvents.trackEvent("【牛人榜 】本月按钮");
	}

	/**
	 * 请求排行榜数据
	 */
	private void requestRankData() {
		// The loading layout stays visible until RankResultCallback hides it when the reply
		// arrives.
		AnimationHelper.getInstance().showLayoutWithLoading(loadingLayout,
				loadingImage);

		ServerApi serverApi = ServerApi.getInstance();
		// Period code from the selected button: 41 to 44, or -1 if no button matches.
		int type = this.getRankType();
		String sortField = "";
		// Any rankType other than 0, 1 or 2 leaves the sort field as the empty string.
		switch (rankType) {
		case 0:
			sortField = "RETAINS";
			break;
		case 1:
			sortField = "SILVERRetains";
			break;
		case 2:
			sortField = "SGEXACTRATE";
			break;
		default:
			break;
		}
		// With the month button selected and rankType 1, this call is fetchRankList(44,
		// "SILVERRetains", "100", "1", callback).
		serverApi.fetchRankList(type, sortField, "100", "1",
				new RankResultCallback(this));
	}

	/**
	 * 获取排行榜类型
	 * 
	 * @return
	 */
	final int getRankType() {
		// This local variable shadows the rankType field. It keeps -1 when selectedButton is none
		// of the four, for example before onChildLoaded selects topButton.
		int rankType = -1;
		if (selectedButton == topButton) {
			rankType = 41;
		} else if (selectedButton == dayButton) {
			rankType = 42;
		} else if (selectedButton == weekButton) {
			rankType = 43;
		} else if (selectedButton == monthButton) {
			rankType = 44;
		}
		return rankType;
	}

	/**
	 * 生命周期函数，创建时调用
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers with the pager under its page position (index of key 2); the layout is built later in
		// onChildLoaded.
		ViewPagerActivity.childActivities.put(MissionUtil.getMissionCounts()
				.indexOf(Integer.valueOf(2)), this);
	}

	@Override
	public final void onChildLoaded() {
		// Every view field stays null until this runs, so the load and refresh methods rely on it
		// having been called first.
		setContentView(R.layout.rank_activity);// 设置布局

		AnalyticsEvents.trackEvent("牛人榜");

		topButton = (HoverableButton) findViewById(R.id.btnTop);
		dayButton = (HoverableButton) findViewById(R.id.btnDay);
		weekButton = (HoverableButton) findViewById(R.id.btnWeek);
		monthButton = (HoverableButton) findViewById(R.id.btnMonth);
		thumbButton = (Button) findViewById(R.id.btnThumb);
		buttons = new HoverableButton[] { topButton, dayButton, weekButton,
				monthButton };// 按钮组
		leftLayout = (LinearLayout) findViewById(R.id.llLeft);
		rankListView = (ListView) findViewById(R.id.lvRank);

		comprehensiveRateView = (TextView) findViewById(R.id.tvComprehensiveRightRate);

		goldProfitView = (TextView) findViewById(R.id.tvGoldProfit);
		silverProfitView = (TextView) findViewById(R.id.tvSilverProfit);

		loadingLayout = (LinearLayout) findViewById(R.id.llLoading);
		loadingImage = (ImageView) findViewById(R.id.ivLoading);

		instructionButton = (Button) findViewById(R.id.btnRegisterInstruction);

		// The order here fixes indices 0, 1 and 2, which must match the rankType values the three
		// profit listeners set and highlight.
		profitViews.add(goldProfitView);
		profitViews.add(silverProfitView);
		profitViews.add(comprehensiveRateView);

		comprehensiveRateView.setOnClickListener(new ComprehensiveRateListener(this));
		goldProfitView.setOnClickListener(new GoldProfitListener(this));
		silverProfitView.setOnClickListener(new SilverProfitListener(this));

		topButton.setOnClickListener(new TopButtonListener(this));
		dayButton.setOnClickListener(new TodayListener(this));
		weekButton.setOnClickListener(new WeekListener(this));
		monthButton.setOnClickListener(new MonthListener(this));
		thumbButton.setOnClickListener(new PrivateFundListener(this));

		instructionButton.setOnClickListener(new InstructionListener(this));

		// Starting on topButton means the first request uses period code 41 with the current
		// rankType.
		selectButton(topButton);
		requestRankData();
	}

	/**刷新页面*/
	protected final void refresh() {
		// Reloads using the current selectedButton and rankType without changing either.
		requestRankData();
	}

	/**打开列表项详情*/
	protected final void openStockDetail(int aRowIndex) {
		// aRowIndex comes from the list click and indexes items, whose entries are cast to
		// UserInfo. A new RankMessageHandler is passed along with the dialog.
		DialogUtil.getInstance().showPoolInfoDialog(this,
				(UserInfo) items.get(aRowIndex), findViewById(R.id.rlContent),
				new RankMessageHandler(this));
	}
}
