/*
 * Fragment for automatic stock answers. It shows a welcome panel until a stock is looked up, then
 * a scroll of analysis text plus a minute K-line chart. initViews binds the views and registers
 * the search, keyboard and K-line listeners. It also shows or hides the member notice from
 * AskStockActivity.isMember and sends two requests. loadStockAnswer fetches a stock's trade info.
 * showStockDetail reads stockDetail and kLineStock, so both must be set before it runs, and it
 * ends by calling loadKLine.
 */
package com.valravo.popclient.askstock;

import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.activity.LoadingController;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.Refreshable;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.fragment.BaseViewFragment;
import com.valravo.popclient.fragment.StockKLineFragment;
import com.valravo.popclient.model.AutoStockInfo;
import com.valravo.popclient.model.MrtsItem;
import com.valravo.popclient.model.SecurityInfo;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.model.TradeInfo;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.DateUtils;
import com.valravo.popclient.util.StockCodes;

import java.util.ArrayList;

/**
 *  AskStock-自动解盘
 */
public class AutoAnswerFragment extends BaseViewFragment implements Refreshable {
	
	/**
	 * Opens the search; its listener holds this fragment.
	 */
	private Button searchOutButton;
	private Button searchInsideButton;
	private TextView memberView;
	private TextView askersCountView;
	private TextView stocksCountView;
	
	LoadingController host;
	
	RelativeLayout welcomeLayout;
	TextView freeTipView;
	TextView noDataView;
	LinearLayout noDataLayout;
	TextView freeTipInsideView;
	TextView sutraView;
	TextView kLineFormView;
	TextView wmaView;
	TextView moneyView;
	TextView tomorrowTipView;
	NetworkImageView imageView;
	NetworkImageView outImageView;
	TextView stockInfoView;
	ScrollView contentScroll;
	LinearLayout tipLayout;
	
	/**
	 * Fields below are filled by the listeners constructed in initViews and loadStockAnswer, not
	 * by this class.
	 */
	AutoStockInfo stockSummary;
	TradeInfo stockDetail;
	
	SecurityInfo stockBasicInfo;
	
	/**
	 * Looked up once in initViews and given a KLineChangeListener there.
	 */
	StockKLineFragment kLineFragment;
	Stock kLineStock;
	
	private final String logTag = AutoAnswerFragment.class.getSimpleName() + " ";
	
	/**
	 * Static so the listeners can call it with their fragment. It shows loading and sends the
	 * stock code; TradeInfoCallback receives both the fragment and the stock.
	 */
	static void loadStockAnswer(AutoAnswerFragment fragment, Stock stock) {
		fragment.host.showLoading();
		ServerApi.getInstance().fetchStockAnswer(stock.getStockCode(), new TradeInfoCallback(fragment, stock));
	}
	
	/**
	 * Animates both counters from AppState values narrowed to int; it runs on init and on each
	 * refresh.
	 */
	void refreshCounts() {
		
		AnimationHelper.getInstance().countUp(askersCountView, (int) AppState.lastAboutMeTime, 1000);
		AnimationHelper.getInstance().countUp(stocksCountView, (int) AppState.lastJoinTime, 1000);
	}
	
	/**
	 * Shows the loaded answer content and then loads the minute K-line.
	 */
	static void showStockDetail(AutoAnswerFragment fragment) {
		// Swaps the welcome panel for the content scroll before filling it.
		fragment.contentScroll.setVisibility(View.VISIBLE);
		fragment.welcomeLayout.setVisibility(View.GONE);
		// Concatenating the Spanned from Html.fromHtml with a String keeps only its plain text, so
		// the name's markup is removed but no styling remains; the leading spaces indent the line.
		fragment.freeTipInsideView.setText("      " + Html.fromHtml(fragment.stockDetail.getInfo().getName()));
		fragment.sutraView.setText(fragment.stockDetail.getClassicIndicator());
		fragment.kLineFormView.setText(fragment.stockDetail.getKLine());
		fragment.wmaView.setText(fragment.stockDetail.getAverageTrend());
		fragment.moneyView.setText(fragment.stockDetail.getCapitalFlow());
		// getItems returns a raw list whose elements the loop casts to MrtsItem; a null list would
		// throw at size().
		ArrayList list = fragment.stockDetail.getItems();
		if (list.size() > 0) {
			Log.e("test", "条目数： " + list.size());
			fragment.tipLayout.setVisibility(View.VISIBLE);
			// 第一条覆盖原有文字，其余逐行追加
			for (MrtsItem tip : (ArrayList<MrtsItem>) list) {
				// The first item replaces any earlier text, and every other item is appended. For
				// items A, B and C, the view ends with A's line, then B's and C's, each on a new
				// line. A later item that equals the first also replaces the text rather than
				// appending.
				if (tip.equals(list.get(0))) {
					// Reformats the yyyyMMdd time into the year-month-day form; String.valueOf
					// turns a null result into the text null.
					String date = String.valueOf(DateUtils.getInstance().convertDate(tip.getTime(), "yyyyMMdd",
							"yyyy年MM月dd日"));
					fragment.tomorrowTipView.setText(date + "明日操作提示:" + tip.getTitle());
					continue;
				}
				// Reads back the current text so the next item can be appended after a newline.
				String previous = String.valueOf(fragment.tomorrowTipView.getText());
				fragment.tomorrowTipView.setText(previous + "\n"
						+ DateUtils.getInstance().convertDate(tip.getTime(), "yyyyMMdd", "yyyy年MM月dd日")
						+ "明日操作提示:" + tip.getTitle());
			}
		} else {
			// With no items the tip area is hidden, and the previous tip text stays in the view.
			fragment.tipLayout.setVisibility(View.GONE);
		}
		// String.valueOf renders a null name as the text null; the code follows the name with no
		// separator.
		String stockName = String.valueOf(fragment.stockDetail.getStock().getStockName());
		fragment.stockInfoView.setText(stockName + fragment.stockDetail.getStock().getStockCode());
		// Uses kLineStock rather than stockDetail's stock; loadKLine returns without a request if
		// it is null.
		fragment.loadKLine(fragment.kLineStock, "minute");
	}
	
	@Override
	protected final void initViews() {
		
		// 自动解盘
		searchOutButton = (Button) findView(R.id.btnSearchOut);
		welcomeLayout = (RelativeLayout) findView(R.id.rlWelcome);
		freeTipView = (TextView) findView(R.id.tvFreeTip);
		noDataView = (TextView) findView(R.id.tvNodata);
		noDataLayout = (LinearLayout) findView(R.id.llNodata);
		freeTipInsideView = (TextView) findView(R.id.tvFreeTipInside);
		sutraView = (TextView) findView(R.id.tvSutra);
		kLineFormView = (TextView) findView(R.id.tvKLineForm);
		wmaView = (TextView) findView(R.id.tvWma);
		moneyView = (TextView) findView(R.id.tvMoney);
		tomorrowTipView = (TextView) findView(R.id.tvTomorrowTip);
		imageView = (NetworkImageView) findView(R.id.ivImg);
		outImageView = (NetworkImageView) findView(R.id.ivOutImg);
		searchInsideButton = (Button) findView(R.id.btnSearchInside);
		stockInfoView = (TextView) findView(R.id.tvStockInfo); 
		contentScroll = (ScrollView) findView(R.id.svContent);
		memberView = (TextView) findView(R.id.tvMember); 
		askersCountView = (TextView) findView(R.id.tvAskersCount);
		stocksCountView = (TextView) findView(R.id.tvStocksCount);
		tipLayout = (LinearLayout) findView(R.id.llTip);
		refreshCounts();
		
		// Must be found in the layout, or setListener below throws NullPointerException.
		kLineFragment = (StockKLineFragment) getFragmentManager().findFragmentById(R.id.frKline);
		
		welcomeLayout.setVisibility(View.VISIBLE);
		
		searchOutButton.setOnClickListener(new SearchClickListener(this));
		
		// 监听K线内容的“具体股”
		kLineFragment.setListener(new KLineChangeListener(this));
		
		searchInsideButton.setOnClickListener(new KeyboardClickListener(this));
		
		// The content scroll starts hidden; showStockDetail swaps it in once an answer is loaded.
		contentScroll.setVisibility(View.GONE);
		welcomeLayout.setVisibility(View.VISIBLE);
		
		// Read only when the views are built. AskStockHandler sets isMember on message 10, and a
		// later change is not reflected here until initViews runs again.
		if (((AskStockActivity) getActivity()).isMember)
			memberView.setVisibility(View.GONE);
		else
			memberView.setVisibility(View.VISIBLE);
		
		// One loading indicator is shown for both requests below; nothing in this method hides it.
		host.showLoading();
		// “炒股机器人”实例
		ServerApi.getInstance().fetchCheckStocksMachine(new AutoStockInfoListener(this));
		
		// 自动解盘广告
		ServerApi.getInstance().fetchOnlineStockAdvertisement(
				new SecurityInfoListener(this));
	}

	/**
	 * @param	selCode2	选择的K线类型
	 */
	protected final void loadKLine(final Stock stock, final String selCode2) {
		// Skips silently when code or name is missing, because both are needed to derive the
		// market and build the request key.
		if (stock == null || stock.getStockCode() == null || stock.getStockName() == null)
			return;
		// Fills a missing market from StockCodes and stores it on the passed stock, so later loads
		// of the same object reuse it.
		if (stock.getMarket() == null) {
			Log.e("market", "发现K线股没有市场位，现予以设置：");
			stock.setMarket(StockCodes.getInstance().marketOf(stock.getStockCode(), stock.getStockName()));
			Log.e("market", "设置的市场位为：" + stock.getMarket());
		}
		// The request key is the market prefix followed by the code; the success callback receives
		// the chart type and the stock.
		ServerApi.getInstance().fetchKline(
				stock.getMarket() + stock.getStockCode(),
				selCode2,
				new KLineSuccessCallback(this, selCode2, stock),
				new KLineFailureCallback(this));
	}
	
	@Override
	protected final int getLayoutRes() {
		return R.layout.auto_answer_fragment;
	}

	@Override
	public final void refresh() {
		// Re-animates the counters from the current AppState values.
		MyApp.logDebug("temp", logTag + "onLatestSalesDataChaged()");
		refreshCounts();
	}
	
	@Override
	public void onAttach(Activity activity) {
		
		// The cast throws ClassCastException for an activity that is not a LoadingController; host
		// must be set before initViews uses it.
		this.host = (LoadingController) activity;
		super.onAttach(activity);
	}
}
