/*
 * Serves the focus and ask pages from the server's focus object, and writes praises, paid days,
 * subscriptions and sales counts back into it and into the user's record, so later calls see them;
 * diagnoses read market.quotes instead.
 */
package com.valravo.popclient.server;

import static com.valravo.popclient.server.StandInServer.msg;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Focus and ask-stock endpoints: videos with praises, teachers (a plan paid today answers payToday), stock diagnoses made from the market's quotes, research reports and their subscriptions. */
final class FocusEndpoints implements StandInServer.Part {

	private StandInServer server;

	public void register(StandInServer server) {
		this.server = server;
		server.on("/video/getVideos", c -> {
			JSONArray out = new JSONArray(focus().getJSONArray("videos").toString());
			for (int i = 0; i < out.length(); i++) {
				JSONObject v = out.getJSONObject(i);
				// Ids are matched in the praise list's JSON text together with their quotes, so id
				// 1 does not match 12.
				v.put("thumbUpIs", c.user != null && praised(c.user).toString().contains("\"" + v.getString("id") + "\""));
			}
			return out;
		});
		server.on("/video/praiseVideo", c -> {
			if (c.user == null) {
				return msg(444, "未登录");
			}
			JSONObject v = find(focus().getJSONArray("videos"), "id", c.param("videoId", ""));
			if (v == null) {
				return msg(404, "视频不存在");
			}
			JSONArray mine = praised(c.user);
			if (mine.toString().contains("\"" + v.getString("id") + "\"")) {
				return msg(501, "您已经赞过了");
			}
			mine.put(v.getString("id"));
			v.put("good", v.optInt("good") + 1);
			return msg(200, "点赞成功");
		});
		// Teachers' images as addresses on this server (the app loads them by address); payToday for a plan the user paid today.
		server.on("/ask/getPayPlans", c -> {
			JSONArray out = new JSONArray(focus().getJSONArray("payPlans").toString());
			for (int i = 0; i < out.length(); i++) {
				JSONObject plan = out.getJSONObject(i);
				plan.put("payToday", c.user != null && today().equals(paid(c.user).optString(plan.getString("payType"))));
				JSONArray teachers = plan.getJSONArray("tearchers");
				for (int j = 0; j < teachers.length(); j++) {
					JSONObject t = teachers.getJSONObject(j);
					t.put("image", "http://" + System.getProperty("popclient.net", "203.0.113") + ".10/" + t.getString("image"));
				}
			}
			return out;
		});
		server.on("/ask/getQualification", c -> focus().getJSONObject("qualification"));
		server.on("/ask/getRetainInfo", c -> focus().getJSONObject("retainInfo"));
		server.on("/ask/getOnlineStockAd", c -> focus().getJSONObject("ad"));
		server.on("/ask/askTeacher", c -> {
			if (c.user == null) {
				return msg(444, "未登录");
			}
			String type = c.param("payType", "");
			if ("VIP".equals(type)) {
				return c.user.optBoolean("vip") ? msg(200, "ok") : msg(405, "您还不是VIP会员");
			}
			String coin = "GOLD".equals(type) ? "gold" : "silver";
			long cost = 0;
			JSONArray plans = focus().getJSONArray("payPlans");
			for (int i = 0; i < plans.length(); i++) {
				// The last plan with this payType sets the cost; an unknown type costs nothing.
				cost = type.equals(plans.getJSONObject(i).getString("payType")) ? plans.getJSONObject(i).getLong("money") : cost;
			}
			if (c.user.optLong(coin) < cost) {
				return msg(202, "余额不足");
			}
			c.user.put(coin, c.user.optLong(coin) - cost);
			paid(c.user).put(type, today());
			return msg(200, "ok");
		});
		server.on("/ask/getStockDetail", c -> diagnosis(c.param("stockCode", "")));
		server.on("/ask/getLatestSalesData", c -> focus().getJSONObject("sales"));
		server.on("/store/getNewspaperProduct", c -> focus().getJSONObject("newspaperProduct"));
		server.on("/store/getNewspapers", c -> {
			JSONArray out = new JSONArray();
			JSONArray all = focus().getJSONArray("newspapers");
			for (int i = 0; i < all.length(); i++) {
				JSONObject n = all.getJSONObject(i);
				out.put(new JSONObject().put("id", n.getString("id")).put("time", n.optLong("time")).put("topic", n.getString("topic")));
			}
			return out;
		});
		server.on("/store/getNewspaper", c -> {
			if (c.user == null || !focus().getJSONObject("subscribers").has(c.user.optString("uid"))) {
				return msg(300, "您还没有订阅每日研报");
			}
			JSONObject n = find(focus().getJSONArray("newspapers"), "id", c.param("id", ""));
			return n == null ? msg(404, "研报不存在") : n;
		});
		server.on("/store/buyNewspaper", c -> {
			if (c.user == null) {
				return msg(444, "未登录");
			}
			JSONObject product = focus().getJSONObject("newspaperProduct");
			boolean gold = "0".equals(c.param("payType"));
			String coin = gold ? "gold" : "silver";
			// payType 0 pays nowCost in gold; any other value pays nowSilverCost in silver.
			long cost = product.optLong(gold ? "nowCost" : "nowSilverCost");
			if (c.user.optLong(coin) < cost) {
				return msg(202, gold ? "金币不足" : "银币不足");
			}
			c.user.put(coin, c.user.optLong(coin) - cost);
			focus().getJSONObject("subscribers").put(c.user.optString("uid"), true);
			count("historyTotalSurveyReaders");
			return msg(200, "订阅成功");
		});
	}

	/** The robot's answer for a stock code: texts worked out from its quote (market.quotes), or the code's message. */
	private Object diagnosis(String code) throws JSONException {
		JSONObject quotes = server.object("market").getJSONObject("quotes");
		for (Iterator<String> it = quotes.keys(); it.hasNext();) {
			String key = it.next();
			// Each key carries a one-character market prefix before the code.
			if (!key.substring(1).equals(code)) {
				continue;
			}
			JSONObject q = quotes.getJSONObject(key);
			double price = q.getDouble("price"), pre = q.getDouble("preClose");
			// Example: price 10.50 against preClose 10.00 gives a rise of 5.0, shown as 上涨 and
			// 5.00%.
			double rise = (price - pre) / pre * 100;
			String trend = rise >= 0 ? "上涨" : "下跌";
			JSONObject info = new JSONObject()
					.put("k_line", String.format("收于%.2f，较昨收%s%.2f%%", price, trend, Math.abs(rise)))
					.put("capital_flow", q.optDouble("lb") >= 1 ? "量比" + q.optDouble("lb") + "，资金流入" : "量比" + q.optDouble("lb") + "，资金流出")
					.put("classic_ind", price > (q.getDouble("high") + q.getDouble("low")) / 2 ? "股价处于日内区间上半部，偏强" : "股价处于日内区间下半部，偏弱")
					.put("ave_trend", rise >= 0 ? "短期均线向上" : "短期均线向下")
					.put("mrtsList", new JSONArray().put(new JSONObject().put("T", rise >= 0 ? "持股观望" : "逢高减仓")
							.put("TM", new SimpleDateFormat("yyyyMMdd").format(new Date()))))
					.put("c", code).put("n", q.getString("name"));
			count("todayAutoAskers");
			return new JSONObject().put("retainMsg", q.getString("name") + "今日" + trend + "，诊断如下").put("info", info);
		}
		return msg(404, "没有找到代码为" + code + "的股票");
	}

	/** One more in the site-wide figures that ask/getLatestSalesData reports. */
	private void count(String figure) throws JSONException {
		JSONObject sales = focus().getJSONObject("sales");
		sales.put(figure, sales.getLong(figure) + 1);
	}

	private JSONObject focus() throws JSONException {
		return server.object("focus");
	}

	/** The day (yyyyMMdd) the user last paid each ask plan (payType), kept in the user's record. */
	private static JSONObject paid(JSONObject user) throws JSONException {
		if (user.optJSONObject("askPaid") == null) {
			user.put("askPaid", new JSONObject());
		}
		return user.getJSONObject("askPaid");
	}

	private static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	private JSONArray praised(JSONObject user) throws JSONException {
		JSONObject all = focus().getJSONObject("praises");
		String uid = user.optString("uid");
		if (!all.has(uid)) {
			all.put(uid, new JSONArray());
		}
		return all.getJSONArray(uid);
	}

	private static JSONObject find(JSONArray list, String key, String value) throws JSONException {
		for (int i = 0; i < list.length(); i++) {
			if (value.equals(list.getJSONObject(i).optString(key))) {
				return list.getJSONObject(i);
			}
		}
		return null;
	}
}
