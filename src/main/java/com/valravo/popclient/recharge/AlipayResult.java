/*
 * Pulls named {...} fields out of the pay result text with a regex; parse() must run before
 * resultStatus and success are read, since until then they stay null and false.
 */
package com.valravo.popclient.recharge;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the text AliPay.pay returns, e.g. resultStatus={9000};memo={};result={...&success="true"}.
 * resultStatus becomes the status text with its code in brackets; success is the result's flag.
 */
public final class AlipayResult {
	private final String raw;
	public String resultStatus;
	public boolean success;

	public AlipayResult(String raw) {
		this.raw = raw;
	}

	public void parse() {
		String code = field("resultStatus");
		// Example: resultStatus={9000} gives 操作成功(9000), resultStatus={6001} gives 操作未完成(6001),
		// and a missing field gives 操作未完成().
		resultStatus = ("9000".equals(code) ? "操作成功" : "操作未完成") + "(" + code + ")";
		success = field("result").contains("success=\"true\"");
	}

	private String field(String name) {
		// Captures the text between the first name={ and the next }, and null raw is read as
		// empty; "result=" needs the = right after the name, so resultStatus={...} never matches
		// field("result").
		Matcher m = Pattern.compile(name + "=\\{([^}]*)\\}").matcher(raw == null ? "" : raw);
		return m.find() ? m.group(1) : "";
	}
}
