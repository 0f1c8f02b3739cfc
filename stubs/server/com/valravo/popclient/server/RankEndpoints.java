/*
 * Stand-in server endpoints for the rankings and the stock-package factory (rank/, thumb/): the
 * ranked users are the seed's users sorted by the asked field; published packages are kept under
 * seed key "rank" (packs, quota) with state 1 (checking; 2 on sale, 3 refused, 4 off shelf) until
 * approved; a pack of one's own counts against the quota while checking or on sale. Follows are STORE's.
 */
package com.valravo.popclient.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class RankEndpoints implements StandInServer.Part {

	public void register(StandInServer s) {
		s.on("/rank/getRankList", c -> {
			String field = "SILVERRetains".equals(c.param("sortField")) ? "silverRetains"
					: "SGEXACTRATE".equals(c.param("sortField")) ? "goldSilverExactRate" : "totalProfit";
			List<JSONObject> users = new ArrayList<>();
			JSONArray all = s.data("users");
			for (int i = 0; i < all.length(); i++) {
				users.add(all.getJSONObject(i));
			}
			Collections.sort(users, (a, b) -> Double.compare(b.optDouble(field, 0), a.optDouble(field, 0)));
			int size = (int) c.longParam("pageSize", 100), from = (int) (c.longParam("pageNo", 1) - 1) * size;
			JSONArray follows = s.object("store").optJSONObject("follows") == null || c.user == null ? null
					: s.object("store").getJSONObject("follows").optJSONArray(c.user.optString("uid"));
			JSONArray out = new JSONArray();
			for (int i = from; i < users.size() && i < from + size; i++) {
				JSONObject u = users.get(i);
				boolean care = follows != null && follows.toString().contains(u.optString("uid"));
				out.put(new JSONObject().put("uid", u.getLong("uid")).put("username", u.optString("nickName"))
						.put("upImg", u.optInt("imgId")).put("retains", u.optLong("totalProfit"))
						.put("silverRetains", u.optLong("silverRetains")).put("goldSilverExactRate", u.optDouble("goldSilverExactRate", 0))
						.put("profitRate", u.optDouble("profitRate", 0)).put("exactRate", u.optDouble("goldSilverExactRate", 0))
						.put("isCare", care ? 1 : 0).put("signature", u.optString("signature")).put("isMaster", u.optInt("isMaster")));
			}
			return out;
		});
		s.on("/thumb/getMasterPermission", c -> new JSONObject().put("status", c.user != null && rank(s).getJSONArray("masters").toString().contains(c.user.optString("uid")) ? 1 : 0));
		s.on("/thumb/getRemainingCount", c -> new JSONObject().put("sum", rank(s).optInt("quota", 3)).put("used", used(mine(s, c))));
		s.on("/thumb/getMyPackages", c -> {
			JSONArray out = mine(s, c);
			for (int i = 0; i < out.length(); i++) {
				JSONObject user = new JSONObject().put("uid", c.user.getLong("uid")).put("nickName", c.user.optString("nickName")).put("icon", "" + c.user.optInt("imgId"));
				out.put(i, new JSONObject(out.getJSONObject(i).toString()).put("masters", new JSONObject().put("user", user)));
			}
			return out;
		});
		s.on("/thumb/getIncomeTotals", c -> new JSONArray()
				.put(new JSONObject().put("moneyType", 0).put("goldTotal", 0))
				.put(new JSONObject().put("moneyType", 1).put("silverTotal", 0)));
		s.on("/thumb/publishPackage", c -> {
			if (c.user == null) {
				return StandInServer.msg(1, "请先登录");
			}
			int n = (int) c.longParam("stocksCount", 0);
			JSONArray stocks = new JSONArray();
			for (int i = 1; i <= n; i++) { // the app numbers the stocks from 1
				JSONObject q = s.object("market").getJSONObject("quotes").optJSONObject(MarketEndpoints.key(c.param("market" + i, "") + c.param("stockCode" + i, "")));
				stocks.put(new JSONObject().put("id", i).put("targetPrice", Double.parseDouble(c.param("targetPrice" + i, "0")))
						.put("stopLossPrice", Double.parseDouble(c.param("stopLossPrice" + i, "0"))).put("description", c.param("description" + i, ""))
						.put("shelfPrice", q == null ? 0 : q.getDouble("price")).put("nowPrice", q == null ? 0 : q.getDouble("price"))
						.put("stocks", new JSONObject().put("stockCode", c.param("stockCode" + i)).put("market", c.param("market" + i))
								.put("stockName", q == null ? "" : q.getString("name"))));
			}
			JSONArray packs = packs(s);
			packs.put(new JSONObject().put("id", 100 + packs.length()).put("uid", c.user.getLong("uid")).put("state", 1).put("createTime", System.currentTimeMillis())
					.put("packageName", c.param("packageName")).put("description", c.param("description"))
					.put("investPeriod", c.param("investPeriod")).put("stocksCount", n).put("items", stocks));
			return StandInServer.msg(200, "发布成功");
		});
	}

	static JSONObject rank(StandInServer s) throws JSONException {
		if (s.state.optJSONObject("rank") == null) {
			s.state.put("rank", new JSONObject());
		}
		return s.state.getJSONObject("rank");
	}

	static JSONArray packs(StandInServer s) throws JSONException {
		if (rank(s).optJSONArray("packs") == null) {
			rank(s).put("packs", new JSONArray());
		}
		return rank(s).getJSONArray("packs");
	}

	/** Packs that hold a place in the quota: checking (1) or on sale (2). */
	static int used(JSONArray packs) throws JSONException {
		int n = 0;
		for (int i = 0; i < packs.length(); i++) {
			int state = packs.getJSONObject(i).optInt("state");
			n += state == 1 || state == 2 ? 1 : 0;
		}
		return n;
	}

	static JSONArray mine(StandInServer s, StandInServer.Call c) throws JSONException {
		JSONArray out = new JSONArray(), packs = packs(s);
		for (int i = 0; c.user != null && i < packs.length(); i++) {
			if (packs.getJSONObject(i).optLong("uid") == c.user.optLong("uid")) {
				out.put(packs.getJSONObject(i));
			}
		}
		return out;
	}
}
