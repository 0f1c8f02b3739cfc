/*
 * Turns JSON text from the server into the app's model objects: game rooms and match results, user
 * profiles, missions, stock packs, push messages, quotes and candlestick series. Each public
 * parser takes one response string, builds a JSONArray or JSONObject, and copies fields into
 * setters. On a JSON error it logs and returns either null, an empty list or a partly filled
 * object, and the choice differs per method. A few parsers also write shared state: parseMissions
 * sets MissionManager.currentMission, parseSalesStats writes AppState fields, and parseStockSync
 * stores latestVersion in Preferences. parseStockKline is an instance method reached through
 * getInstance. It calls fillCandles, which calls fillAveragePrice for each candle to set the 5-,
 * 10- and 20-period averages.
 */
package com.valravo.popclient.util;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.aboutme.data.MissionManager;
import com.valravo.popclient.data.ApiResponse;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.game5000.CurrencyType;
import com.valravo.popclient.model.Account;
import com.valravo.popclient.model.SecurityInfo;
import com.valravo.popclient.model.MissionProgressResult;
import com.valravo.popclient.model.Candle;
import com.valravo.popclient.model.RongCloudConfig;
import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.model.RecommendedStock;
import com.valravo.popclient.model.RechargeConfig;
import com.valravo.popclient.model.StockRank;
import com.valravo.popclient.model.MessageItem;
import com.valravo.popclient.model.CompanyInfo;
import com.valravo.popclient.model.TouristRegisterResult;
import com.valravo.popclient.model.Notification2;
import com.valravo.popclient.model.Master;
import com.valravo.popclient.model.GameResult;
import com.valravo.popclient.model.Mission;
import com.valravo.popclient.model.MrtsItem;
import com.valravo.popclient.model.MyGift;
import com.valravo.popclient.model.PageModel;
import com.valravo.popclient.model.SelectableOption;
import com.valravo.popclient.model.Player;
import com.valravo.popclient.model.ProductCategory;
import com.valravo.popclient.model.PackBase;
import com.valravo.popclient.model.Gift;
import com.valravo.popclient.model.PushMessage;
import com.valravo.popclient.model.StringPair;
import com.valravo.popclient.model.RankUser;
import com.valravo.popclient.model.AutoStockInfo;
import com.valravo.popclient.model.Room;
import com.valravo.popclient.model.TheRooms;
import com.valravo.popclient.model.TextItem;
import com.valravo.popclient.model.IndexedLinkedMap;
import com.valravo.popclient.model.ModeSettableStock;
import com.valravo.popclient.model.TradeInfo;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.model.StockKline;
import com.valravo.popclient.model.GroupResult;
import com.valravo.popclient.model.PriceInfo;
import com.valravo.popclient.model.ActivityNotice;
import com.valravo.popclient.model.Toggle;
import com.valravo.popclient.model.UserInfo;
import com.valravo.popclient.model.VersionInfo;
import com.valravo.popclient.model.StockDetail;
import com.valravo.popclient.model.WorldMessage;
import com.valravo.popclient.bonus.WXShareBonusResult;
import com.valravo.popclient.wxapi.ShareBonusResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将服务器端返回的数据解析为javabean的工具类
 *
 */
public class ResponseParser {

	/**
	 * 解析“我的5000庄比赛”列表
	 */
	public static List parseMyGames(String response){
		List games = null;
		try{
			// The list is created inside the try, so a failure on any element discards every game
			// parsed so far and the method returns null instead of a partial list.
			games = new ArrayList();
			JSONArray array = new JSONArray(response);
			for(int i=0; i<array.length(); i++){
				JSONObject value = (JSONObject)array.get(i);
				JSONObject poolObj = value.getJSONObject("saloon");//比赛所属的5000庄池
				Room game  = new Room();
				game.setRoomId(value.getLong("roomId"));
				// The pair of platformType (currency) and saloon name is mapped to an int code by
				// gameTypeCode; for example "GOLD" with "DAY_SEEK" becomes 11.
				game.setGameType(gameTypeCode(value.getString("platformType"), poolObj.getString("name"))); 
				// The cast drops the fraction, so a payMoney of 9.9 is stored as 9.
				game.setTicketPrice((long)value.getDouble("payMoney"));
				game.setTicketType(CurrencyType.currencyToCode(value.getString("platformType"))); 
				game.setGameState(value.getString("status"));
				game.setStartTimeMillis(value.getLong("startDate"));
				if(value.has("roomName")){
					game.setName(value.getString("roomName"));
				}else{
					game.setName("未获取房间名");
				}
				
				if(value.has("maxPlayer")){
					game.setMaxPlayersCount(value.getInt("maxPlayer")); 
				}else{
					// -1 is the value a room gets when the server leaves out maxPlayer.
					game.setMaxPlayersCount(-1); 
				}
				// The current count is the length of the playerJson array itself, so playerJson
				// must be present even for an empty room.
				game.setCurrentPlayersCount(value.getJSONArray("playerJson").length()); 
				game.setSaloonId(poolObj.getLong("id"));
				games.add(game);
			}
			return games;
		}catch(JSONException ex){
			Log.e("5000", "parseMyGames解析异常");
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 解析赛后结果
	 */
	public static GameResult parseMatchResult(String response){
		GameResult result = null;
		try{
			JSONObject value    = new JSONObject(response);
			JSONObject poolObj  = value.getJSONObject("saloon");//比赛所属的5000庄池
			result = new GameResult();
			result.setBonusType(value.getString("platformType"));
			result.setRoomId(value.getLong("roomId"));
			// optInt gives 0 when isWinner is missing, so a missing flag reads as not a winner;
			// only exactly 1 sets it.
			result.setWinner(value.optInt("isWinner")==1);
			result.setMyRank(value.optInt("myTop"));
			result.setRoomName(value.getString("roomName"));
			// The game name comes from the saloon's zhName, and every player below copies it as
			// its pool name.
			result.setGameName(poolObj.getString("zhName"));
			List playersList = new ArrayList();
			JSONArray players = value.getJSONArray("playerJson");
			for(int i=0;i < players.length();i++){
				Player player = new Player();
				JSONObject obj = players.getJSONObject(i);
				player.setId(obj.getLong("userId"));
				player.setName(obj.getString("username"));
				player.setRank(obj.optInt("top"));
				// WinnerAdapter shows the prize followed by the currency name, and
				// reads the follow flag as moneyType.
				player.setPrize((long)obj.optDouble("income")); 
				player.setCurrencyName(result.getCurrencyName());
				// getInt makes isCare required; a player without it throws and the whole result
				// becomes null.
				player.setMoneyType(obj.getInt("isCare"));
				player.setPoolName(result.getGameName());
				// stock is a required nested object holding both the code and the name; a missing
				// one throws and discards the result.
				player.setCode(obj.getJSONObject("stock").getString("stockCode"));
				player.setStockName(obj.getJSONObject("stock").getString("stockName"));
				playersList.add(player);
			}
			result.setPlayers(playersList);
			return result;
		}catch(JSONException e){
			e.printStackTrace();
			Log.e("5000", "解析比赛结果时发生异常！");
			return null;
		}
	}
	
	/**
	 * 解析个人资料
	 */
	public static UserInfo parseUserProfile(String response){
		UserInfo profile;
		try{
			JSONObject obj = new JSONObject(response);
			profile = new UserInfo();
			// Avatar indexes at or past the end of Settings.noIds fall back to 0; if noIds had 8
			// entries, 8 would become 0 and 7 would stay 7.
			profile.setImgId(obj.optInt("imgId")>=Settings.noIds.length?0:obj.optInt("imgId"));
			String nickName = obj.getString("nickName");
			// An empty nickname is replaced by the localized unset_nicename text so the profile
			// always shows something.
			if(TextFormat.getInstance().isEmpty(nickName)){
				profile.setName(MyApp.getResources2().getString(R.string.unset_nicename));
			}else{
				profile.setName(nickName);
			}
			String signature = obj.getString("signature");
			if(TextFormat.getInstance().isEmpty(signature)){
				profile.setSignature(MyApp.getResources2().getString(R.string.unset_signature));
			}else{
				profile.setSignature(signature);
			}
			profile.setId(obj.optLong("uid"));
			profile.setTopPosition(obj.optInt("top"));
			// -1 is the default for a missing totalProfit, silverRetains or goldSilverExactRate,
			// which tells these apart from a real zero.
			profile.setTotalProfit(obj.optLong("totalProfit", -1));
			profile.setSilverRetains(obj.optLong("silverRetains", -1));
			profile.setMarketValue(obj.optDouble("goldSilverExactRate", -1));
			profile.setFollowers(obj.optInt("followers"));
			//风险类型以其在invest_array中的下标保存
			String riskType = obj.optString("riskType");
			// The level is the index of the matching riskType in invest_array; if no entry
			// matches, setLevel is never called.
			String[] riskTypes = MyApp.getResources2().getStringArray(R.array.invest_array);
			for(int i=0; i<riskTypes.length; i++){
				if(riskTypes[i].equals(riskType)){
					profile.setLevel(i);
					break;
				}
			}
			// The split uses the full-width comma "，", so preferences separated by an ASCII comma
			// stay as one string.
			String[] preferences = obj.optString("investPreferences").split("，");
			HashSet preferenceSet = new HashSet();
			for(String preference : preferences){
				// Pieces whose text is literally "null" are left out of the set.
				if(preference != null && !"null".equals(preference)){
					preferenceSet.add(preference);
				}
			}
			profile.setFriends(preferenceSet);
			return profile;
		}catch(JSONException e){
			e.printStackTrace();
			MyApp.showShortToast("个人资料网络数据异常");
			profile = null;
		}
		return profile;
	}
	
	/**
	 * 解析游客注册结果
	 */
	public static TouristRegisterResult parseGuestRegister(String response){
		TouristRegisterResult result;
		try{
			JSONObject obj = new JSONObject(response);
			result = new TouristRegisterResult();
			int id = obj.getInt("id");
			result.setResultCode(id);
			// Only result code -202 makes the method look at msg for an account; every other code
			// returns just the code.
			if(id == -202){
				//msg中“&”之后的部分为账号
				String msg = obj.getString("msg");
				if(msg.contains("&")){
					// Index 1 is the text between the first and second "&"; for "a&b&c" the
					// account is "b".
					String account = msg.split("&")[1];
					// The account is kept only if Validator accepts it, otherwise the phone stays
					// unset.
					if(Validator.getInstance().isValid(account)){
						result.setPhone(account);
					}
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
			MyApp.showShortToast("【游客注册结果】网络数据异常");
			result = null;
		}
		return result;
	}
	
	/**
	 * 解析我的礼品列表
	 */
	public static List parseMyGifts(String response){
		List gifts = new ArrayList();
		// The exact text "[]" returns an empty list without parsing; any other text, including
		// whitespace around "[]", goes through the parser.
		if(!"[]".equals(response)){
			try{
				JSONArray array = new JSONArray(response);
				for(int i=0; i<array.length(); i++){
					JSONObject obj = array.getJSONObject(i);
					MyGift gift = new MyGift();
					// Items named 每日研报 are skipped, so the list can be shorter than the array.
					if(!obj.getString("productName").equals("每日研报")){
						gift.setName(obj.getString("productName"));
						gift.setFunction(obj.getString("description"));
						String icon = obj.getString("icon");
						// The text "null" is stored as an empty image address.
						if(icon == null || icon.equals("null")){
							icon = "";
						}
						gift.setImgUrl(icon);
						// orderId and buyPrice arrive as strings and are converted here; a
						// buyPrice of "12.8" becomes 12 after the cast.
						gift.setOrderId(Long.parseLong(obj.getString("orderId")));
						gift.setPrice((long)Double.parseDouble(obj.getString("buyPrice")));
						gift.setBuyTime(obj.getString("buyTime"));
						// A missing statu becomes 未知 and a missing statuCode becomes -1.
						if(obj.has("statu")){
							gift.setState(obj.getString("statu"));
						}else{
							gift.setState("未知");
						}
						if(obj.has("statuCode")){
							gift.setStatusCode(obj.getInt("statuCode"));
						}else{
							gift.setStatusCode(-1);
						}
						gifts.add(gift);
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
				Log.e("aboutMe", "解析我的礼品列表数据时出现异常:e="+e);
				MyApp.showShortToast("解析我的礼品列表数据时出现异常");
				// null means the parse failed, while an empty list means there were no gifts.
				gifts = null;
			}
		}
		return gifts;
	}
	
	/**
	 * 解析点赞用户列表
	 */
	public static List parseThumbUsers(String response){
		List users = new ArrayList();
		try{
			JSONArray array = new JSONArray(response);
			for(int i=0; i<array.length(); i++){
				Toggle user = new Toggle();
				JSONObject obj = array.getJSONObject(i);
				user.setId(obj.getInt("uid"));
				// Every user in this list is marked as cared (moneyType 1, as the pool dialog reads it).
				user.setMoneyType(1);
				user.setImgId(obj.optInt("upImg")>=Settings.noIds.length?0:obj.optInt("upImg"));
				user.setName(obj.getString("username"));
				// isNull is true both for a missing key and for a JSON null, so either one gives
				// false.
				if(!obj.isNull("isMaster")){
					user.setEnabled(obj.getInt("isMaster")==1);
				}else{
					user.setEnabled(false);
				}
				user.setExactRate(obj.getDouble("exactRate"));
				// retains is stored as the total profit; exactRate, retains and silverRetains are
				// all required.
				user.setTotalProfit(obj.getLong("retains"));
				user.setSilverRetains(obj.getLong("silverRetains"));
				users.add(user);
			}
			return users;
		}catch(JSONException e){
			e.printStackTrace();
			MyApp.showShortToast("【parseThumbUser】网络数据异常");
			users = null;
		}
		return users;
	}
	
	/**
	 * 解析世界消息列表
	 */
	public static List parseWorldMessages(String response){
		List messages = new ArrayList();
		try{
			JSONArray array = new JSONArray(response);
			for(int i=0; i<array.length(); i++){
				JSONObject obj = array.getJSONObject(i);
				WorldMessage message = new WorldMessage();
				message.setId(obj.getLong("id"));
				message.setLevel(obj.getInt("status"));
				message.setTitle(obj.getString("title"));
				message.setContent(obj.getString("text"));
				// optLong gives 0 when pushTime is missing.
				message.setTimemillis(obj.optLong("pushTime"));
				message.setType(obj.getInt("type"));
				messages.add(message);
			}
			return messages;
		}catch(JSONException e){
			e.printStackTrace();
			MyApp.showShortToast("【世界消息列表】网络数据异常");
			messages = null;
		}
		return messages;
	}
	
	/**
	 * 解析任务列表
	 */
	public static List parseMissions(String response){
		List missions;
		try{
			missions = new ArrayList();
			// The missions sit in the "message" array of a wrapping object rather than at the top
			// level.
			JSONArray array = new JSONObject(response).getJSONArray("message");
			for(int i=0; i<array.length(); i++){
				JSONObject obj = array.getJSONObject(i);
				Mission mission = new Mission();
				mission.setId(obj.getLong("id"));
				// Both times are text that DateUtils converts to milliseconds.
				mission.setStartTimeMillis(DateUtils.getInstance().parseDate(obj.getString("startTime")));
				mission.setEndTimeMillis(DateUtils.getInstance().parseDate(obj.getString("endTime")));
				mission.setDescription(obj.getString("content"));
				mission.setBonus(obj.getLong("awardNum"));
				mission.setMissionType(obj.getString("taskType"));
				mission.setConsumeType(obj.getString("consumeType"));
				mission.setGameCoin(obj.getString("gameCoinType"));
				mission.setGameType(obj.getString("gameType"));
				mission.setIdentification(obj.getString("identification"));
				mission.setIdentiCount(obj.getInt("identiCount"));
				String awardName = obj.getString("awardName");
				// "S" means silver and "G" means gold; any other name maps to BONUS_TYPE_3.
				mission.setBonusType(awardName.equals("S") ? Mission.BONUS_TYPE_SILVER
						: awardName.equals("G") ? Mission.BONUS_TYPE_GOLD : Mission.BONUS_TYPE_3);
				mission.setName(obj.getString("taskName"));
				// A missing attachTo sorts the mission as 1.
				mission.setSortOrder(obj.optInt("attachTo", 1));
				if(obj.has("currentIdentiCount")){
					mission.setCurrentIdentiCount(obj.getInt("currentIdentiCount"));
					//完成进度百分比
					mission.setProgress(obj.getInt("currentIdentiCount")*100/obj.getInt("identiCount"));
				}else{
					mission.setCurrentIdentiCount(0);
					mission.setProgress(0);
				}
				// Every mission starts with its bonus marked as not collected.
				mission.setBonusGot(false);
				// Side effect: the register mission is published to MissionManager.currentMission. If several are
				// present, the last one wins.
				if(mission.getMissionType().equals("register")){
					MissionManager.currentMission = mission;
				}
				missions.add(mission);
			}
			return missions;
		}catch(JSONException e){
			e.printStackTrace();
			MyApp.showShortToast("任务列表网络数据异常");
			missions = null;
		}
		return missions;
	}
	
	/**
	 * 解析调用服务器的结果
	 */
	public static MissionProgressResult parseCallServerResult(String response){
		MissionProgressResult result;
		try{
			result = new MissionProgressResult();
			JSONObject obj = new JSONObject(response);
			// The code is read from either ResultCode or resultCode; if neither exists, getString
			// throws and the result is null.
			if(obj.has("ResultCode")){
				result.setResultCode(obj.getString("ResultCode"));
			}else{
				result.setResultCode(obj.getString("resultCode"));
			}
			result.setMessage(obj.optString("message", ""));
			// identiCount is set only when present, leaving the object's default otherwise.
			if(obj.has("identiCount")){
				result.setIdentiCount(obj.getInt("identiCount"));
			}
		}catch(JSONException e){
			e.printStackTrace();
			Log.d("mission", "解析CallServerResult时发生异常e");
			result = null;
		}
		return result;
	}
	
	/**
	 * 解析四大指数
	 */
	public static List parseMajorIndexes(String response){
		List indexes = new ArrayList();
		try{
			JSONArray array = new JSONArray(response);
			for(int i=0; i<array.length(); i++){
				JSONObject obj = array.getJSONObject(i);
				JSONObject stockObj = obj.getJSONObject("stock");
				Stock index = new Stock();
				// The numeric id is kept as a string because Stock holds its id as text.
				index.setStockId(String.valueOf(stockObj.getLong("id")));
				index.setMarket(stockObj.getString("market"));
				index.setStockCode(stockObj.getString("stockCode"));
				index.setStockName(stockObj.getString("stockName"));
				// Indexes carry no abbreviation from the server, so a fixed "UNKNOWN" is stored.
				index.setAbbreviation("UNKNOWN");
				index.setPrice(obj.getDouble("price"));
				index.setIncrease(obj.getDouble("increase"));
				indexes.add(index);
			}
			return indexes;
		}catch(JSONException e){
			Log.e("market", "解析四大指数出现异常：e="+e);
			MyApp.showShortToast("解析四大指数出现异常");
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 解析版本信息
	 */
	public static VersionInfo parseVersion(String response){
		VersionInfo version;
		try{
			version = new VersionInfo();
			JSONObject obj = new JSONObject(response);
			version.setVersionName(obj.getString("number"));
			version.setUrl(obj.getString("url"));
			//imprint格式：以“&”分隔的更新说明，最后一段为文件大小
			String imprint = obj.getString("imprint");
			// The size is the part after the last "&" and the summary is everything before it,
			// with the remaining "&" turned into line breaks. For "fix a&fix b&2048" the size is
			// 2048 and the summary is "fix a\nfix b".
			long fileSize = Long.valueOf(imprint.substring(imprint.lastIndexOf("&")+1));
			String description = imprint.substring(0, imprint.lastIndexOf("&"));
			Log.e("popVersion", "目标文件大小为："+fileSize);
			version.setSummary(description.replaceAll("&", "\n"));
			version.setSize(fileSize);
		}catch(Exception e){
			Log.e("popVersion", "解析版本信息出现异常：e="+e);
			e.printStackTrace();
			version = null;
		}
		return version;
	}
	
	/**
	 * 解析第三方赠送奖励领取结果
	 */
	public static ShareBonusResult parseShareReward(String response){
		ShareBonusResult result;
		try{
			result = new ShareBonusResult();
			JSONObject value    = new JSONObject(response);
			// This reply carries its code under "id", while parseChannelReward reads "resultCode";
			// bonus defaults to 0 in both.
			result.setResultCode(value.getInt("id"));
			result.setMsg(value.getString("msg"));
			result.setBonus(value.optInt("bonus", 0));
		}catch(JSONException e){
			Log.e("popVersion", "解析微信分享领奖结果出现异常：e="+e);
			e.printStackTrace();
			return null;
		}
		return result;
	}
	
	/**
	 * 解析渠道领奖结果
	 */
	public static WXShareBonusResult parseChannelReward(String response){
		WXShareBonusResult result;
		try{
			result = new WXShareBonusResult();
			JSONObject value    = new JSONObject(response);
			result.setResultCode(value.getInt("resultCode"));
			result.setMsg(value.getString("msg"));
			result.setBonus(value.optInt("bonus", 0));
		}catch(JSONException e){
			Log.e("popVersion", "解析渠道领奖结果出现异常：e="+e);
			e.printStackTrace();
			return null;
		}
		return result;
	}
	
	/**
	 * 解析获取预售股票包
	 */
	public static List parseOnsaleEmpacks(String response){
		List empacks;
		try{
			empacks = new ArrayList();
			JSONObject obj= new JSONObject(response);
			
			// Both sections are optional; unbought packs are added first and bought ones after, so
			// list order reflects purchase state.
			if(obj.has("notHaveBought")){
				JSONArray notHaveBoughts = obj.getJSONArray("notHaveBought");
				for(int i=0;i<notHaveBoughts.length();i++){
					JSONObject notHaveBought = notHaveBoughts.getJSONObject(i);
					// An unbought pack with a negative surplusNumber is skipped; a missing value
					// counts as 0 and is kept.
					if(notHaveBought.optInt("surplusNumber", 0)>=0){
						StockPack empack = new StockPack();
						
						empack.setId(notHaveBought.getLong("id"));
						empack.setName(notHaveBought.getString("packageName"));
						// A missing stockCount defaults to 5 and the money and count fields
						// default to 0.
						empack.setStocksCount(notHaveBought.optInt("stockCount", 5));
						empack.setGoldPrice(notHaveBought.optLong("gold", 0));
						empack.setSilverPrice(notHaveBought.optLong("silver", 0));
						empack.setTotalCount(notHaveBought.optInt("totalNumber", 0));
						empack.setLeft(notHaveBought.optInt("surplusNumber", 0));
						// presellEndDate must be in the pattern yyyy-MM-dd HH:mm:ss for DateUtils
						// to read it.
						empack.setExpireDate(DateUtils.getInstance().parseDate("yyyy-MM-dd HH:mm:ss", notHaveBought.getString("presellEndDate")));
						empack.setRanking(notHaveBought.optInt("degreeofheat", 0));
						empack.setSummaryText(notHaveBought.getString("description"));
						// A non-empty image path is joined to the server host; an empty or missing
						// one stays empty.
						String imagePath = notHaveBought.optString("image", "").equals("")?"":("http://" + Settings.serverNet + ".10/"+notHaveBought.getString("image"));
						empack.setImgUrl(imagePath);
						empack.setSelected(false);//没买
						
						empacks.add(empack);
					}	
				}
			}
			
			if(obj.has("haveBought")){
				JSONArray haveBoughts = obj.getJSONArray("haveBought");
				for(int i=0;i<haveBoughts.length();i++){
					StockPack empack = new StockPack();
					JSONObject haveBought = haveBoughts.getJSONObject(i);
					
					empack.setId(haveBought.getLong("id"));
					empack.setName(haveBought.getString("packageName"));
					empack.setStocksCount(haveBought.optInt("stockCount", 5));
					empack.setGoldPrice(haveBought.optLong("gold", 0));
					empack.setSilverPrice(haveBought.optLong("silver", 0));
					empack.setTotalCount(haveBought.optInt("totalNumber", 0));
					empack.setLeft(haveBought.optInt("surplusNumber", 0));
					empack.setExpireDate(DateUtils.getInstance().parseDate("yyyy-MM-dd HH:mm:ss", haveBought.getString("presellEndDate")));
					empack.setRanking(haveBought.optInt("degreeofheat", 0));
					empack.setSummaryText(haveBought.getString("description"));
					String imagePath = haveBought.optString("image", "").equals("")?"":("http://" + Settings.serverNet + ".10/"+haveBought.getString("image"));
					empack.setImgUrl(imagePath);
					// Bought packs are marked selected, which is how callers tell them apart from
					// the unbought ones above.
					empack.setSelected(true);//买了
					
					empacks.add(empack);
				}
			}
	
			return empacks;
		}catch(JSONException e){
			Log.e("empack", "exception occured while parseOnsaleEmpacks："+"e="+e);
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 解析购买股票包的结果
	 */
	public static ApiResponse parseBuyEmpackResult(String response){
		ApiResponse result;
		try {
			result = new ApiResponse();
			JSONObject obj = new JSONObject(response);
			// The code comes from "id" and the text from "msg", both required.
			result.setCode(obj.getInt("id"));
			result.setMessage(obj.getString("msg"));
		} catch (JSONException e) {
			Log.e("empack", "exception occured while parseBuyEmpackResult "+"："+"e="+e);
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	/**
	 * 解析已购买股票包列表
	 */
	public static List parseBoughtEmpacks(String response){
		List empacks = null;
		try {
			empacks = new ArrayList();
			// The response is a bare array, and every pack in it is marked selected as bought.
			JSONArray arry = new JSONArray(response);
			for(int i=0;i<arry.length();i++){
				StockPack empack = new StockPack();
				JSONObject packObj = arry.getJSONObject(i);
				empack.setId(packObj.getLong("id"));
				empack.setName(packObj.getString("packageName"));
				empack.setStocksCount(packObj.optInt("stockCount", 5));
				empack.setGoldPrice(packObj.optLong("gold", 0));
				empack.setSilverPrice(packObj.optLong("silver", 0));
				empack.setTotalCount(packObj.optInt("totalNumber", 0));
				empack.setLeft(packObj.optInt("surplusNumber", 0));
				empack.setExpireDate(DateUtils.getInstance().parseDate("yyyy-MM-dd HH:mm:ss", packObj.getString("presellEndDate")));
				empack.setRanking(packObj.optInt("degreeofheat", 0));
				empack.setSummaryText(packObj.getString("description"));
				String imagePath = packObj.optString("image", "").equals("")?"":("http://" + Settings.serverNet + ".10/"+packObj.getString("image"));
				empack.setImgUrl(imagePath);
				empack.setSelected(true);
				empacks.add(empack);
			}
			return empacks;
		} catch (JSONException e) {
			Log.e("empack", "exception occured while parseBoughtEmpacks:e="+e);
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 解析股票包明细
	 */
	public static List parseEmpackDetail(String response){
		List empacks = null;
		try {
			empacks = new ArrayList();
			JSONArray arry = new JSONArray(response);
			for(int i=0;i<arry.length();i++){
				RecommendedStock empack = new RecommendedStock();
				JSONObject packObj = arry.getJSONObject(i);
			
				empack.setStockCode(packObj.getString("stockCode"));
				empack.setStockName(packObj.getString("stockName"));
				empack.setMarket(packObj.getString("market"));
				// targetPrice is stored as the max and stopLossPrice as the min.
				empack.setMax(packObj.getDouble("targetPrice"));
				empack.setMin(packObj.getDouble("stopLossPrice"));
				empack.setWeight(packObj.getInt("weight"));
				empack.setSummary(packObj.getString("shorts"));
				empacks.add(empack);
			}
			return empacks;
		} catch (JSONException e) {
			Log.e("empack", "exception occured while parseEmpackDetail :e="+e);
			e.printStackTrace();
			return null;
		}
	}
	
	
	/**
	 * 解析是否开放指定状态的模拟炒股房间
	 */
	public static HashMap parseOpenGame(String response){
		HashMap isOpens;
		try {
			isOpens = new HashMap();
			JSONObject obj = new JSONObject(response);
			
			// Each of the keys "1000", "1001" and "1002" is open only when its value is exactly 1;
			// a missing key or any other value gives false. The map's keys are boxed Integers.
			boolean isOpen1000 = obj.optInt("1000", 0)==1?true:false;
			isOpens.put(1000, isOpen1000);
			
			boolean isOpen1001 = obj.optInt("1001", 0)==1?true:false;
			isOpens.put(1001, isOpen1001);
			
			boolean isOpen1002 = obj.optInt("1002", 0)==1?true:false;
			isOpens.put(1002, isOpen1002);
		} catch (JSONException e) {
			Log.e("5000", "exception occured while parseOpenGame,e="+e);
			e.printStackTrace();
			isOpens = null;
		}
		return isOpens;
	}
	
	/**
	 * 获取用户本人个人客服号
	 */
	public static RongCloudConfig parseCustomerService(String response){
		RongCloudConfig csVo = null;
		try {
			JSONObject jsonObj = new JSONObject(response);
			// The object exists before the fields are read, so a missing token still returns the
			// config with only the id set; only text that cannot be parsed as JSON returns null.
			csVo = new RongCloudConfig();
			csVo.setCustomerServiceId(jsonObj.getString("customerServiceId"));
			csVo.setToken(jsonObj.getString("token"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return csVo;
	}
	
	public static String  parseTip(String response){
		// An empty string is returned when the text cannot be parsed or has no tip.
		String tip = "";
		try {
			JSONObject jsonObj = new JSONObject(response);
			tip = jsonObj.getString("tip");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tip;
	}
	
	public static PushMessage  parsePushMessage(String response){
		PushMessage pushMs = null;
		try {
			JSONObject jsonObj = new JSONObject(response);
			// id 5 builds a MessageItem and 0 builds a RoomPushMessage. Every other id, 6
			// included, builds a plain PushMessage with placeholder defaults. The result is null
			// on any JSON error.
			switch(jsonObj.getInt("id")){
				case 5://普通推送
					// The cast back to MessageItem is needed because pushMs is typed as the base
					// PushMessage.
					pushMs = new MessageItem();
					pushMs.setPushId(jsonObj.getInt("id"));
					pushMs.setMsgId(jsonObj.optInt("msgId", -1));
					pushMs.setTitle(jsonObj.getString("title"));
					pushMs.setContent(jsonObj.getString("content"));
					MessageItem pushMsTemp = (MessageItem)pushMs;
					pushMsTemp.setGameTitle(jsonObj.getString("gameTitle"));
					pushMsTemp.setGameContent(jsonObj.getString("gameContent"));
				
					break;
				case 0://摘牌等房间推送
					pushMs = new TextItem();
					pushMs.setPushId(jsonObj.getInt("id"));
					pushMs.setMsgId(jsonObj.optInt("msgId", -1));
					pushMs.setTitle(jsonObj.getString("title"));
					pushMs.setContent(jsonObj.getString("content"));
					TextItem pushMsTemp2 = (TextItem)pushMs;
					// The room id is kept as text in the TextItem.
					pushMsTemp2.setText(jsonObj.getString("roomId"));
					break;
				case 6:
					pushMs = new PushMessage();
					pushMs.setPushId(jsonObj.optInt("id", -1));
					pushMs.setMsgId(jsonObj.optInt("msgId", -1));
					// pushCode goes into the summary; each missing field takes its placeholder
					// default, and destPage defaults to -1.
					pushMs.setSummary(jsonObj.optString("pushCode", "unknownPushCode"));
					pushMs.setTitle(jsonObj.optString("title", "unknownTitle"));
					pushMs.setContent(jsonObj.optString("content", "unknownContent"));
					pushMs.setDestPage(jsonObj.optInt("destPage", -1));
					break;
				default:
					pushMs = new PushMessage();
					pushMs.setPushId(jsonObj.optInt("id", -1));
					pushMs.setMsgId(jsonObj.optInt("msgId", -1));
					pushMs.setSummary(jsonObj.optString("pushCode", "unknownPushCode"));
					pushMs.setTitle(jsonObj.optString("title", "unknownTitle"));
					pushMs.setContent(jsonObj.optString("content", "unknownContent"));
					pushMs.setDestPage(jsonObj.optInt("destPage", -1));
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pushMs;
	}
	
	public static List  parseGoodsList(String response){
		List productsList = null;
		try {
			JSONArray jsonArray = new JSONArray(response);
			// The list is created only after the array parses, so bad input returns null.
			productsList = new ArrayList();
			for(int i =0;i<jsonArray.length();i++) {
				CompanyInfo products = new CompanyInfo();
				JSONObject goods = jsonArray.getJSONObject(i);
				products.setRank(goods.getInt("id"));
				products.setName(goods.getString("name"));
				products.setAbbreviation(goods.getString("img"));
				products.setRemark(goods.getString("remark"));
				products.setIndustry(goods.getString("useIntroduce"));
				// The amount is turned into its double text, for example 30 becomes "30.0", and
				// RechargeManager's truncateAtDot processes it before it is stored as the region.
				String money = new StringBuilder(goods.getDouble("money")+"").toString();
				products.setRegion(RechargeManager.getInstance().truncateAtDot(money));
				products.setWebsite(goods.getString("type"));
				// A missing typeStatus defaults to "1".
				products.setMarket(goods.optString("typeStatus", "1"));
				productsList.add(products);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			productsList = null;
		}
		return productsList;
	}
	
	public static List  parseExchangeItems(String response){
		List exchangeItemList = null;
		try {
			JSONArray jsonArray = new JSONArray(response);
			// An empty array returns null rather than an empty list.
			if(jsonArray.length()==0) return exchangeItemList;
			exchangeItemList = new ArrayList();
			for(int i =0;i<jsonArray.length();i++) {
				JSONObject item = jsonArray.getJSONObject(i);
				RechargeConfig exchangeItem = new RechargeConfig();
				exchangeItem.setIndex(item.getInt("id"));
				// The image is turned into a full server address, while bigImg is stored as it
				// comes.
				exchangeItem.setCode(imageAddress(item.getString("img")));
				exchangeItem.setSubtype(item.getString("name"));
				exchangeItem.setTitle(item.getString("bigImg"));
				exchangeItem.setName(item.getString("name"));
				exchangeItem.setType(item.getString("exchangeGold"));
				exchangeItem.setDesc(item.getString("exchangeIntroduce"));
				exchangeItem.setTag(item.getString("exchangeNotify"));
				exchangeItem.setUrl(item.getString("exchangeRule"));
				exchangeItem.setPrice(item.getString("exchangeStatus"));
				exchangeItem.setPayChannel(item.getString("exchangeTo"));
				exchangeItem.setIcon(item.getString("exchangeType"));
				
				exchangeItemList.add(exchangeItem);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			exchangeItemList = null;
		}
		return exchangeItemList;
	}
	
	public static IndexedLinkedMap parseSelectionResult(String response){
		IndexedLinkedMap result = null;
		try {
			JSONArray jsonArray = new JSONArray(response);
			result = new IndexedLinkedMap();
			for(int i =0;i < jsonArray.length();i++){
				// Each element must be an int; only the values 0 to 7 are recorded, each as a key
				// with value 0, and any other value is ignored.
				int recommendWay=jsonArray.getInt(i);//获取到各种推荐方式
				switch(recommendWay){
					case 0:
						result.putDirect(0, 0);
						break;
					case 1:
						result.putDirect(1, 0);
						break;
					case 2:
						result.putDirect(2, 0);
						break;
					case 3:
						result.putDirect(3, 0);
						break;
					case 4:
						result.putDirect(4, 0);
						break;
					case 5:
						result.putDirect(5, 0);
						break;
					case 6:
						result.putDirect(6, 0);
						break;
					case 7:
						result.putDirect(7, 0);
						break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// After a mid-array error the map holds the entries put so far; null comes back only when
		// the text is not an array.
		return result;
	}
	
	public static List parsePayPlans(String response){	
		List paySelections = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(response);
			for(int i =0;i<jsonArray.length();i++){
				JSONObject selection = jsonArray.getJSONObject(i);
				SelectableOption paySelection = new SelectableOption();
				paySelection.setButtonText(selection.getString("button"));
				paySelection.setPaid(selection.getBoolean("payToday"));
				paySelection.setTitle(selection.getString("remark"));
				paySelection.setCost(selection.getInt("money"));
				paySelection.setPermission(selection.getString("confineRemark"));
				String payType = selection.getString("payType");
				// A payType other than VIP, GOLD or SILVER leaves the type unset.
				if(payType.equals("VIP")){
					paySelection.setType("VIP");
				}else if(payType.equals("GOLD")){
					paySelection.setType("GOLD");
				}else if(payType.equals("SILVER")){
					paySelection.setType("SILVER");
				}
				// The result is flat: one ActivityNotice per teacher, each pointing at its shared
				// PayPlan. A plan without teachers adds nothing.
				JSONArray tearchers = selection.getJSONArray("tearchers");
				
				for(int j=0;j<tearchers.length();j++){
					ActivityNotice teachersInfo = new ActivityNotice();
					JSONObject tearcher = tearchers.getJSONObject(j);
					teachersInfo.setTimestamp(tearcher.getLong("id"));
					teachersInfo.setTitle(tearcher.getString("name"));
					teachersInfo.setOwner(tearcher.getString("serviceTime"));
					teachersInfo.setAddress(tearcher.getString("image"));
					teachersInfo.setContent(tearcher.getString("remark"));
					// Every teacher of the same plan points at the same SelectableOption instance.
					teachersInfo.setDetail(paySelection);
					paySelections.add(teachersInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// On error the list keeps the teachers added before the failure.
		return paySelections;
	}


	public static AutoStockInfo parseRetainInfo(String response){
		AutoStockInfo retainInfo = null;
		try {
			// The object is created before parsing, so on error it is returned with whatever
			// fields were set.
			retainInfo = new AutoStockInfo();
			JSONObject obj = new JSONObject(response);
			retainInfo.setName(obj.getString("retainMsg"));
			retainInfo.setPrice(obj.getInt("payMoney"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retainInfo;
	}
	
	/**
	 * The instance is made on the first call and reused; it exists because parseStockKline and its
	 * helpers are instance methods.
	 */
	public static ResponseParser getInstance(){
		if(instance==null){
			instance = new ResponseParser();
		}
		return instance;
	}
	
	private ResponseParser(){
		
	}
	
	private static ResponseParser instance = null;
	/**
	 * The prefix is the class's simple name plus a space, used in the level-error logs of
	 * fillAveragePrice.
	 */
	private final String logTag =  new StringBuilder().append(ResponseParser.class.getSimpleName()).append(" ").toString();
	
	private static Stock parseStockInfo(JSONObject obj){
		Stock stockInfo = null;
		try {
			// A missing stockType throws and is swallowed below, so the method returns null.
			String stockType = obj.getString("stockType");
			if(stockType.contains("基金")){
				MyApp.logDebug("market", obj.toString()+"\n");
			}
			// Only an empty type or A股, 创业板 or 基金 produces a Stock; every other type returns null
			// and callers drop the entry.
			if(TextUtils.isEmpty(stockType) || TextUtils.equals("A股", stockType) || TextUtils.equals("创业板", stockType) ||
					TextUtils.equals("基金",stockType)){

				stockInfo = new Stock();
				// Once the Stock exists, a later missing field leaves it partly filled, and that
				// partial object is still returned.
				stockInfo.setStockId(String.valueOf(obj.getInt("id")));
				stockInfo.setMarket(obj.getString("market"));
				stockInfo.setStockCode(obj.getString("stockCode"));
				stockInfo.setStockName(obj.getString("stockName"));
				// sad is optional and becomes the abbreviation.
				if(obj.has("sad")){
					stockInfo.setAbbreviation(obj.getString("sad"));
				}
				stockInfo.setPlateId(obj.getInt("plateId"));
				stockInfo.setStockType(stockType);
				return stockInfo;
			}
		} catch (Exception e) {
		} 
		return stockInfo;
	}
	
	/**
	 * Only 0, 1 and 4 have labels; any other code gives an empty string.
	 */
	private static String statusText(int statusCode) {
		switch (statusCode) {
		case 0:
			return "未开始";
		case 1:
			return "进行中";
		case 4:
			return "已结束";
		}
		return "";
	}

	/**
	 * 解析关注股
	 */
	public static List parseStockList(String response){
		List users = new ArrayList();
		try{
			JSONArray array = new JSONArray(response);
			for(int i=0;i<array.length();i++){
				Stock user = new Stock();
				JSONObject obj = array.getJSONObject(i);
				// The stock's details are nested under "stocks", while sid and optSource sit on
				// the outer item.
				JSONObject stock=obj.getJSONObject("stocks");
				user.setSid(obj.getString("sid"));
				user.setStockId(stock.getString("id"));
				user.setPlateId(stock.getInt("plateId"));
				user.setStockType(stock.getString("stockType"));
				user.setStockCode(stock.getString("stockCode"));
				user.setMarket(stock.getString("market"));
				user.setStockName(stock.getString("stockName"));
				// optSource, default 0, is stored as the position.
				user.setPosition(obj.optInt("optSource", 0));
				users.add(user);
			}
		}catch(JSONException e){
			e.printStackTrace();
			// The stocks parsed before the error are returned.
			return users;
		}
		return users;
	}
	
	/**
	 * 解析“产品包”
	 * @param jsonArray
	 * @param purchased 是否已购买
	 */
	private static List parsePackages(JSONArray jsonArray,boolean purchased)throws Exception{
		List packs = new ArrayList();
		// A null array, as optJSONArray gives for a missing key, yields an empty list.
		if(jsonArray != null){
			int size = jsonArray.length();
			for (int i = 0; i <size ; i++) {
				JSONObject rankObj = jsonArray.optJSONObject(i);
				StockRank p = new StockRank();
				p.setChecked(purchased);
				// Package fields go into StockRank setters named for other things; for example
				// goldPrice goes to createMillis and silverPrice to modifiedMillis. Readers must
				// use the same pairing.
				p.setRank(rankObj.getInt("id"));
				p.setUpdateMillis(rankObj.getLong("createTime"));
				p.setCode(rankObj.getString("description"));
				p.setStartMillis(rankObj.optLong("expiryTime", 0));
				p.setCreateMillis(rankObj.optLong("goldPrice", 0));
				p.setLabel(rankObj.optString("imgUrl", ""));
				p.setPageSize(rankObj.optInt("investPeriod", 0));
				p.setSortOrder(rankObj.optInt("maxSaleCount"));
				p.setDescription(rankObj.optString("packageName", ""));
				p.setRatio(rankObj.optDouble("ratio", 0));
				p.setScore(rankObj.optInt("recommendStar", 0));
				p.setStockCount(rankObj.optInt("salesCount", 0));
				p.setEndMillis(rankObj.optLong("shelfDate", 0));
				p.setModifiedMillis(rankObj.optLong("silverPrice", 0));
				p.setMode(rankObj.optInt("state", 1));
				p.setPageIndex(rankObj.optInt("stocksCount", 1));
				p.setRemark(rankObj.optString("waitPublish",""));
				JSONObject masterObj = rankObj.optJSONObject("masters");
				// masters must be present; without it masterObj is null, the next call throws, and
				// the exception reaches the caller through the throws clause.
				JSONObject userObj = masterObj.optJSONObject("user");
				Master master = new Master();
				master.setId(userObj.getLong("uid"));
				master.setName(userObj.getString("nickName"));
				// icon is text turned into an avatar index, 0 when empty or not a number.
				master.setImgId(parseIntOrZero(userObj.optString("icon")));
				master.setExactRate(masterObj.optDouble("silverGoldExactRate", -1));
				// Missing profit and silverRatains default to -1, and the casts drop any fraction.
				master.setTotalProfit((long)masterObj.optDouble("profit", -1));
				master.setSilverRetains((long)masterObj.optDouble("silverRatains", -1));
				master.setFollowed(masterObj.optBoolean("isFollow", false));
				master.setLimitCount(masterObj.optInt("limitCount", 0));
				p.setMaster(master);
				packs.add(p);
			}
		}
		return packs;
	}
	
	/**
	 * The window for candle i covers indexes i down to i-level+1. A negative index j reads
	 * previousCandles at |j|-1, which holds older candles nearest first. For level 5 at i=2, the
	 * window is current 2, 1, 0 and then previous 0 and 1.
	 */
	private void fillAveragePrice(Candle currentCandle, ArrayList currentCandles, ArrayList previousCandles, int i, int level){
		double total = 0;// 包括收盘价和成交量
		double total2 = 0;
		
		for (int j = i; j > i-level; j--) {
			if (j >= 0) {
				// A candle with a close of 0 or less makes the average unavailable, marked by -1.
				if(((Candle)currentCandles.get(j)).getClose()>0){
					total += ((Candle)currentCandles.get(j)).getClose();
					total2 += ((Candle)currentCandles.get(j)).getVolumn();
				}else{
					total = -1;
					total2 = -1;
					Log.e("kline", "这是一根空的candle");
					break;
				}
			}else{//去历史不可见蜡烛中获取收盘价
				Log.e("kline", "从历史不可见蜡烛中获取收盘价");
				int b = Math.abs(j) - 1;
				MyApp.logDebug("kline", "i="+j);
				MyApp.logDebug("kline", "p="+b);
				// A null in previousCandles means there is no older history, which also gives -1.
				if(previousCandles.get(b)!=null){
					total += ((Candle)previousCandles.get(b)).getClose();
					total2 += ((Candle)previousCandles.get(b)).getVolumn();
				}else{
					total = -1;
					total2 = -1;
					Log.e("kline", "历史不可见蜡烛为空，这是一只新股！");
					break;
				}
			}
		}
		// Only levels 5, 10 and 20 have fields; any other level only logs an error.
		if(total<0){
			if (level == 5) {
				currentCandle.setAverPriceLevelI(-1);
				currentCandle.setAverVolumnLevelI(-1);
				MyApp.logDebug("kline", level+"日均价不存在!");
			} else if (level == 10) {
				currentCandle.setAverPriceLevelII(-1);
				currentCandle.setAverVolumnLevelII(-1);
				MyApp.logDebug("kline", level+"日均价不存在!");
			} else if (level == 20) {
				currentCandle.setAverPriceLevelIII(-1);
				currentCandle.setAverVolumnLevelIII(-1);
				MyApp.logDebug("kline", level+"日均价不存在!");
			} else {
				MyApp.logError("kline",  logTag+ "setLeveledCandleAverPrice()level参数错误！level="+level);
			}
		}else{
			if (level == 5) {
				// The average is the plain mean: five closes of 10, 11, 12, 13 and 14 give 60/5 =
				// 12.
				currentCandle.setAverPriceLevelI(total/level);
				currentCandle.setAverVolumnLevelI(total2/level);
			} else if (level == 10) {
				currentCandle.setAverPriceLevelII(total/level);
				currentCandle.setAverVolumnLevelII(total2/level);
			} else if (level == 20) {
				currentCandle.setAverPriceLevelIII(total/level);
				currentCandle.setAverVolumnLevelIII(total2/level);
			} else {
				MyApp.logError("kline",  logTag+ "setLeveledCandleAverPrice()level参数错误！level="+level);
			}
		}
	}
	
	private void fillCandles(JSONArray originCandles, ArrayList currentCandles, ArrayList previousCandles, boolean moreThan64Candle) throws JSONException{
		int cutoffNum = 0;
		// With 65 or more candles only the newest 65 are kept; for 100 candles the cut starts at
		// index 35.
		if(moreThan64Candle){
			cutoffNum = originCandles.length() - 65;
		}
		
		for(int i=cutoffNum; i<originCandles.length(); i++){
			Candle kc =new Candle();
				
			String date = originCandles.getJSONObject(i).getString("date");
			kc.setDate(date);
			String value = originCandles.getJSONObject(i).getString("value");
			kc.setValue(value);
			
			currentCandles.add(kc);
		}
		
		if(!moreThan64Candle){
			Log.e("kline", "注意！K线根数不够！");
			// A short series is padded at the end to 65 candles with zero-valued placeholders
			// whose averages are preset to -1; 40 real candles get 25 placeholders.
			for(int i=1;i<=65-originCandles.length();i++){
				Candle kc =new Candle();
				kc.setDate("0");
				kc.setValue("0,0,0,0,0,0,0");
				
				//日均价初始化
				kc.setAverPriceLevelI(-1);
				kc.setAverPriceLevelII(-1);
				kc.setAverPriceLevelIII(-1);
				kc.setAverVolumnLevelI(-1);
				kc.setAverVolumnLevelII(-1);
				kc.setAverVolumnLevelIII(-1);
				currentCandles.add(kc);
			}
		}
		
		// Up to 19 candles from before the cut are stored newest first, which is enough for a
		// 20-period window at index 0. For 100 candles these are indexes 34 down to 16. When there
		// is no cut, every slot is null.
		for (int i = cutoffNum - 1; i > originCandles.length() - 65 - 20; i--) {
			if (i >= 0) {
				Candle kc = new Candle();
				
				String date = originCandles.getJSONObject(i).getString("date");
				kc.setDate(date);
				
				String value = originCandles.getJSONObject(i).getString("value");
				kc.setValue(value);
				previousCandles.add(kc);
			} else {
				previousCandles.add(null);
			}
		}
		
		// Each candle's averages depend only on the lists, not on other averages, so the order of
		// this loop does not change the result.
		for(int i=currentCandles.size()-1;i>=0;i--){
			Candle candle = (Candle)currentCandles.get(i);
			fillAveragePrice(candle, currentCandles, previousCandles, i, 5);
			fillAveragePrice(candle, currentCandles, previousCandles, i, 10);
			fillAveragePrice(candle, currentCandles, previousCandles, i, 20);
		}
	}
	
	/**
	 * 股票详情
	 */
	public static TradeInfo parseStockDetail(String response){
		TradeInfo stockDetail = null;
		try {
			stockDetail = new TradeInfo();
			JSONObject header = new JSONObject(response);
			AutoStockInfo retainInfo = new AutoStockInfo();
			// retainMsg is required, and info must hold k_line, capital_flow, classic_ind,
			// ave_trend, mrtsList, c and n, or the whole result is null.
			retainInfo.setName(header.getString("retainMsg"));
			stockDetail.setInfo(retainInfo);
			JSONObject contentBody = header.getJSONObject("info");
			stockDetail.setKLine(contentBody.getString("k_line"));
			stockDetail.setCapitalFlow(contentBody.getString("capital_flow"));
			stockDetail.setClassicIndicator(contentBody.getString("classic_ind"));
			stockDetail.setAverageTrend(contentBody.getString("ave_trend"));
			JSONArray mrtsListArray = contentBody.getJSONArray("mrtsList");
			ArrayList mrtsList = new ArrayList();
			for (int i = 0; i < mrtsListArray.length(); i++) {
				JSONObject mrtsObj = mrtsListArray.getJSONObject(i);
				MrtsItem mrts = new MrtsItem();
				// Each entry's T becomes the title and TM the time.
				mrts.setTitle(mrtsObj.getString("T"));
				mrts.setTime(mrtsObj.getString("TM"));
				mrtsList.add(mrts);
			}
			stockDetail.setItems(mrtsList);
			Stock caseStock = new Stock();
			caseStock.setStockCode(contentBody.getString("c"));
			caseStock.setStockName(contentBody.getString("n"));
			stockDetail.setStock(caseStock);
		} catch (JSONException e) {
			e.printStackTrace();
			stockDetail = null;
		}
		return stockDetail;
	}
	
	public static StringPair parseQualification(String response){
		StringPair qualification = null;
		try {
			JSONObject response_JSONObject = new JSONObject(response);
			qualification = new StringPair();
			// qualifications becomes the value and name the key.
			qualification.setValue(response_JSONObject.getString("qualifications"));
			qualification.setKey(response_JSONObject.getString("name"));
		} catch (JSONException e) {
			e.printStackTrace();
			qualification = null;
		}
		return qualification;
	}
	
	public static SecurityInfo parseBanner(String response){
		SecurityInfo banner = null;
		try {
			JSONObject response_JSONObject = new JSONObject(response);
			banner = new SecurityInfo();
			// The ask-stock ad loads its image from the code field.
			banner.setCode(imageAddress(response_JSONObject.getString("img")));
			// image keeps the raw path while code holds the full address.
			banner.setImage(response_JSONObject.getString("img"));
			banner.setName(response_JSONObject.getString("name"));
			banner.setRemark(response_JSONObject.getString("remark"));
			banner.setUrl(response_JSONObject.getString("url"));
		} catch (JSONException e) {
			e.printStackTrace();
			banner = null;
		}
		return banner;
	}
	
	/** An image path from the server as an address on it, as parseVideos makes it; an empty path stays empty. */
	static String imageAddress(String path){
		return TextUtils.isEmpty(path) ? path : "http://" + Settings.serverNet + ".10/" + path;
	}
	
	public static List parseVideos(String response){
		List list = new ArrayList();
		try {
			JSONArray arr = new JSONArray(response);
			for (int i = 0; i < arr.length(); i++) {
				JSONObject json = arr.getJSONObject(i);
				String uu = json.getString("uu");
				String vu = json.getString("vu");
				// Entries whose uu or vu is empty are skipped, but a missing key throws and ends
				// the loop, keeping the earlier videos.
				if (TextUtils.isEmpty(uu) || TextUtils.isEmpty(vu)) {
					continue;
				}
				String videoTitle =  json.optString("videoTitle", "股市观察室-每日5分钟让你了解市场主力动向");
				// A full HTML page is built per video that loads the player scripts from the
				// server and passes uu, vu, autoplay and the screen size in a config object.
				StringBuilder html = new StringBuilder();
				html.append("<!DOCTYPE html PUBLIC \"-//IETF//DTD HTML 2.0//EN\">")
					.append("<html><head>")
					.append("\n");
				html.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />")
					.append("\n");
				html.append("<title>").append(videoTitle).append("</title>")
					.append("</head>")
					.append("\n");
				html.append("<body style=\"width: 100%;height: 100%;\">")
					.append("\n");
				html.append("<script type=\"text/javascript\" > var domain =\"")
					.append("http://" + Settings.serverNet + ".10/res/js/letvPlugin/")
					.append("\";</script>\n");
				html.append("<script type=\"text/javascript\" ").append("src=\"")
					.append("http://" + Settings.serverNet + ".10/res/js/letvPlugin/")
					.append("skinPlugin.js?1").append("\">")
					.append("</script>");
					html.append("\n")
					.append("<script type=\"text/javascript\">")
					.append("\n")
					.append("var letvcloud_player_conf = {")
					.append("\"uu\":\"")
					.append(uu)
					.append("\",")
					.append("\"vu\":\"")
					.append(vu)
					.append("\",")
					.append("\"auto_play\":").append(1)
					.append(",\"gpcflag\":").append(1)
					.append(",\"width\":").append(Settings.screenWidth)
					.append(",\"height\":").append(Settings.screenHeight)
					.append(",");
				html.append("\"dbd\" : 'LETV',")
					.append("\"callback\" : 'TTVideoInit',")
					.append("\"payer_name\" : \"1111\",")
					.append("\"check_code\" : \"\"")
					.append("};")
					.append("\n")
					.append("</script>\n")
					.append("<script type=\"text/javascript\" src=\"http://yuntv.letv.com/bcloud.js?1\">")
					.append("</script>")
					.append("\n")
					.append("</body>")
					.append("</html>");
				
				// FileCleaner.clean processes the page, and an entry whose cleaned page is empty
				// is skipped.
				String html2 = FileCleaner.clean(html.toString());//html内容做清除处理

				if (TextUtils.isEmpty(html2)) {
					continue;
				}

				StockDetail video = new StockDetail();
				// Video data is kept in StockDetail setters: uu as tag, vu as url, likes as score,
				// the cleaned page as stockCode and the title as name.
				video.setTag(uu);
				
				video.setUrl(vu);
				video.setLevel(json.optInt("id",0));
				video.setScore(json.optInt("good",0));
				video.setEnabled(json.optBoolean("thumbUpIs",false));
				String imageUrl = json.optString("videoImage","");
				if(!TextUtils.isEmpty(imageUrl)){
					// A non-empty cover image is joined to the server host; an empty one stays
					// empty.
					imageUrl = "http://" + Settings.serverNet + ".10/"+imageUrl;
				}
				video.setAvatar(imageUrl);
				video.setMarket(json.optString("createTime",""));
				video.setStockName(json.optString("uploadTimeStr",""));
				video.setSummary(json.optString("duration",""));
				video.setName(videoTitle);
				video.setStockCode(html2);
				list.add(video);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A JSON error returns the videos built so far, never null.
		return list;
	}
	
	/**获取推荐语*/
	public static String parseWelcomeText(String response){
		String defaultWelcome = "欢迎收看谈股论金！";
		String welcomeText = null;
		try {
			JSONObject json = new JSONObject(response);
			// The default text is used both when text is missing and, through the catch, when the
			// response cannot be parsed.
			welcomeText = json.optString("text", defaultWelcome);
		} catch (JSONException e) {
			e.printStackTrace();
			return defaultWelcome;
		}
		return welcomeText;
	}
	
	/**获取赞的用户code*/
	public static String parseCode(String response){
		String code = null;
		try {
			JSONObject json = new JSONObject(response);
			// null is returned when code is missing or the text cannot be parsed; parseHits works
			// the same way for hits.
			code = json.getString("code");
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return code;
	}
	
	/**获取赞的数量显示*/
	public static String parseHits(String response){
		String hits = null;
		try {
			JSONObject json = new JSONObject(response);
			hits = json.getString("hits");
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return hits;
	}

	/**
	 * 解析全网总成交量数据
	 */
	public static boolean parseSalesStats(String response) {
		boolean done = false;
		try{
			JSONObject value    		= new JSONObject(response);

			// Eight AppState static fields are written from counters whose keys differ from the
			// field names, each -1 when missing. They change only if the text parses as a JSON
			// object.
			AppState.lastSyncTime 		= value.optLong("currentVipAskers", -1);//会员推荐数量
			AppState.lastRankTime 		= value.optLong("currentGoldAskers", -1);//黄金推荐数量
			AppState.lastStoreTime 		= value.optLong("currentSilverAskers", -1);//白银推荐数量
			AppState.lastAboutMeTime 	= value.optLong("todayAutoAskers", -1);//轨迹牛人数量
			AppState.lastJoinTime 		= value.optLong("todayAutoStocks", -1);//决策股票数量

			AppState.lastFollowTime 	= value.optLong("historyTotalSurveyReaders", -1);//决策统计次数
			AppState.lastDetailTime 	= value.optLong("historyTotalCpsUsers", -1);//CPS抽成用户
			AppState.lastPriceTime 		= value.optLong("historyTotalHmUsers", -1);//hm抽成用户

			// true is reached only after every field above has been written.
			done = true;
		}catch(JSONException e){
			MyApp.logError("temp", "Exception!!!parseLatestSalesData e="+e);
			e.printStackTrace();
		}

		return done;
	}
	
	private static int parseIntOrZero(String text) {
		int result = 0;
		// Empty or non-numeric text gives 0: "12" gives 12 and "a1" gives 0.
		if(!TextUtils.isEmpty(text)) {
			try{
				result = Integer.parseInt(text);
			}catch(Exception e) {
				;
			}		
		}
		return result;
	}
	
	/*根据货币类型和比赛池转换为游戏类型码*/
	private static int gameTypeCode(String currencyName, String poolName) {
		// Any currency other than "GOLD" takes the second branch. TRACK_LORD gives 23 in both
		// branches, and an unknown pool gives 60.
		if(currencyName.equals("GOLD")){
			if(poolName.equals("DAY_OVERLORD")){
				return 10;
			}else if(poolName.equals("DAY_SEEK")){
				return 11;
			}else if(poolName.equals("DAY_CHALLENGE")){
				return 12;
			}else if(poolName.equals("TRACK_LORD")){
				return 23;
			}else{
				return 60;
			}
		}else{
			if(poolName.equals("DAY_OVERLORD")){
				return 20;
			}else if(poolName.equals("DAY_SEEK")){
				return 21;
			}else if(poolName.equals("DAY_CHALLENGE")){
				return 22;
			}else if(poolName.equals("TRACK_LORD")){
				return 23;
			}else{
				return 60;
			}
		}
	}
	
	public static SparseArray parseStockSync(String response){
		SparseArray result = null;
		JSONObject obj;
		try {
			obj = new JSONObject(response);
			// A missing latestVersion reads as 0 and counts as success; only -1 skips the parse.
			int latestVersion = obj.optInt("latestVersion", 0);
			if(latestVersion != -1) {
				result = new SparseArray(3);
				Log.i("stock", "增量同步码表获取成功，latestVersion:"+latestVersion);
				obj.optInt("hasChartUpdate", 0);
				List addedList = new ArrayList();
				// added, deleted and chaged must all exist; a missing one is null, the loop
				// throws, and the catch returns null.
				JSONArray addedArray = obj.optJSONArray("added");
				for(int i=0; i<addedArray.length(); i++) {
					// An added element may be an array of stock objects or a single object, and
					// both are flattened into one list.
					if(addedArray.opt(i) instanceof JSONArray) {
						JSONArray array = addedArray.optJSONArray(i);
						for(int j=0; j<array.length(); j++) {
							// Entries that parseStockInfo rejects, for example an unsupported
							// stockType, are left out.
							Stock user = parseStockInfo(array.optJSONObject(j));
							if(user != null) {
								addedList.add(user);
							}
						}
					} else if(addedArray.opt(i) instanceof JSONObject) {
						Stock user = parseStockInfo(addedArray.optJSONObject(i));
						if(user != null) {
							addedList.add(user);
						}
					}
				}
				
				List deletedList = new ArrayList();
				JSONArray deletedArray = obj.optJSONArray("deleted");
				for(int i=0; i<deletedArray.length(); i++) {
					Stock user = parseStockInfo(deletedArray.optJSONObject(i));
					if(user != null) {
						deletedList.add(user);
					}
				}
				
				List udpatedList = new ArrayList();
				JSONArray updatedArray = obj.optJSONArray("chaged");
				for(int i=0; i<updatedArray.length(); i++) {
					Stock user = parseStockInfo(updatedArray.optJSONObject(i));
					if(user != null) {
						udpatedList.add(user);
					}
				}
				
				//6:新增  8:变更  7:删除
				result.put(6, addedList);
				result.put(8, udpatedList);
				result.put(7, deletedList);
				
				//保存新的最新版本
				Preferences.getInstance().putIntPreference("latestVersion", latestVersion);
			} else {
				Log.i("stock", "增量同步码表获取失败"+"  latestVersion:"+latestVersion);
			}
		} catch (Exception e) {
			Log.i("stock", "解析JSON 异常");
			e.printStackTrace();
			result = null;
		}
		
		return result;
	}
	
	/**
	 * 解析关注股列表接口获取的股票列表信息
	 */
	public static GroupResult parseStockListResult(String response) {
		GroupResult ret = null;
		try {
			JSONObject obj = new JSONObject(response);
			ret = new GroupResult();
			ret.setCode(obj.getInt("id"));
			ret.setTitle((obj.getString("msg")));
			JSONArray stocks = obj.getJSONArray("stocks");
			List result = new ArrayList();
			for(int i=0,len = stocks.length();i<len; i++) {
				Stock stock_info = new Stock();
				JSONObject stock = stocks.getJSONObject(i);
				// sad is stored as the sid and increaseRate as the increase.
				stock_info.setSid(stock.getString("sad"));
				stock_info.setMarket(stock.getString("market"));
				stock_info.setStockCode(stock.getString("stockCode"));
				stock_info.setStockName(stock.getString("stockName"));
				stock_info.setIncrease(stock.getDouble("increaseRate"));
				stock_info.setStockType(stock.getString("stockType"));
				result.add(stock_info);
			}
			ret.setItems(result);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return ret;
	}
	
	/**
	 * 解析行情中心传递过来的股票详情
	 */
	public static List parseStockInfoList(String response){
		List users = new ArrayList();
		try{
			JSONArray  array = new JSONArray(response);
			for(int i=0; i<array.length(); i++){
				JSONObject obj = array.getJSONObject(i);
				// Stocks that parseStockInfo rejects are skipped; on error the list keeps what was
				// parsed.
				Stock user = parseStockInfo(obj);
				if(user != null) {
					users.add(user);
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return users;
	}
	
	
	/**
	 * 解析实时行情指定股票的动态行情信息
	 */
	public static List parseStockQuoteList(String response){
		// The first and last characters are stripped and every backslash is removed, so a quoted,
		// escaped body like "{\"P\":1}" becomes {"P":1}.
		response = response.substring(1, response.length()-1);
		String replace = response.replaceAll("\\\\", "");
		List list = new ArrayList();
		try {
			JSONObject object = new JSONObject(replace);
			// The list holds at most this one stock, and it is empty if any field fails.
			Stock stock = new Stock();
			stock.setPrice(object.getDouble("P"));//最新价
			stock.setIncrease(object.getDouble("F"));//涨幅
			stock.setStockCode(object.getString("C"));//股票代码
			stock.setStockName(object.getString("N"));//股票名称
			stock.setHigh(object.getDouble("H"));//最高价
			stock.setLow(object.getDouble("L"));//最低价
			stock.setLb(object.getDouble("LB"));//量比
			stock.setSyl(object.getDouble("SYL"));//市盈率
			Log.e("market", "stock basic parse ok!");
			list.add(stock);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * 解析涨跌幅排序信息
	 */
	public static List parseRiseFallRanking(String response){
		List list = new ArrayList();
		Stock stock = null;
		try{
			JSONObject obj = new JSONObject(response);
			JSONArray array = obj.getJSONArray("DS");
			for(int i=0; i<array.length(); i++){
				stock = new Stock();
				JSONObject json = array.getJSONObject(i);
				stock.setStockCode(json.getString("C"));
				stock.setStockName(json.getString("N"));
				stock.setPrice(json.getDouble("P"));
				stock.setIncrease(json.getDouble("F"));
				// The market is not in the reply; StockCodes works it out from the stock code.
				stock.setMarket(StockCodes.getInstance().marketOf((json.getString("C"))));
				list.add(stock);
			}
		}catch(JSONException e){
			Log.e("popError", "解析涨跌幅排序数据出现异常:e="+e);
			e.printStackTrace();
			// Unlike parseStockQuoteList, an error here returns null.
			return null;
		}
		return list;		
	}
	
	/**
	 * 解析实时行情指定股票的基本信息
	 * 这里是解析只是对一个股票的信息
	 */
	public static Stock parseStockQuote(String response) {
		response = response.substring(1, response.length()-1);
		String replace = response.replaceAll("\\\\", "");
		Stock stock = new Stock();
		try {
			JSONObject object = new JSONObject(replace);
			stock.setPrice(object.getDouble("P"));//最新价
			stock.setIncrease(object.getDouble("F"));//涨幅
			stock.setStockCode(object.getString("C"));//股票代码
			stock.setStockName(object.getString("N"));//股票名称
			stock.setHigh(object.getDouble("H"));//最高价
			stock.setLow(object.getDouble("L"));//最低价
			stock.setLb(object.getDouble("LB"));//量比
			stock.setSyl(object.getDouble("SYL"));//市盈率
			Log.e("market", "stock basic parse ok!");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Never null. On a parse error, the Stock holds whatever fields were set before the
		// failure.
		return stock;
	}
	
	public static StockRank parsePackage(String response){
		StockRank result=null;
		try {
			JSONObject packageJson=new JSONObject(response);
			result=new StockRank();
			// Same StockRank pairing as parsePackages, but every missing value gets -1 or a
			// placeholder text.
			result.setRank(packageJson.optInt("id", -1));
			result.setDescription(packageJson.optString("packageName", "未知包名"));
			result.setPageIndex(packageJson.optInt("stocksCount", -1));
			result.setScore(packageJson.optInt("recommendStar", -1));
			result.setCreateMillis(packageJson.optLong("goldPrice", -1));
			result.setModifiedMillis(packageJson.optLong("silverPrice", -1));
			result.setSortOrder(packageJson.optInt("maxSaleCount", -1));
			result.setStockCount(packageJson.optInt("salesCount", -1));
			result.setStartMillis(packageJson.optLong("expiryTime", -1));
			result.setCode(packageJson.optString("description", "未知摘要"));
			
			JSONObject masterJson=packageJson.optJSONObject("masters");
			// Without masters the package gets an empty Master, so callers always receive a
			// non-null master.
			if(masterJson!=null){
				JSONObject userJson=masterJson.optJSONObject("user");
				Master master=new Master();
				master.setId(userJson.optLong("uid"));
				master.setName(userJson.optString("nickName"));
				master.setProfitRate(masterJson.optDouble("profitRate"));
				master.setTotalProfit(masterJson.optLong("profit"));	
				master.setRightRate(masterJson.optDouble("rightRate"));	
				result.setMaster(master);
			}else{
				result.setMaster(new Master());
			}
		} catch (JSONException e) {
			result=null;
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 解析股票决策
	 */
	public static List parseStockAdvices(String response){
		List stockAdvices = new ArrayList();
		ModeSettableStock stockAdvice;
		try{
			JSONArray array = new JSONArray(response);
			for(int i=0; i<array.length(); i++){
				JSONObject obj  = (JSONObject)array.get(i);
				stockAdvice     = new ModeSettableStock();
				stockAdvice.setStockName(obj.getString("stockName"));
				stockAdvice.setStockCode(obj.getString("stockCode"));
				stockAdvice.setMarket(obj.getString("market"));
				// Each missing optional field gets -1 or a placeholder text, so the advice is
				// always complete.
				if(obj.has("profitExpectation")){
					 stockAdvice.setProfitExpectation(obj.getInt("profitExpectation"));
				  }else{
				     stockAdvice.setProfitExpectation(-1);
				  }
				if(obj.has("riskExpectation")){
				     stockAdvice.setRiskExpectation(obj.getInt("riskExpectation"));
				  }else{
				     stockAdvice.setRiskExpectation(-1);
				  }
				if(obj.has("updateDate")){
				     stockAdvice.setUpdateDate(obj.getString("updateDate"));
				  }else{
				     stockAdvice.setUpdateDate("未知日期");
				  }   
				if(obj.has("summary")){
				     stockAdvice.setRemark(obj.getString("summary"));
				  }else{
				     stockAdvice.setRemark("未知摘要");
				  } 
				if(obj.has("description")){
				     stockAdvice.setIndustry(obj.getString("description"));
				  }else{
				     stockAdvice.setIndustry("未知详情描述");
				  }
				stockAdvices.add(stockAdvice);
			}
		}catch(JSONException e){
			// On error the advices parsed before the failure are returned.
			e.printStackTrace();
		}
		
		return stockAdvices;
	}
	
	/**
	 * 解析资讯列表
	 */
	public static List parseInfoList(String response){
		ArrayList informationList = new ArrayList();
		try{
			JSONArray array = new JSONArray(response);
			for(int i=0; i<array.length(); i++){
				JSONObject obj  = array.getJSONObject(i);
				Notification2 information = new Notification2();
				// The id is kept as the name and topic as the type.
				information.setName(obj.getString("id"));
				information.setTime(obj.optLong("time"));
				information.setType(obj.getString("topic"));
				informationList.add(information);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return informationList;
	}
	
	/**
	 * 解析资讯
	 */
	public static Notification2 parseInfo(String response){
		Notification2 information = null;
		try{
			JSONObject obj = new JSONObject(response);
			information = new Notification2();	
			information.setName(obj.getString("id"));
			information.setTime(obj.optLong("time"));
			information.setType(obj.getString("topic"));
			// parseInfo also needs infoContent, and returns null if any required key is missing.
			information.setValue(obj.getString("infoContent"));
		}catch(JSONException e){
			e.printStackTrace();
			information = null;
		}
		return information;
	}
	
	/**
	 * 解析道具详情
	 */
	public static PackBase parseProduct(String response){
		PackBase product = null;
		try{
			JSONObject objcontent;
			JSONObject obj = new JSONObject(response);
			// category is required; without it the method returns null before the product exists.
			objcontent = obj.getJSONObject("category");
			product = new PackBase();
			ProductCategory category = new ProductCategory();
			
			
			product.setName(obj.getString("name"));
			product.setId(obj.optLong("id"));
			product.setTag(obj.getString("type"));
			product.setStatus(obj.optInt("status"));
			product.setDesc(obj.getString("usage"));
			product.setCount(obj.optInt("nowSilverCost"));
			// An empty or missing icon falls back to a fixed image path on the server.
			if(TextFormat.getInstance().isEmpty(obj.optString("icon"))){
				product.setIconUrl("http://" + Settings.serverNet + ".10/res/imgUpload/test.jpg");
			}else{
				product.setIconUrl(obj.optString("icon"));
			}
			product.setCode(obj.getString("code"));
			product.setModifyTime(obj.getString("modifyTime"));
			product.setExpireText(obj.getString("expireTime"));
			product.setCreateTime(obj.getString("createTime"));
			product.setRank(obj.optInt("nowCost"));
			product.setTotal(obj.optInt("useTime"));
			product.setHoldings(obj.optInt("fristCost"));
			product.setDetail(obj.getString("gongneng"));
			product.setSummary(obj.getString("offer"));
			product.setType(obj.getInt("paymentType"));
			
			// categoryCode is written to the id afterwards, so it replaces the id read here.
			category.setId(objcontent.optInt("id"));
			category.setParentId(objcontent.optInt("prents"));
			category.setCreateTime(objcontent.getString("createTime"));
			category.setCategoryName(objcontent.getString("categoryName"));
			category.setId(objcontent.optInt("categoryCode"));
			product.setCategory(category);
			
			
			
		}catch(JSONException e){
			e.printStackTrace();
		}
		// A failure after the product is created returns it partly filled.
		return product;
	}
	
	public static int parseRemainingCount(String response){
		// {"sum":,"used":}
		int result = 0;
		try{
			JSONObject obj = new JSONObject(response);
			// Missing counts read as 0: sum 10 and used 3 give 7, and sum 5 and used 7 give 0.
			int sum = obj.optInt("sum",0);
			int used = obj.optInt("used",0);
			result = sum - used;
			if(result<0){//少于0时返回0，保证不显示负数
				result = 0;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Any error returns 0.
		return result;
	}
	
	public static Account parseBalanceTotals(String response) {
		Account result = new Account();
		try {
			JSONArray array = new JSONArray(response);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.optJSONObject(i);
				// A missing moneyType counts as gold; a later entry of the same type overwrites an
				// earlier one.
				int moneyType = obj.optInt("moneyType",0);
//				0-金币，1-银币
				if(moneyType == 0){
					result.setGold(obj.optLong("goldTotal",0));
				}else{
					result.setSilver(obj.optLong("silverTotal",0));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The Account is never null; on error it holds what was set before the failure.
		return result;
	}

	public static List parseAllPacks(String response) {
		List result = new ArrayList();
		try {
			JSONObject obj = new JSONObject(response);
			// On-sale packs come first and are unchecked; purchased ones follow and are checked. A
			// missing key adds nothing.
			result.addAll(parsePackages(obj.optJSONArray("onsale"),false));
			// Each addAll runs only after its whole array has parsed, so a failure in purchased
			// still keeps every on-sale pack.
			result.addAll(parsePackages(obj.optJSONArray("purchased"),true));
		} catch (Exception e) {
			e.printStackTrace();
			MyApp.showShortToast("私募包网络数据异常");
		}
		return result;
	}
	public static List parseOnsalePacks(String response) {
		List result = new ArrayList();
		try {
			JSONObject obj = new JSONObject(response);
			result.addAll(parsePackages(obj.optJSONArray("onsale"),false));
		} catch (Exception e) {
			e.printStackTrace();
			MyApp.showShortToast("私募包网络数据异常");
		}
		return result;
	}
	public static List parsePacksArray(String response) {
		List result = new ArrayList();
		try {
			result.addAll(parsePackages(new JSONArray(response),false));
		} catch (Exception e) {
			e.printStackTrace();
			MyApp.showShortToast("网络数据异常");
		}
		return result;
	}
	
	public static List parseStopLossItems(String response) {
		List results = new ArrayList();
		try {
			JSONArray array = new JSONArray(response);
			for(int i=0,len=array.length();i<len;i++) {
				JSONObject obj = array.optJSONObject(i);
				PriceInfo stopLoss = new PriceInfo();
				stopLoss.setIndex(obj.optInt("id"));
				stopLoss.setName(obj.optString("description"));
				// shelfPrice is stored as the open price, nowPrice as the low, stopLossPrice as
				// the latest and targetPrice as the high.
				stopLoss.setOpenPrice(Double.valueOf(obj.optDouble("shelfPrice")));
				stopLoss.setLowPrice(Double.valueOf(obj.optDouble("nowPrice", 0)));
				stopLoss.setLatestPrice(Double.valueOf(obj.optDouble("stopLossPrice")));
				stopLoss.setHighPrice(Double.valueOf(obj.optDouble("targetPrice")));
				
				// A missing stocks object makes the next call throw; the swallowed exception
				// leaves the earlier items in the result.
				JSONObject stockJO = obj.optJSONObject("stocks");
				Stock stock = new Stock();
				stock.setStockCode(stockJO.optString("stockCode"));
				stock.setStockId(stockJO.optString("id")); 
				stock.setStockType(stockJO.optString("stockType"));
				stock.setPlateId(stockJO.optInt("plateId"));
				stock.setMarket(stockJO.optString("market"));
				stock.setStockName(stockJO.optString("stockName"));
				stock.setSid(stockJO.optString("sad"));
				stopLoss.setStock(stock);
				results.add(stopLoss);
			}
			
		} catch (Exception e) {
			
		}
		
		return results;
	}
	public static ApiResponse parseEmpackResult(String response) {
		ApiResponse result=null;
		try {
			JSONObject obj = new JSONObject(response);
			result=new ApiResponse();
			result.setCode(obj.getInt("id"));
			// The message prefers resultMsg, then msg, then a placeholder.
			if(obj.has("resultMsg")){
				result.setMessage(obj.getString("resultMsg"));
			}else if(obj.has("msg")){
				result.setMessage(obj.getString("msg"));
			}else{
				result.setMessage("未获取返回消息");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result=null;
		}
		return result;
	}
	public static ApiResponse2 parseResultWithMsg(String response) {
		ApiResponse2 result=null;
		try {
			JSONObject obj = new JSONObject(response);
			// Any failure, including a missing id or msg, returns null.
			result=new ApiResponse2(obj.getInt("id"),obj.getString("msg"));
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * 解析道具列表
	 */
	public static List parseProducts(String response){
		JSONArray array;
		List products = null;
		try{
			products = new ArrayList();
			array=new JSONArray(response);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = (JSONObject)array.get(i);
				Gift product = new Gift();
				String productName = obj.getString("name");
				// Products named 每日研报 are skipped.
				if(!productName.equals("每日研报")){
					product.setName(productName);
					product.setImgUrl(obj.getString("image"));
					// unit holds the full image address while imgUrl keeps the raw path.
					product.setUnit(imageAddress(obj.getString("image")));
					product.setId(obj.getLong("id"));
					product.setIcon(obj.optString("icon"));
				product.setPrice(obj.optLong("nowCost"));
				product.setFunction(obj.getString("gongneng"));
				product.setUsage(obj.getString("usage"));
				products.add(product);
				}
			}
		
		}catch(JSONException e){
			e.printStackTrace();
			MyApp.showShortToast("商品列表网络数据异常");
			return  null;
		}
		return products;
	}
	
	
	/**
	 * 解析账户余额
	 */
	public static Account parseBalance(String response){
		Account balance = null;
		try{
			JSONObject obj = new JSONObject(response);
			balance = new Account();	
			// Both gold and silver are required; otherwise a toast is shown and null is returned.
			balance.setGold(obj.getLong("gold"));
			balance.setSilver(obj.getLong("silver"));
		}catch(JSONException e){
			e.printStackTrace();
			MyApp.showShortToast("账户余额网络数据异常");
			return  null;
		}
		return balance;
	}
	
	/**
	 * 解析排行榜的用户信息
	 */
	public static List parseRankedUsers(String response){
		List users = null;
		try{
			JSONArray array = new JSONArray(response);
			users = new ArrayList();
			for(int i=0; i<array.length(); i++){
				JSONObject obj = array.getJSONObject(i);
				RankUser user = new RankUser();
				// The position comes from the array order, starting at 1, so the server's order is
				// the ranking.
				user.setRankPosition(i+1);
				user.setId(obj.getLong("uid"));
				user.setName(obj.getString("username")); 
				// Avatar indexes at or past the end of Settings.noIds fall back to 0, as in
				// parseUserProfile.
				user.setImgId(obj.optInt("upImg")>=Settings.noIds.length?0:obj.optInt("upImg"));
				user.setExactRate(obj.optDouble("goldSilverExactRate", -1));
				user.setSilverRetains(obj.optLong("silverRetains", -1));
				user.setTotalProfit(obj.getLong("retains"));
				user.setProfitRate(obj.getDouble("profitRate"));
				user.setRightRate(obj.getDouble("exactRate"));
				user.setMoneyType(obj.getInt("isCare"));
				if(obj.has("signature")) {
					user.setSignature(obj.getString("signature"));
				}
				boolean isMaster = false;
				if(!obj.isNull("isMaster")){
				   isMaster = (obj.getInt("isMaster")==1)?true:false;
				}
				user.setMaster(isMaster);  
				users.add(user);
			}
		}catch(JSONException e){
			e.printStackTrace();
			MyApp.showShortToast("牛人列表网络数据异常");
			return  null;
		}
		return users;
	}

	public static TheRooms parseRoomList(String response) {
		TheRooms resultList=null;
		// The exact text "[]" means no rooms and returns null.
		if ("[]".equals(response)) {
			return resultList;
		}
		resultList = new  TheRooms();
		try {
			JSONObject obj = new JSONObject(response);
			// An object carrying both id and msg is an error reply; its message is shown and null
			// is returned.
			if (obj.has("id") && obj.has("msg")) {
				MyApp.showShortToast(obj.getString("msg"));
				resultList = null;
			}else{
				int saloonId= obj.optInt("saloonId");
				
				JSONArray stackList = obj.getJSONArray("roomStacks");
				
				List result = new ArrayList();
				for (int i = 0; i < stackList.length(); i++) {
					JSONObject stack = stackList.getJSONObject(i);
					
					Room gameRoom = new Room();
					gameRoom.setRoomId(stack.getLong("roomId"));
					// The saloonId is read once from the top level and given to every room.
					gameRoom.setSaloonId((long)saloonId);
					gameRoom.setName(stack.getString("roomName"));
					gameRoom.setCurrentPlayersCount(stack.getInt("currentPlayer"));
					gameRoom.setMaxPlayersCount(stack.getInt("maxPlayer"));
					// The numeric status is turned into its label by statusText; codes other than
					// 0, 1 and 4 give an empty string.
					gameRoom.setGameState(statusText((stack.getInt("status"))));
					result.add(gameRoom);
				}
				
				resultList.setRooms(result);
				// joinable is true only when the value is 1, and whyNot holds the reason text,
				// empty when missing.
				resultList.setJoinable(obj.optInt("joinable", 0)==1?true:false);
				resultList.setMsg(obj.optString("whyNot", ""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("5000", "解析房间列表(TheRooms)时出现异常！");
			resultList = null;
		}

		return resultList;
	}
	
	/**
	 * 解析房间详情
	 */
	public static Room parseGameRoom(final String response) {
		Room parsedGR = null;
		try {
			JSONObject obj = new JSONObject(response);
			// An id plus msg reply shows a toast, and the method returns null.
			if ((obj.has("id")&&obj.has("msg"))) {
				MyApp.showShortToast(obj.getString("msg"));
			}else{
				// A roomId of -1 means the error text is nested one level down in msg.msg.
				if (obj.getLong("roomId") == -1) {
					JSONObject msg = obj.getJSONObject("msg");
					MyApp.showShortToast(msg.getString("msg"));
				}else{
					Room result = new  Room();
					JSONArray jsonArray = obj.getJSONArray("playerJson");
					JSONObject saloon = obj.getJSONObject("saloon");
					
					List players = new ArrayList();
					for (int j = 0; j < jsonArray.length(); j++) {
						JSONObject player = jsonArray.getJSONObject(j);
						JSONObject stock = player.getJSONObject("stock");

						Player currPlayer = new Player();
						currPlayer.setId(player.getLong("userId"));
						if(!TextFormat.getInstance().isEmpty(player.getString("username"))){
							currPlayer.setName(player.getString("username")); 
						}else{
							currPlayer.setName(MyApp.getResources2().getString(R.string.unset_nicename));
						}
						if(!TextFormat.getInstance().isEmpty(player.getString("remark"))){
							currPlayer.setSignature(player.getString("remark")); 
						}else{
							currPlayer.setSignature(MyApp.getResources2().getString(R.string.unset_signature));
						}
						// The avatar index does not come from the response; it is taken from
						// MathUtil's nextInt(6).
						currPlayer.setImgId(MathUtil.getInstance().nextInt(6));
						currPlayer.setCare(player.optInt("isCare"));
						currPlayer.setCode(stock.getString("stockCode"));
						currPlayer.setStockName(stock.getString("stockName"));
						// joinPrise is the key as the server spells it.
						currPlayer.setJoinPrice(player.getDouble("joinPrise"));
						
						players.add(currPlayer);
					}
						
					result.setRoomId(obj.getLong("roomId")); 
					result.setSaloonId(obj.getJSONObject("saloon").getLong("id"));//服务器端是从5000庄池取id
					result.setPlayers(players);
					result.setName(obj.getString("roomName"));
					result.setStartTimeMillis(obj.getLong("startDate"));
					// A completeDate of 0 or a missing one falls back to the start date as the end
					// time.
					if (obj.optLong("completeDate") != 0) {
						result.setEndTimeMillis(obj.getLong("completeDate"));
					} else {
						result.setEndTimeMillis(obj.getLong("startDate"));
					}
					result.setGameState(statusText((obj.getInt("intStatus"))));
					result.setGameType(gameTypeCode(obj.getString("platformType"), saloon.getString("name")));
					// A missing enterType gives a flag of 0.
					result.setFlag(obj.optInt("enterType"));
					
					String Goldtype=obj.getString("platformType");
					result.setTicketType(CurrencyType.currencyToCode(Goldtype));
					
					if(obj.has("roomName"))
					{
						result.setName(obj.getString("roomName"));
					}
					else
					{
						result.setName("后台未提供");
					}
					
					parsedGR = result;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d("5000", "parseGameRoom解析出现了异常");
		}

		return parsedGR;
	}

	/**
	 * 解析房间具体信息
	 */
	public static Room parseRoomDetails(final String response) {
		Room detail = null;
		try {
			JSONObject obj = new JSONObject(response);

			JSONObject jsonSaloon = obj.getJSONObject("saloon");
			JSONArray jsonArray = obj.getJSONArray("playerJson");
			List players = new ArrayList();
			for (int j = 0; j < jsonArray.length(); j++) {
				JSONObject player = (JSONObject) jsonArray.get(j);
				JSONObject stock = player.getJSONObject("stock");
				Player currPlayer = new Player();
				
				currPlayer.setId(player.getLong("userId"));
				String nickName=player.getString("username");
				if(!TextFormat.getInstance().isEmpty(nickName)) {
					currPlayer.setName(nickName); 
				}else{
					currPlayer.setName(MyApp.getResources2().getString(R.string.unset_nicename));
				}
				String signature =player.getString("signature");
				if(!TextFormat.getInstance().isEmpty(signature)) {
					currPlayer.setSignature(signature);
				}else{
					currPlayer.setSignature(MyApp.getResources2().getString(R.string.unset_signature));
				}
				
				// A JSON null makes get return JSONObject.NULL, which equals null, so the avatar
				// index becomes 0; any other value must be numeric text.
				if (player.get("imageId").equals(null)) {
					currPlayer.setImgId(0);
				}else{
					currPlayer.setImgId(Integer.parseInt(player.getString("imageId")));
				}
				currPlayer.setExactRate(player.optDouble("rGSExactRate",-1));
				currPlayer.setTotalProfit((long)player.optDouble("rRetains",-1));
				currPlayer.setSilverRetains((long)player.optDouble("rSilverRetains",-1));
				currPlayer.setCare(player.optInt("isCare"));
				currPlayer.setGrade(player.optInt("top", -1));
				currPlayer.setRate(player.optDouble("increaseRate"));
				// The latest performance is a copy of the increaseRate just read.
				currPlayer.setLatestPerformance(currPlayer.getRate());
				//是否本人
				if(player.has("isMe")){
					currPlayer.setIsMe(player.getInt("isMe")); 
				}else{
					currPlayer.setIsMe(0); 
				}
				
				currPlayer.setCode(stock.getString("stockCode"));
				currPlayer.setStockName(stock.getString("stockName"));
				currPlayer.setNickname(stock.getString("market"));
				currPlayer.setJoinPrice(player.getDouble("joinPrise"));
				
				// The current user's entry is put at the front and marked as cared, ahead of the
				// server's order.
				if(currPlayer.getIsMe()==1){
					currPlayer.setCare(1);
					players.add(0, currPlayer);
				}else{
					players.add(currPlayer);
				}
			}
			
			PageModel pagemodel = new PageModel();
			// pageModel is required; without it the whole detail is null.
			JSONObject pagemodelObj = obj.getJSONObject("pageModel");
			pagemodel.setPageIndex(pagemodelObj.getInt("pageIndex"));
			pagemodel.setPageSize(pagemodelObj.getInt("pageSize"));
			pagemodel.setRecordCount(pagemodelObj.getInt("recordcount"));
			pagemodel.setTotalPage(pagemodelObj.getInt("totalPage")); 
			
			detail = new  Room();
			
			detail.setStartTimeMillis(obj.getLong("startDate"));
			// sysCurrentDate gives the server's clock for the room.
			detail.setServerTime(obj.getLong("sysCurrentDate"));
			if (obj.optLong("completeDate") != 0) {
				detail.setEndTimeMillis(obj.getLong("completeDate"));
			} else {
				detail.setEndTimeMillis(obj.getLong("startDate"));
			}
			detail.setGameState(statusText((obj.getInt("intStatus"))));
			
			detail.setFlag(obj.optInt("enterType"));
			
			detail.setGameType(gameTypeCode(obj.getString("platformType"), jsonSaloon.getString("name")));
			detail.setPageModel(pagemodel);
			detail.setPlayers(players);
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("5000", "parseRoomDetails:解析发生异常");
			detail = null;
		}
		
		return detail;
	}
	
	/**
	 * 解析行情中心传递来的K线基本信息
	 */
	public final StockKline parseStockKline(String response, String period) {
		Log.e("market", "parseStockKline...");
		// The body is unwrapped the same way as in parseStockQuoteList, by dropping the outer
		// characters and backslashes.
		response = response.substring(1, response.length() - 1);
		String replace = response.replaceAll("\\\\", "");
		StockKline stockKline = new StockKline();
		Candle kc;
		ArrayList candles;
		
		try {
			JSONObject object = new JSONObject(replace);
			stockKline.setPrice(object.getDouble("price"));
			stockKline.setVolume(object.getLong("volume"));
			stockKline.setRise(object.getDouble("rise"));
			stockKline.setLatestDate(object.getString("latestDate"));
			stockKline.setMarket(object.getString("market"));
			stockKline.setPreClose(object.getDouble("preClose"));
			Log.e("kline", "frequence="+object.getString("frequence"));
			stockKline.setFrequence(object.getString("frequence"));
			
			Log.e("kline", "preClose="+object.getDouble("preClose"));
			stockKline.setPreClose(object.getDouble("preClose"));
			
			Log.e("kline", "caption="+object.getString("caption"));
			stockKline.setCaption(object.getString("caption"));
			
			Log.e("kline", "stockCode="+object.getString("stockCode"));
			// Codes shorter than 6 characters are padded by StockCodes.padCode.
			if(object.getString("stockCode").length() < 6){
				stockKline.setStockCode(StockCodes.getInstance().padCode(object.getString("stockCode")));
				Log.e("kline", "now stockCode="+stockKline.getStockCode());
			}else{
				stockKline.setStockCode(object.getString("stockCode"));
			}
			
			
			//从这里返回的K线根数不一定是65个
			JSONObject dataset = object.getJSONObject("dataset");
			stockKline.setLName(dataset.getString("LName"));
			JSONArray jsonArray = dataset.getJSONArray("set");
			candles = new ArrayList();
			ArrayList previousCandles = new ArrayList();
			System.out.println("jsonArray.length()=" + jsonArray.length());
			// Minute data keeps every candle as it comes, with the count taken from INUM and no
			// averages computed.
			if(period.equals("minute") || period.equals("Minute")){
				stockKline.setKlineCount(dataset.getInt("INUM"));//分钟K线次数
				for (int i = 0; i < jsonArray.length(); i++) {
					kc = new Candle();
					kc.markAsMinute();
					String date = jsonArray.getJSONObject(i).getString("date");
					kc.setDate(date);
					
					String value = jsonArray.getJSONObject(i).getString("value");
					kc.setValue(value);
					
					candles.add(kc);
				}
			}else{
				// Other periods always report 65 candles; fillCandles trims or pads to that number
				// and fills the averages.
				stockKline.setKlineCount(65);
				if (jsonArray.length() >= 65) {
					fillCandles(jsonArray, candles, previousCandles, true);
				} else {
					fillCandles(jsonArray, candles, previousCandles, false);
				}
			}
			Log.e("kline", "jsonArray.length()="+jsonArray.length());
			Log.e("kline", "candles.size()="+candles.size());
			
			stockKline.setCandles(candles);
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("kline", "parseStockKline解析时发生异常！e="+e);
			// Any JSON error returns null rather than a partly filled kline.
			return null;
		}
		return stockKline;
	}

}
