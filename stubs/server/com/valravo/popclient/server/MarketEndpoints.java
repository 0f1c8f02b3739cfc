/*
 * Stand-in game server (see StandInServer): the market's endpoints: the four indexes, the board
 * lists (paged, sorted by change), quotes and K-lines, the stock advices (牛股推荐: the day's risers),
 * each user's optional stocks, the recommended
 * (em) packs bought with the user's gold or silver, and the masters' private packs (read from
 * StoreEndpoints' store.packs, store.boughtPacks and store.follows; StoreEndpoints sells them; a
 * master's own packages' stocks from RankEndpoints' rank.packs).
 * Seed key "market": quotes (market+code -> name, price, preClose, high, low, lb, syl, volume,
 * wave = the K-line's swing), indexes, empacks, and per user (uid): optionals, boughtEmpacks. The
 * K-line candles are computed from a quote's price, preClose and wave.
 */
package com.valravo.popclient.server;

import static com.valravo.popclient.server.StandInServer.msg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MarketEndpoints implements StandInServer.Part {

	static final int PAGE_SIZE = 10;
	static final int CANDLES = 84;

	private StandInServer server;

	@Override
	public void register(StandInServer server) {
		this.server = server;
		server.on("/market/getTheIndexes", c -> {
			JSONArray out = new JSONArray();
			for (String key : c.param("codes", "").split(",")) {
				JSONObject q = quote(key);
				if (q != null) {
					out.put(new JSONObject().put("stock", new JSONObject().put("id", out.length() + 1)
							.put("market", key(key).substring(0, 1)).put("stockCode", key(key).substring(1))
							.put("stockName", q.getString("name"))).put("price", q.getDouble("price")).put("increase", rise(q)));
				}
			}
			return out;
		});
		server.on("/market/getOrderedIndexStocks", c -> {
			List<String> keys = new ArrayList<String>();
			Map<String, Double> rises = new HashMap<String, Double>();
			for (Iterator<String> i = quotes().keys(); i.hasNext(); ) {
				String key = i.next();
				if (onBoard(key, c.param("market", "sha"))) {
					keys.add(key);
					rises.put(key, rise(quote(key)));
				}
			}
			boolean asc = "asc".equals(c.param("order"));
			keys.sort((a, b) -> asc ? Double.compare(rises.get(a), rises.get(b)) : Double.compare(rises.get(b), rises.get(a)));
			JSONArray ds = new JSONArray();
			int page = (int) Math.max(1, c.longParam("page", 1));
			for (int i = (page - 1) * PAGE_SIZE; i < Math.min(keys.size(), page * PAGE_SIZE); i++) {
				JSONObject q = quote(keys.get(i));
				ds.put(new JSONObject().put("C", keys.get(i).substring(1)).put("N", q.getString("name"))
						.put("P", q.getDouble("price")).put("F", rise(q)));
			}
			return quoted(new JSONObject().put("DS", ds));
		});
		server.on("/market/getStockQuote", c -> {
			JSONObject q = quote(c.param("code", ""));
			if (q == null) {
				c.status = 404;
				return msg(404, "没有这只股票：" + c.param("code"));
			}
			return quoted(new JSONObject().put("P", q.getDouble("price")).put("F", rise(q)).put("C", key(c.param("code")).substring(1))
					.put("N", q.getString("name")).put("H", q.getDouble("high")).put("L", q.getDouble("low"))
					.put("LB", q.getDouble("lb")).put("SYL", q.getDouble("syl")));
		});
		server.on("/market/getStockKline", c -> {
			JSONObject q = quote(c.param("code", ""));
			if (q == null) {
				c.status = 404;
				return msg(404, "没有这只股票：" + c.param("code"));
			}
			return quoted(kline(key(c.param("code")), q, c.param("period", "day")));
		});
		server.on("/market/getOptionalStocks", c -> {
			if (c.user == null) {
				return msg(444, "未登录");
			}
			JSONArray out = new JSONArray();
			JSONArray mine = mine(c, "optionals");
			for (int i = 0; i < mine.length(); i++) {
				String key = mine.getJSONObject(i).getString("key");
				JSONObject q = quote(key);
				out.put(new JSONObject().put("sid", mine.getJSONObject(i).getString("sid")).put("optSource", mine.getJSONObject(i).optInt("optSource"))
						.put("stocks", new JSONObject().put("id", i + 1).put("plateId", 0).put("stockType", "A股").put("stockCode", key.substring(1))
								.put("market", key.substring(0, 1)).put("stockName", q == null ? key : q.getString("name"))));
			}
			return out;
		});
		server.on("/market/addOptionalStock", c -> {
			if (c.user == null) {
				return msg(444, "未登录");
			}
			String key = key(c.param("market", "") + c.param("stockCode", ""));
			if (quote(key) == null) {
				return msg(404, "没有这只股票：" + c.param("stockCode"));
			}
			JSONArray mine = mine(c, "optionals");
			if (StandInServer.find(mine, "key", key) != null) {
				return msg(201, "该股已在自选股中");
			}
			mine.put(new JSONObject().put("key", key).put("sid", String.valueOf(System.nanoTime() % 1000000)).put("optSource", c.longParam("optSource", 0)));
			return msg(200, "添加自选股成功");
		});
		server.on("/market/deleteOptionalStock", c -> {
			if (c.user == null) {
				return msg(444, "未登录");
			}
			String key = key(c.param("market", "") + c.param("stockCode", ""));
			JSONArray mine = mine(c, "optionals");
			for (int i = 0; i < mine.length(); i++) {
				if (key.equals(mine.getJSONObject(i).getString("key")) || c.param("stockCode", "").equals(mine.getJSONObject(i).getString("key").substring(1))) {
					mine.remove(i);
					return msg(200, "删除自选股成功");
				}
			}
			return msg(404, "自选股中没有该股");
		});
		server.on("/market/getStockAdvices", c -> {
			// 牛股推荐: the board stocks that rose today, best first, each with its swing as the expected profit and half of it as the risk
			List<String> keys = new ArrayList<String>();
			Map<String, Double> rises = new HashMap<String, Double>();
			for (Iterator<String> i = quotes().keys(); i.hasNext(); ) {
				String key = i.next();
				if (!market().getJSONArray("indexes").toString().contains("\"" + key + "\"") && rise(quote(key)) > 0) {
					keys.add(key);
					rises.put(key, rise(quote(key)));
				}
			}
			keys.sort((a, b) -> Double.compare(rises.get(b), rises.get(a)));
			JSONArray out = new JSONArray();
			String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
			for (String key : keys.subList(0, Math.min(5, keys.size()))) {
				JSONObject q = quote(key);
				out.put(new JSONObject().put("stockName", q.getString("name")).put("stockCode", key.substring(1)).put("market", key.substring(0, 1))
						.put("profitExpectation", (int) Math.round(q.optDouble("wave", 0.1) * 100)).put("riskExpectation", (int) Math.round(q.optDouble("wave", 0.1) * 50))
						.put("updateDate", today).put("summary", q.getString("name") + "今日上涨" + rise(q) + "%")
						.put("description", "量比" + q.optDouble("lb") + "，市盈率" + q.optDouble("syl")));
			}
			return out;
		});
		server.on("/market/getEmsBought", c -> mine(c, "boughtEmpacks").length() > 0 ? msg(200, "已购买利好股") : msg(404, "未购买利好股"));
		server.on("/empack/getOnsaleEmpacks", c -> {
			JSONArray not = new JSONArray(), have = new JSONArray();
			JSONArray packs = market().getJSONArray("empacks");
			for (int i = 0; i < packs.length(); i++) {
				JSONObject p = packs.getJSONObject(i);
				if (!p.optBoolean("hansel")) {
					(bought(c, "boughtEmpacks", p.getLong("id")) ? have : not).put(packOut(p));
				}
			}
			return new JSONObject().put("notHaveBought", not).put("haveBought", have);
		});
		server.on("/empack/getBoughtEmpacks", c -> packList(c, false));
		server.on("/empack/getHanselEmpacks", c -> new JSONObject().put("haveBought", packList(c, true)));
		server.on("/empack/getEmpackDetail", c -> {
			JSONObject p = StandInServer.find(market().getJSONArray("empacks"), "id", c.param("packageId"));
			if (p == null || !(p.optBoolean("hansel") || bought(c, "boughtEmpacks", p.getLong("id")))) {
				return msg(403, "购买后才能查看股包中的个股");
			}
			return p.getJSONArray("stocks");
		});
		server.on("/empack/buyEmpack", c -> {
			if (c.user == null) {
				return msg(444, "未登录");
			}
			JSONObject p = StandInServer.find(market().getJSONArray("empacks"), "id", c.param("packageId"));
			if (p == null) {
				return msg(404, "没有这个股包");
			}
			if (bought(c, "boughtEmpacks", p.getLong("id"))) {
				return msg(201, "您已购买过这个股包");
			}
			if (p.getInt("surplusNumber") <= 0) {
				return msg(203, "这个股包已售罄");
			}
			if (!pay(c, "1".equals(c.param("payType")) ? "silver" : "gold", "1".equals(c.param("payType")) ? p.getLong("silver") : p.getLong("gold"))) {
				return msg(202, "金币不足，请充值");
			}
			p.put("surplusNumber", p.getInt("surplusNumber") - 1);
			mine(c, "boughtEmpacks").put(p.getLong("id"));
			return msg(200, "购买成功");
		});
		server.on("/thumb/getPrivatePacks", c -> {
			JSONArray onsale = new JSONArray(), purchased = new JSONArray();
			JSONArray packs = store("packs", JSONArray.class);
			for (int i = 0; i < packs.length(); i++) {
				JSONObject p = new JSONObject(packs.getJSONObject(i).toString());
				p.remove("stocks");
				long master = p.getJSONObject("masters").getJSONObject("user").getLong("uid");
				p.getJSONObject("masters").put("isFollow", listed(c, "follows", master));
				boolean mine = listed(c, "boughtPacks", p.getLong("id"));
				(mine ? purchased : onsale).put(p);
			}
			return new JSONObject().put("onsale", onsale).put("purchased", purchased);
		});
		server.on("/thumb/getMasterStock", c -> {
			JSONObject p = StandInServer.find(store("packs", JSONArray.class), "id", c.param("packageId"));
			JSONObject own = StandInServer.find(RankEndpoints.mine(server, c), "id", c.param("packageId"));
			if (p == null && own != null) {
				return own.optJSONArray("items"); // a master's own published package
			}
			if (p == null || !listed(c, "boughtPacks", p.getLong("id"))) {
				return msg(403, "购买后才能查看私募包中的个股");
			}
			return p.optJSONArray("stocks");
		});
	}

	/** "sh600000", "0600000" and "600000" all name the same stock; the app's markets are 0 (Shanghai) and 1 (Shenzhen). */
	static String key(String code) {
		String c = code.trim();
		String six = c.length() >= 6 ? c.substring(c.length() - 6) : c;
		String m = c.substring(0, c.length() - six.length());
		m = m.equals("sh") ? "0" : m.equals("sz") ? "1" : m;
		if (!m.equals("0") && !m.equals("1")) {
			m = six.startsWith("6") ? "0" : "1";
		}
		return m + six;
	}

	private JSONObject market() {
		JSONObject m = server.state.optJSONObject("market");
		if (m == null) {
			throw new IllegalStateException("seed.json has no \"market\"");
		}
		return m;
	}

	private JSONObject quotes() throws JSONException {
		return market().getJSONObject("quotes");
	}

	private JSONObject quote(String code) throws JSONException {
		return code == null || code.trim().length() < 6 ? null : quotes().optJSONObject(key(code));
	}

	private static double rise(JSONObject q) throws JSONException {
		return Math.round((q.getDouble("price") / q.getDouble("preClose") - 1) * 10000) / 100.0;
	}

	/** Boards: sha = Shanghai 60x, sza = Shenzhen main board, zxb = 002 (SME), cyb = 300 (ChiNext); indexes are on none. */
	private boolean onBoard(String key, String board) throws JSONException {
		if (market().getJSONArray("indexes").toString().contains("\"" + key + "\"")) {
			return false;
		}
		String code = key.substring(1);
		switch (board) {
			case "sza":
				return key.startsWith("1") && (code.startsWith("000") || code.startsWith("001"));
			case "zxb":
				return code.startsWith("002");
			case "cyb":
				return code.startsWith("300");
			default:
				return key.startsWith("0") && code.startsWith("6");
		}
	}

	/** The user's list under market.<name>.<uid> (created empty). */
	private JSONArray mine(StandInServer.Call c, String name) throws JSONException {
		JSONObject all = market().optJSONObject(name);
		if (all == null) {
			all = new JSONObject();
			market().put(name, all);
		}
		String uid = c.user == null ? "0" : String.valueOf(c.user.optLong("uid"));
		JSONArray a = all.optJSONArray(uid);
		if (a == null) {
			a = new JSONArray();
			all.put(uid, a);
		}
		return a;
	}

	private boolean bought(StandInServer.Call c, String name, long id) throws JSONException {
		return c.user != null && mine(c, name).toString().matches(".*[\\[,]" + id + "[,\\]].*");
	}

	/** Private packs, the purchases and the follows live in StoreEndpoints' "store" (store.packs, store.boughtPacks, store.follows). */
	private <T> T store(String key, Class<T> type) throws JSONException {
		return type.cast(server.state.getJSONObject("store").get(key));
	}

	/** Whether id is in the logged-in user's list store.<name>.<uid>. */
	private boolean listed(StandInServer.Call c, String name, long id) throws JSONException {
		JSONObject all = server.state.getJSONObject("store").optJSONObject(name);
		JSONArray a = c.user == null || all == null ? null : all.optJSONArray(String.valueOf(c.user.optLong("uid")));
		for (int i = 0; a != null && i < a.length(); i++) {
			if (a.optLong(i) == id) {
				return true;
			}
		}
		return false;
	}

	/** Takes the price from the user's gold or silver; false when it isn't enough. */
	private boolean pay(StandInServer.Call c, String coin, long price) throws JSONException {
		long has = c.user.optLong(coin);
		if (has < price) {
			return false;
		}
		c.user.put(coin, has - price);
		return true;
	}

	private JSONArray packList(StandInServer.Call c, boolean hansel) throws JSONException {
		JSONArray out = new JSONArray();
		JSONArray packs = market().getJSONArray("empacks");
		for (int i = 0; i < packs.length(); i++) {
			JSONObject p = packs.getJSONObject(i);
			if (hansel ? p.optBoolean("hansel") : !p.optBoolean("hansel") && bought(c, "boughtEmpacks", p.getLong("id"))) {
				out.put(packOut(p));
			}
		}
		return out;
	}

	private static JSONObject packOut(JSONObject p) throws JSONException {
		JSONObject o = new JSONObject(p.toString());
		o.remove("stocks");
		o.remove("hansel");
		return o.put("stockCount", p.getJSONArray("stocks").length());
	}

	/** A JSON object sent as a quoted, escaped string, as the app's quote and K-line parsers read it. */
	private static String quoted(JSONObject o) {
		return JSONObject.quote(o.toString());
	}

	/**
	 * CANDLES candles (241 minute points for "minute") ending at the quote's price: a swing of
	 * wave (fraction of the price) that fades out toward today. Dates are yyyyMMddHHmm.
	 */
	static JSONObject kline(String key, JSONObject q, String period) throws JSONException {
		double price = q.getDouble("price"), pre = q.getDouble("preClose"), wave = q.optDouble("wave", 0.1);
		long volume = q.optLong("volume", 1000000);
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 15);
		day.set(Calendar.MINUTE, 0);
		JSONArray set = new JSONArray();
		boolean minute = "minute".equalsIgnoreCase(period);
		int n = minute ? 241 : CANDLES;
		double phase = key.hashCode() % 7;
		double close = minute ? pre : price * (1 + wave);
		double sum = 0;
		List<String> dates = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			dates.add(0, f.format(day.getTime()));
			back(day, period, n - 1 - i);
		}
		for (int i = 0; i < n; i++) {
			double left = (n - 1 - i) / (double) n;
			double target = minute ? pre + (price - pre) * i / (n - 1) + pre * 0.004 * Math.sin(i / 20.0 + phase)
					: price * (1 + wave * left * Math.sin(i / 6.0 + phase));
			double open = close;
			close = i == n - 1 ? price : target;
			double high = Math.max(open, close) * 1.005, low = Math.min(open, close) * 0.995;
			long vol = (long) (volume * (0.5 + 0.5 * Math.abs(Math.sin(i + phase))) / (minute ? 241 : 1));
			sum += close;
			String value = round2(open) + "," + round2(high) + "," + round2(low) + "," + round2(close) + "," + vol + (minute ? "," + round2(sum / (i + 1)) : "");
			set.put(new JSONObject().put("date", dates.get(i)).put("value", value));
		}
		JSONObject dataset = new JSONObject().put("LName", q.getString("name")).put("set", set);
		if (minute) {
			dataset.put("INUM", n);
		}
		return new JSONObject().put("price", price).put("volume", volume).put("rise", rise(q)).put("latestDate", dates.get(n - 1))
				.put("market", key.substring(0, 1)).put("preClose", pre).put("frequence", period)
				.put("caption", key.substring(1) + " " + q.getString("name")).put("stockCode", key).put("dataset", dataset);
	}

	/** Steps the calendar back one candle of the period (weekdays only for days; the trading minutes for "minute"). */
	private static void back(Calendar c, String period, int i) {
		switch (period) {
			case "minute":
				c.add(Calendar.MINUTE, -1);
				if (c.get(Calendar.HOUR_OF_DAY) == 12 && c.get(Calendar.MINUTE) == 59) {
					c.set(Calendar.HOUR_OF_DAY, 11);
					c.set(Calendar.MINUTE, 30);
				}
				break;
			case "min60":
				c.add(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY) == 14 ? -3 : -1);
				if (c.get(Calendar.HOUR_OF_DAY) < 10) {
					c.add(Calendar.DATE, -1);
					c.set(Calendar.HOUR_OF_DAY, 15);
				}
				break;
			case "week":
				c.add(Calendar.DATE, -7);
				break;
			case "month":
				c.add(Calendar.MONTH, -1);
				break;
			default:
				do {
					c.add(Calendar.DATE, -1);
				} while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
		}
	}

	private static double round2(double v) {
		return Math.round(v * 100) / 100.0;
	}
}
