/*
 * Shows a full-screen popup with letter and number keyboards over a searchable stock list, then
 * hands the chosen stock to an OnStockPickListener. Each showKeyboard call inflates a fresh layout
 * and attaches the listener classes in this package. Those listeners change the shared input
 * string and then call refreshList, which filters the full stock list into the adapter. A pick,
 * whether from a list tap or a search key, goes through onStockPicked, which dismisses the popup
 * and notifies the listener. All state lives on one shared instance, so a show call must come
 * before any key handler runs.
 */
package com.valravo.popclient.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.adapter.KdStockAdapter;
import com.valravo.popclient.game5000.RoomListActivity;
import com.valravo.popclient.model.Stock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StockKeyboard {
	
	/**
	 * Holds the full list from StockCodes and is never filtered, so each search starts from every
	 * stock; the adapter only receives filtered copies.
	 */
	private List stocks;
	private OnStockPickListener listener;
	/**
	 * Stored by the show methods before initViews runs, because initViews checks it to retitle the
	 * search buttons.
	 */
	private Context context;
	/**
	 * Package-private so the search-key and item-click listeners can read the list that is
	 * currently shown.
	 */
	KdStockAdapter adapter;
	private View rootView;
	private ListView stockListView;
	private TextView editView;
	/**
	 * Package-private so the switch listeners can show one layout and hide the other.
	 */
	LinearLayout charsLayout, numsLayout;
	private Button switchToCharsButton, switchToNumsButton, confirmCharButton,
			confirmNumButton, backspaceCharButton, backspaceNumButton,
			clearCharButton, clearNumButton, closeButton, hideCharButton,
			hideNumButton;
	private Button letterZ;
	private Button letterY;
	private Button letterX;
	private Button letterW;
	private Button letterV;
	private Button letterU;
	private Button letterT;
	private Button letterS;
	private Button letterR;
	private Button letterQ;
	private Button letterP;
	private Button letterO;
	private Button letterN;
	private Button letterM;
	private Button letterL;
	private Button letterK;
	private Button letterJ;
	private Button letterI;
	private Button letterH;
	private Button letterG;
	private Button letterF;
	private Button letterE;
	private Button letterD;
	private Button letterC;
	private Button letterB;
	private Button letterA;
	private Button letterKeys[];
	private Button digitKey0;
	private Button digitKey1;
	private Button digitKey2;
	private Button digitKey3;
	private Button digitKey4;
	private Button digitKey5;
	private Button digitKey6;
	private Button digitKey7;
	private Button digitKey8;
	private Button digitKey9;
	private Button prefix600Key;
	private Button doubleZeroKey;
	private Button prefix002Key;
	private Button prefix300Key;
	private Button digitKeys[];
	// 数据
	String input = "";
	private PopupWindow popupWindow;
	private static StockKeyboard instance = null;

	/**
	 * Lazily creates the one shared keyboard; the fields persist between shows, and each show
	 * replaces the popup and views.
	 */
	public static StockKeyboard getInstance() {
		if (instance == null)
			instance = new StockKeyboard();
		return instance;
	}

	/**
	 * Inflates a new view tree on every call; the bind and setup methods look up views in
	 * rootView, so this must run first.
	 */
	private void initViews(Context context) {
		// 装载布局
		rootView = LayoutInflater.from(context).inflate(
				R.layout.dialog_keyboard, null);

		// 股票列表
		stockListView = (ListView) rootView.findViewById(R.id.lvStocks);
		// 编辑框
		editView = (TextView) rootView.findViewById(R.id.tvEdit);

		// 字母键盘和数字键盘
		charsLayout = (LinearLayout) rootView
				.findViewById(R.id.llKeyboardChars);
		numsLayout = (LinearLayout) rootView.findViewById(R.id.llKeyboardNums);

		// 切换键盘按钮
		switchToCharsButton = (Button) rootView
				.findViewById(R.id.btnSwitchChars);
		switchToNumsButton = (Button) rootView.findViewById(R.id.btnSwitchNums);

		// 搜索确定按钮
		confirmCharButton = (Button) rootView.findViewById(R.id.btnSearchChar);
		confirmNumButton = (Button) rootView.findViewById(R.id.btnSearchNum);
		// Relies on this.context having been set before this call; inside RoomListActivity both
		// search buttons get a different label.
		if(this.context instanceof RoomListActivity){
			confirmCharButton.setText("确定");
			confirmNumButton.setText("确定");
		}

		// 清空按钮
		clearCharButton = (Button) rootView.findViewById(R.id.btnClearChar);
		clearNumButton = (Button) rootView.findViewById(R.id.btnClearNum);
		// 关闭按钮
		closeButton = (Button) rootView.findViewById(R.id.btnClose);

		// 删除按钮
		backspaceCharButton = (Button) rootView
				.findViewById(R.id.btnBackspaceChar);
		backspaceNumButton = (Button) rootView
				.findViewById(R.id.btnBackspaceNum);

		// 收起键盘按钮
		hideCharButton = (Button) rootView.findViewById(R.id.btnHideChar);
		hideNumButton = (Button) rootView.findViewById(R.id.btnHideNum);
	}

	private void showPopup(View anchor, View content) {
		// -1 is MATCH_PARENT, so the popup fills the window and is centred over the anchor's
		// window.
		popupWindow.setWidth(-1);		//　宽
		popupWindow.setHeight(-1);		//　高
		popupWindow.setContentView(content);
		popupWindow
				.setAnimationStyle(com.valravo.popclient.R.style.AnimationFade);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}

	private void bindLetterButtons() {
		letterA = (Button) rootView.findViewById(R.id.btnA);
		letterB = (Button) rootView.findViewById(R.id.btnB);
		letterC = (Button) rootView.findViewById(R.id.btnC);
		letterD = (Button) rootView.findViewById(R.id.btnD);
		letterE = (Button) rootView.findViewById(R.id.btnE);
		letterF = (Button) rootView.findViewById(R.id.btnF);
		letterG = (Button) rootView.findViewById(R.id.btnG);
		letterH = (Button) rootView.findViewById(R.id.btnH);
		letterI = (Button) rootView.findViewById(R.id.btnI);
		letterJ = (Button) rootView.findViewById(R.id.btnJ);
		letterK = (Button) rootView.findViewById(R.id.btnK);
		letterL = (Button) rootView.findViewById(R.id.btnL);
		letterM = (Button) rootView.findViewById(R.id.btnM);
		letterN = (Button) rootView.findViewById(R.id.btnN);
		letterO = (Button) rootView.findViewById(R.id.btnO);
		letterP = (Button) rootView.findViewById(R.id.btnP);
		letterQ = (Button) rootView.findViewById(R.id.btnQ);
		letterR = (Button) rootView.findViewById(R.id.btnR);
		letterS = (Button) rootView.findViewById(R.id.btnS);
		letterT = (Button) rootView.findViewById(R.id.btnT);
		letterU = (Button) rootView.findViewById(R.id.btnU);
		letterV = (Button) rootView.findViewById(R.id.btnV);
		letterW = (Button) rootView.findViewById(R.id.btnW);
		letterX = (Button) rootView.findViewById(R.id.btnX);
		letterY = (Button) rootView.findViewById(R.id.btnY);
		letterZ = (Button) rootView.findViewById(R.id.btnZ);
		letterKeys = new Button[] { letterA, letterB, letterC, letterD, letterE,
				letterF, letterG, letterH, letterI, letterJ, letterK, letterL,
				letterM, letterN, letterO, letterP, letterQ, letterR, letterS,
				letterT, letterU, letterV, letterW, letterX, letterY, letterZ };
		// Each button gets its own listener holding that button, so a click appends that button's
		// label text.
		for (int i = 0; i < letterKeys.length; i++) {
			Button color = letterKeys[i];
			color.setOnClickListener(new LetterKeyListener(StockKeyboard.this,
					color));
		}
	}

	private void bindDigitButtons() {
		digitKey0 = (Button) rootView.findViewById(R.id.btn0);
		digitKey1 = (Button) rootView.findViewById(R.id.btn1);
		digitKey2 = (Button) rootView.findViewById(R.id.btn2);
		digitKey3 = (Button) rootView.findViewById(R.id.btn3);
		digitKey4 = (Button) rootView.findViewById(R.id.btn4);
		digitKey5 = (Button) rootView.findViewById(R.id.btn5);
		digitKey6 = (Button) rootView.findViewById(R.id.btn6);
		digitKey7 = (Button) rootView.findViewById(R.id.btn7);
		digitKey8 = (Button) rootView.findViewById(R.id.btn8);
		digitKey9 = (Button) rootView.findViewById(R.id.btn9);
		prefix600Key = (Button) rootView.findViewById(R.id.btn600);
		doubleZeroKey = (Button) rootView.findViewById(R.id.btn00);
		prefix002Key = (Button) rootView.findViewById(R.id.btn002);
		prefix300Key = (Button) rootView.findViewById(R.id.btn300);
		digitKeys = new Button[] { digitKey0, digitKey1, digitKey2, digitKey3,
				digitKey4, digitKey5, digitKey6, digitKey7, digitKey8,
				digitKey9, prefix600Key, doubleZeroKey, prefix002Key,
				prefix300Key };
		// The same loop covers the multi-character keys, whose listeners append their full label
		// in one click.
		for (int j = 0; j < digitKeys.length; j++) {
			Button color = digitKeys[j];
			color.setOnClickListener(new DigitKeyListener(StockKeyboard.this,
					color));
		}
	}

	/**
	 * Updates the edit box and then refilters by prefix. For input "60", any stock whose code or
	 * abbreviation starts with "60" is kept in list order. Matching uses startsWith, so it is
	 * case-sensitive, and empty input keeps every stock.
	 */
	final void refreshList() {
		// 输入超过6位时不刷新列表
		editView.setText(input);

		// Above 6 characters the edit box still shows the text, but the list keeps its last
		// filtered result.
		boolean result = input.length() > 6 ? false : true;
		if (result) {
			List codeMatches = new ArrayList();
			List nameMatches = new ArrayList();
			final Iterator iterator = stocks.iterator();
			while (iterator.hasNext()) {
				final Stock stock = (Stock) iterator.next();

				// 处理 '300' 的情况
				if (input.equals("300")) {
					if (stock.getStockCode().startsWith(input)) {
						codeMatches.add(stock);
					} else if (stock.getAbbreviation().startsWith(input)) {
						nameMatches.add(stock);
					}
				} else if (stock.getStockCode().startsWith(input)
						|| stock.getAbbreviation().startsWith(input)) {
					codeMatches.add(stock);
				}
			}
			// 第一位股票代码，第二位股票名
			if (nameMatches.size() > 0) {
				codeMatches.addAll(nameMatches);
			}
			// Hands the adapter a new list, leaving the full stocks list unchanged for the next
			// search.
			adapter.setStocks(codeMatches);
			adapter.notifyDataSetChanged();
		}
	}

	private void bindActionButtons() {
		switchToCharsButton.setOnClickListener(new SwitchToCharsListener(this));
		switchToNumsButton.setOnClickListener(new SwitchToNumsListener(this));

		confirmCharButton.setOnClickListener(new ConfirmCharListener(this));
		confirmNumButton.setOnClickListener(new ConfirmNumListener(this));
		backspaceCharButton.setOnClickListener(new BackspaceCharListener(this));
		backspaceNumButton.setOnClickListener(new BackspaceNumListener(this));

		clearCharButton.setOnClickListener(new ClearCharListener(this));
		clearNumButton.setOnClickListener(new ClearNumListener(this));

		closeButton.setOnClickListener(new CloseListener(this));
		hideCharButton.setOnClickListener(new CancelCharListener(this));
		hideNumButton.setOnClickListener(new CancelNumListener(this));
	}

	/**
	 * Starts the adapter with the full stock list; a null list from StockCodes becomes empty so
	 * refreshList can iterate it safely.
	 */
	private void setupList() {
		adapter = new KdStockAdapter();
		stocks = StockCodes.getInstance().getStockList();
		if (stocks == null) {
			stocks = new ArrayList();
		}
		adapter.setStocks(stocks);
		stockListView.setAdapter(adapter);
		stockListView.setOnItemClickListener(new StockItemClickListener(this));
	}

	/**
	 * Clearing input here means the next show starts with an empty query; popupWindow must already
	 * exist from a show call.
	 */
	final void dismissKeyboard() {
		input = "";
		popupWindow.dismiss();
	}

	/**
	 * The order matters: context is set before initViews reads it, and views are inflated before
	 * the bind and setup steps look them up. Every call makes a new PopupWindow.
	 */
	public final void showKeyboard(Context context, View parent,
			OnStockPickListener listener) {
		this.context = context;
		this.listener = listener;
		// 创建弹出窗口
		popupWindow = new PopupWindow();
		initViews(context);
		bindLetterButtons();
		bindDigitButtons();
		setupList();
		bindActionButtons();
		showPopup(parent, rootView);
	}
	
	/**
	 * 显示键盘并设置编辑框的提示文字
	 */
	public final void showKeyboardWithHint(Context context, 
			View parent, OnStockPickListener listener, String hint) {
		this.context = context;
		this.listener = listener;
		// 创建弹出窗口
		popupWindow = new PopupWindow();
		initViews(context);
		bindLetterButtons();
		bindDigitButtons();
		setupList();
		bindActionButtons();
		// The hint is set after initViews because that is where editView is created for this show.
		editView.setHint(hint);
		showPopup(parent, rootView);
	}

	/**
	 * Logs the market value, closes the popup and clears the query, then notifies the listener if
	 * one was set.
	 */
	protected final void onStockPicked(Stock stock) {
		Log.e("market", "该股的市场位为：" + stock.getMarket());
		
		Log.e("5000", "该股的市场位为：" + stock.getMarket());
		Log.e("kline", "该股的市场位为：" + stock.getMarket());
		dismissKeyboard();
		if (listener != null) {
			listener.onStockSelected(stock);
		}
	}

	public interface OnStockPickListener {

		void onStockSelected(Stock stock);
	}
}
