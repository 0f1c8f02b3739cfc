/*
 * Extends the io.rong Message type with one extra String payload, null until setPayload is called.
 */
package com.valravo.popclient.model;

import io.rong.imlib.model.Message;

public class MyMessage extends Message {
	private String payload;

	public final String getPayload() {
		return payload;
	}

	public final void setPayload(String payload) {
		this.payload = payload;
	}

}
