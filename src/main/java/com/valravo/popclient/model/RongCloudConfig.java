/*
 * Carries a token and a customer service id as two strings, both null until set, and prints both
 * in toString.
 */
package com.valravo.popclient.model;

public final class RongCloudConfig {
	
	private String token;
	
	private String customerServiceId;

	public final String getToken() {
		return token;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final String getCustomerServiceId() {
		return customerServiceId;
	}

	public final void setCustomerServiceId(String customerServiceId) {
		this.customerServiceId = customerServiceId;
	}
	
	@Override
	public final String toString() {
		return "RongCloud [token=" + token + ", customerServiceId=" + customerServiceId + "]";
	}
}
