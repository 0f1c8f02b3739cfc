/*
 * Shows a ranking screen, where four period buttons (overall, day, week, month) and three category
 * titles (gold profit, silver profit, accuracy) decide which list is requested from ApiClient.
 * selectButton and selectRange store the choice and restyle the controls. requestRankData turns
 * the chosen button into a type code and rangeIndex into a category string, shows loading and
 * sends the request with a RankDataCallback. showRankList rebuilds the list adapter from rankItems
 * and rangeIndex. The static helpers act on an activity instance passed to them.
 */
package com.valravo.popclient.rank;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.aboutme.AboutMeActivityII;
import com.valravo.popclient.activity.PopbackableActivity;
import com.valravo.popclient.adapter.RankAdapter;
import com.valravo.popclient.config.AppColors;
import com.valravo.popclient.net.ApiClient;
import com.valravo.popclient.util.LoadingAnimator;
import com.valravo.popclient.util.StatsReporter;
import com.valravo.popclient.widget.HoverableButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜主页面
 */
public class RankActivityII extends PopbackableActivity  {
	/** 左侧面板 */
	/** 左侧面板容器 */
	LinearLayout leftLayout;
	
	/** “综合正确率”文本 */
	private TextView rightRateText;
	
	/** “金元宝盈利”文本 */
	private TextView goldProfitText;
	
	/** “银元宝盈利”文本 */
	private TextView silverProfitText;
	
	/** “注册指南”按钮 */
	Button registerButton;

	/** 时间周期选择按钮 */
	/** “总榜”按钮 */
	HoverableButton topButton;
	
	/** “日榜”按钮 */
	HoverableButton dayButton;
	
	/** “周榜”按钮 */
	HoverableButton weekButton;
	
	/** “月榜”按钮 */
	HoverableButton monthButton;
	
	/** 时间周期选择按钮列表 */
	private HoverableButton[] tabButtons;
	
	/**
	 * The period button last passed to selectButton; requestRankData reads it to pick the type
	 * code.
	 */
	private HoverableButton selectedButton;
	
	/** “缩略”按钮 */
	private Button thumbButton;
	
	/** 右侧列表 */
	ListView rankList;
	
	/** 排行列表adapter */
	RankAdapter rankAdapter;
	
	/** 加载状态区域 */
	/** 加载状态容器 */
	LinearLayout loadingLayout;
	
	/** “加载中”图标 */
	private ImageView loadingImage;
	
	/** 排行列表数据 */
	List rankItems = new ArrayList();

	/** 排行类别标题，选中项高亮显示 */
	List rankTextViews = new ArrayList();	
	
	/** 是否首次加载 */
	boolean firstLoad = true;
	
	/** 选择时间周期 */
	final void selectButton(HoverableButton selectedButton) {
		// 同时缓存当前时间周期选择按钮
		this.selectedButton = selectedButton; 
		
		// Buttons are compared by identity, so only the matching button is set hovered and the
		// rest are cleared.
		for (int i = 0; i < tabButtons.length; i++){
			if (tabButtons[i] == this.selectedButton) // 找到当前点击的时间周期按钮
				tabButtons[i].setHovered(true);
			else
				tabButtons[i].setHovered(false);	
		}
		
	}

	/** 显示加载状态 */
	final void showLoading() {
		LoadingAnimator.getInstance();
		LoadingAnimator.showLoading(loadingLayout, loadingImage);
	}

	/** 隐藏加载状态 */
	static void hideLoading(RankActivityII activity) {
		LoadingAnimator.getInstance();
		LoadingAnimator.hideLoading(activity.loadingLayout);
	}

	/**
	 * Each period helper selects its button and requests data at once, keeping the current
	 * rangeIndex.
	 */
	static void selectTopTab(RankActivityII activity) {
		StatsReporter.getInstance();
		activity.selectButton(activity.topButton);
		activity.requestRankData();
	}

	static void selectDayTab(RankActivityII activity) {
		StatsReporter.getInstance();
		activity.selectButton(activity.dayButton);
		activity.requestRankData();
	}

	static void selectWeekTab(RankActivityII activity) {
		StatsReporter.getInstance();
		activity.selectButton(activity.weekButton);
		activity.requestRankData();
	}

	static void selectMonthTab(RankActivityII activity) {
		StatsReporter.getInstance();
		activity.selectButton(activity.monthButton);
		activity.requestRankData();
	}

	/** 选择排行类别，并高亮对应标题 */
	static void selectRange(RankActivityII activity, int rangeIndex) {
		// Only stores the category and recolors the titles; no request is sent here. The index
		// follows rankTextViews order: 0 gold, 1 silver, 2 rate.
		activity.rangeIndex = rangeIndex;
		for (int i = 0; i < activity.rankTextViews.size(); i++) {
			if (i == rangeIndex)
				((TextView) activity.rankTextViews.get(i)).setTextColor(AppColors.selectedTextColor);
			else
				((TextView) activity.rankTextViews.get(i)).setTextColor(AppColors.defaultTextColor);
		}
	}

	static void finishFirstLoad(RankActivityII activity) {
		activity.firstLoad = false;
	}

	/** 用当前数据重建排行列表 */
	static void showRankList(RankActivityII activity) {
		// A new adapter is built on each call from the current rankItems and rangeIndex and
		// replaces the one on the list; its listener is set after it is attached.
		activity.rankAdapter = new RankAdapter();
		activity.rankAdapter.setItems(activity.rankItems);
		activity.rankAdapter.setRangeIndex(activity.rangeIndex);
		activity.rankList.setAdapter(activity.rankAdapter);
		activity.rankAdapter.setListener(new RankItemListener(activity));
	}

	/**
	 * 当前选择的是第几个排行
	 * 	0-金元宝盈利
	 * 	1-银元宝盈利
	 * 	2-综合正确率
	 */
	int rangeIndex = 0;
	
	/**
	 * 发起榜单数据请求
	 */
	final void requestRankData(){
		showLoading();
		
		// 时间周期类型码
		int type = -1;
		// Maps the button to a type code: top 41, day 42, week 43, month 44; if selectedButton
		// matches none, -1 is sent.
		if (this.selectedButton == topButton)
			type = 41;
		else if(this.selectedButton == dayButton)
			type = 42;
		else if(this.selectedButton == weekButton)
			type = 43;
		else if(this.selectedButton == monthButton)
			type = 44;
			
		// 排行类别
		String rate = "";
		// rangeIndex picks the category string; a value outside 0..2 leaves rate empty.
		switch (rangeIndex) {
		case 0: // 金元宝盈利
			rate = "RETAINS";
			break;
		case 1: // 银元宝盈利
			rate = "SILVERRetains";
			break;
		case 2: // 综合正确率
			rate = "SGEXACTRATE";
			break;
		}
		
		// 发起数据请求
		ApiClient.getInstance().requestRank(
					type,
					rate,
					"100",
					"1",
					new RankDataCallback(this));	
	}
	
	protected final void refreshRank(){
		// Sends the request again with the stored period and category.
		requestRankData();
	}

	/** 打开个人信息标签 */
	@Override
	public final void showInformationTab() {
		// Passes 0 as "initialTab", which AboutMeActivityII reads to select its first tab.
		Intent intent = new Intent(this, AboutMeActivityII.class);
		intent.putExtra("initialTab", 0);
		this.startActivity(intent);
	}

	/** 打开第二个标签 */
	@Override
	public final void showSecondTab() {
		// Passes 1, so AboutMeActivityII selects its second tab.
		Intent intent = new Intent(this, AboutMeActivityII.class);
		intent.putExtra("initialTab", 1);
		this.startActivity(intent);
	}

	@Override
	public final void showThirdTab() {}

	@Override
	public final void showFourthTab() {}

	@Override
	public final void showFifthTab() {}
	
	/** 日志前缀 */
	public static final String logPrefix = RankActivityII.class.getSimpleName() + " ";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.rank_activity);
		
		/** 绑定基本控件 */
		topButton = (HoverableButton) findViewById(R.id.btnTop);
		dayButton = (HoverableButton) findViewById(R.id.btnDay);
		weekButton = (HoverableButton) findViewById(R.id.btnWeek);
		monthButton = (HoverableButton) findViewById(R.id.btnMonth);
		thumbButton = (Button)findViewById(R.id.btnThumb);
		// The order of tabButtons only affects the hover loop in selectButton.
		tabButtons = new HoverableButton[]{ topButton, dayButton, weekButton, monthButton };
		
		leftLayout = (LinearLayout)findViewById(R.id.llLeft);
		rankList = (ListView)findViewById(R.id.lvRank);
		rightRateText = (TextView)findViewById(R.id.tvComprehensiveRightRate);
		goldProfitText = (TextView)findViewById(R.id.tvGoldProfit);
		silverProfitText = (TextView)findViewById(R.id.tvSilverProfit);
		loadingLayout = (LinearLayout)findViewById(R.id.llLoading);
		loadingImage = (ImageView)findViewById(R.id.ivLoading);
		registerButton = (Button)findViewById(R.id.btnRegisterInstruction);
		
		// 缓存排行类别标题
		rankTextViews.add(goldProfitText);
		// Added in rangeIndex order (gold, then silver, then rate) so selectRange can index this
		// list directly.
		rankTextViews.add(silverProfitText);
		rankTextViews.add(rightRateText);
		
		rightRateText.setOnClickListener(new RightRateClickListener(this));
		goldProfitText.setOnClickListener(new GoldProfitClickListener(this));
		silverProfitText.setOnClickListener(new SilverProfitClickListener(this));
		topButton.setOnClickListener(new TopButtonListener(this));
		dayButton.setOnClickListener(new DayButtonListener(this));
		weekButton.setOnClickListener(new WeekButtonListener(this));
		monthButton.setOnClickListener(new MonthButtonListener(this));
		thumbButton.setOnClickListener(new ThumbButtonListener(this));
		registerButton.setOnClickListener(new RegisterInstructionListener(this));

		HoverableButton tabToShow = topButton; // 依据传入标签，选择时间周期
		// Extra values 1 to 4 pick top, day, week and month; the default 1 and any other value
		// keep topButton.
		int initialTab = getIntent().getIntExtra("initialTab", 1);
		switch (initialTab) {
		case 1:
			tabToShow = topButton;
			break;
		case 2:
			tabToShow = dayButton;
			break;
		case 3:
			tabToShow = weekButton;
			break;
		case 4:
			tabToShow = monthButton;
			break;
		}
		// The period is chosen before the request so requestRankData finds a type code; with
		// rangeIndex still 0 the first request uses RETAINS.
		selectButton(tabToShow);
		
		/** 请求榜单数据 */
		requestRankData();
	}
}
