package com.valravo.popclient.support;

import com.valravo.popclient.host.CryptoProvider;
import com.valravo.popclient.util.LoginUtil;
import com.valravo.popclient.util.Preferences;

/** Logs the seed member 13800000001 in through the app's own LoginUtil, as a returning member. */
public final class Member {
	private Member() {
	}

	public static void login() {
		TestServer.reset();
		CryptoProvider.install();
		Preferences.putSecretBoolean2("isMember", true);
		Preferences.putSecretString2("loginPhone", "13800000001");
		Preferences.putSecretString2("loginPassword", "123456");
		boolean[] done = { false };
		LoginUtil.getInstance().login(ok -> done[0] = ok);
		Wait.forSure("login", () -> done[0], 10000);
	}
}
