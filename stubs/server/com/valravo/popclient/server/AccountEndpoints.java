/*
 * Stand-in game server (see StandInServer): the start-up's endpoints: device and phone registration,
 * SMS code, login and logout, profile and balance, missions and their progress, the page selection
 * (params), the stock-code table, world messages, questionnaire and the platform bonus. Seed keys: users,
 * smsCodes, params, stockVersion, stocks, missions, worldMessages, platformBonus.
 */
package com.valravo.popclient.server;

import static com.valravo.popclient.server.StandInServer.find;
import static com.valravo.popclient.server.StandInServer.msg;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AccountEndpoints implements StandInServer.Part {

	static final String TOURIST_PASSWORD = "1234567890";

	private static final JSONObject NOT_LOGGED_IN;
	static {
		try {
			NOT_LOGGED_IN = msg(444, "未登录");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private final Random random = new Random();

	@Override
	public void register(StandInServer s) {
		s.on("/user/registerTourist", c -> {
			String mac = c.param("mac", "");
			if (mac.isEmpty()) {
				return msg(400, "设备号为空");
			}
			JSONObject u = find(s.data("users"), "mac", mac);
			if (u == null) {
				newUser(s, "", TOURIST_PASSWORD, mac);
				return msg(200, "游客注册成功");
			}
			if (u.optString("phone").isEmpty()) {
				return msg(-201, "该设备已注册游客");
			}
			return msg(-202, "该设备已绑定手机，请用手机号登录&" + u.optString("phone"));
		});
		s.on("/user/sendSmsCode", c -> {
			String phone = c.param("phone", "");
			if (!phone.matches("1\\d{10}")) {
				return msg(400, "手机号格式不正确");
			}
			// Six digits, 100000 to 999999, stored under smsCodes by phone; a new request replaces
			// the old code.
			String code = String.valueOf(100000 + random.nextInt(900000));
			s.state.getJSONObject("smsCodes").put(phone, code);
			return msg(200, "验证码已发送");
		});
		s.on("/user/register", c -> {
			String phone = c.param("phone", "");
			if (find(s.data("users"), "phone", phone) != null) {
				return msg(201, "该手机号已注册");
			}
			// Here the SMS code arrives in the inviteCode parameter, while changePassword reads
			// smsCode.
			if (!codeMatches(s, phone, c.param("inviteCode"))) {
				return msg(202, "验证码错误");
			}
			String mac = c.param("mac", "");
			JSONObject u = mac.isEmpty() ? null : find(s.data("users"), "mac", mac);
			// A tourist on this device becomes the member in place, keeping its uid, gold and
			// progress; otherwise a new record is made.
			if (u != null && u.optString("phone").isEmpty()) {
				u.put("phone", phone).put("password", c.param("password", "")); // the device's tourist becomes a member
			} else {
				u = newUser(s, phone, c.param("password", ""), mac);
			}
			s.state.getJSONObject("smsCodes").remove(phone);
			StandInServer.did(u, "register", 1); // the register mission (注册有礼) is done
			c.login(u);
			return msg(200, "注册成功");
		});
		s.on("/user/login", c -> {
			String name = c.param("loginName", "");
			JSONObject u = find(s.data("users"), "phone", name);
			if (u == null) {
				u = find(s.data("users"), "mac", name);
			}
			// The name is tried as a phone, then as a device mac, so tourists log in by mac with
			// TOURIST_PASSWORD.
			if (name.isEmpty() || u == null || !u.optString("password").equals(c.param("password"))) {
				return msg(503, "用户名或密码错误");
			}
			c.login(u);
			StandInServer.did(u, "login", 1);
			return msg(200, "登录成功").put("geTuiId", "").put("param", u.optBoolean("questionnaire"));
		});
		s.on("/user/logout", c -> {
			c.logout();
			return msg(200, "已退出");
		});
		s.on("/user/changePassword", c -> {
			JSONObject u = find(s.data("users"), "phone", c.param("phone", ""));
			if (u == null) {
				return msg(201, "该手机号未注册");
			}
			if (!codeMatches(s, u.getString("phone"), c.param("smsCode"))) {
				return msg(202, "验证码错误");
			}
			u.put("password", c.param("password", ""));
			return msg(200, "密码已修改");
		});
		s.on("/aboutMe/getProfile", c -> {
			if (c.user == null) {
				return NOT_LOGGED_IN;
			}
			// Copied through its text, so removing the password leaves the stored user intact.
			JSONObject p = new JSONObject(c.user.toString());
			p.remove("password");
			return p;
		});
		s.on("/aboutMe/getBalance", c -> c.user == null ? NOT_LOGGED_IN
				: new JSONObject().put("gold", c.user.optLong("gold")).put("silver", c.user.optLong("silver")));
		s.on("/mission/getMissions", c -> {
			if (c.user == null) {
				return NOT_LOGGED_IN;
			}
			JSONArray missions = new JSONArray(s.data("missions").toString());
			JSONObject progress = c.user.getJSONObject("progress");
			for (int i = 0; i < missions.length(); i++) {
				JSONObject m = missions.getJSONObject(i);
				if (progress.has(m.getString("identification"))) {
					m.put("currentIdentiCount", progress.getInt(m.getString("identification")));
				}
			}
			return new JSONObject().put("message", missions);
		});
		s.on("/mission/callServer", c -> c.user == null ? NOT_LOGGED_IN
				: new JSONObject().put("resultCode", "200").put("message", "")
						.put("identiCount", c.user.getJSONObject("progress").optInt(c.param("identification", ""))));
		s.on("/mission/getSelection", c -> s.data("params"));
		s.on("/market/syncStockCodes", c -> {
			int version = s.state.optInt("stockVersion");
			// A client behind stockVersion gets the whole table as added.
			boolean behind = c.longParam("latestVersion", 0) < version;
			return new JSONObject().put("latestVersion", version).put("hasChartUpdate", false)
					.put("added", behind ? stockInfos(s) : new JSONArray())
					.put("deleted", new JSONArray()).put("chaged", new JSONArray());
		});
		s.on("/market/getAllStockCodes", c -> stockInfos(s));
		s.on("/push/getWorldMessages", c -> s.data("worldMessages"));
		s.on("/user/postQuestionnaire", c -> {
			if (c.user == null) {
				return NOT_LOGGED_IN;
			}
			c.user.put("questionnaire", true).put("answer", c.param("answer", ""));
			return "true";
		});
		s.on("/bonus/getPlatformBonus", c -> {
			if (c.user == null) {
				return NOT_LOGGED_IN;
			}
			if (c.user.optBoolean("platformBonusGot")) {
				return new JSONObject().put("resultCode", 300).put("msg", "已领取过平台奖励");
			}
			long bonus = s.state.optLong("platformBonus");
			c.user.put("platformBonusGot", true).put("gold", c.user.optLong("gold") + bonus);
			return new JSONObject().put("resultCode", 200).put("msg", "领取成功").put("bonus", bonus);
		});
	}

	private static boolean codeMatches(StandInServer s, String phone, String code) throws JSONException {
		String sent = s.state.getJSONObject("smsCodes").optString(phone, null);
		return sent != null && sent.equals(code);
	}

	private static JSONObject newUser(StandInServer s, String phone, String password, String mac) throws JSONException {
		JSONArray users = s.data("users");
		// The new uid is one past the largest, and at least 10001: uids 10001 and 10005 give
		// 10006.
		long uid = 10001;
		for (int i = 0; i < users.length(); i++) {
			uid = Math.max(uid, users.getJSONObject(i).optLong("uid") + 1);
		}
		JSONObject u = new JSONObject().put("uid", uid).put("phone", phone).put("password", password).put("mac", mac)
				.put("nickName", "").put("signature", "").put("imgId", 0).put("gold", 0).put("silver", 1000)
				.put("questionnaire", false).put("progress", new JSONObject());
		users.put(u);
		return u;
	}

	/** The stock-code table: the seed's stocks with the keys of a stock info. */
	private static JSONArray stockInfos(StandInServer s) throws JSONException {
		JSONArray out = new JSONArray();
		JSONArray stocks = s.data("stocks");
		String[] keys = { "id", "market", "stockCode", "stockName", "stockType", "sad", "plateId" };
		for (int i = 0; i < stocks.length(); i++) {
			JSONObject info = new JSONObject();
			for (String k : keys) {
				info.put(k, stocks.getJSONObject(i).opt(k));
			}
			out.put(info);
		}
		return out;
	}
}
