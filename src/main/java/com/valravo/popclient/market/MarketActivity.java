/*
 * Runs the market screen, which is one child page of ViewPagerActivity. A left list switches among
 * index members, private stock packs, recommended packs, the user's own stocks and a search
 * result. A right pane shows either a K-line chart or pack and master details. No views exist
 * until onChildLoaded inflates the layout, so the tab methods depend on it having run. A tab
 * switch first sets currentSelector, which also resets nextPage and selectedTabType. It then flips
 * changableContainer through AnimationHelper and hands over a Handler to be notified. Most list
 * loads hide the empty and mask views, show loadingLeft and send one ServerApi request with a
 * callback object. Results live in the shared fields stockList and packListItems, behind whichever
 * BaseAdapter is current in listAdapter.
 */
package com.valravo.popclient.market;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.adapter.EmPackMarketAdapter;
import com.valravo.popclient.adapter.EmPackStocksAdapter;
import com.valravo.popclient.adapter.MyStockAdapter;
import com.valravo.popclient.adapter.IndexStockAdapter;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.common.Constants;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.state.BitmapCache;
import com.valravo.popclient.fragment.StockKLineFragment;
import com.valravo.popclient.model.RecommendedStock;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.model.StockRank;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.DateUtils;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.EmptyViewHelper;
import com.valravo.popclient.util.StockKeyboard;
import com.valravo.popclient.util.IntentionTagManager;
import com.valravo.popclient.util.StockCodes;
import com.valravo.popclient.util.TextFormat;
import com.valravo.popclient.widget.Hoverable;
import com.valravo.popclient.widget.HoverableButton;
import com.valravo.popclient.widget.HoverableSpinner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the ViewPagerActivity child-page contract (onChildLoaded, selectChildTab,
 * onChildRefresh, onChildResult, onChildHidden) and the K-line listener (onPeriodChanged,
 * onLatestPriceChanged). The package-level static methods take the activity as an argument, which
 * gives other classes in this package a way to reach private members such as loadIndexStocks and
 * showPackStocks.
 */
public class MarketActivity extends FragmentActivity implements ViewPagerActivity.ChildPageCallback, StockKLineFragment.KLineListener {

    private final int TAB_SHA = 0;
    private final int TAB_SZA = 1;

    /**
     * Column-header rows, in the order onChildLoaded adds them. showPanel(i) shows only entry i,
     * so index 4 is emstockTitle and index 6 is marketMineTitle.
     */
    private List titleLayoutList = new ArrayList();

    private LinearLayout marketTitle;
    private LinearLayout packagesTitle;
    private LinearLayout marketXTitle;
    private LinearLayout goldstockTitle;
    private LinearLayout emstockTitle;
    private LinearLayout emRecommendsTitle;
    private LinearLayout marketMineTitle;

    /**
     * Spinner position from 0 to 3. loadIndexStocks maps it to sha, sza, zxb or cyb, and
     * loadNextPage reuses it to fetch further pages.
     */
    int indexPosition;

    /**
     * Holds etSearch, indexSpinner, btnMaster, btnRecommended and btnMe in that order.
     * restoreTabState indexes this array by a stored tab position, so positions 0 to 4 pick these
     * selectors in turn.
     */
    private Hoverable[] selectorArray;
    /**
     * The active tab. loadIndexStocks and loadMyStocks both check it before sending requests, so a
     * load started for one tab does nothing once another tab is current.
     */
    Hoverable currentSelector;
    ListView listView;
    /**
     * Replaced with a new adapter type on each list change. refreshList and onLatestPriceChanged
     * notify whichever adapter is current.
     */
    BaseAdapter listAdapter;

    HoverableSpinner indexSpinner;
    HoverableButton btnMaster;
    HoverableButton btnRecommended;
    HoverableButton btnMe;

    HoverableButton etSearch;
    private Button btnIndex;

    private Button btnSwitchMarket;
    private Button btnSwitchGoldstock;
    private Button btnSwitchEMRecommends;

    public LinearLayout loadingLeft;
    public LinearLayout loadingRight;
    private ImageView ivLoadingLeft;
    private ImageView ivLoadingRight;

    private FrameLayout doItMaskLayout;
    private TextView tvMsg;
    private Button btnDoIt;

    LinearLayout parentLayout;
    LinearLayout noDataLayout;
    LinearLayout empackInfoLayout;
    LinearLayout klineLayout;
    LinearLayout rightContainer;
    StockKLineFragment klineFragment;
    List resultList;
    Stock currentStock;

    TextView tvName;
    TextView tvStocksCount;
    TextView tvRmbPrice;
    TextView tvGoldPrice;
    TextView tvSilverPrice;
    TextView tvSummary;
    TextView tvTimeLeft;
    NetworkImageView ivImg;
    private Button btnContact;
    private Button btnContactOnline;
    private Button btnShareInstruction;

    private TextView tvEmpackNavigation; //利好股精选的导航提示

    Button btnBuy;
    Button btnShare;

    LinearLayout masterInfoTop;
    TextView tvMasterNickName;
    TextView tvComprehensiveRightRate;
    TextView tvGoldProfit;
    TextView tvSilverProfit;
    ImageView imgMaster;

    Button btnFollowMaster;

    /**
     * Prefix for log tags, e.g. "MarketActivity onResume()".
     */
    public static final String TAG_PREFIX = MarketActivity.class.getSimpleName() + " ";

    private Button btnOrder;
    private Button btnOrderMine;

    /**
     * Filled by initIndexes by matching each quote's stock name. addIndexToList appends whichever
     * of these has arrived.
     */
    private Stock indexSha;
    private Stock indexSza;
    private Stock indexZxb;//中小板指
    private Stock indexCyb;//创业板指

    /**
     * Shared by the index tab (handed to IndexStockAdapter) and the my-stocks tab (cleared and
     * refetched). loadKline refuses to run while this list is empty.
     */
    List stockList = new ArrayList();

    boolean isLoading = false;

    /**
     * Starts at -1 and is handed to EmPackMarketAdapter.setSelectedPosition each time the
     * recommended list is shown.
     */
    int sortIndex = -1;
    int sortMode = 1;
    private final String SORT_DESC = "desc";
    private final String SORT_ASC = "asc";

    /**
     * The toggle methods compare with == rather than equals. That works because only the two
     * constants ever get assigned here.
     */
    private String changeSortOrder = SORT_DESC;//排序:"desc"--降序；"asc"--升序
    String volumeSortOrder = SORT_DESC;

    /**
     * Kline setting
     */
    String klinePeriod = "minute";//线图周期

    private LinearLayout changableContainer;

    /**
     * Page number sent with index-stock requests. setCurrentSelector resets it to 1 on every tab
     * change.
     */
    int nextPage = 1;
    /**
     * Packs for the recommended tab. Several separate responses add to it, and filterSortPacks
     * merges and orders it.
     */
    List packListItems = new ArrayList();

    /**
     * Set through setMasterLoaded and setRecommendLoaded. Once both are true, loadRecommended
     * shows the cached packListItems without sending any request.
     */
    boolean masterLoaded = false;
    boolean recommendLoaded = false;
    /**
     * Set only when restoreTabState restores position 4, the btnMe selector.
     */
    private boolean tabRestored = false;
    /**
     * 1 for the index, search or an unknown selector, 2 for btnMaster, 3 for btnRecommended and 4
     * for btnMe. setCurrentSelector derives it.
     */
    private int selectedTabType = 1;//记录当前选择的选项卡

    public MarketActivity() {
    }

    /**
     * Handles only request code 619 with RESULT_OK. The "targetId" extra must hold a decimal long,
     * because Long.parseLong throws otherwise. Pack detail is reloaded with mh "0" only when the
     * cached AppState.packageInfo has that same id.
     */
    @Override
    public final void onChildResult(int requestCode, int resultCode, Intent data) {
        Log.d("store", "MarketActivity onActivityResult=>requestCode=" + requestCode + ",resultCode=" + resultCode);
        if (requestCode == 619 && resultCode == RESULT_OK) { //人民币充值成功，重新处理购买利好股包逻辑
            Log.d("store", TAG_PREFIX + "人民币充值成功，重新处理购买利好股包逻辑");
            String target = data.getStringExtra("target");//目标
            String targetId = data.getStringExtra("targetId");//目标ID
            String amount = data.getStringExtra("amount");
            MyApp.logDebug("store", "extras back=" + target + "," + targetId + "," + amount + "大洋");
            if (AppState.packageInfo != null && AppState.packageInfo.getId() == Long.parseLong(targetId)) {
                loadEmpackDetail(AppState.packageInfo, "0");
            }
        }
    }

    /**
     * restoreTabState runs first and may replace currentSelector. It also writes 1 back to the
     * stored slot. Positions 0 to 3 then select the index, private-pack, recommended and my-stocks
     * tabs. Any other position leaves only the restored selector in place.
     */
    @Override
    public final void selectChildTab(int position) {
        MyApp.logDebug("market", "setTabPosition(" + position + ")");
        restoreTabState();
        switch (position) {
            case 0:
                setCurrentSelector(indexSpinner);
                onSpIndexSelected(0);
                break;
            case 1:
                setCurrentSelector(btnMaster);
                showPrivateFunds();
                break;
            case 2:
                setCurrentSelector(btnRecommended);
                showRecommendedTab();
                break;
            case 3:
                setCurrentSelector(btnMe);
                showMeTab();
                break;
            default:
                break;
        }
    }

    /**
     * onChildLoaded uses this handler to post CurrentSelectorCheckTask 500 ms after the layout is
     * built.
     */
    Handler refreshHandler = new MarketMessageHandler(this);

    /**
     * Flips the left list container out and notifies the given handler. Each tab's handler is
     * passed in here.
     */
    private void attachLoadingHandler(Handler handler) {
        AnimationHelper.getInstance().flipOutAndNotify(changableContainer, handler, 0);
    }

    /**
     * Shows the amount overlay on this activity's root layout.
     */
    static void showAmountTip(MarketActivity activity, long amount) {
        ViewPagerActivity.showViewOverlay(activity.parentLayout, amount);
    }

    static void attachLoadingHandlerFor(MarketActivity activity, Handler handler) {
        activity.attachLoadingHandler(handler);
    }

    /**
     * Starts KlineActivity without extras.
     */
    public final void openKlineActivity() {
        MyApp.logDebug("kline", TAG_PREFIX + "goKlineActivity()...");
        Intent intent = new Intent(this, KlineActivity.class);
        startActivity(intent);
    }

    /**
     * 市场获取指数个股
     *
     * @param market one of the 'sha/sza/zxb/cyb'
     * @param page   page count
     */
    private void loadIndexStocks(int market, int page) {
        // Page loads that arrive after the user has left the index tab are dropped here, so they
        // cannot overwrite another tab's list.
        MyApp.logDebug("market", "getIndexStocksPageData():currentSelctor=" + currentSelector.getClass().getSimpleName());
        if (currentSelector == indexSpinner) {
            loadingLeft.setVisibility(View.VISIBLE);
            ServerApi sa = ServerApi.getInstance();
            String marketName;
            // Positions 0 to 3 map to sha, sza, zxb and cyb. Any other value falls back to sha, so
            // 5 requests "sha".
            switch (market) {
                case 0:
                    marketName = "sha";
                    break;
                case 1:
                    marketName = "sza";
                    break;
                case 2:
                    marketName = "zxb";
                    break;
                case 3:
                    marketName = "cyb";
                    break;
                default:
                    marketName = "sha";
                    break;
            }
            // The page goes out as a decimal string, e.g. 2 becomes "2". PagedStockCallback
            // receives the numeric page and market.
            sa.fetchIndexStocks(marketName, changeSortOrder, page + "", new PagedStockCallback(this, page, market));
        }
    }

    /**
     * Replaces the adapter with a fresh IndexStockAdapter and requests a quote for the found
     * stock. The stock is also bound to the item-click listener.
     */
    static void loadSearchResult(MarketActivity activity, Stock stock) {
        EmptyViewHelper.hide(activity.noDataLayout);
        activity.hideDoItMask();
        activity.setNavigationText(null);
        activity.listAdapter = new IndexStockAdapter(activity);
        activity.loadingLeft.setVisibility(View.VISIBLE);
        String code = stock.getStockCode();
        // The market prefix is added only when known. Market "X" with code "123" gives "X123", and
        // a null market sends "123" alone.
        String fullCode = stock.getMarket() != null ? stock.getMarket() + stock.getStockCode() : code;
        ServerApi.fetchQuote(fullCode, new StockListLoadCallback(activity, stock), new QueryErrorCallback(activity));
        activity.listView.setOnItemClickListener(new BoundStockClickListener(activity, stock));
    }

    static void showPackStocksFor(MarketActivity activity, StockPack pack) {
        activity.showPackStocks(pack);
    }

    static void loadEmpackDetailFor(MarketActivity activity, StockPack pack, String mh) {
        activity.loadEmpackDetail(pack, mh);
    }

    /**
     * Hides the chart and shows the detail pane with the master header and its divider. The pane
     * then flips and notifies MasterInfoHandler, the counterpart of showEmpackInfo.
     */
    static void showMasterInfo(MarketActivity activity, StockRank rank) {
        activity.klineLayout.setVisibility(View.GONE);
        activity.empackInfoLayout.setVisibility(View.VISIBLE);
        activity.masterInfoTop.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.divider_master).setVisibility(View.VISIBLE);
        activity.attachRefreshHandler(new MasterInfoHandler(activity, rank));
    }

/////////////////////////////////////////////////////////////////利好股页面///////////////////////////////////////////////////////////////

    private void loadEmpackDetail(StockPack pack, String mh) {
        // mh is passed through unchanged to fetchPackStocks; onChildResult passes "0".
        // BuyResultCallback receives the pack so it can act on the response.
        loadingRight.setVisibility(View.VISIBLE);
        ServerApi sa = ServerApi.getInstance();
        sa.fetchPackStocks(pack.getId() + "", mh, new BuyResultCallback(this, pack));
    }

    static void dispatchIndexSelected(MarketActivity activity, int position) {
        activity.onSpIndexSelected(position);
    }

    /**
     * Flips the whole right pane rather than only the detail layout.
     */
    static void flipRightContainer(MarketActivity activity, Handler handler) {
        AnimationHelper.getInstance().flipOutAndNotify(activity.rightContainer, handler, 0);
    }

    /**
     * Fills the shared detail views from a pack, then picks the buy button's label, state and
     * listener.
     */
    static void fillEmpackInfo(MarketActivity activity, StockPack pack) {
        String summary = pack.getSummaryText();
        activity.tvName.setText(pack.getName());
        activity.tvStocksCount.setText(String.valueOf(pack.getStocksCount()));
        // The RMB figure is the gold price divided by 10 in integer arithmetic, so a gold price of
        // 25 shows "2".
        activity.tvRmbPrice.setText(String.valueOf(pack.getGoldPrice() / 10L));
        activity.tvGoldPrice.setText(String.valueOf(pack.getGoldPrice()));
        activity.tvSilverPrice.setText(String.valueOf(pack.getSilverPrice()));
        // the last character of the summary carries the image height factor
        activity.tvSummary.setText(summary.substring(0, summary.length() - 1));
        TextView view = activity.tvTimeLeft;
                view.setText(DateUtils.formatCountdown(pack.getExpireDate()));
        ImageLoader loader = BitmapCache.getImageLoader();
        activity.ivImg.setImageUrl(BitmapCache.sanitizeUrl(pack.getImgUrl()), loader);
        int heightFactor;
        try {
            // Parses the trailing character. Summary "abc2" shows "abc" with factor 2, and a
            // non-digit last character falls back to factor 1.
            heightFactor = Integer.parseInt(summary.substring(summary.length() - 1, summary.length()));
        } catch (NumberFormatException e) {
            MyApp.logDebug("empack", "设置图片高度时发生异常：e=" + e);
            e.printStackTrace();
            heightFactor = 1;
        }
        MyApp.logDebug("empack", "设备像素密度=" + Settings.thumbSize);
        // Width -1 is MATCH_PARENT. Factor 2 gives a height of 700, or 1050 when
        // Settings.thumbSize is above 400, since 2 × 350 × 1.5 = 1050.
        if (Settings.thumbSize > 400) {
            activity.ivImg.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (heightFactor * 350 * 1.5)));
        } else {
            activity.ivImg.setLayoutParams(new LinearLayout.LayoutParams(-1, heightFactor * 350));
        }
        activity.findViewById(R.id.llPriceInfo).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.llActivitiesInfo).setVisibility(View.GONE);
        // The checks run in order, so the sold-out test only applies when none of the
        // selected/state combinations above it matched. A selected pack with state 0 is shown as
        // bought and cannot be clicked.
        if (pack.isSelected() && pack.getState() == 0) {
            activity.btnBuy.setText("已购买");
            activity.btnBuy.setEnabled(false);
        } else if (pack.isSelected() && pack.getState() == 1) {
            // Selected with state 1: marked as given, and both the price row and the activities
            // row are hidden.
            activity.btnBuy.setText("已赠送");
            activity.btnBuy.setEnabled(false);
            activity.findViewById(R.id.llPriceInfo).setVisibility(View.GONE);
            activity.findViewById(R.id.llActivitiesInfo).setVisibility(View.GONE);
        } else if (!pack.isSelected() && pack.getState() == 1) {
            // Not selected with state 1: the button turns into a recharge action wired to
            // ContactBuyClickListener, and the activities row replaces the price row.
            activity.btnBuy.setText("马上充值");
            activity.btnBuy.setEnabled(true);
            activity.findViewById(R.id.llPriceInfo).setVisibility(View.GONE);
            activity.findViewById(R.id.llActivitiesInfo).setVisibility(View.VISIBLE);
            activity.btnBuy.setOnClickListener(new ContactBuyClickListener(activity));
        } else if (pack.getLeft() <= 0) {
            // Reached for a left count of 0 or less, e.g. 0, which shows as sold out and disabled.
            activity.btnBuy.setText("已售罄 ");
            activity.btnBuy.setEnabled(false);
        } else {
            activity.btnBuy.setText("马上购买");
            activity.btnBuy.setEnabled(true);
            activity.btnBuy.setOnClickListener(new BuyEmpackClickListener(activity, pack));
        }
        // The share listener is attached in every case, whatever state the buy button ends up in.
        activity.btnShare.setOnClickListener(new EmpackDetailClickListener(activity, pack));
    }

    /**
     * Shows header row 4 (emstockTitle) and requests the master's stocks by rank number as a
     * string. WrapperListCallback receives them.
     */
    static void loadMasterStocks(MarketActivity activity, StockRank rank) {
        EmptyViewHelper.hide(activity.noDataLayout);
        activity.hideDoItMask();
        activity.setNavigationText(null);
        activity.showPanel(4);
        activity.loadingLeft.setVisibility(View.VISIBLE);
        ServerApi.getInstance().fetchMasterStocks(String.valueOf(rank.getRank()), new WrapperListCallback(activity));
    }

    /**
     * Installs the index adapter over the shared stockList and wires the click and scroll
     * listeners. The request is sent first, but it only leaves when the index spinner is the
     * current selector.
     */
    static void loadIndexStocksTab(MarketActivity activity, int index) {
        EmptyViewHelper.hide(activity.noDataLayout);
        activity.hideDoItMask();
        activity.setNavigationText(null);
        activity.listAdapter = new IndexStockAdapter(activity);
        activity.loadIndexStocks(index, activity.nextPage);
        ((IndexStockAdapter) activity.listAdapter).setStocks(activity.stockList);
        activity.listView.setAdapter(activity.listAdapter);
        activity.listView.setOnItemClickListener(new StockItemClickListener2(activity));
        activity.listView.setOnScrollListener(new ScrollListener(activity));
    }

    /**
     * A pack whose stock list is already filled is shown at once. An empty one is fetched first
     * and handed to EmpackDetailCallback, so a pack with no stocks is refetched on every visit.
     */
    static void loadPackStocks(MarketActivity activity, StockPack pack) {
        EmptyViewHelper.hide(activity.noDataLayout);
        activity.hideDoItMask();
        activity.setNavigationText(null);
        if (pack.getStocks().size() == 0) {
            activity.loadingLeft.setVisibility(View.VISIBLE);
            ServerApi.getInstance().fetchPackStockList(String.valueOf(pack.getId()), new EmpackDetailCallback(activity, pack));
        } else {
            activity.showPackStocks(pack);
        }
    }

    /**
     * Fills the same detail views used for packs from a StockRank. Description goes to the name,
     * pageIndex to the count, createMillis and createMillis/10 to the gold and RMB fields,
     * modifiedMillis to silver, code to the summary, startMillis to the countdown and label to the
     * image URL.
     */
    static void fillMasterInfo(MarketActivity activity, StockRank rank) {
        // The master's level indexes Constants.masterLevelIcons directly, so it must lie within
        // that array.
        activity.imgMaster.setBackgroundResource(Constants.masterLevelIcons[rank.getMaster().getLevel()]);
        activity.tvMasterNickName.setText(rank.getMaster().getName());
        TextFormat.setColoredDouble(activity.tvComprehensiveRightRate, rank.getMaster().getExactRate());
        TextFormat.setColoredLong(activity.tvGoldProfit, rank.getMaster().getGoldProfit());
        TextFormat.setColoredLong(activity.tvSilverProfit, rank.getMaster().getSilverProfit());
        activity.tvName.setText(rank.getDescription());
        activity.tvStocksCount.setText(String.valueOf(rank.getPageIndex()));
        activity.tvRmbPrice.setText(String.valueOf(rank.getCreateMillis() / 10L));
        activity.tvGoldPrice.setText(String.valueOf(rank.getCreateMillis()));
        activity.tvSilverPrice.setText(String.valueOf(rank.getModifiedMillis()));
        activity.tvSummary.setText(rank.getCode());
        TextView view = activity.tvTimeLeft;
                view.setText(DateUtils.formatCountdown(rank.getStartMillis()));
        ImageLoader loader = BitmapCache.getImageLoader();
        activity.ivImg.setImageUrl(BitmapCache.sanitizeUrl(rank.getLabel()), loader);
        // A master who is already followed gets a disabled gray button. Otherwise the button stays
        // orange and BuyFollowClickListener is attached.
        if (rank.getMaster().isFollowed()) {
            activity.btnFollowMaster.setEnabled(false);
            activity.btnFollowMaster.setText(MyApp.getResources2().getString(R.string.already_follow));
            activity.btnFollowMaster.setBackgroundColor(MyApp.getResources2().getColor(R.color.dark_gray));
        } else {
            activity.btnFollowMaster.setEnabled(true);
            activity.btnFollowMaster.setBackgroundResource(R.drawable.btn_common_orange);
            activity.btnFollowMaster.setText(MyApp.getResources2().getString(R.string.addFollow));
            activity.btnFollowMaster.setOnClickListener(new BuyFollowClickListener(activity, rank));
        }
        // sortOrder minus stockCount of 0 or less counts as sold out, e.g. 10 − 10 = 0. A checked
        // rank shows as bought before that test is reached.
        if (rank.isChecked()) {
            activity.btnBuy.setText("已购买 ");
            activity.btnBuy.setEnabled(false);
        } else if (rank.getSortOrder() - rank.getStockCount() <= 0) {
            activity.btnBuy.setText("已售罄 ");
            activity.btnBuy.setEnabled(false);
        } else {
            activity.btnBuy.setText("马上购买");
            activity.btnBuy.setEnabled(true);
            activity.btnBuy.setOnClickListener(new BuyClickListener(activity, rank));
        }
    }

    /**
     * Marks the spinner as current and flips the list. TabSwitchHandler receives the spinner
     * position.
     */
    protected final void onIndexSelected(final int position) {
        MyApp.logDebug("market", "onIndexSelected()");
        setCurrentSelector(indexSpinner);
        attachLoadingHandler(new TabSwitchHandler(this, position));
    }

    /**
     * Also resets the button label each time this tab is shown.
     */
    final void showPrivateFunds() {
        setCurrentSelector(btnMaster);
        btnMaster.setText("私募股包");
        attachLoadingHandler(new MasterTabHandler(this));
    }

    /**
     * Increments the AREA_EM_PACK_COUNT intention tag on every visit to this tab.
     */
    final void showRecommendedTab() {
        setCurrentSelector(btnRecommended);
        btnRecommended.setText("利好股精选");
        IntentionTagManager.getInstance();
        IntentionTagManager.incrementTag("AREA_EM_PACK_COUNT");
        attachLoadingHandler(new ReloadHandler(this));
    }

    /**
     * Registers a ReloadCallback under this class's simple name, so repeated visits use one key.
     * ErrorHandler is then handed to the flip.
     */
    final void showMeTab() {
        MissionUtil.optionalsObservers.put(MarketActivity.this.getClass().getSimpleName(), new ReloadCallback(this));
        setCurrentSelector(btnMe);
        attachLoadingHandler(new ErrorHandler(this));
    }

    /**
     * Requests the private pack list. PlacementListCallback receives it.
     */
    static void loadMasterList(MarketActivity activity) {
        EmptyViewHelper.hide(activity.noDataLayout);
        activity.hideDoItMask();
        activity.setNavigationText(null);
        activity.loadingLeft.setVisibility(View.VISIBLE);
        ServerApi.getInstance().fetchPrivatePacks(new PlacementListCallback(activity));
    }

    /**
     * A missing master part triggers two requests, recommended packs and pack categories. A
     * missing recommend part triggers the recommended-masters request. When both parts are loaded,
     * the cached list is shown without any network call.
     */
    static void loadRecommended(MarketActivity activity) {
        EmptyViewHelper.hide(activity.noDataLayout);
        activity.hideDoItMask();
        activity.setNavigationText(null);
        if (activity.masterLoaded && activity.recommendLoaded) {
            activity.showRecommendedList();
        } else {
            if (!activity.masterLoaded) {
                activity.loadingLeft.setVisibility(View.VISIBLE);
                ServerApi.getInstance().fetchRecommendedPacks(new OnsaleResultCallback(activity));
                ServerApi.getInstance().fetchPackCategories(new BoughtResultCallback(activity));
            }
            if (!activity.recommendLoaded) {
                activity.loadingLeft.setVisibility(View.VISIBLE);
                ServerApi.getInstance().fetchRecommendedMasters(new OnsaleListCallback(activity));
            }
        }
    }

    static void loadMyStocks(MarketActivity activity) {
        // Only acts while the "me" tab is current, so a late call from another tab does not clear
        // the shared stockList; before onChildLoaded both are null and nothing is shown yet.
        if (activity.btnMe != null && activity.currentSelector == activity.btnMe) {
            EmptyViewHelper.hide(activity.noDataLayout);
            activity.hideDoItMask();
            activity.setNavigationText(null);
            // Clearing and refreshing before the fetch removes stale rows while the new list
            // loads. A null list is simply created.
            if (activity.stockList == null) {
                activity.stockList = new ArrayList();
            } else {
                activity.stockList.clear();
                activity.refreshList();
            }
            activity.loadingLeft.setVisibility(View.VISIBLE);
            ServerApi.getInstance().fetchMyStocks(new StockListCallback2(activity));
        }
    }

    /**
     * Binds the merged packListItems and reapplies sortIndex as the highlighted row.
     */
    final void showRecommendedList() {
        listAdapter = new EmPackMarketAdapter(this);
        ((EmPackMarketAdapter) listAdapter).setStocks(packListItems);
        listView.setAdapter(listAdapter);
        ((EmPackMarketAdapter) listAdapter).setSelectedPosition(sortIndex);
        listView.setOnItemClickListener(new StockItemClickListener(this));
    }

    /**
     * Used only in log output. A null selector, as on a first load with nothing stored, yields
     * "{unknownCurrentSelector}".
     */
    final String getCurrentSelectorName() {

        return currentSelector == indexSpinner ? "{spIndex}" : currentSelector == btnMaster ? "{btnMaster}" : currentSelector == btnRecommended ? "{btnRecommended}"
                : currentSelector == btnMe ? "{btnMe}" : currentSelector == etSearch ? "{etSearch}" : "{unknownCurrentSelector}";
    }

    /**
     * With stocks present, it builds market+code strings and requests their quotes, and
     * StockListCallback takes over. The adapter is installed here only for an empty list.
     */
    static void showMyStocks(MarketActivity activity) {
        if (activity.stockList.size() > 0) {
            ArrayList codes = new ArrayList();
            for (Stock stock : (List<Stock>) activity.stockList) {
                codes.add(stock.getMarket() + stock.getStockCode());
            }
            activity.loadingLeft.setVisibility(View.VISIBLE);
            ServerApi.getInstance().fetchQuotes(codes, new StockListCallback(activity));
            return;
        }
        activity.listAdapter = new MyStockAdapter(activity);
        ((MyStockAdapter) activity.listAdapter).setStocks(activity.stockList);
        activity.listView.setAdapter(activity.listAdapter);
    }

    static void setMasterLoaded(MarketActivity activity) {
        activity.masterLoaded = true;
    }

    static void setRecommendLoaded(MarketActivity activity) {
        activity.recommendLoaded = true;
    }

    /**
     * The on-sale, bought and gift pack lists arrive separately and may hold the same pack: one
     * copy is kept (owned if any copy is owned), and packs not yet owned come first, as
     * MarketAdapter orders the private packs.
     */
    final void filterSortPacks() {
        // kept holds one pack per id, in first-seen order, and only these kept objects are
        // mutated.
        List kept = new ArrayList();
        for (StockPack pack : (List<StockPack>) packListItems) {
            StockPack same = null;
            // Ids in kept are unique, so at most one entry matches.
            for (StockPack k : (List<StockPack>) kept) {
                if (k.getId() == pack.getId()) {
                    same = k;
                }
            }
            if (same == null) {
                kept.add(pack);
            } else if (pack.isSelected()) {
                // Ownership is sticky. A later owned copy marks the earlier kept copy as owned,
                // and a later unowned copy changes nothing.
                same.setSelected(true);
            }
        }
        // Two passes keep arrival order within each group. For the input A, B(owned), C, A(owned),
        // the result is C, A, B.
        List sorted = new ArrayList();
        for (StockPack k : (List<StockPack>) kept) {
            if (!k.isSelected()) sorted.add(k);
        }
        for (StockPack k : (List<StockPack>) kept) {
            if (k.isSelected()) sorted.add(k);
        }
        // Rewritten in place, so the same packListItems object holds the new order.
        packListItems.clear();
        packListItems.addAll(sorted);
    }

    /**
     * Applies the same merge and ordering as filterSortPacks.
     */
    final void filterSortBoughtPacks() {
        filterSortPacks();
    }

    /**
     * Does nothing before any adapter has been installed.
     */
    public final void refreshList() {
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches exact index names. A later quote with the same name overwrites an earlier one, and
     * an unknown name is only logged.
     */
    protected final void initIndexes(List indexes) {
        Stock stock;
        for (Iterator i = indexes.iterator(); i.hasNext(); ) {
            stock = (Stock) i.next();
            if (stock.getStockName().equals("上证指数"))
                indexSha = stock;
            else if (stock.getStockName().equals("深证成指"))
                indexSza = stock;
            else if (stock.getStockName().equals("中小板指"))
                indexZxb = stock;
            else if (stock.getStockName().equals("创业板指"))
                indexCyb = stock;
            else
                Log.e("market", "MarketActivity::initTheIndexes()中掺进一个奇怪的东西：s=" + stock);
        }
    }

    /**
     * Index values match indexPosition, 0 to 3. An index that has not arrived yet adds nothing,
     * and so does any other value.
     */
    protected final void addIndexToList(int index) {
        switch (index) {
            case 0:
                if (indexSha != null) stockList.add(indexSha);
                break;
            case 1:
                if (indexSza != null) stockList.add(indexSza);
                break;
            case 2:
                if (indexZxb != null) stockList.add(indexZxb);
                break;
            case 3:
                if (indexCyb != null) stockList.add(indexCyb);
                break;
            default:
                break;
        }
    }

    /**
     * Slot 0 holds a tab position that selects from selectorArray, so it must lie from 0 to 4.
     * Storing 1 afterwards means the next restore picks indexSpinner unless something writes the
     * slot again.
     */
    private void restoreTabState() {
        if (MissionUtil.getMissionCounts().get(0) != null) {
            int tabPosition = (Integer) MissionUtil.getMissionCounts().get(0);
            currentSelector = selectorArray[tabPosition];
            if (tabPosition == 4) {
                tabRestored = true;
            }
        }
        MissionUtil.getMissionCounts().put(0, 1);
    }

    /**
     * 加载K线线图
     *
     * @param stock
     */
    protected final void loadKline(final Stock stock) {
        // No chart loads while stockList is empty or when no stock is given. The right pane then
        // stays as it was.
        if (stockList.size() == 0 || stock == null) {
            return;
        }
        findViewById(R.id.llKlineView).setVisibility(View.VISIBLE);
        findViewById(R.id.llEmpackInfo).setVisibility(View.GONE);
        loadingRight.setVisibility(View.VISIBLE);

        // A stock without code or name hides the loader again and stops, leaving the chart pane
        // visible.
        if (stock.getStockCode() == null || stock.getStockName() == null) {
            loadingRight.setVisibility(View.GONE);
            return;
        }
        // A missing market is derived from the code and name and written back into the stock
        // object, so later requests reuse it.
        if (stock.getMarket() == null) {
            Log.e("market", "发现K线股没有市场位，现予以设置：");
            StockCodes.getInstance();
            stock.setMarket(StockCodes.marketOf(stock.getStockCode(), stock.getStockName()));
            Log.e("market", "设置的市场位为：" + stock.getMarket());
        }
        // Recorded before the request so that onPeriodChanged and onLatestPriceChanged act on this
        // stock.
        currentStock = stock;
        ServerApi.fetchKline(stock.getMarket() + stock.getStockCode(), klinePeriod, new KlineLoadCallback(this, stock), new KlineErrorCallback(this));
    }

    public final int getSelectedTabType() {
        return selectedTabType;
    }

    /**
     * Hides the whole mask layer. Every list load calls this before showing new content.
     */
    protected final void hideDoItMask() {
        Log.e("market", "setDoItMaskVisibility:visible=false");
        doItMaskLayout.setVisibility(View.GONE);
    }

    /**
     * Shows exactly one header. A position outside the list hides them all, e.g. 7 with seven
     * headers.
     */
    final void showPanel(int position) {
        for (int i = 0; i < titleLayoutList.size(); i++) {
            if (i == position) {
                ((LinearLayout) titleLayoutList.get(i)).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) titleLayoutList.get(i)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Paging applies only to the index list. Other adapters ignore scroll-triggered requests.
     */
    protected final void loadNextPage() {
        System.out.println("getNextPage():nextIndexPage=" + nextPage);
        if (listAdapter instanceof IndexStockAdapter) {
            loadIndexStocks(indexPosition, nextPage);
        }
    }

    /**
     * Flips the order and the button label only. A reload has to be started separately.
     */
    protected final void toggleSortByChangePercent() {
        if (changeSortOrder == SORT_DESC) {
            changeSortOrder = SORT_ASC;
            btnOrder.setText("涨幅↑");//设置为：升序
        } else {
            changeSortOrder = SORT_DESC;
            btnOrder.setText("涨幅↓");//设置为：降序
        }
    }

    /**
     * Flips volumeSortOrder and updates the btnOrderMine label.
     */
    protected final void toggleSortByVolume() {
        if (volumeSortOrder == SORT_DESC) {
            volumeSortOrder = SORT_ASC;
            btnOrderMine.setText("涨幅↑");//设置为：升序
        } else {
            volumeSortOrder = SORT_DESC;
            btnOrderMine.setText("涨幅↓");//设置为：降序
        }
    }

    /**
     * 搜索结果响应回调
     *
     * @param stock 查到的股
     */
    public final void showSearchResult(final Stock stock) {
        // The search field becomes current, which sets selectedTabType to 1 and shows btnIndex.
        // BoughtHandler carries the found stock through the flip.
        setCurrentSelector(etSearch);
        attachLoadingHandler(new BoughtHandler(this, stock));
    }

    /**
     * Hides the mask, stores the position for paging, starts the tab switch and records an
     * analytics event.
     */
    private void onSpIndexSelected(int position) {
        hideDoItMask();
        MyApp.logDebug("market", "spIndex onItemSelected");
        this.indexPosition = position;
        onIndexSelected(this.indexPosition);
        AnalyticsEvents.trackEventWithLabel("【自选行情】-板块分类按钮", "自选行情");
    }

    /**
     * The adapter must be set before setNavigationText, which shows the pack name only while an
     * EmPackStocksAdapter is current.
     */
    private void showPackStocks(StockPack pack) {
        listAdapter = new EmPackStocksAdapter(this);
        ((EmPackStocksAdapter) listAdapter).setStocks(pack.getStocks());
        listView.setAdapter(listAdapter);
        List codes = new ArrayList();
        // Builds one market+code string per pack stock for a single quote request.
        // StockQuoteCallback receives the pack.
        for (RecommendedStock packStock : (List<RecommendedStock>) pack.getStocks()) {
            codes.add(packStock.getMarket() + packStock.getStockCode());
        }
        loadingLeft.setVisibility(View.VISIBLE);
        ServerApi.getInstance().fetchQuotes(codes, new StockQuoteCallback(this, pack));
        setNavigationText(pack.getName());
        listView.setOnItemClickListener(new AdapterItemClickListener(this));
    }

    /**
     * Stores the new period and reloads the chart for currentStock. loadKline returns at once if
     * no stock is set.
     */
    @Override
    public final void onPeriodChanged(String period) {
        klinePeriod = period;
        loadKline(currentStock);
    }

    /**
     * Writes the latest price and increase into currentStock, then redraws the list and restores
     * the selected row so the list does not jump.
     */
    @Override
    public final void onLatestPriceChanged(double price, double increase) {
        Log.e("market", "onKlineGetTheLatestPrice(" + price + "," + increase + ")");
        if (currentStock != null) {
            currentStock.setPrice(price);
            currentStock.setIncrease(increase);
            int itemPosition = listView.getSelectedItemPosition();
            listAdapter.notifyDataSetChanged();
            listView.setSelection(itemPosition);
            Log.e("market", "onKlineGetTheLatestPrice() run done!");
        }
    }

    /**
     * Mirror of showMasterInfo. It hides the master header and divider, then hands
     * EmpackDetailHandler to the flip of the detail pane.
     */
    protected final void showEmpackInfo(final StockPack pack) {
        klineLayout.setVisibility(View.GONE);
        masterInfoTop.setVisibility(View.GONE);
        findViewById(R.id.divider_master).setVisibility(View.GONE);
        empackInfoLayout.setVisibility(View.VISIBLE);
        attachRefreshHandler(new EmpackDetailHandler(this, pack));
    }


    /**
     * Flips only the detail layout, unlike flipRightContainer.
     */
    private void attachRefreshHandler(Handler handler) {
        AnimationHelper.getInstance().flipOutAndNotify(empackInfoLayout, handler, 0);
    }

    /**
     * Passing null always hides the banner. The name is shown, bracketed, only while pack stocks
     * are listed.
     */
    private void setNavigationText(String text) {
        if (text == null || listAdapter == null || listAdapter instanceof EmPackStocksAdapter == false) {
            tvEmpackNavigation.setVisibility(View.GONE);
        } else {
            tvEmpackNavigation.setVisibility(View.VISIBLE);
            tvEmpackNavigation.setText("【" + text + "】");
        }
    }

    /**
     * 买入
     */
    protected final void showBuyDialog(final StockPack pack) {
        // Opens the pack purchase dialog over the root layout. EmpackActionHandler receives the
        // pack.
        DialogUtil.getInstance().showBuyEmStockDialog(MyApp.getContext(), parentLayout, pack, new EmpackActionHandler(this, pack));
    }

    /**
     * Opens the master-pack purchase dialog. BuyPollHandler receives the rank.
     */
    protected final void showMasterDetail(final StockRank rs) {
        DialogUtil.getInstance().showBuyStockDialog(MyApp.getContext(), parentLayout, rs, new BuyPollHandler(this, rs));
    }

    /**
     * Each change resets paging to page 1 and hovers only the matching selector. btnIndex is
     * hidden while the index spinner itself is current, so btnRecommended gives type 3 with
     * btnIndex visible.
     */
    private void setCurrentSelector(Hoverable xbs) {
        currentSelector = xbs;
        Log.d("market", "setCurrentSelector(" + getCurrentSelectorName() + ")");
        nextPage = 1;
        for (int i = 0; i < selectorArray.length; i++) {
            if (selectorArray[i] == currentSelector) {// matches
                selectorArray[i].setHovered(true);
            } else {
                selectorArray[i].setHovered(false);
            }
        }
        if (currentSelector == btnMaster) {
            selectedTabType = 2;
        } else if (currentSelector == btnMe) {
            selectedTabType = 4;
        } else if (currentSelector == btnRecommended) {
            selectedTabType = 3;
        } else {
            selectedTabType = 1;
        }
        if (currentSelector == indexSpinner) {
            btnIndex.setVisibility(View.GONE);
        } else {
            btnIndex.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows StockKeyboard over the llParent root. MarketPackCallback is handed to it.
     */
    protected final void showNewbieGuide() {
        StockKeyboard.getInstance().showKeyboard(this, findViewById(R.id.llParent), new MarketPackCallback(this));
    }

    /**
     * Shows a message dialog with the share title and text. ShareHandler receives the pack for the
     * dialog's button.
     */
    protected final void notifyShareFinished(final StockPack pack) {
        DialogUtil.getInstance().showMsgDialog(this, parentLayout, MyApp.getResources2().getString(R.string.empack_share_title), MyApp.getResources2().getString(R.string.empack_share_msg),
                "果断分享", new ShareHandler(this, pack), 1);
    }

    public final void onChildHidden() {
    }

    /**
     * Reloads the user's stocks. loadMyStocks itself skips the work unless btnMe is current.
     */
    @Override
    public final void onChildRefresh() {
        loadMyStocks(this);
    }

    @Override
    protected void onResume() {
        Log.d("popOOM", TAG_PREFIX + "onResume()");
        super.onResume();
    }

    @Override
    protected void onStop() {
        Log.d("popOOM", TAG_PREFIX + "onStop()");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.d("popOOM", TAG_PREFIX + "onDestroy()");
        super.onDestroy();
    }

    /**
     * No layout is set here. The activity only registers itself in
     * ViewPagerActivity.childActivities, under the position of value 0 in the mission counts, and
     * its views come later in onChildLoaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("popOOM", TAG_PREFIX + "onCreate()");
        ViewPagerActivity.childActivities.put(MissionUtil.getMissionCounts().indexOf(Integer.valueOf(0)), this);
    }

    /**
     * Inflates the layout, binds every view and listener, restores the tab, then requests the four
     * index quotes.
     */
    @Override
    public final void onChildLoaded() {
        MyApp.logDebug("market", "initMe()");
        AnalyticsEvents.trackEvent("自选股");
        setContentView(R.layout.market_activity);
        parentLayout = (LinearLayout) findViewById(R.id.llParent);
        klineFragment = (StockKLineFragment) getSupportFragmentManager().findFragmentById(R.id.frKline);
        // The chart fragment reports period and price changes back through this activity's
        // KLineListener methods.
        klineFragment.setListener(this);

        rightContainer = (LinearLayout) findViewById(R.id.llRightContainer);
        listView = (ListView) findViewById(R.id.lvTemp);
        changableContainer = (LinearLayout) findViewById(R.id.llChangable);

        marketTitle = (LinearLayout) findViewById(R.id.llLvTitleMarket);
        packagesTitle = (LinearLayout) findViewById(R.id.llLvTitlePackages);
        marketXTitle = (LinearLayout) findViewById(R.id.llLvTitleXMarket);
        goldstockTitle = (LinearLayout) findViewById(R.id.llLvTitleXGoldstock);
        emstockTitle = (LinearLayout) findViewById(R.id.llLvTitleXEmstock);
        emRecommendsTitle = (LinearLayout) findViewById(R.id.llLvTitleXEmrecommends);
        marketMineTitle = (LinearLayout) findViewById(R.id.llLvTitleMarketMine);

        // Insertion order fixes the indexes used by showPanel.
        titleLayoutList.add(marketTitle);
        titleLayoutList.add(packagesTitle);
        titleLayoutList.add(marketXTitle);
        titleLayoutList.add(goldstockTitle);
        titleLayoutList.add(emstockTitle);
        titleLayoutList.add(emRecommendsTitle);
        titleLayoutList.add(marketMineTitle);

        btnSwitchMarket = (Button) findViewById(R.id.btnSwitchMarket);
        btnSwitchGoldstock = (Button) findViewById(R.id.btnSwitchGoldstock);
        btnSwitchEMRecommends = (Button) findViewById(R.id.btnSwitchEMRecommends);

        indexSpinner = (HoverableSpinner) findViewById(R.id.spIndex);
        btnIndex = (Button) findViewById(R.id.btnIndex);
        String[] spIndexesArraySource = getResources().getStringArray(R.array.index_array);
        getResources().getStringArray(R.array.mystocks_array);
        indexSpinner.setAdapter(new ArrayAdapter(this, R.layout.spinner_item_ii, R.id.text1, spIndexesArraySource));
        indexSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
        btnIndex.setOnClickListener(new ClearAndReloadClickListener(this));

        btnMaster = (HoverableButton) findViewById(R.id.btnMaster);
        btnRecommended = (HoverableButton) findViewById(R.id.btnRecommended);
        btnMe = (HoverableButton) findViewById(R.id.btnMe);
        btnMaster.setOnClickListener(new OwnStockButtonClickListener(this));
        btnRecommended.setOnClickListener(new SelectedPickClickListener(this));
        btnMe.setOnClickListener(new MyWatchlistClickListener(this));

        etSearch = (HoverableButton) findViewById(R.id.etSearch);
        etSearch.useInputBackground();
        etSearch.useInputHoverBackground();
        etSearch.setOnClickListener(new ManualInputClickListener(this));

        //loading初始化
        loadingLeft = (LinearLayout) findViewById(R.id.includeLoadingLeft);
        // Both loaders start animating once here and are then hidden. Later visibility changes
        // show an already-running animation.
        loadingRight = (LinearLayout) findViewById(R.id.includeLoadingRight);
        ivLoadingLeft = (ImageView) loadingLeft.findViewById(R.id.ivLoading);
        ivLoadingRight = (ImageView) loadingRight.findViewById(R.id.ivLoading);
        AnimationHelper.startLoading(ivLoadingLeft);
        AnimationHelper.startLoading(ivLoadingRight);
        loadingLeft.setVisibility(View.GONE);
        loadingRight.setVisibility(View.GONE);

        doItMaskLayout = (FrameLayout) findViewById(R.id.flDoItMask);
        tvMsg = (TextView) findViewById(R.id.tvMsg);
        btnDoIt = (Button) findViewById(R.id.btnDoIt);

        noDataLayout = (LinearLayout) findViewById(R.id.llNodata);
        empackInfoLayout = (LinearLayout) findViewById(R.id.llEmpackInfo);
        klineLayout = (LinearLayout) findViewById(R.id.llKlineView);
        tvName = (TextView) empackInfoLayout.findViewById(R.id.tvName);
        tvStocksCount = (TextView) empackInfoLayout.findViewById(R.id.tvStocksCount);

        tvRmbPrice = (TextView) empackInfoLayout.findViewById(R.id.tvRMBPrice);
        tvGoldPrice = (TextView) empackInfoLayout.findViewById(R.id.tvGoldPrice);
        tvSilverPrice = (TextView) empackInfoLayout.findViewById(R.id.tvSilverPrice);

        tvSummary = (TextView) empackInfoLayout.findViewById(R.id.tvSummary);
        tvTimeLeft = (TextView) empackInfoLayout.findViewById(R.id.tvTimeLeft);
        ivImg = (NetworkImageView) empackInfoLayout.findViewById(R.id.ivImg);

        btnContact = (Button) empackInfoLayout.findViewById(R.id.btnContact);
        btnContactOnline = (Button) empackInfoLayout.findViewById(R.id.btnContactOnline);

        btnBuy = (Button) empackInfoLayout.findViewById(R.id.btnBuy);
        btnShare = (Button) empackInfoLayout.findViewById(R.id.btnShare);
        btnShareInstruction = (Button) empackInfoLayout.findViewById(R.id.btnShareInstruction);


        tvEmpackNavigation = (TextView) findViewById(R.id.tvEmpackNavigation);

        btnContact.setOnClickListener(new PhoneCallClickListener(this));
        btnContactOnline.setOnClickListener(new ServiceClickListener(this));

        btnShareInstruction.setOnClickListener(new EmptyClickListener(this));

        btnOrder = (Button) findViewById(R.id.btnOrder);
        btnOrderMine = (Button) findViewById(R.id.btnOrderMine);
        btnOrder.setOnClickListener(new ReturnClickListener(this));
        btnOrderMine.setOnClickListener(new RefreshClickListener(this));

        masterInfoTop = (LinearLayout) findViewById(R.id.llMasterInfoTop);
        tvMasterNickName = (TextView) findViewById(R.id.tvMasterNickName);
        tvComprehensiveRightRate = (TextView) findViewById(R.id.tvComprehensiveRightRate);
        tvGoldProfit = (TextView) findViewById(R.id.tvGoldProfit);
        tvSilverProfit = (TextView) findViewById(R.id.tvSilverProfit);
        btnFollowMaster = (Button) findViewById(R.id.btnFollowMaster);
        imgMaster = ((ImageView) findViewById(R.id.imgMaster));

        // Must be built before restoreTabState, which indexes this array.
        selectorArray = new Hoverable[]{etSearch, indexSpinner, btnMaster, btnRecommended, btnMe};
        restoreTabState();
        // Reapplies hover, tab type and btnIndex visibility for the restored selector. With
        // nothing stored, the selector is null and no button is hovered.
        setCurrentSelector(currentSelector);
        //拉取“四大指数”
        StockCodes sc = StockCodes.getInstance();
        // Joins four market+code pairs with commas, with no trailing comma. IndexResultCallback
        // receives the quotes.
        String marketStocks = "";
        marketStocks += sc.shanghaiIndex.getMarket() + sc.shanghaiIndex.getStockCode() + ",";
        marketStocks += sc.shenzhenIndex.getMarket() + sc.shenzhenIndex.getStockCode() + ",";
        marketStocks += sc.smallCapIndex.getMarket() + sc.smallCapIndex.getStockCode() + ",";
        marketStocks += sc.chinextIndex.getMarket() + sc.chinextIndex.getStockCode();
        ServerApi.getInstance().fetchQuotesByCodes(marketStocks, new IndexResultCallback(this));
        // Runs CurrentSelectorCheckTask half a second after setup.
        refreshHandler.postDelayed(new CurrentSelectorCheckTask(this), 500L);
    }

}
