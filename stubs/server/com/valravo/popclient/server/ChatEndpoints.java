/*
 * Stand-in server endpoints of the chat part (customer-service chat, push clicks, WeChat share
 * bonus, app version): written from the app's callers (api/ServerApi, util/ResponseParser). Seed
 * data under the "chat" key of seed.json.
 */
package com.valravo.popclient.server;

import static com.valravo.popclient.server.StandInServer.msg;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ChatEndpoints implements StandInServer.Part {

	public void register(StandInServer s) {
		// The IM token is the user's id: the IM stand-in connects as the token's text.
		s.on("/chat/getToken", c -> c.user == null ? "\"未登录\""
				: new JSONObject().put("customerServiceId", chat(s).getString("customerServiceId"))
						.put("token", String.valueOf(c.user.optLong("uid"))));
		s.on("/chat/getChatTip", c -> new JSONObject().put("tip", chat(s).optString("chatTip")));
		s.on("/chat/getWelcomeTip", c -> new JSONObject().put("tip", chat(s).optString("welcomeTip")));
		s.on("/bonus/getWXShareBonus", c -> shareBonus(s, c, "competition"));
		s.on("/bonus/getEmpackWXShareBonus", c -> shareBonus(s, c, "stockPack"));
		// Each click is recorded under chat.pushClicks.
		s.on("/push/notifyServerPayloadClickInfo", c -> {
			// Stores a copy of every parameter of the click as sent.
			chat(s).getJSONArray("pushClicks").put(new JSONObject(c.params));
			return "\"post ok\"";
		});
		s.on("/push/updateGetuiId", c -> {
			if (c.user == null) {
				return msg(444, "未登录");
			}
			c.user.put("getuiId", c.param("clientId", ""));
			return msg(200, "ok");
		});
		// The package's url is made absolute on this server (the system's DownloadManager needs http).
		s.on("/app/getLatestVersionInfo", c -> {
			JSONObject v = new JSONObject(s.object("version").toString());
			// Only a url starting with / is rewritten; an absolute one passes unchanged.
			if (v.optString("url").startsWith("/")) {
				v.put("url", "http://" + System.getProperty("popclient.net", "203.0.113") + ".10" + v.getString("url"));
			}
			return v;
		});
		s.on("/apk/popclient.apk", c -> chat(s).getString("apk").getBytes("UTF-8"));
	}

	private static JSONObject chat(StandInServer s) throws JSONException {
		return s.state.getJSONObject("chat");
	}

	/** One bonus per user and shared item: the gold goes to the user's balance. */
	private static JSONObject shareBonus(StandInServer s, StandInServer.Call c, String type) throws Exception {
		if (c.user == null) {
			return msg(444, "未登录");
		}
		// One claim per type and shareId, for example competition:7; a repeat answers 300 and adds
		// no gold.
		String key = type + ":" + c.param("shareId", "");
		JSONArray claimed = c.user.optJSONArray("shareBonuses");
		if (claimed == null) {
			claimed = new JSONArray();
			c.user.put("shareBonuses", claimed);
		}
		for (int i = 0; i < claimed.length(); i++) {
			if (key.equals(claimed.getString(i))) {
				return msg(300, "您已领取过该分享奖励");
			}
		}
		claimed.put(key);
		int bonus = chat(s).getJSONObject("shareBonus").getInt(type);
		c.user.put("gold", c.user.optLong("gold") + bonus);
		return msg(200, "领取成功").put("bonus", bonus);
	}
}
