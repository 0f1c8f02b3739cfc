/*
 * Hosts the store page as a child page of ViewPagerActivity. onChildLoaded builds the views and
 * starts the server requests, and each show…Tab method makes one list or panel visible and hides
 * the others. Buying is a chain: onBuyClick, then confirmBuy's dialog, then BuyConfirmHandler,
 * then requestBuy. Exchanging checks the gold balance in confirmExchange before its confirmation
 * dialog. messageHandler, a GiftHandler, receives numbered messages from dialogs and payment
 * results. The helpers share accountInfo, pendingGift and salesAdapter with it.
 */
package com.valravo.popclient.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.adapter.GiftAdapter;
import com.valravo.popclient.adapter.GiftThumbAdapter;
import com.valravo.popclient.aboutme.AboutMeActivity;
import com.valravo.popclient.aboutme.InformationFragment2;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Account;
import com.valravo.popclient.model.Gift;
import com.valravo.popclient.model.RechargeConfig;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.ui.ClickCallback;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.EmptyViewHelper;
import com.valravo.popclient.util.IntentionTagManager;
import com.valravo.popclient.util.RechargeManager;
import com.valravo.popclient.util.RegisterDialog;

import java.util.HashMap;
import java.util.List;

public class GiftActivity extends FragmentActivity implements ViewPagerActivity.ChildPageCallback {
	/**
	 * The trailing space lets log text be appended directly after the class name.
	 */
	public static final String logTag = GiftActivity.class.getSimpleName()+" ";

	
	/**
	 * Each tab method leaves exactly one of these four lists visible, or none for the soft and
	 * announcement panels.
	 */
	ListView thumbsList, emGiftList, rechargeList, exchangeList;
	GiftThumbAdapter thumbAdapter;
	
	/**
	 * showThumbsTab checks this field to decide whether to show the empty placeholder.
	 */
	List dataList;
	/**
	 * Keyed by Integer; key 1 holds the gift list that initSalesList binds and showEmGiftTab
	 * checks for emptiness.
	 */
	HashMap dataMap;
	
	ClickCallback callback;
	
	
	/**
	 * initSalesList binds the sales list only when all three are true. giftDataReady starts true,
	 * so only the other two have to be set.
	 */
	protected boolean emDataReady=false, thumbDataReady=false, giftDataReady=true;

	
	/**
	 * Requires accountInfo to be non-null, so call it only after BalanceCallback has stored a
	 * successful result. Appending "" turns the numbers into label text.
	 */
	protected final void refreshGoldSilver(){
		goldText.setText(accountInfo.getGold()+"");
		silverText.setText(accountInfo.getSilver()+"");
	}

	/**
	 * A null or empty list shows the placeholder message; one or more items hide it.
	 */
	void updateEmptyView(List dataList){
		
		if(dataList!=null && dataList.size()>0){
			EmptyViewHelper.getInstance().hide(noDataLayout);
		}else{
			EmptyViewHelper.getInstance().show(noDataLayout, "牛人们正在比赛厮杀，客官们别急");
		}
	}

	/**
	 * These values must match the cases in GiftHandler, which uses the numbers.
	 */
	private final int MSG_REFRESH_ACCOUNT=6, MSG_MARKET_CHILD_TAB=7, MSG_ABOUT_ME_CHILD_TAB=8, MSG_GO_GAME=9, MSG_EXCHANGE=11;
	
	
	/**
	 * Built during field initialisation, so it posts to the looper of the thread that constructs
	 * the activity. GiftHandler dispatches its messages by number.
	 */
	Handler messageHandler = new GiftHandler(this);
	
	int selectedIndex = -1;
	

	
	private long lastClickTime = 0l;
	private long lastRequestTime = 0l;
	
	/**
	 * Logged-out users get a register dialog. That dialog is given a RegisterThenBuyHandler that
	 * reopens confirmBuy for the same position when it is messaged. Logged-in users go straight to
	 * confirmation.
	 */
	public final void onBuyClick(final int position) {
		AnalyticsEvents.trackEvent("【商城-益盟商品】条目中的购买按钮被点击");
		IntentionTagManager.getInstance().incrementTag("AREA_EM_SOFT_COUNT");
		
		

		if(!AppState.loggedIn){
			MyApp.showToastIfType(MyApp.getResources2().getString(R.string.please_register_after_buy), 24);
			RegisterDialog.getInstance().showRegister(MyApp.getContext(), contentFrame, new RegisterThenBuyHandler(this, position));

		}else{
			
			this.confirmBuy(position);
		}
	}

	/**
	 * The position indexes salesAdapter's items, so salesAdapter must already be bound by
	 * initSalesList. BuyConfirmHandler calls requestBuy when the dialog messages it.
	 */
	final void confirmBuy(final int position){
		DialogUtil.getInstance().showGiftExchangeDialog(GiftActivity.this, findViewById(R.id.rlConttent), (Gift) salesAdapter.getItems().get(position), new BuyConfirmHandler(this, position));
	}

	/**
	 * The loading layout is shown before the request. BuyGiftCallback is given the position so the
	 * result can be matched to the item that was bought.
	 */
	final void requestBuy(int position){
		IntentionTagManager.getInstance().countSoftClick("TAG_EM_SOFT_CONTACT_BUY");
		
		showLoading();
		ServerApi.getInstance().buyProduct(Settings.dataVersion+"", ((Gift) salesAdapter.getItems().get(position)).getId()+"", new BuyGiftCallback(GiftActivity.this, position));
	}

	/**
	 * A logged-out user only gets the register prompt. Otherwise the balance is fetched first, and
	 * GiftInfoCallback holds the gift until the result arrives.
	 */
	final void startExchange(RechargeConfig rGift){
		AnalyticsEvents.trackEvent("【商城-金币兑换】马上兑换 "+ rGift.getSubtype());

		if (!AppState.loggedIn) {
			showRegisterRequired();
		} else {
			GiftInfoCallback callback = new GiftInfoCallback(GiftActivity.this, rGift);
			ServerApi.getInstance().fetchBalance(Settings.dataVersion+"", callback);
		}
	}

	/**
	 * The gift's type is cut with truncateAtDot and parsed as the gold cost. For example, a cost
	 * of 500 with 300 gold shows the insufficient-gold dialog, while 500 with 800 gold shows the
	 * confirmation. A type that is not numeric after cutting makes Long.parseLong throw
	 * NumberFormatException.
	 */
	final void confirmExchange(RechargeConfig gift, Account account){
		String exGold = gift.getType();
		//check balance before popup window
		exGold = RechargeManager.getInstance().truncateAtDot(exGold);
		if(Long.parseLong(exGold)>account.getGold()){
			showInsufficientGold();
		}else{
			String giftMsg = "您将使用"+ exGold +"金币兑换"+gift.getSubtype()+"？";
			// ExchangeHandler receives the dialog's answer and carries the gift that the user is
			// confirming.
			DialogUtil.getInstance().showScrollMsgIIDialog(GiftActivity.this, contentFrame, "欢乐兑换", giftMsg,"暂时不换", "马上兑换", new ExchangeHandler(GiftActivity.this, gift), -12, 12);
		}
	}

	final void playContentAnimation(Handler handler){
		AnimationHelper.getInstance().flipOutAndNotify(contentFrame, handler, -1);
	}

	/**
	 * Wires the three soft-panel buttons to listeners that carry this gift, then loads the image
	 * through ImageLoadTask on a new background thread.
	 */
	final void initSoftLayout(Gift gift){
		MyApp.logDebug("store", "initLlSoft()...");
		btnContactOnline.setOnClickListener(new ServiceClickListener(this));
		btnContact.setOnClickListener(new PhoneClickListener(this));
		btnBuy.setOnClickListener(new BuyClickListener(this, gift));
		new Thread(new ImageLoadTask(this, gift)).start();
	}

	final void showSoftDialog(Gift gift, View view, Activity activity){
		DialogUtil.getInstance().showGiftExchangeDialog(MyApp.getContext(), view, gift, new BuyHandler2(this, view, activity, gift));
	}

	final void showExchangeSucceed(String msg){
		AnalyticsEvents.trackEvent("【商城-金币兑换】兑换成功");
		DialogUtil.getInstance().showMsgDialog(this, contentFrame, "兑换成功", msg, "确定", messageHandler, -1);
	}

	/**
	 * Does nothing when the gift is null or has no detail text, so no empty description dialog
	 * opens.
	 */
	final void showExchangeDetail(RechargeConfig gift){
		if(gift!=null && !TextUtils.isEmpty(gift.getDetail())){
			AnalyticsEvents.trackEvent("【商城-金币兑换】查看详情 "+gift.getSubtype());
			DialogUtil.getInstance().showEmSoftDesDialog(this, contentFrame, messageHandler, gift);
		}
	}

	/**
	 * The gift id is sent as a string. ExchangeResultCallback keeps the gift so the result can
	 * refer to it.
	 */
	final void requestExchange(RechargeConfig gift){
		String id = gift.getId()+"";
		ServerApi.getInstance().exchangeGift(id, new ExchangeResultCallback(this, gift));
	}

	/**
	 * Opening the panel also reloads the balance so the gold and silver labels are current.
	 * Closing it only animates the panel out.
	 */
	final void toggleRightTopLayout(){
		if(rightTopLayout.getVisibility()==View.GONE){
			AnimationHelper.getInstance().animateViewWithHandler(rightTopLayout, R.anim.scale_in_leftward, null, false);
			rightTopLayout.setVisibility(View.VISIBLE);
			loadAccountInfo();
		}else{
			AnimationHelper.getInstance().animateViewAndNotify(rightTopLayout, R.anim.scale_out_rightward, null, false);
			rightTopLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Polls every 100 ms: each call that finds a flag unset posts one new RetryRunnable on
	 * messageHandler, which calls this method again. Once all three flags are set, the list from
	 * dataMap key 1 is bound, and the row click listener is attached.
	 */
	final void initSalesList(){
		//retry until all data flags are set
		if(emDataReady && thumbDataReady && giftDataReady){
			List list = (List) dataMap.get(1);
			salesAdapter = new GiftAdapter(this);
			salesAdapter.setItems(list);
			emGiftList.setAdapter(salesAdapter);
			emGiftList.setOnItemClickListener(new ItemClickListener(this));
		}else{
			messageHandler.postDelayed(new RetryRunnable(this), 100L);
		}
	}
	
	final void showInsufficientGold(){
		AnalyticsEvents.trackEvent("【商城-金币兑换】余额不足");
		// GiftHandler handles MSG_GO_GAME by switching to the game tab.
		DialogUtil.getInstance().showScrollMsgIIDialog(GiftActivity.this, this.contentFrame, "金币不足", "账户金币余额不足，无法兑换。您可通过参加比赛赚取更多金币。", "现在参赛", "下次再来", messageHandler, MSG_GO_GAME, -1);
	}
	
	
	/**
	 * messageHandler is passed to the register dialog; GiftHandler's case 10 then continues the
	 * exchange if pendingGift and accountInfo are both set.
	 */
	final void showRegisterRequired(){
		RegisterDialog.getInstance().showRegister(GiftActivity.this, contentFrame, messageHandler);
		MyApp.showShortToast("您还不是注册用户，不能兑换商品，请先注册再操作！");
		AnalyticsEvents.trackEvent("【商城-金币兑换】兑换失败-尚未注册");
	}

	/**
	 * Like the other tab methods, this sets all six content views so that only its own is visible.
	 */
	final void showThumbsTab(){
		updateEmptyView(dataList);
		
		thumbsList.setVisibility(View.VISIBLE);
		emGiftList.setVisibility(View.GONE);
		
		exchangeList.setVisibility(View.GONE);
		rechargeList.setVisibility(View.GONE);
		
		announcementFrame.setVisibility(View.GONE);
		softLayout.setVisibility(View.GONE);
	}
	/**
	 * salesAdapter is invalidated only once initSalesList has bound it; before that the list
	 * shows its data when the adapter is set.
	 */
	final void showEmGiftTab(){
		// This local shadows the dataList field. Integer.valueOf(1) and an autoboxed 1 reach the
		// same map entry.
		List dataList = (List) dataMap.get(Integer.valueOf(1));
		updateEmptyView(dataList);
		
		thumbsList.setVisibility(View.GONE);
		emGiftList.setVisibility(View.VISIBLE);
		
		exchangeList.setVisibility(View.GONE);
		rechargeList.setVisibility(View.GONE);
		
		announcementFrame.setVisibility(View.GONE);
		softLayout.setVisibility(View.GONE);
		
		if(salesAdapter!=null){
			salesAdapter.notifyDataSetInvalidated();
		}
		// Scrolls back to the first item each time the tab is shown.
		emGiftList.setSelection(0);
	}
	
	public final void animateAt(long duration){
		ViewPagerActivity.showViewOverlay(findViewById(R.id.rlConttent),duration);
	}

	public final void setCallback(ClickCallback callback){
		this.callback = callback;
	}
	
	/**
	 * Each visit fetches the list again. GiftListDisplayCallback receives the result, and the
	 * loading layout stays shown in the meantime.
	 */
	final void showRechargeTab(){
		EmptyViewHelper.getInstance().hide(noDataLayout);
		
		thumbsList.setVisibility(View.GONE);
		emGiftList.setVisibility(View.GONE);
		
		announcementFrame.setVisibility(View.GONE);
		softLayout.setVisibility(View.GONE);
		exchangeList.setVisibility(View.GONE);
		rechargeList.setVisibility(View.VISIBLE);
		
		showLoading();
		
		//request data, with valid callback
		ServerApi.getInstance().fetchActivityListFull(new GiftListDisplayCallback(GiftActivity.this));
		AnalyticsEvents.trackEvent("【充值活动】赠送专区被点击");
	}
	
	/**
	 * Each visit fetches the exchange list again, and CategoryListCallback receives the result.
	 */
	final void showExchangeTab(){
		EmptyViewHelper.getInstance().hide(noDataLayout);
		
		thumbsList.setVisibility(View.GONE);
		emGiftList.setVisibility(View.GONE);
		
		announcementFrame.setVisibility(View.GONE);
		softLayout.setVisibility(View.GONE);
		rechargeList.setVisibility(View.GONE);
		
		exchangeList.setVisibility(View.VISIBLE);
		
		showLoading();
		
		//request data, with valid callback
		ServerApi.getInstance().fetchExchangeList(new CategoryListCallback(GiftActivity.this));
		AnalyticsEvents.trackEvent("【充值活动】赠送专区被点击");
	}
	
	
	/**
	 * Only switches visibility, with no request or loading layout. The panel's content comes from
	 * initSoftLayout.
	 */
	protected final void showSoftTab(){
		EmptyViewHelper.getInstance().hide(noDataLayout);
		
		thumbsList.setVisibility(View.GONE);
		emGiftList.setVisibility(View.GONE);
		exchangeList.setVisibility(View.GONE);
		rechargeList.setVisibility(View.GONE);
		
		announcementFrame.setVisibility(View.GONE);
		softLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * The pager switches first, and 1000 ms later GiftHandler asks the market page to select its
	 * child tab 2.
	 */
	final void goMarketThumb(){
		Log.e("thumb", "goMarketThumb()");
		ViewPagerActivity.selectTab(ViewPagerActivity.tabMarket);
		Message message = new Message();
		message.what = MSG_MARKET_CHILD_TAB;
		messageHandler.sendMessageDelayed(message, 1000L);
	}

	/**
	 * The pager switches first, and 500 ms later GiftHandler asks the about-me page to select its
	 * child tab 2.
	 */
	final void goAboutMeTab(){
		ViewPagerActivity.selectTab(ViewPagerActivity.tabAboutMe);
		Message message = new Message();
		message.what = MSG_ABOUT_ME_CHILD_TAB;
		messageHandler.sendMessageDelayed(message, 500L);
	}

	private Button factoryButton;

	FrameLayout contentFrame;
	private FrameLayout announcementFrame;
	private LinearLayout softLayout;

	private Button btnRecharge;
	Button btnContact, btnContactOnline,  btnBuy;
	ImageView loadingImage;
	NetworkImageView goodsImage;
	public LinearLayout loadingLayout;
	
	LinearLayout rightTopLayout, noDataLayout;
	private Button accountButton;
	private TextView goldText, silverText;
	private RadioGroup tabGroup;
	
	
	/**
	 * Null until BalanceCallback stores a successful result. refreshGoldSilver and GiftHandler
	 * case 10 read it.
	 */
	Account accountInfo;
	/**
	 * GiftHandler case 10 reads this to resume an exchange, together with accountInfo.
	 */
	RechargeConfig pendingGift;
	/**
	 * Null until initSalesList binds it. confirmBuy and requestBuy index into its items.
	 */
	GiftAdapter salesAdapter;
	RelativeLayout contentLayout;
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result, whatever its request code, goes to RechargeManager with messageHandler.
		// GiftHandler handles 101 with a purchase-succeeded dialog, 102 with a failure toast and
		// 105 with a payment query.
		RechargeManager.getInstance().handlePayResult(data, messageHandler);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this page in ViewPagerActivity.childActivities under the key computed from
		// MissionUtil.getMissionCounts().indexOf(4). The views are not built here but in
		// onChildLoaded.
		ViewPagerActivity.childActivities.put(MissionUtil.getMissionCounts().indexOf(Integer.valueOf(4)), this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	
	@Override
	public final void onChildLoaded() {
		setContentView(R.layout.gift_activity);
		AnalyticsEvents.trackEvent("商城");
		
		btnRecharge = (Button) findViewById(R.id.btnRecharge);

		tabGroup =  (RadioGroup) findViewById(R.id.rgTab);
		emGiftList = (ListView) findViewById(R.id.lvEmGift);
		thumbsList = (ListView) findViewById(R.id.lvThumbs);
		
		rechargeList = (ListView) findViewById(R.id.lvRechargeActivities);
		exchangeList = (ListView) findViewById(R.id.lvExchange);

		softLayout = (LinearLayout) findViewById(R.id.llSoft);
		contentFrame = (FrameLayout) findViewById(R.id.flContent);
		contentLayout = (RelativeLayout) findViewById(R.id.rlConttent);
		
		rightTopLayout = (LinearLayout) findViewById(R.id.llRightTop);

		
		//empty view
		noDataLayout = (LinearLayout) findViewById(R.id.llNodata);
		announcementFrame = (FrameLayout) findViewById(R.id.flAnnouncement);
		
		factoryButton = (Button) findViewById(R.id.btnFactory);
		
		loadingLayout = (LinearLayout) findViewById(R.id.llLoading);
		loadingImage = (ImageView) findViewById(R.id.ivLoading);

		accountButton = (Button) findViewById(R.id.btnAccount);
		goldText = (TextView) findViewById(R.id.tvGold);
		silverText = (TextView) findViewById(R.id.tvSilver);

		//softLayout related
		btnContact = (Button) findViewById(R.id.btnContact);
		btnContactOnline = (Button) findViewById(R.id.btnContactOnline);
		btnBuy = (Button) findViewById(R.id.btnBuy);
		
		goodsImage =  (NetworkImageView) findViewById(R.id.ivImg);

		accountButton.setOnClickListener(new AccountClickListener(GiftActivity.this));
		factoryButton.setOnClickListener(new FactoryClickListener(GiftActivity.this));
		// Loading is shown while the requests that follow are outstanding.
		AnimationHelper.getInstance().showLayoutWithLoading(loadingLayout,loadingImage);
		
		ServerApi.getInstance().fetchOnSalePackageListAlt(new DigitalGiftCallback(GiftActivity.this));
		
		// Created only when absent, so a second load keeps any entries already stored.
		if(dataMap==null){
			dataMap = new HashMap();
		}

		ServerApi.getInstance().fetchGiftList("1", new GiftListCallback(GiftActivity.this));
		
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
		
		btnRecharge.setOnClickListener(new RechargeClickListener(this) );
		
		//static default behavior
		EmptyViewHelper.getInstance().hide(noDataLayout);
		
		thumbsList.setVisibility(View.GONE);
		emGiftList.setVisibility(View.GONE);
		exchangeList.setVisibility(View.GONE);
		rechargeList.setVisibility(View.GONE);
		
		announcementFrame.setVisibility(View.VISIBLE);
		softLayout.setVisibility(View.GONE);
		// A tab index waiting under key 4 is consumed: it is reset to 0 before switching. Index 0
		// opens recharge, 1 the sales gifts, 2 thumbs and 3 exchange; any other value keeps the
		// announcement.
		if(MissionUtil.getMissionCounts().get(4)!=null){
			int index = (Integer) MissionUtil.getMissionCounts().get(4);
			
			MissionUtil.getMissionCounts().put(4, 0);
			switch(index){
			case 0:
				showRechargeTab();
				break;
			case 1:
				showEmGiftTab();
				break;
			case 2:
				showThumbsTab();
				break;
			case 3:
				showExchangeTab();
				break;
			default:
			}
		}
	}
	
	@Override
	public final void selectChildTab(int selectedInd){
		RadioButton rb2select;
		
		switch(selectedInd){
		case 1:
			rb2select = (RadioButton) tabGroup.findViewById(R.id.rbRechargeActivities);
			rb2select.setChecked(true);
			break;
		case 2:
			rb2select = (RadioButton) tabGroup.findViewById(R.id.rbDigital);
			rb2select.setChecked(true);
			break;
			case 3:
				rb2select = (RadioButton) tabGroup.findViewById(R.id.rbThumb);
				rb2select.setChecked(true);
				break;
			case 4:
				rb2select = (RadioButton) tabGroup.findViewById(R.id.rbExchange);
				rb2select.setChecked(true);
				break;
		}
	}


	@Override
	public final void onChildResult(int requestCode, int resultCode, Intent data) {

	}
	
	private void showLoading() {
		AnimationHelper.getInstance().showLayoutWithLoading(loadingLayout,
				loadingImage);

	}

	final void hideLoading() {
		AnimationHelper.getInstance().hideLayout(loadingLayout);
	}

	/**
	 * BalanceCallback hides the loading layout and, on success, updates accountInfo and the
	 * labels.
	 */
	final void loadAccountInfo() {
		AnimationHelper.getInstance().showLayoutWithLoading(loadingLayout, loadingImage);
		ServerApi.getInstance().fetchBalance(Settings.dataVersion+"", new BalanceCallback(this));
	}

	/**
	 * When its button sends a message, TabSwitchHandler moves to the about-me tab.
	 */
	final void showBuyGiftDialog() {
		DialogUtil.getInstance().showMsgDialog(this,
				this.contentLayout,
				MyApp.getResources2().getString(R.string.buy_gift_title),
				MyApp.getResources2().getString(R.string.buy_gift_text),
				MyApp.getResources2().getString(R.string.buy_gift_btntext),
				 new TabSwitchHandler(this), -1);
	}

	
	/**
	 * When its button sends a message, ReloadHandler receives it.
	 */
	public final void showBuyPackSuccess() {
		DialogUtil.getInstance().showMsgDialog(this,
				this.contentLayout,
				MyApp.getResources2().getString(R.string.buy_pack_ok_title),
				MyApp.getResources2().getString(R.string.buy_pack_ok_text),
				MyApp.getResources2().getString(R.string.buy_pack_ok_btntext),
				 new ReloadHandler(this), -1);
	}
	
	
	/**
	 * Reloads this page's balance, then asks the about-me page's first fragment to reload user
	 * info. Any exception there, such as a missing page or a failed cast, is caught and printed,
	 * so the balance reload still goes ahead.
	 */
	protected final void refreshAboutMe(){
		loadAccountInfo();
		try{
			AboutMeActivity myActivity = (AboutMeActivity) ViewPagerActivity.childActivities.get(ViewPagerActivity.tabAboutMe);
			InformationFragment2 infoFragment = (InformationFragment2) myActivity.getFragment(0);
			infoFragment.loadUserInfo();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public final void onChildRefresh() {
			MyApp.logDebug("temp", logTag+"onLatestSalesDataGot");
			if(salesAdapter!=null){
				salesAdapter.notifyDataSetChanged();
			}
	}

}
