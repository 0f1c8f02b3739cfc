/*
 * Stand-in game server (see StandInServer): the personal centre's and the store's endpoints. Profile
 * edits, mission awards (paid from the progress the other parts count in user.progress; a member gets
 * them times 1.1, as the app announces), the user's
 * gifts and their delivery, followed masters (follow, unfollow, a master's pack), digital products bought with gold, private-equity
 * packs, gold exchange, recharge goods, ads, and payment orders. Orders answer unpaid: an order is
 * paid only when its "paid" flag in the state is set (no request of the app sets it).
 * Seed key: store {products, packs, exchangeItems, goods, ads, masters, gifts, follows, boughtPacks, orders}.
 */
package com.valravo.popclient.server;

import static com.valravo.popclient.server.StandInServer.find;
import static com.valravo.popclient.server.StandInServer.msg;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class StoreEndpoints implements StandInServer.Part {

	private StandInServer server;

	@Override
	public void register(StandInServer server) {
		this.server = server;
		server.on("/aboutMe/updateProfile", c -> {
			if (c.user == null) {
				return notLoggedIn();
			}
			c.user.put("nickName", c.param("nickName", "")).put("imgId", (int) c.longParam("imgId", 0))
					.put("signature", c.param("signature", "")).put("riskType", c.param("riskType", ""))
					.put("investPreferences", c.param("investPreferences", ""));
			return msg(200, "修改成功");
		});
		server.on("/mission/award", c -> {
			if (c.user == null) {
				return notLoggedIn();
			}
			JSONObject m = find(server.data("missions"), "id", c.param("missionId", ""));
			if (m == null) {
				return result("404", "任务不存在");
			}
			JSONObject awarded = child(c.user, "awarded");
			if (awarded.optBoolean(m.getString("id"))) {
				return result("300", "该任务奖励已领取");
			}
			int done = child(c.user, "progress").optInt(m.getString("identification"));
			if (done < m.optInt("identiCount", 1)) {
				return result("400", "任务尚未完成");
			}
			awarded.put(m.getString("id"), true);
			String coin = "G".equals(m.optString("awardName")) ? "gold" : "silver";
			long award = m.optLong("awardNum");
			// a member (a registered phone) gets the award times 1.1, rounded, as the app announces it
			c.user.put(coin, c.user.optLong(coin) + (c.user.optString("phone").isEmpty() ? award : Math.round(award * 1.1)));
			return result("200", "领取成功");
		});
		server.on("/aboutMe/getMyGifts", c -> c.user == null ? notLoggedIn() : gifts(c.user));
		server.on("/aboutMe/requestDelivery", c -> {
			if (c.user == null) {
				return notLoggedIn();
			}
			JSONObject gift = find(gifts(c.user), "orderId", c.param("prizeId", ""));
			if (gift == null || gift.optInt("statuCode") != 3) {
				return msg(404, "没有可领取的礼品");
			}
			if (c.param("contactName", "").isEmpty() || c.param("contactPhone", "").isEmpty() || c.param("address", "").isEmpty()) {
				return msg(400, "请填写完整的收货信息");
			}
			gift.put("statuCode", 2).put("statu", "待发货").put("receiver", c.param("contactName"))
					.put("tel", c.param("contactPhone")).put("address", c.param("address"));
			return msg(200, "提交成功，礼品将尽快寄出");
		});
		server.on("/aboutMe/getFollowers", c -> {
			if (c.user == null) {
				return notLoggedIn();
			}
			JSONArray out = new JSONArray();
			JSONArray uids = follows(c.user);
			for (int i = 0; i < uids.length(); i++) {
				JSONObject m = master(uids.getLong(i));
				if (m != null) {
					out.put(new JSONObject().put("uid", m.getLong("uid")).put("upImg", m.optInt("imgId"))
							.put("username", m.optString("nickName")).put("isMaster", 1)
							.put("exactRate", m.optDouble("goldSilverExactRate")).put("retains", m.optLong("totalProfit"))
							.put("silverRetains", m.optLong("silverRetains")));
				}
			}
			return out;
		});
		server.on("/thumb/followMaster", c -> {
			if (c.user == null) {
				return notLoggedIn();
			}
			long uid = c.longParam("uid", 0);
			JSONArray follows = follows(c.user);
			for (int i = 0; i < follows.length(); i++) {
				if (follows.getLong(i) == uid) {
					return msg(1, "您已关注过该牛人");
				}
			}
			follows.put(uid);
			return msg(2, "关注成功");
		});
		server.on("/thumb/deleteMyMaster", c -> {
			if (c.user == null) {
				return notLoggedIn();
			}
			JSONArray follows = follows(c.user);
			for (int i = 0; i < follows.length(); i++) {
				if (follows.getLong(i) == c.longParam("uid", 0)) {
					follows.remove(i);
					return msg(1, "已取消关注");
				}
			}
			return msg(0, "未关注该牛人");
		});
		server.on("/thumb/getMasterPackage", c -> {
			JSONArray packs = store().getJSONArray("packs");
			for (int i = 0; i < packs.length(); i++) {
				JSONObject p = packs.getJSONObject(i);
				JSONObject m = p.getJSONObject("masters");
				if (m.getJSONObject("user").optLong("uid") == c.longParam("uid", 0)) {
					JSONObject out = new JSONObject();
					for (String k : new String[] { "id", "packageName", "stocksCount", "recommendStar", "goldPrice", "silverPrice",
							"maxSaleCount", "salesCount", "expiryTime", "description" }) {
						out.put(k, p.opt(k));
					}
					return out.put("masters", new JSONObject().put("user", m.getJSONObject("user"))
							.put("profitRate", m.optDouble("silverGoldExactRate")).put("profit", m.optLong("profit"))
							.put("rightRate", m.optDouble("silverGoldExactRate")));
				}
			}
			return msg(5, "该牛人暂无私募股包");
		});
		server.on("/store/getProducts", c -> store().getJSONArray("products"));
		server.on("/store/buyProduct", c -> {
			if (c.user == null) {
				return notLoggedIn();
			}
			JSONObject p = find(store().getJSONArray("products"), "id", c.param("productId", ""));
			if (p == null) {
				return msg(400, "商品不存在");
			}
			long cost = p.optLong("nowCost");
			if (!pay(c.user, "gold", cost)) {
				return msg(404, "金币不足");
			}
			long orderId = nextId("orderSeq");
			gifts(c.user).put(new JSONObject().put("productName", p.getString("name"))
					.put("description", p.optString("gongneng")).put("icon", p.optString("icon"))
					.put("orderId", String.valueOf(orderId)).put("buyPrice", String.valueOf(cost))
					.put("buyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
					.put("statu", "待领取").put("statuCode", 3));
			return msg(200, "购买成功");
		});
		server.on("/thumb/getOnsalePacks", c -> new JSONObject().put("onsale", store().getJSONArray("packs")));
		server.on("/thumb/buyPack", c -> {
			if (c.user == null) {
				return notLoggedIn();
			}
			JSONObject pack = find(store().getJSONArray("packs"), "id", c.param("packageId", ""));
			if (pack == null) {
				return msg(4, "该股包已下架");
			}
			JSONArray bought = list("boughtPacks", c.user);
			for (int i = 0; i < bought.length(); i++) {
				if (bought.getLong(i) == pack.getLong("id")) {
					return msg(6, "您已购买过该股包");
				}
			}
			boolean silver = "1".equals(c.param("payType"));
			if (!pay(c.user, silver ? "silver" : "gold", pack.optLong(silver ? "silverPrice" : "goldPrice"))) {
				return msg(5, silver ? "银币不足" : "金币不足");
			}
			pack.put("salesCount", pack.optInt("salesCount") + 1);
			list("boughtPacks", c.user).put(pack.getLong("id"));
			return msg(3, "购买成功");
		});
		server.on("/pay/getGoodsList", c -> store().getJSONArray("goods"));
		server.on("/pay/getExchangeList", c -> store().getJSONArray("exchangeItems"));
		server.on("/pay/exchangeGift", c -> {
			if (c.user == null || c.user.optString("phone").isEmpty()) {
				return msg(503, "请先注册");
			}
			JSONObject item = find(store().getJSONArray("exchangeItems"), "id", c.param("id", ""));
			if (item == null) {
				return msg(400, "兑换项不存在");
			}
			if (!pay(c.user, "gold", (long) Double.parseDouble(item.getString("exchangeGold")))) {
				return msg(501, "金币不足");
			}
			return msg(200, "您已成功兑换" + item.getString("name") + "，" + item.optString("exchangeNotify"));
		});
		server.on("/ad/getadvertisement", c -> {
			JSONObject ad = store().getJSONObject("ads").optJSONObject(c.param("code", ""));
			if (ad == null) {
				c.status = 404;
				return "";
			}
			return ad;
		});
		server.on("/pay/createOrder", c -> {
			if (c.user == null) {
				return notLoggedIn();
			}
			String no = order(c.user, c.param("amount", "0"), c.param("payChannel", ""));
			return "\"out_trade_no=" + no + "&total_fee=" + c.param("amount", "0") + "&subject=金币充值\"";
		});
		server.on("/pay/requestTradeNo", c -> {
			if (c.user == null) {
				return notLoggedIn();
			}
			return "\"" + order(c.user, c.param("amount", "0"), c.param("payChannel", "")) + "\"";
		});
		server.on("/pay/queryOrder", c -> {
			JSONObject o = store().getJSONObject("orders").optJSONObject(c.param("tradeNo", ""));
			if (o == null || !o.optBoolean("paid")) {
				return "";
			}
			if (!o.optBoolean("credited")) {
				JSONObject u = server.userById(o.getLong("uid"));
				long gold = (long) (Double.parseDouble(o.getString("amount")) * 10);
				u.put("gold", u.optLong("gold") + gold);
				StandInServer.did(u, "deposit", 1);
				StandInServer.did(u, "gold", (int) gold);
				o.put("credited", true);
			}
			return "\"success\"";
		});
	}

	private JSONObject store() {
		return server.object("store");
	}

	private static JSONObject notLoggedIn() throws JSONException {
		return msg(444, "未登录");
	}

	private static JSONObject result(String code, String message) throws JSONException {
		return new JSONObject().put("resultCode", code).put("message", message);
	}

	/** The object under key in o, created when absent. */
	private static JSONObject child(JSONObject o, String key) throws JSONException {
		if (o.optJSONObject(key) == null) {
			o.put(key, new JSONObject());
		}
		return o.getJSONObject(key);
	}

	private JSONArray list(String key, JSONObject user) throws JSONException {
		JSONObject byUser = child(store(), key);
		String uid = String.valueOf(user.optLong("uid"));
		if (byUser.optJSONArray(uid) == null) {
			byUser.put(uid, new JSONArray());
		}
		return byUser.getJSONArray(uid);
	}

	private JSONArray gifts(JSONObject user) throws JSONException {
		return list("gifts", user);
	}

	/** Uids of the masters the user follows (thumb/followMaster adds to it). */
	JSONArray follows(JSONObject user) throws JSONException {
		return list("follows", user);
	}

	private JSONObject master(long uid) throws JSONException {
		JSONObject u = server.userById(uid);
		return u != null ? u : find(store().getJSONArray("masters"), "uid", String.valueOf(uid));
	}

	/** Takes amount of coin ("gold"/"silver") from the user; false, and nothing taken, if too little. */
	private static boolean pay(JSONObject user, String coin, long amount) throws JSONException {
		if (user.optLong(coin) < amount) {
			return false;
		}
		user.put(coin, user.optLong(coin) - amount);
		return true;
	}

	private long nextId(String key) throws JSONException {
		long id = store().optLong(key, 1000) + 1;
		store().put(key, id);
		return id;
	}

	/** A new unpaid order; its number. */
	private String order(JSONObject user, String amount, String channel) throws JSONException {
		String no = "T" + nextId("tradeSeq");
		child(store(), "orders").put(no, new JSONObject().put("uid", user.optLong("uid")).put("amount", amount)
				.put("channel", channel).put("paid", false));
		return no;
	}
}
