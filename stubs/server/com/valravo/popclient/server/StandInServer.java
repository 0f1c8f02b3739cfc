/*
 * Stand-in for the game server (the product's own server can't be had): a plain stand-in that lets
 * the app run. The JDK's built-in HttpServer answers on <net>.10:80 (API and images) and <net>.11:80
 * (images); a Mina socket relay on <net>.13:80 passes each cn.galvizo.talk.vo.Message to the other
 * sessions of the same room. <net> is the system property popclient.net (state/Settings.serverNet).
 * State lives in memory: the JSON tree of stubs/server/seed.json, reloaded by reset(); what the app
 * sends changes it, reads return it. Sessions: the JSESSIONID cookie, set (as a servlet container
 * does) only when a request makes one, i.e. at login or registration.
 *
 * Adding endpoints (one class per part, in this package, in its own file):
 *   final class MarketEndpoints implements StandInServer.Part {
 *       public void register(StandInServer s) {
 *           s.on("/market/getTheIndexes", c -> s.data("indexes"));   // JSONObject, JSONArray or String
 *           s.on("/market/addOptionalStock", c -> { ...; return StandInServer.msg(123, "ok"); });
 *       }
 *   }
 * PARTS below lists every part's class by name (a class not written yet is skipped). Keep all
 * mutable state inside the tree (s.state / s.data(key)) so that reset() restores it; put seed data
 * under the part's own top-level key in seed.json. A handler gets a Call: c.param("name") (query string
 * and url-encoded form merged), c.user (logged-in user's JSONObject, or null), c.login(user),
 * c.status = 404 etc. Requests are served one at a time (handlers need no locking).
 * Tests and the start runner start it through support/TestServer (system class loader, once a JVM).
 */
package com.valravo.popclient.server;

import cn.galvizo.talk.vo.Message;
import cn.galvizo.talk.vo.Status;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.serialization.ObjectSerializationCodecFactory;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInServer {

	/** Every part's endpoint class (in this package); each part writes its own. */
	static final String[] PARTS = {
			"AccountEndpoints",
			"StartupEndpoints",
			"MarketEndpoints",
			"GameEndpoints",
			"ChatEndpoints",
			"StoreEndpoints",
			"RankEndpoints",
			"FocusEndpoints",
	};

	/** One part's endpoints. */
	public interface Part {
		void register(StandInServer s);
	}

	/** One endpoint: returns a JSONObject, JSONArray, String (sent as is) or byte[]. */
	public interface Handler {
		Object handle(Call c) throws Exception;
	}

	/** One request. */
	public final class Call {
		public final String path;
		public final Map<String, String> params;
		/** The session's user, or null. */
		public JSONObject user;
		/** HTTP status of the reply (200 unless the handler sets another). */
		public int status = 200;
		String sid;
		boolean newSession;

		Call(String path, Map<String, String> params, String sid) {
			this.path = path;
			this.params = params;
			this.sid = sid;
			Object uid = sid == null ? null : sessions.get(sid);
			this.user = uid == null ? null : userById(((Long) uid).longValue());
		}

		public String param(String name) {
			return params.get(name);
		}

		public String param(String name, String def) {
			String v = params.get(name);
			return v == null ? def : v;
		}

		public long longParam(String name, long def) {
			try {
				return Long.parseLong(params.get(name).trim());
			} catch (RuntimeException e) {
				return def;
			}
		}

		/** Binds this session to the user (login); a request without a session gets one (Set-Cookie). */
		public void login(JSONObject u) {
			user = u;
			if (sid == null) {
				sid = Long.toHexString(nextSession++);
				newSession = true;
			}
			sessions.put(sid, u.optLong("uid"));
		}

		public void logout() {
			user = null;
			if (sid != null) {
				sessions.remove(sid);
			}
		}
	}

	private static StandInServer instance;

	/** The current state (seed.json's tree). */
	public JSONObject state;
	/** The chat relay's acceptor (a test can take it off its port for a while). */
	public NioSocketAcceptor chatRelay;
	final Map<String, Long> sessions = new HashMap<String, Long>();
	private final Map<String, Handler> handlers = new LinkedHashMap<String, Handler>();
	private long nextSession = System.currentTimeMillis();

	/** Starts the server once in this class loader (tests: call it through support/TestServer). */
	public static synchronized StandInServer start() throws Exception {
		if (instance == null) {
			StandInServer s = new StandInServer();
			s.reset();
			for (String name : PARTS) {
				try {
					Class<?> c = Class.forName(StandInServer.class.getPackage().getName() + "." + name);
					java.lang.reflect.Constructor<?> k = c.getDeclaredConstructor();
					k.setAccessible(true);
					((Part) k.newInstance()).register(s);
				} catch (ClassNotFoundException e) {
					// that part has no endpoints yet
				}
			}
			String net = System.getProperty("popclient.net", "127.0.0");
			s.listen(net + ".10");
			s.listen(net + ".11");
			s.relay(net + ".13");
			instance = s;
		}
		return instance;
	}

	/** Back to the seed state; forgets every session. */
	public synchronized void reset() throws IOException, JSONException {
		String file = System.getProperty("popclient.seed", "stubs/server/seed.json");
		state = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
		sessions.clear();
	}

	/** Adds (or replaces) the endpoint for a path such as "/user/login". */
	public void on(String path, Handler handler) {
		handlers.put(path, handler);
	}

	/** The seed tree's top-level value under key (created as an empty array when absent). */
	public JSONArray data(String key) {
		JSONArray a = state.optJSONArray(key);
		if (a == null) {
			a = new JSONArray();
			try {
				state.put(key, a);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		return a;
	}

	/** The object under a top-level key (an empty one when absent). */
	public JSONObject object(String key) {
		JSONObject o = state.optJSONObject(key);
		return o != null ? o : new JSONObject();
	}

	/** The reply {id, msg} that most requests give. */
	public static JSONObject msg(int id, String msg) throws JSONException {
		return new JSONObject().put("id", id).put("msg", msg);
	}

	/** Counts n more of a mission's action (identification) for the user (mission/callServer reads it). */
	public static void did(JSONObject user, String identification, int n) {
		try {
			JSONObject progress = user.optJSONObject("progress");
			if (progress == null) {
				progress = new JSONObject();
				user.put("progress", progress);
			}
			progress.put(identification, progress.optInt(identification) + n);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public JSONObject userById(long uid) {
		return find(data("users"), "uid", String.valueOf(uid));
	}

	/** The first object of the array whose key has the value's text, or null. */
	public static JSONObject find(JSONArray array, String key, String value) {
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			if (o != null && value != null && value.equals(o.optString(key, null))) {
				return o;
			}
		}
		return null;
	}

	private void listen(String host) {
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress(host, 80), 50);
			server.createContext("/", this::serve);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stand-in-http");
				t.setDaemon(true);
				return t;
			}));
			server.start();
		} catch (IOException e) {
			System.err.println("stand-in server: cannot listen on " + host + ":80: " + e);
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> params = new LinkedHashMap<String, String>();
		parse(ex.getRequestURI().getRawQuery(), params);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		ex.getRequestBody().transferTo(body);
		parse(body.toString("UTF-8"), params);
		String sid = null;
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		if (cookie != null && cookie.contains("JSESSIONID=")) {
			sid = cookie.substring(cookie.indexOf("JSESSIONID=") + 11).split(";")[0].trim();
			sid = sid.isEmpty() ? null : sid;
		}
		byte[] out;
		int status;
		String type = "application/json;charset=UTF-8";
		Handler h = handlers.get(path);
		if (h != null) {
			Object reply;
			Call call;
			synchronized (this) {
				call = new Call(path, params, sid);
				try {
					reply = h.handle(call);
				} catch (Exception e) {
					e.printStackTrace();
					call.status = 500;
					reply = "";
				}
			}
			status = call.status;
			if (call.newSession) {
				ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + call.sid + "; Path=/");
			}
			if (reply instanceof byte[]) {
				out = (byte[]) reply;
				type = "application/octet-stream";
			} else {
				out = String.valueOf(reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
			}
		} else if (path.matches(".*\\.(jpg|jpeg|png|gif)$")) {
			out = image();
			status = 200;
			type = "image/png";
		} else {
			System.err.println("stand-in server: no endpoint for " + path + " " + params);
			out = new byte[0];
			status = 404;
		}
		System.out.println("stand-in server: " + path + " " + params + " -> " + status);
		ex.getResponseHeaders().add("Content-Type", type);
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static void parse(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static byte[] imageBytes;

	/** Any image path: a small solid grey square. */
	private static synchronized byte[] image() throws IOException {
		if (imageBytes == null) {
			java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48,
					java.awt.image.BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 48; x++) {
				for (int y = 0; y < 48; y++) {
					img.setRGB(x, y, 0x9098a0);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			javax.imageio.ImageIO.write(img, "png", out);
			imageBytes = out.toByteArray();
		}
		return imageBytes;
	}

	/** The chat relay: LOGIN joins the Status's group (room), each Message goes to every session of the room (the sender's too: its echo marks it sent). */
	private void relay(String host) {
		try {
			NioSocketAcceptor acceptor = chatRelay = new NioSocketAcceptor();
			ObjectSerializationCodecFactory codec = new ObjectSerializationCodecFactory(
					StandInServer.class.getClassLoader());
			codec.accept("cn.galvizo.talk.vo.*", "java.util.Date", "java.lang.*");
			acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(codec));
			acceptor.setReuseAddress(true);
			acceptor.setHandler(new IoHandlerAdapter() {
				@Override
				public void messageReceived(IoSession session, Object message) {
					if (message instanceof Status) {
						Status st = (Status) message;
						if ("LOGIN".equals(st.getCommand())) {
							session.setAttribute("room", st.getGroup_id());
						} else if ("QUIT".equals(st.getCommand())) {
							session.closeOnFlush();
						}
					} else if (message instanceof Message) {
						Object room = session.getAttribute("room");
						for (IoSession other : session.getService().getManagedSessions().values()) {
							if (room != null && room.equals(other.getAttribute("room"))) {
								other.write(message);
							}
						}
					}
				}

				@Override
				public void exceptionCaught(IoSession session, Throwable cause) {
					session.closeNow();
				}
			});
			acceptor.bind(new InetSocketAddress(host, 80));
		} catch (IOException e) {
			System.err.println("stand-in chat relay: cannot listen on " + host + ":80: " + e);
		}
	}
}
