package com.valravo.popclient.support;

import com.valravo.popclient.host.CryptoProvider;
import com.valravo.popclient.state.Settings;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

/**
 * The stand-in game server (stubs/server) for tests and the start: started once a JVM in the system
 * class loader (so that every Robolectric sandbox shares the one that holds the ports).
 */
public final class TestServer {

	private TestServer() {
	}

	private static Object server() throws Exception {
		return Class.forName("com.valravo.popclient.server.StandInServer", true, ClassLoader.getSystemClassLoader())
				.getMethod("start").invoke(null);
	}

	/**
	 * Starts the server if needed and puts it back to its seed state (call it in each test's @Before).
	 * Also installs the host's "Crypto" security provider (stubs/host) that the app's secret preferences need.
	 */
	public static void reset() {
		CryptoProvider.install();
		try {
			Object s = server();
			s.getClass().getMethod("reset").invoke(s);
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server", e);
		}
	}

	/** The server's current state (seed.json's tree as changed by the app) as JSON text. */
	public static String state() {
		try {
			Object s = server();
			Object state = s.getClass().getField("state").get(s);
			synchronized (s) {
				return state.toString();
			}
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server", e);
		}
	}

	/** Takes the chat relay off its port, closing its sessions (up false), or puts it back (a test's own outage). */
	public static void chatRelay(boolean up) {
		try {
			Object relay = server().getClass().getField("chatRelay").get(server());
			if (up) {
				relay.getClass().getMethod("bind", SocketAddress.class).invoke(relay, new InetSocketAddress(Settings.serverNet + ".13", 80));
			} else {
				relay.getClass().getMethod("unbind").invoke(relay);
			}
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server", e);
		}
	}

	/** Takes the key at the end of the path out of the server's state (a test's own change; reset() undoes it). */
	public static void remove(String... path) {
		try {
			Object s = server();
			Object o = s.getClass().getField("state").get(s);
			synchronized (s) {
				for (int i = 0; i < path.length - 1; i++) {
					o = o.getClass().getMethod("getJSONObject", String.class).invoke(o, path[i]);
				}
				o.getClass().getMethod("remove", String.class).invoke(o, path[path.length - 1]);
			}
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server", e);
		}
	}
}
