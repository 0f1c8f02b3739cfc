/*
 * Stand-in game server (see StandInServer): the stock contests ("股市为我涨"). Seed key "game":
 * announcement, saloons (the contest pools), bots (players that are not app users) and rooms
 * (roomId, roomName, saloonId, platformType SILVER/GOLD, ticket, maxPlayer, startIn/length in ms
 * from the server's reset, players: userId, stockCode, stockName, market, joinPrice). Joining
 * charges the ticket against the user's silver or gold and seats the user in an open room of that
 * currency (a new one when none is open). A player's rise is computed from the market quotes
 * (seed key "market") against the price he joined at; ranks follow the rise. A player's total profit
 * (rRetains) is an app user's totalProfit, a bot's pool shares less tickets in the ended rooms.
 */
package com.valravo.popclient.server;

import static com.valravo.popclient.server.StandInServer.find;
import static com.valravo.popclient.server.StandInServer.msg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GameEndpoints implements StandInServer.Part {

	static final int PAGE_SIZE = 20;
	/** The pool's shares of the first three of a room. */
	static final double[] SHARES = { 0.5, 0.3, 0.2 };

	private StandInServer server;

	@Override
	public void register(StandInServer server) {
		this.server = server;
		server.on("/5000/getGameForcast", c -> new JSONObject().put("text", game().optString("announcement")));
		server.on("/5000/getTopList", c -> topList(c.param("listType", "topStocks")));
		server.on("/5000/getRoomList", c -> {
			String money = c.param("moneyType", "SILVER");
			JSONArray stacks = new JSONArray();
			for (JSONObject room : rooms()) {
				if (money.equals(room.getString("platformType"))) {
					stacks.put(new JSONObject().put("roomId", room.getLong("roomId")).put("roomName", room.getString("roomName"))
							.put("currentPlayer", room.getJSONArray("players").length()).put("maxPlayer", room.getInt("maxPlayer"))
							.put("status", status(room)));
				}
			}
			return new JSONObject().put("saloonId", 1).put("roomStacks", stacks).put("joinable", 1).put("whyNot", "");
		});
		server.on("/5000/getMyGames", c -> {
			if (c.user == null) {
				return msg(444, "未登录");
			}
			JSONArray games = new JSONArray();
			for (JSONObject room : rooms()) {
				if (seat(room, c.user.getLong("uid")) != null) {
					JSONObject saloon = saloon(room);
					games.put(new JSONObject().put("roomId", room.getLong("roomId")).put("platformType", room.getString("platformType"))
							.put("saloon", new JSONObject().put("id", saloon.getLong("id")).put("name", saloon.getString("name")))
							.put("payMoney", room.getLong("ticket")).put("status", statusText(status(room)))
							.put("startDate", room.getLong("startDate")).put("roomName", room.getString("roomName"))
							.put("maxPlayer", room.getInt("maxPlayer")).put("playerJson", room.getJSONArray("players")));
				}
			}
			return games;
		});
		// Shared by joinRoom and quickJoin. The balance is checked before a room is chosen, and
		// joinPrice is the quote's preClose, so the rise counts from the previous close.
		StandInServer.Handler join = c -> {
			if (c.user == null) {
				return msg(444, "未登录");
			}
			String money = c.param("moneyType", "SILVER");
			String purse = "GOLD".equals(money) ? "gold" : "silver";
			long ticket = c.longParam("ticket", 100);
			JSONObject quote = quote(c.param("stockCode", ""));
			if (quote == null) {
				return msg(404, "没有这只股票：" + c.param("stockCode"));
			}
			if (c.user.optLong(purse) < ticket) {
				return msg(202, "GOLD".equals(money) ? "金币不足" : "银币不足");
			}
			JSONObject room = openRoom(money, ticket, c.user.getLong("uid"));
			c.user.put(purse, c.user.optLong(purse) - ticket);
			StandInServer.did(c.user, "join", 1);
			room.getJSONArray("players").put(new JSONObject().put("userId", c.user.getLong("uid"))
					.put("stockCode", c.param("stockCode")).put("stockName", quote.getString("name"))
					.put("market", quote.getString("market")).put("joinPrice", quote.getDouble("preClose")));
			return gameRoom(room, c.user);
		};
		server.on("/5000/joinRoom", join);
		server.on("/5000/quickJoin", join);
		server.on("/5000/traceRoom", c -> {
			for (JSONObject room : rooms()) {
				// Looks up the uid parameter rather than the caller's login, and skips ended
				// rooms.
				if (status(room) != 4 && seat(room, c.longParam("uid", -1)) != null) {
					return gameRoom(room, c.user);
				}
			}
			return msg(6, "该用户当前没有参加比赛");
		});
		server.on("/5000/getRoomDetails", c -> {
			JSONObject room = room(c.longParam("roomId", -1));
			if (room == null) {
				return msg(404, "房间不存在");
			}
			List<JSONObject> ranked = ranked(room);
			int page = (int) Math.max(1, c.longParam("pageNo", 1));
			// Ceiling division: 45 players give 3 pages, and page 3 lists ranks 41 to 45.
			int pages = (ranked.size() + PAGE_SIZE - 1) / PAGE_SIZE;
			JSONArray players = new JSONArray();
			long me = c.user == null ? -1 : c.user.getLong("uid");
			for (int i = (page - 1) * PAGE_SIZE; i < Math.min(ranked.size(), page * PAGE_SIZE); i++) {
				JSONObject p = ranked.get(i);
				JSONObject u = person(p.getLong("userId"));
				players.put(new JSONObject().put("userId", p.getLong("userId")).put("username", u.optString("name"))
						.put("signature", u.optString("signature")).put("imageId", String.valueOf(u.optInt("imgId")))
						.put("isCare", cares(c.user, p.getLong("userId")) ? 1 : 0).put("top", i + 1)
						.put("increaseRate", p.getDouble("rise")).put("isMe", p.getLong("userId") == me ? 1 : 0).put("rRetains", retains(p.getLong("userId")))
						.put("joinPrise", p.getDouble("joinPrice")).put("stock", new JSONObject().put("stockCode", p.getString("stockCode"))
								.put("stockName", p.getString("stockName")).put("market", p.getString("market"))));
			}
			return new JSONObject().put("startDate", room.getLong("startDate")).put("sysCurrentDate", System.currentTimeMillis())
					.put("completeDate", room.getLong("completeDate")).put("intStatus", status(room)).put("enterType", 1)
					.put("platformType", room.getString("platformType")).put("saloon", new JSONObject().put("name", saloon(room).getString("name")))
					.put("pageModel", new JSONObject().put("pageIndex", page).put("pageSize", PAGE_SIZE)
							.put("recordcount", ranked.size()).put("totalPage", pages))
					.put("playerJson", players);
		});
		server.on("/5000/getMatchResult", c -> {
			JSONObject room = room(c.longParam("roomId", -1));
			if (room == null) {
				return msg(404, "房间不存在");
			}
			List<JSONObject> ranked = ranked(room);
			// The pool is the ticket times the players: ten players at 100 make 1000, paid as 500,
			// 300 and 200 to the first three.
			long pool = room.getLong("ticket") * ranked.size();
			JSONArray players = new JSONArray();
			int myTop = 0;
			for (int i = 0; i < ranked.size(); i++) {
				JSONObject p = ranked.get(i);
				if (c.user != null && p.getLong("userId") == c.user.getLong("uid")) {
					myTop = i + 1;
				}
				players.put(new JSONObject().put("userId", p.getLong("userId")).put("username", person(p.getLong("userId")).optString("name"))
						.put("top", i + 1).put("income", i < SHARES.length ? (long) (pool * SHARES[i]) : 0)
						.put("isCare", cares(c.user, p.getLong("userId")) ? 1 : 0)
						.put("stock", new JSONObject().put("stockCode", p.getString("stockCode")).put("stockName", p.getString("stockName"))));
			}
			return new JSONObject().put("platformType", room.getString("platformType")).put("roomId", room.getLong("roomId"))
					.put("isWinner", myTop >= 1 && myTop <= SHARES.length ? 1 : 0).put("myTop", myTop)
					.put("roomName", room.getString("roomName")).put("saloon", new JSONObject().put("zhName", saloon(room).getString("zhName")))
					.put("playerJson", players);
		});
	}

	private JSONObject game() {
		return server.object("game");
	}

	/** The rooms, with their start and end fixed (relative to now) the first time they are read. */
	private List<JSONObject> rooms() throws JSONException {
		List<JSONObject> rooms = new ArrayList<JSONObject>();
		JSONArray a = game().getJSONArray("rooms");
		for (int i = 0; i < a.length(); i++) {
			JSONObject room = a.getJSONObject(i);
			// Fixed once and stored in the room, so a room's times stay the same across calls.
			if (!room.has("startDate")) {
				room.put("startDate", System.currentTimeMillis() + room.getLong("startIn"));
				room.put("completeDate", room.getLong("startDate") + room.getLong("length"));
			}
			rooms.add(room);
		}
		return rooms;
	}

	private JSONObject room(long roomId) throws JSONException {
		for (JSONObject room : rooms()) {
			if (room.getLong("roomId") == roomId) {
				return room;
			}
		}
		return null;
	}

	/** A room of this currency that has not started, has a seat and lacks the user; else a new one. */
	private JSONObject openRoom(String money, long ticket, long uid) throws JSONException {
		long maxId = 0;
		for (JSONObject room : rooms()) {
			maxId = Math.max(maxId, room.getLong("roomId"));
			// The ticket must also match, so a join at another ticket opens a new room.
			if (money.equals(room.getString("platformType")) && status(room) == 0 && room.getLong("ticket") == ticket
					&& room.getJSONArray("players").length() < room.getInt("maxPlayer") && seat(room, uid) == null) {
				return room;
			}
		}
		// A new room has 30 seats, opens an hour after its dates are fixed and lasts two hours.
		JSONObject room = new JSONObject().put("roomId", maxId + 1).put("roomName", "争霸追逐赛" + (maxId + 1)).put("saloonId", 1)
				.put("platformType", money).put("ticket", ticket).put("maxPlayer", 30).put("startIn", 3600000L)
				.put("length", 7200000L).put("players", new JSONArray());
		game().getJSONArray("rooms").put(room);
		// Called again so the new room gets its startDate and completeDate before status and
		// gameRoom read them.
		rooms();
		return room;
	}

	private static JSONObject seat(JSONObject room, long uid) throws JSONException {
		return find(room.getJSONArray("players"), "userId", String.valueOf(uid));
	}

	private JSONObject saloon(JSONObject room) throws JSONException {
		return find(game().getJSONArray("saloons"), "id", String.valueOf(room.getLong("saloonId")));
	}

	/** 0 not started, 1 running, 4 ended. */
	private static int status(JSONObject room) throws JSONException {
		long now = System.currentTimeMillis();
		return now < room.getLong("startDate") ? 0 : now < room.getLong("completeDate") ? 1 : 4;
	}

	private static String statusText(int status) {
		return status == 0 ? "未开始" : status == 1 ? "进行中" : "已结束";
	}

	/** An app user (users) or a bot, as {name, signature, imgId}. */
	private JSONObject person(long id) throws JSONException {
		JSONObject u = server.userById(id);
		if (u != null) {
			return new JSONObject().put("name", u.optString("nickName")).put("signature", u.optString("signature"))
					.put("imgId", u.optInt("imgId"));
		}
		JSONObject bot = find(game().getJSONArray("bots"), "userId", String.valueOf(id));
		return new JSONObject().put("name", bot == null ? "" : bot.optString("username"))
				.put("signature", bot == null ? "" : bot.optString("signature")).put("imgId", bot == null ? 0 : bot.optInt("imageId"));
	}

	/** Whether the user follows that player (the follows that thumb/followMaster keeps under "store"). */
	private boolean cares(JSONObject user, long id) {
		JSONObject byUser = server.object("store").optJSONObject("follows");
		JSONArray follows = user == null || byUser == null ? null : byUser.optJSONArray(String.valueOf(user.optLong("uid")));
		for (int i = 0; follows != null && i < follows.length(); i++) {
			if (follows.optLong(i) == id) {
				return true;
			}
		}
		return false;
	}

	/** A player's total profit: an app user's own totalProfit; anyone else's, his pool shares less his tickets in the ended rooms. */
	private long retains(long id) throws JSONException {
		JSONObject u = server.userById(id);
		if (u != null) {
			return u.optLong("totalProfit");
		}
		long total = 0;
		for (JSONObject room : rooms()) {
			List<JSONObject> ranked = ranked(room);
			for (int i = 0; status(room) == 4 && i < ranked.size(); i++) {
				if (ranked.get(i).getLong("userId") == id) {
					// Each ended room adds the place's share less the ticket: with 10 players at
					// 100, second place gives 300 - 100 = 200 and fifth gives -100.
					total += (i < SHARES.length ? (long) (room.getLong("ticket") * ranked.size() * SHARES[i]) : 0) - room.getLong("ticket");
				}
			}
		}
		return total;
	}

	/** The room's players, each with "rise" (% since its join price), best first. */
	private List<JSONObject> ranked(JSONObject room) throws JSONException {
		List<JSONObject> ranked = new ArrayList<JSONObject>();
		JSONArray players = room.getJSONArray("players");
		for (int i = 0; i < players.length(); i++) {
			JSONObject p = new JSONObject(players.getJSONObject(i).toString());
			JSONObject q = quote(p.getString("stockCode"));
			double price = q == null ? p.getDouble("joinPrice") : q.getDouble("price");
			// Rounded to two decimals: a join price of 10.00 and a price of 10.37 give 3.7.
			p.put("rise", Math.round((price - p.getDouble("joinPrice")) / p.getDouble("joinPrice") * 10000) / 100.0);
			ranked.add(p);
		}
		Collections.sort(ranked, (a, b) -> Double.compare(b.optDouble("rise"), a.optDouble("rise")));
		return ranked;
	}

	/** The market quote of a six-digit code, with "market" (the app's 0 Shanghai / 1 Shenzhen) added, or null. */
	private JSONObject quote(String code) throws JSONException {
		JSONObject quotes = server.object("market").optJSONObject("quotes");
		Iterator<?> keys = quotes == null ? Collections.emptyIterator() : quotes.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			if (key.length() == 7 && key.substring(1).equals(code)) {
				// Copied, so adding market leaves the seed quote untouched.
				return new JSONObject(quotes.getJSONObject(key).toString()).put("market", key.substring(0, 1));
			}
		}
		return null;
	}

	/** topStocks: the stocks most chosen in the rooms; topBullStocks: the biggest risers; 20 each. */
	private JSONObject topList(String type) throws JSONException {
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		if ("topStocks".equals(type)) {
			for (JSONObject room : rooms()) {
				JSONArray players = room.getJSONArray("players");
				for (int i = 0; i < players.length(); i++) {
					String code = players.getJSONObject(i).getString("stockCode");
					// Every seat counts, including seats in ended rooms.
					counts.put(code, counts.getOrDefault(code, 0) + 1);
				}
			}
		} else {
			JSONObject quotes = server.object("market").optJSONObject("quotes");
			Iterator<?> keys = quotes == null ? Collections.emptyIterator() : quotes.keys();
			while (keys.hasNext()) {
				// Every quoted code enters with count 0; only increaseRate orders this list.
				counts.put(((String) keys.next()).substring(1), 0);
			}
		}
		List<JSONObject> stocks = new ArrayList<JSONObject>();
		for (Map.Entry<String, Integer> e : counts.entrySet()) {
			JSONObject q = quote(e.getKey());
			// Quotes whose name ends in 指 are left out of both lists.
			if (q != null && !q.getString("name").endsWith("指")) {
				JSONObject info = find(server.data("stocks"), "stockCode", e.getKey());
				stocks.add(new JSONObject().put("sad", info == null ? "" : info.optString("sad")).put("market", q.getString("market"))
						.put("stockCode", e.getKey()).put("stockName", q.getString("name"))
						.put("increaseRate", Math.round((q.getDouble("price") - q.getDouble("preClose")) / q.getDouble("preClose") * 10000) / 100.0)
						.put("stockType", info == null ? "A股" : info.optString("stockType")).put("count", e.getValue()));
			}
		}
		String order = "topStocks".equals(type) ? "count" : "increaseRate";
		Collections.sort(stocks, (a, b) -> Double.compare(b.optDouble(order), a.optDouble(order)));
		JSONArray list = new JSONArray();
		for (int i = 0; i < Math.min(20, stocks.size()); i++) {
			list.put(stocks.get(i));
		}
		return new JSONObject().put("id", 200).put("msg", "topStocks".equals(type) ? "热股榜" : "昨日龙头榜").put("stocks", list);
	}

	/** The reply parseGameRoom reads. */
	private JSONObject gameRoom(JSONObject room, JSONObject user) throws JSONException {
		JSONArray players = new JSONArray();
		JSONArray seats = room.getJSONArray("players");
		for (int i = 0; i < seats.length(); i++) {
			JSONObject p = seats.getJSONObject(i);
			JSONObject u = person(p.getLong("userId"));
			players.put(new JSONObject().put("userId", p.getLong("userId")).put("username", u.optString("name"))
					.put("remark", u.optString("signature")).put("isCare", cares(user, p.getLong("userId")) ? 1 : 0)
					.put("joinPrise", p.getDouble("joinPrice"))
					.put("stock", new JSONObject().put("stockCode", p.getString("stockCode")).put("stockName", p.getString("stockName"))));
		}
		JSONObject saloon = saloon(room);
		return new JSONObject().put("roomId", room.getLong("roomId")).put("roomName", room.getString("roomName"))
				.put("startDate", room.getLong("startDate")).put("completeDate", room.getLong("completeDate"))
				.put("intStatus", status(room)).put("platformType", room.getString("platformType")).put("enterType", 1)
				.put("saloon", new JSONObject().put("id", saloon.getLong("id")).put("name", saloon.getString("name")))
				.put("playerJson", players);
	}
}
