/*
 * Wraps one message string and renders it in toString as PopError [msg=...].
 */
package com.valravo.popclient.model;

public final class PopError {

	private String message;

	public final String toString() {
		return "PopError [msg=" + message + "]";
	}
}
