/*
 * Accepts only non-empty accounts of 1 to 32 letters, digits, colons, underscores or hyphens; e.g.
 * aa:bb_01 passes and a.b fails.
 */
package com.valravo.popclient.util;

import android.text.TextUtils;

/**
 * 账号校验：账号由字母、数字及 ":" "_" "-" 组成（手机号或设备 MAC），长度 1~32
 *
 */
public final class Validator {

	private static Validator instance = null;

	public static Validator getInstance() {
		if (instance == null) {
			instance = new Validator();
		}
		return instance;
	}

	public boolean isValid(String account) {
		return !TextUtils.isEmpty(account) && account.matches("[A-Za-z0-9:_\\-]{1,32}");
	}
}
