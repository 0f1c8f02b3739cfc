/*
 * Holds a registration reply: an int result code, a long user id that starts at 0, and a phone
 * number, all printed by toString.
 */
package com.valravo.popclient.model;

public final class TouristRegisterResult {
	
	private int resultCode;

	private long userId;

	private String phone;

	public final int getResultCode() {
		return resultCode;
	}

	public final void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	/**
	 * The parameter is named data but is stored as the phone number.
	 */
	public final void setPhone(String data) {
		this.phone = data;
	}

	public final long getUserId() {
		return userId;
	}

	public final String getPhone() {
		return phone;
	}

	@Override
	public final String toString() {
		return "TouristRegisterResult [resultCode=" + resultCode + ", userId=" + userId + ", phone=" + phone + "]";
	}

}
