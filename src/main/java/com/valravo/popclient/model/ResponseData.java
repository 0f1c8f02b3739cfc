/*
 * Pairs a response code with the body bytes, decoded to a String once at construction.
 */
package com.valravo.popclient.model;

/**
 * 实体类_HTTP响应数据（响应码 + 响应体）
 *
 */
public final class ResponseData {
	private int code;
	private String body;
	
	public ResponseData(int responseCode, byte[] body) {
		this.code = responseCode;
		// Decodes with the platform default charset.
		this.body = new String(body);
	}
	
	public final int getCode() {
		return code;
	}
	
	public final String getBody() {
		return body;
	}

}
