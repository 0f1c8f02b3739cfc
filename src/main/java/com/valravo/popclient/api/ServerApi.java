/*
 * Wraps every game-server request in one private post method that builds a form and sends it
 * through HttpClient. Each public method picks a path of the form area/request and turns its
 * arguments into form fields. It also hands post a new success and failure callback, each carrying
 * this instance and usually the caller's listener, and those callbacks parse the reply and report
 * to the listener. Many methods only forward to another with the same arguments, so changing the
 * target changes every alias at once. The only shared state is the lazily created singleton, and
 * fetchQuotes is the one method that gathers several replies into a single list.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.data.HttpClient;
import com.valravo.popclient.data.HttpClient.DownloadCallback;
import com.valravo.popclient.data.HttpClient.FailureCallback;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.model.RecommendedStock;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.state.Settings;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 游戏服务器接口：每个方法向 "http://" + Settings.serverNet + ".10/区/请求名" 提交一个表单请求，
 * 结果经对应的回调解析后交给 ResultListener（123 成功，456 失败）
 *
 */
public final class ServerApi {

	/**
	 * Created by the first getInstance call and reused after that; the class has no instance
	 * fields, so separately constructed instances behave the same.
	 */
	private static ServerApi instance = null;

	/**
	 * The first call creates the instance and every later call returns that same object.
	 */
	public static ServerApi getInstance() {
		if (instance == null) {
			instance = new ServerApi();
		}
		return instance;
	}

	public ServerApi() {

	}

	/** 请求结果回调：code 123 成功，456 失败，个别请求另有约定的码 */
	public static interface ResultListener<T> {
		/**
		 * Listeners are passed around as the raw type, so result reaches the implementation
		 * unchecked and each implementation casts it itself, as the ad handlers cast it to
		 * SecurityInfo.
		 */
		public abstract void onResultGot(T result, int code);
	}

	/** 一组个股行情全部返回后回调 */
	public static interface ListCallback {
		/**
		 * Used only by fetchQuotes, which creates one results list and gives that same list to the
		 * callbacks of every request it sends.
		 */
		public abstract void onListLoaded(List list);
	}

	/** 个股诊断：detail 为解析出的结果，失败时 msg 为服务器的提示 */
	public static interface ErrorCallback {
		/**
		 * Used only by fetchStockAnswer, the one request that reports through two separate values
		 * instead of a ResultListener.
		 */
		public abstract void onError(Object detail, ApiResponse2 msg);
	}

	static String url(String path) {
		return "http://" + Settings.serverNet + ".10/" + path;
	}

	/** path 为 "区/请求名"，keyValues 依次为参数名和参数值 */
	private static void post(String path, SuccessCallback successCallback,
			FailureCallback failureCallback, String... keyValues) {
		// Pairs are taken in order, and the loop stops once fewer than two values remain. An odd
		// trailing value is therefore dropped: ("a", "1", "b") yields only a=1, and passing no
		// values sends an empty form.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			params.add(new BasicNameValuePair(keyValues[i], keyValues[i + 1]));
		}
		// Writes the target address to the log at error level on every request, before it is sent.
		Log.e("ServerApi", url(path));
		// Both callbacks are passed through unchanged; post itself returns nothing, so a request's
		// outcome reaches the caller only through them.
		HttpClient.getInstance().postForm(url(path), successCallback,
				failureCallback, params);
	}

	// ---------------------------------------------------------------- 注册登录

	public void loginUser(String loginName, String password, String version,
			ResultListener listener) {
		// The same listener goes into both callbacks, so a single object hears both success and
		// failure, and it tells them apart by code.
		post("user/login", new LoginSuccess(this, listener),
				new LoginFailureLog(this, listener), "loginName", loginName,
				"password", password, "version", version);
	}

	public void logoutUser() {
		// Takes no listener: both callbacks receive only this instance, so no caller is told
		// whether logout succeeded.
		post("user/logout", new LogoutSuccessLog(this), new LogoutFailureLog(this));
	}

	public void registerWithMac(String mac, String appKey, ResultListener listener) {
		// Registers with only the device mac and the appKey, with no phone or password, unlike
		// registerUser below.
		post("user/registerTourist", new RegisterSuccess(this, listener),
				new SilentFailure(this, listener), "mac", mac, "appKey", appKey);
	}

	public void registerUser(String phone, String password, String mac,
			String inviteCode, String appKey, ResultListener listener) {
		// Sends five fields, and mac and appKey carry the same names that registerWithMac uses.
		post("user/register", new RegisterLoginSuccess(this, listener),
				new RegisterLoginFailure(this, listener), "phone", phone,
				"password", password, "mac", mac, "inviteCode", inviteCode,
				"appKey", appKey);
	}

	/** 用短信验证码重设密码 */
	public void changePasswordWithPhone(String phone, String newPassword,
			String smsCode, ResultListener listener) {
		// Sends newPassword under the field name password, the same name loginUser uses, together
		// with the sms code.
		post("user/changePassword", new LoginResultSuccess(this, listener),
				new SilentFailure2(this, listener), "phone", phone, "password",
				newPassword, "smsCode", smsCode);
	}

	/** 获取短信验证码 */
	public void sendSmsCode(String phone, ResultListener listener) {
		// Posts the same path and field as sendVerificationCode; only the callback classes differ,
		// so the two methods may report the same reply differently.
		post("user/sendSmsCode", new ResultSuccess(this, listener),
				new SilentFailure3(this, listener), "phone", phone);
	}

	/** 获取短信验证码（请求同 sendSmsCode） */
	public void sendVerificationCode(String phone, ResultListener listener) {
		// Same request as sendSmsCode, but answered through GenericResultCallback and
		// SearchFailCallback.
		post("user/sendSmsCode", new GenericResultCallback(this, listener),
				new SearchFailCallback(this, listener), "phone", phone);
	}

	/** 提交问卷 */
	public void submitQuestionnaire(String answer, ResultListener listener) {
		post("user/postQuestionnaire", new QuestionnaireHandler(this, listener),
				new QuestionnaireFailHandler(this, listener), "answer", answer);
	}

	// ---------------------------------------------------------------- 个人信息

	public void fetchBalance(String dataVersion, ResultListener listener) {
		// dataVersion is posted as the only field; this request also serves checkJoinState.
		post("aboutMe/getBalance", new AboutMeResultCallback(this, listener),
				new AboutMeFailCallback(this, listener), "dataVersion", dataVersion);
	}

	/** 报名前查询余额（同 fetchBalance） */
	public void checkJoinState(String dataVersion, ResultListener listener) {
		// Forwards with the same arguments, so the caller receives exactly the balance reply.
		fetchBalance(dataVersion, listener);
	}

	/** 个人资料 */
	public void fetchUserInfo(String dataVersion, ResultListener listener) {
		// fetchActivityListDay(String, ResultListener) and fetchGameData also reach this request,
		// because both forward here unchanged.
		post("aboutMe/getProfile", new AboutMeTaskCallback(this, listener),
				new HistoryFailCallback(this, listener), "dataVersion", dataVersion);
	}

	/** 个人资料（同 fetchUserInfo） */
	public void fetchActivityListDay(String dataVersion, ResultListener listener) {
		// The String parameter separates this overload from fetchActivityListDay(ResultListener),
		// which targets pay/getGoodsList instead.
		fetchUserInfo(dataVersion, listener);
	}

	/** 个人资料（同 fetchUserInfo） */
	public void fetchGameData(String dataVersion, ResultListener listener) {
		fetchUserInfo(dataVersion, listener);
	}

	public void updateUserInfo(String dataVersion, String name, String imgId,
			String signature, String level, String investPreferences,
			ResultListener listener) {
		// level is sent under the field name riskType, and name is sent under nickName.
		post("aboutMe/updateProfile", new ApiResponseSuccess(this, listener),
				new SilentFailure4(this, listener), "dataVersion", dataVersion,
				"nickName", name, "imgId", imgId, "signature", signature,
				"riskType", level, "investPreferences", investPreferences);
	}

	/** 修改资料（请求同 updateUserInfo） */
	public void modifyBasicInfo(String dataVersion, String name, String imgId,
			String signature, String level, String investPreferences,
			ResultListener listener) {
		// Same path and fields as updateUserInfo; only the failure callback class differs.
		post("aboutMe/updateProfile", new ApiResponseSuccess(this, listener),
				new SilentFailure5(this, listener), "dataVersion", dataVersion,
				"nickName", name, "imgId", imgId, "signature", signature,
				"riskType", level, "investPreferences", investPreferences);
	}

	public void getMyGifts(String dataVersion, ResultListener listener) {
		post("aboutMe/getMyGifts", new AboutMeSuccess(this, listener),
				new AboutMeFailureLog(this, listener), "dataVersion", dataVersion);
	}

	/** 申请寄送礼品 */
	public void requestDelivery(String prizeId, String contactName,
			String contactPhone, String address, ResultListener listener) {
		// Sends four fields for one prize; the listener is shared by both callbacks.
		post("aboutMe/requestDelivery", new DeliverySuccess(this, listener),
				new DeliveryFailureLog(this, listener), "prizeId", prizeId,
				"contactName", contactName, "contactPhone", contactPhone,
				"address", address);
	}

	/** 关注我的人 */
	public void fetchFollowers(ResultListener listener) {
		// Sends an empty form, because post receives no key-value pairs here.
		post("aboutMe/getFollowers", new StockListHandler(this, listener),
				new SilentFailHandler(this, listener));
	}

	// ---------------------------------------------------------------- 任务

	public void getMissions(long dataVersion, ResultListener listener) {
		// The long version is turned into text by concatenation, so 42 is sent as "42".
		post("mission/getMissions", new MissionListSuccess(this, listener),
				new MissionFailure(this, listener), "dataVersion", "" + dataVersion);
	}

	/** 任务列表（同 getMissions） */
	public void fetchData(long dataVersion, ResultListener listener) {
		// The argument's type picks the overload: a long reaches getMissions, while a String
		// reaches the selection request below.
		getMissions(dataVersion, listener);
	}

	/** 各栏目的推荐方式 */
	public void fetchData(String type, ResultListener listener) {
		// Only type is posted; the reply is handled by CompanyInfoHandler.
		post("mission/getSelection", new CompanyInfoHandler(this, listener),
				new StubFailHandler(this, listener), "type", type);
	}

	/** 任务进度 */
	public void getMissionProgress(String identification, String dataVersion,
			String missionId, ResultListener listener) {
		// identification, dataVersion and missionId are all posted as given.
		post("mission/callServer", new MissionStatusSuccess(this, listener),
				new MissionStatusFailure(this, listener), "identification",
				identification, "dataVersion", dataVersion, "missionId", missionId);
	}

	/** 任务进度（同 getMissionProgress） */
	public void fetchMissionProgress(String identification, String dataVersion,
			String missionId, ResultListener listener) {
		// Forwards with the same arguments, so both names send the same request.
		getMissionProgress(identification, dataVersion, missionId, listener);
	}

	/** 领取任务奖励 */
	public void submitAward(String type, String dataVersion, String missionId,
			ResultListener listener) {
		// The type argument is posted under the field name identification and is also given to the
		// success callback along with the listener.
		post("mission/award", new MissionAwardSuccess(this, listener, type),
				new MissionAwardFailure(this, listener), "identification", type,
				"dataVersion", dataVersion, "missionId", missionId);
	}

	// ---------------------------------------------------------------- 行情、自选股

	public void addOptionalStock(Stock stock, ResultListener listener) {
		// stock's code and market are read before anything is sent, so a null stock throws
		// NullPointerException here; the stock object itself also goes to the success callback.
		post("market/addOptionalStock", new PurchaseSuccess(this, listener, stock),
				new PurchaseFailure(this, listener), "stockCode",
				stock.getStockCode(), "market", stock.getMarket());
	}

	/** 把股票包中的股票加入自选（同 addOptionalStock） */
	public void addRecommendedStock(RecommendedStock stock, ResultListener listener) {
		// The RecommendedStock is passed where a Stock is expected, so its own code and market are
		// what get posted.
		addOptionalStock(stock, listener);
	}

	public void deleteOptionalStock(Stock stock, ResultListener listener) {
		// Sends the same two fields as addOptionalStock, but this success callback takes the stock
		// before the listener.
		post("market/deleteOptionalStock", new PurchaseRemoveSuccess(this, stock,
				listener), new EmpackBonusFailure(this, listener), "stockCode",
				stock.getStockCode(), "market", stock.getMarket());
	}

	/** 自选股列表 */
	public void fetchMyStocks(ResultListener listener) {
		post("market/getOptionalStocks", new ItemListSuccess(this, listener),
				new ItemListFailure(this, listener));
	}

	/** 自选股列表（同 fetchMyStocks） */
	public void fetchOptionalStockPage(ResultListener listener) {
		fetchMyStocks(listener);
	}

	/** 四大指数，codes 为逗号分隔的 市场+代码 */
	public void fetchQuotesByCodes(String codes, ResultListener listener) {
		// codes is posted as a single field and is not split here.
		post("market/getTheIndexes", new IndexesSuccess(this, listener),
				new IndexesFailure(this, listener), "codes", codes);
	}

	/** 指数成份股涨跌排行 */
	public void fetchIndexStocks(String market, String sortOrder, String page,
			ResultListener listener) {
		// sortOrder is sent under the field name order, and page is already a string.
		post("market/getOrderedIndexStocks", new OrderedIndexSuccess(this, listener),
				new OrderedIndexFailure(this, listener), "market", market,
				"order", sortOrder, "page", page);
	}

	/** 个股行情（原始回复） */
	public static void fetchQuote(String code, SuccessCallback successCallback,
			FailureCallback failureCallback) {
		// Static and takes raw HttpClient callbacks, so no instance is needed and the caller
		// parses the reply itself.
		post("market/getStockQuote", successCallback, failureCallback, "code", code);
	}

	/** 个股行情（同 fetchQuote） */
	public void fetchDynamicKline(String code, SuccessCallback successCallback,
			FailureCallback failureCallback) {
		// This instance method only forwards to the static fetchQuote.
		fetchQuote(code, successCallback, failureCallback);
	}

	/** 一组个股的行情，全部返回后回调 listener */
	public void fetchQuotes(List codes, ListCallback listener) {
		// One list is shared by every request sent here, and both handlers get it together with
		// the full codes list. With an empty codes list no request is sent and nothing here calls
		// listener.
		List results = new ArrayList();
		for (int i = 0; i < codes.size(); i++) {
			// Each element is cast to String, so a non-String element throws ClassCastException,
			// and requests already sent for earlier codes stay in flight.
			String code = (String) codes.get(i);
			// Each code gets its own callback pair that carries that code, which ties every reply
			// to the code that asked for it.
			fetchQuote(code, new StockListCollector(this, code, results, codes,
					listener), new BatchStockInfoFailHandler(this, results, code,
					codes, listener));
		}
	}

	/** K线（原始回复） */
	public static void fetchKline(String code, String period,
			SuccessCallback successCallback, FailureCallback failureCallback) {
		// code and period go into one form; fetchPlayerKline reaches the same request.
		post("market/getStockKline", successCallback, failureCallback, "code",
				code, "period", period);
	}

	/** K线（同 fetchKline） */
	public static void fetchPlayerKline(String code, String period,
			SuccessCallback successCallback, FailureCallback failureCallback) {
		fetchKline(code, period, successCallback, failureCallback);
	}

	/** 码表增量同步 */
	public void syncStockCodes(String latestVersion, ResultListener listener) {
		// Sends only latestVersion, while fetchAllStockCodes below asks for the full table with no
		// fields.
		post("market/syncStockCodes", new BatchSyncCallback(this, listener),
				new BaseFailCallback(this, listener), "latestVersion", latestVersion);
	}

	/** 完整码表 */
	public void fetchAllStockCodes(ResultListener listener) {
		post("market/getAllStockCodes", new DataListSuccessCallback(this, listener),
				new AccountFailCallback(this, listener));
	}

	/** 牛股推荐 */
	public void fetchBullList(ResultListener listener) {
		post("market/getStockAdvices", new FilteredListSuccessCallback(this,
				listener), new FilteredListFailCallback(this, listener));
	}

	/** 是否买过牛股 */
	public void fetchBullOverdue(ResultListener listener) {
		post("market/getEmsBought", new EmsBoughtCallback(this, listener),
				new EmsBoughtFailCallback(this, listener));
	}

	/** 行情点击统计 */
	public void reportIntentionTag(String code, int userEvent,
			ResultListener listener) {
		// userEvent is turned into text by concatenation, so 3 is sent as "3".
		post("market/notifyServerMarketInfo", new MarketInfoSuccessCallback(this,
				listener), new MarketInfoFailCallback(this, listener), "code", code,
				"userEvent", "" + userEvent);
	}

	/** 用户行为统计 */
	public void fetchHitsData(String tags, ResultListener listener) {
		// tags is posted as a single field, as given.
		post("market/userStats", new UserStatsSuccessCallback(this, listener),
				new UserStatsFailCallback(this, listener), "tags", tags);
	}

	// ---------------------------------------------------------------- 股票包

	public void fetchRecommendedPacks(ResultListener listener) {
		post("empack/getOnsaleEmpacks", new OnsaleEmpacksSuccess(this, listener),
				new OnsaleEmpacksFailure(this, listener));
	}

	public void fetchRecommendedMasters(ResultListener listener) {
		post("empack/getHanselEmpacks", new HanselEmpackListHandler(this, listener),
				new HanselEmpackFailHandler(this, listener));
	}

	public void fetchPackCategories(ResultListener listener) {
		post("empack/getBoughtEmpacks", new BoughtEmpackListHandler(this, listener),
				new BoughtEmpackListFailHandler(this, listener));
	}

	/** 股票包中的股票 */
	public void fetchPackStockList(String packageId, ResultListener listener) {
		post("empack/getEmpackDetail", new EmpackDetailHandler(this, listener),
				new EmpackDetailFailHandler(this, listener), "packageId", packageId);
	}

	/** 购买股票包，payType 0 金币 1 银币 */
	public void fetchPackStocks(String packageId, String payType, ResultListener listener) {
		// Posts the purchase request empack/buyEmpack rather than a read, so calling it buys the
		// pack; payType is sent as given.
		post("empack/buyEmpack", new BuyEmpackHandler(this, listener),
				new BuyEmpackFailHandler(this, listener), "packageId", packageId,
				"payType", payType);
	}

	// ---------------------------------------------------------------- 私募包、大师

	public void fetchPrivatePacks(ResultListener listener) {
		post("thumb/getPrivatePacks", new PrivatePackListSuccessCallback(this,
				listener), new PrivatePackListFailCallback(this, listener));
	}

	public void fetchMasterStocks(String packageId, ResultListener listener) {
		// fetchPackageStocks forwards here, so both names share this request and these callbacks.
		post("thumb/getMasterStock", new MasterStockHandler(this, listener),
				new MasterStockFailHandler(this, listener), "packageId", packageId);
	}

	/** 私募包中的股票（同 fetchMasterStocks） */
	public void fetchPackageStocks(String packageId, ResultListener listener) {
		fetchMasterStocks(packageId, listener);
	}

	/** 购买私募包 */
	public void purchasePackage(String packageId, String payType,
			ResultListener listener) {
		post("thumb/buyPack", new BuyPackHandler(this, listener),
				new BuyPackFailHandler(this, listener), "packageId", packageId,
				"payType", payType);
	}

	/** 购买私募包（同 purchasePackage） */
	public void buyGift(String packageId, String payType, ResultListener listener) {
		// buyGift reaches the private-pack purchase thumb/buyPack, not a store request.
		purchasePackage(packageId, payType, listener);
	}

	public void fetchOnSalePackageListAlt(ResultListener listener) {
		post("thumb/getOnsalePacks", new SellingPackSuccessCallback(this, listener),
				new SellingPackFailCallback(this, listener));
	}

	public void fetchMyThumbPackages(ResultListener listener) {
		post("thumb/getMyPackages", new QuerySuccess(this, listener),
				new QueryFailure(this, listener));
	}

	/** 金币、银币收益合计 */
	public void fetchMastersTypeGross(ResultListener listener) {
		post("thumb/getIncomeTotals", new CountSuccessCallback(this, listener),
				new ProfileFailCallback(this, listener));
	}

	/** 还可发布的股票包个数 */
	public void fetchPackagesOnSaleOrChecking(ResultListener listener) {
		post("thumb/getRemainingCount", new ProfileSuccessCallback(this, listener),
				new CountFailCallback(this, listener));
	}

	public void fetchMasterPermission(ResultListener listener) {
		post("thumb/getMasterPermission", new JsonStatusSuccessCallback(this,
				listener), new JsonStatusFailCallback(this, listener));
	}

	/** 大师的股票包 */
	public void fetchMasterPackageInfo(long userId, ResultListener listener) {
		// userId is sent under the field name uid after concatenation, so 7 is sent as "7".
		post("thumb/getMasterPackage", new AboutMeParseSuccess(this, listener),
				new DefaultFailure(this, listener), "uid", "" + userId);
	}

	// ---------------------------------------------------------------- 5000 比赛

	/** 房间列表 */
	public void fetchRoomList(String moneyType, ResultListener listener) {
		// moneyType goes into the form and is also given to the success callback.
		post("5000/getRoomList", new Stock5000ResultCallback(this, moneyType,
				listener), new Stock5000FailCallback(this, listener), "moneyType",
				moneyType);
	}

	/** 房间列表（同 fetchRoomList） */
	public void fetchRoomList(ResultListener listener) {
		// Sends moneyType as an empty string rather than leaving the field out.
		fetchRoomList("", listener);
	}

	/** 某一栏的房间列表（请求同 fetchRoomList） */
	public void fetchRoomsByType(String moneyType, String tab,
			ResultListener listener) {
		// Same path as fetchRoomList plus a tab field, but failures go to StockFailCallback
		// instead of Stock5000FailCallback.
		post("5000/getRoomList", new Stock5000ResultCallback(this, moneyType,
				listener), new StockFailCallback(this, listener), "moneyType",
				moneyType, "tab", tab);
	}

	/** 我参加的比赛 */
	public void fetchMyGames(String dataVersion, ResultListener listener) {
		post("5000/getMyGames", new TimedListSuccessCallback(this, listener),
				new TimedListFailCallback(this, listener), "dataVersion", dataVersion);
	}

	/** 我参加的比赛（同 fetchMyGames） */
	public void fetchMyGameStocks(String dataVersion, ResultListener listener) {
		fetchMyGames(dataVersion, listener);
	}

	/** 比赛结果 */
	public void fetchRoomStatus(String roomId, String dataVersion,
			ResultListener listener) {
		// fetchGameResult, requestGameResult and fetchRoomDetails all forward here, so four names
		// share this request.
		post("5000/getMatchResult", new UserResultCallback(this, listener),
				new RankingFailCallback(this, listener), "roomId", roomId,
				"dataVersion", dataVersion);
	}

	/** 比赛结果（同 fetchRoomStatus） */
	public void fetchGameResult(String roomId, String dataVersion,
			ResultListener listener) {
		fetchRoomStatus(roomId, dataVersion, listener);
	}

	/** 比赛结果（同 fetchRoomStatus） */
	public void requestGameResult(String roomId, String dataVersion,
			ResultListener listener) {
		fetchRoomStatus(roomId, dataVersion, listener);
	}

	/** 比赛结果（同 fetchRoomStatus） */
	public void fetchRoomDetails(String roomId, String dataVersion,
			ResultListener listener) {
		fetchRoomStatus(roomId, dataVersion, listener);
	}

	/** 房间详情及选手 */
	public void fetchRoomById(String roomId, int pageNo, ResultListener listener) {
		// pageNo is turned into text by concatenation before it is posted.
		post("5000/getRoomDetails", new TaskResultCallback(this, listener),
				new LoadFailCallback(this, listener), "roomId", roomId, "pageNo",
				"" + pageNo);
	}

	/** 报名参赛 */
	public void joinRoom(String moneyType, String stockCode, String stockName,
			String ticket, ResultListener listener) {
		// stockName is posted and is also given to the success callback.
		post("5000/joinRoom", new JoinCallback(this, listener, stockName),
				new JoinFailCallback(this, listener), "moneyType", moneyType,
				"stockCode", stockCode, "stockName", stockName, "ticket", ticket);
	}

	/** 快速加入 */
	public void quickJoinRoom(long saloonId, String moneyType, String stockCode,
			String joinCode, String ticket, ResultListener listener) {
		// saloonId is posted as text, and the success callback also receives it as a long along
		// with stockCode.
		post("5000/quickJoin", new JoinMasterCallback(this, listener, stockCode,
				saloonId), new FollowFailCallback(this, listener), "saloonId", ""
				+ saloonId, "moneyType", moneyType, "stockCode", stockCode,
				"joinCode", joinCode, "ticket", ticket);
	}

	/** 牛股榜 */
	public void fetchTopList(String listType, ResultListener listener) {
		// listType is posted and is also given to the success callback.
		post("5000/getTopList", new UserInfoCallback(this, listType, listener),
				new PriceFailCallback(this, listener), "listType", listType);
	}

	/** 比赛公告 */
	public void fetchGameForecast(ResultListener listener) {
		post("5000/getGameForcast", new GameForecastSuccessCallback(this, listener),
				new GameForecastFailCallback(this, listener));
	}

	/** 追踪某人所在的房间 */
	public void traceRoom(String userId, ResultListener listener) {
		// userId is sent under uid, the same field name fetchMasterPackageInfo uses.
		post("5000/traceRoom", new MessageSuccessCallback(this, listener),
				new MessageFailCallback(this, listener), "uid", userId);
	}

	// ---------------------------------------------------------------- 排行

	public void fetchRankList(int periodType, String sortField, String pageSize,
			String pageNo, ResultListener listener) {
		// Only periodType needs converting; pageSize and pageNo already arrive as strings.
		post("rank/getRankList", new RankResultCallback(this, listener),
				new RankFailCallback(this, listener), "periodType", "" + periodType,
				"sortField", sortField, "pageSize", pageSize, "pageNo", pageNo);
	}

	// ---------------------------------------------------------------- 商城

	public void buyProduct(String dataVersion, String productId,
			ResultListener listener) {
		post("store/buyProduct", new StoreResultCallback(this, listener),
				new StoreFailCallback(this, listener), "dataVersion", dataVersion,
				"productId", productId);
	}

	public void fetchGiftsByType(String type, ResultListener listener) {
		post("store/getProducts", new StoreListSuccessCallback(this, listener),
				new StoreListFailCallback(this, listener), "type", type);
	}

	/** 商品列表（同 fetchGiftsByType） */
	public void fetchGiftList(String type, ResultListener listener) {
		fetchGiftsByType(type, listener);
	}

	/** 每日研报的价格 */
	public void fetchDailyAnalysisProduct(ResultListener listener) {
		post("store/getNewspaperProduct", new ItemSuccessCallback(this, listener),
				new ItemFailCallback(this, listener));
	}

	public void fetchDailyAnalysisList(ResultListener listener) {
		post("store/getNewspapers", new ListSuccessCallback(this, listener),
				new ListFailCallback(this, listener));
	}

	public void fetchNewspaperDetail(String id, ResultListener listener) {
		post("store/getNewspaper", new ModelSuccessCallback(this, listener),
				new ModelFailCallback(this, listener), "id", id);
	}

	/** 订阅每日研报 */
	public void subscribeQuote(String productId, String payType,
			ResultListener listener) {
		post("store/buyNewspaper", new ProductSuccessCallback(this, listener),
				new SuppressedFailHandler(this, listener), "productId", productId,
				"payType", payType);
	}

	/** 下载文件（图片） */
	public static void download(String url, String path,
			DownloadCallback callback) {
		// Bypasses post: url is used exactly as given rather than built by url(), and no form is
		// sent.
		HttpClient.getInstance().download(url, path, callback);
	}

	// ---------------------------------------------------------------- 充值、兑换

	public void fetchActivityListFull(ResultListener listener) {
		post("pay/getGoodsList", new PayListSuccessCallback(this, listener),
				new PayListFailCallback(this, listener));
	}

	/** 充值商品列表（同 fetchActivityListFull） */
	public void fetchActivityListDay(ResultListener listener) {
		// This overload has no String and targets pay/getGoodsList, unlike
		// fetchActivityListDay(String, ResultListener), which fetches the profile.
		fetchActivityListFull(listener);
	}

	public void fetchExchangeList(ResultListener listener) {
		post("pay/getExchangeList", new PayOrderSuccessCallback(this, listener),
				new VoidFailHandler(this, listener));
	}

	public void exchangeGift(String id, ResultListener listener) {
		post("pay/exchangeGift", new PayResultCallback(this, listener),
				new DetailFailCallback(this, listener), "id", id);
	}

	public void createOrder(String dataVersion, String amount, String payChannel,
			ResultListener listener) {
		post("pay/createOrder", new NotEmptyCheckSuccess(this, listener),
				new NotEmptyCheckFailure(this, listener), "dataVersion",
				dataVersion, "amount", amount, "payChannel", payChannel);
	}

	public void requestTradeNo(String amount, String payChannel,
			ResultListener listener) {
		post("pay/requestTradeNo", new StringCheckSuccess(this, listener),
				new StringCheckFailure(this, listener), "amount", amount,
				"payChannel", payChannel);
	}

	public void queryOrder(String tradeNo, ResultListener listener) {
		post("pay/queryOrder", new EmptyCheckSuccess(this, listener),
				new EmptyCheckFailure(this, listener), "tradeNo", tradeNo);
	}

	// ---------------------------------------------------------------- 问股

	public void askTeacher(String payType, ResultListener listener) {
		post("ask/askTeacher", new StockQuoteOrFailHandler(this, listener),
				new BlankFailHandler(this, listener), "payType", payType);
	}

	public void fetchCheckStocksExpert(ResultListener listener) {
		post("ask/getPayPlans", new ListResultHandler(this, listener),
				new DroppedFailHandler(this, listener));
	}

	public void fetchCheckStocksMachine(ResultListener listener) {
		post("ask/getRetainInfo", new EntityResultHandler(this, listener),
				new IgnoredFailHandler(this, listener));
	}

	public void fetchOnlineStockAdvertisement(ResultListener listener) {
		post("ask/getOnlineStockAd", new BalanceHandler(this, listener),
				new LoggedFailHandler(this, listener));
	}

	public void fetchStockAnswer(String stockCode, ErrorCallback listener) {
		// Takes an ErrorCallback instead of a ResultListener, so the result and any server message
		// arrive as two separate values.
		post("ask/getStockDetail", new DetailPairHandler(this, listener),
				new EmptyPairFailHandler(this, listener), "stockCode", stockCode);
	}

	public void fetchVipByCode(ResultListener listener) {
		post("ask/getQualification", new AccountHandler(this, listener),
				new NoopFailHandler(this, listener));
	}

	public void fetchLatestSalesData(ResultListener listener) {
		// The failure callback gets no listener, so a failed request is never reported to the
		// caller.
		post("ask/getLatestSalesData", new LatestSalesSuccessCallback(this,
				listener), new LatestSalesFailCallback(this));
	}

	// ---------------------------------------------------------------- 客服

	public void fetchRongCloudChat(ResultListener listener) {
		post("chat/getToken", new UserInfoHandler(this, listener),
				new NullFailHandler(this, listener));
	}

	public void fetchRongCloudCharTip(ResultListener listener) {
		post("chat/getChatTip", new StringResultHandler(this, listener),
				new QuietFailHandler(this, listener));
	}

	public void fetchRongCloudWelTip(ResultListener listener) {
		post("chat/getWelcomeTip", new TextResultHandler(this, listener),
				new ReleasedFailHandler(this, listener));
	}

	public void fetchAdvertisementByCode(String code, ResultListener listener) {
		post("ad/getadvertisement", new AdvertisementSuccessCallback(this,
				listener), new AdvertisementFailCallback(this, listener), "code", code);
	}

	// ---------------------------------------------------------------- 奖励

	public void fetchHandselList(String channelCode, ResultListener listener) {
		post("bonus/getPlatformBonus", new PlatformBonusSuccess(this, listener),
				new PlatformBonusFailure(this, listener), "channelCode", channelCode);
	}

	public void claimMacShareBonus(String shareId, ResultListener listener) {
		post("bonus/getWXShareBonus", new ShareBonusSuccess(this, listener),
				new ShareBonusFailure(this, listener), "shareId", shareId);
	}

	public void claimStockPackShareBonus(String shareId, ResultListener listener) {
		post("bonus/getEmpackWXShareBonus", new EmpackShareBonusSuccess(this,
				listener), new EmpackShareBonusFailure(this, listener), "shareId",
				shareId);
	}

	// ---------------------------------------------------------------- 推送、版本

	public void fetchUserPushedMsgs(String type, ResultListener listener) {
		post("push/getWorldMessages", new WorldMessageSuccess(this, listener),
				new WorldMessageFailure(this, listener), "type", type);
	}

	public void notifyPushClick(String clientId, String msgId, String pushCode,
			String title, String clickObj, ResultListener listener) {
		post("push/notifyServerPayloadClickInfo", new PayloadClickSuccessCallback(
				this, listener), new PayloadClickFailCallback(this, listener),
				"clientId", clientId, "msgId", msgId, "pushCode", pushCode,
				"title", title, "clickObj", clickObj);
	}

	/** 推送点击统计（同 notifyPushClick） */
	public void reportPayloadClick(String clientId, String msgId, String taskId,
			String title, String actionId, ResultListener listener) {
		// Arguments pass by position, so taskId is posted as pushCode and actionId as clickObj.
		notifyPushClick(clientId, msgId, taskId, title, actionId, listener);
	}

	public void updateGetuiId(String clientId) {
		// No listener: both callbacks receive only this instance, so the caller is not told the
		// outcome.
		post("push/updateGetuiId", new StockQuoteHandler(this),
				new EmptyFailHandler(this), "clientId", clientId);
	}

	public void fetchVersionMessage(ResultListener listener) {
		post("app/getLatestVersionInfo", new LatestVersionSuccess(this, listener),
				new ResultOnlyFailHandler(this, listener));
	}

	/** 视频列表 */
	public void fetchVideoList(ResultListener listener) {
		post("video/getVideos", new ModelResultHandler(this, listener),
				new SkippedFailHandler(this, listener));
	}

	/** 视频点赞 */
	public void praiseVideo(String videoId, ResultListener listener) {
		// Uses the same failure callback class as fetchVideoList, but each call builds its own
		// instance with that call's listener.
		post("video/praiseVideo", new LikeResultHandler(this, listener),
				new SkippedFailHandler(this, listener), "videoId", videoId);
	}

	public static void reserved() {
	}
}
