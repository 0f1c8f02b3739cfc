/*
 * Fragment for the daily research newspaper, made up of a price panel, a grid of issues, a detail
 * panel and a buy button. initViews binds the views and listeners and starts a chain of requests:
 * price first, then the issue list, then a fetch of the first issue that marks the buy button as
 * subscribed. Clicking an issue loads its detail. Buying goes through a dialog whose
 * PurchaseResultHandler either opens recharge or calls loadOrderStatus. The callbacks write
 * straight into the package-private fields, so priceInfo and adapter stay null until their
 * responses arrive.
 */
package com.valravo.popclient.askstock;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.activity.LoadingController;
import com.valravo.popclient.adapter.NewspaperAdapter;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.Refreshable;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.fragment.BaseViewFragment;
import com.valravo.popclient.model.PackBase;
import com.valravo.popclient.util.AnimationHelper;

/**
 *  AskStock-报纸
 */
public class AskStockNewspaperFragment extends BaseViewFragment implements Refreshable {
	
	/**
	 * Assigned in onAttach; every callback in the chain uses it to show or hide loading.
	 */
	LoadingController host;
	
	TextView titleView;
	TextView dateView;
	TextView contentView;
	TextView descView;
	
	TextView priceView;		// 金币,银币
	private TextView readersCountView;
	
	Button buyButton;
	
	private LinearLayout backLayout;
	
	LinearLayout listLayout;
	
	/**
	 * NewspaperPriceCallback hides this layout when the price request comes back without a usable
	 * result.
	 */
	LinearLayout unopenedLayout;			// “未开通”页面的布局

	RelativeLayout newspaperLayout;
	RelativeLayout contentLayout;
	GridView newspaperGrid;
	NewspaperAdapter adapter;
	
	/**
	 * Stored by NewspaperPriceCallback. loadOrderStatus, the buy dialog and PurchaseResultHandler
	 * all dereference it, so they rely on the price response having arrived.
	 */
	PackBase priceInfo;
	
	private final String logTag = AskStockNewspaperFragment.class.getSimpleName() + " ";

	/**
	 * Animates the readers count up to the latest value.
	 */
	private void refreshReadersCount() {
		
		// The cast narrows AppState.lastFollowTime to int, so values outside int range do not
		// survive it unchanged.
		AnimationHelper.getInstance().countUp(readersCountView, (int) AppState.lastFollowTime, 1000);
	}
	@Override
	protected final void initViews() {
		
		backLayout = (LinearLayout) findView(R.id.llBackNewspaper);
		titleView = (TextView) findView(R.id.tvTitle);
		dateView = (TextView) findView(R.id.tvDate);
		contentView = (TextView) findView(R.id.tvContent);
		descView = (TextView) findView(R.id.tvNewspaperLongDesc);
		listLayout = (LinearLayout) findView(R.id.llNewspaerList);
		buyButton = (Button) findView(R.id.btnNewspaperBuy);
		priceView = (TextView) findView(R.id.tvPrice);
		readersCountView = (TextView) findView(R.id.tvReadersCount);
		refreshReadersCount();
		
		newspaperLayout = (RelativeLayout) findView(R.id.rlNewspaper);
		contentLayout = (RelativeLayout) findView(R.id.rlNewspaperContent);
			
		unopenedLayout = (LinearLayout) findView(R.id.llUnopened);
		newspaperGrid = (GridView) findView(R.id.gvNewspaper);
		// NewspaperPriceCallback hides this indicator and shows it again for the list request it
		// chains.
		host.showLoading();
		ServerApi.getInstance().fetchDailyAnalysisProduct(new NewspaperPriceCallback(this));
		
		
		
		// Listeners are attached after the request is sent, but they only act on the adapter and
		// priceInfo that the responses fill in.
		newspaperGrid.setOnItemClickListener(new NewspaperItemClickListener(this));
		
		buyButton.setOnClickListener(new NewspaperBuyClickListener(this));
		
		backLayout.setOnClickListener(new NewspaperBackClickListener(this));
	}

	@Override
	protected final int getLayoutRes() {
		return R.layout.newspaper_fragment;
	}

	@Override
	public final void refresh() {
		MyApp.logDebug("temp", logTag + "onLatestSalesDataChaged()");
		refreshReadersCount();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// PurchaseResultHandler starts recharge with request code 100, so returning from recharge
		// places the order again with code 0, whatever the result code was.
		if (requestCode == 100)
			loadOrderStatus(0);
	}
	
	/**
	 * Submits the subscription order for the current product.
	 * @param requestCode
	 */
	final void loadOrderStatus(final int requestCode) {
		// requestCode is sent to the server as the order parameter and also handed to
		// PurchaseOrderCallback, which uses it to pick the failure message.
		host.showLoading();
		// priceInfo must be non-null here; its id is turned into a string by concatenation with an
		// empty string.
		ServerApi.getInstance().subscribeQuote(priceInfo.getId() + "", requestCode+"", new PurchaseOrderCallback(this, requestCode));
	}
	
	@Override
	public void onAttach(Activity activity) {
		
		// The cast throws ClassCastException for an activity that is not a LoadingController; host
		// must be set before initViews runs.
		this.host = (LoadingController) activity;
		super.onAttach(activity);
	}	
	
}
