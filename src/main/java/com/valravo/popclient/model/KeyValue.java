/*
 * Pair of an int key and a String value fixed by the constructor; no setters are offered.
 */
package com.valravo.popclient.model;

public final class KeyValue {

	private int key;
	
	private String value;

	public KeyValue(final int key, final String value) {
		this.key = key;
		this.value = value;
	}
	
	public final int getKey() {
		return key;
	}
	
	public final String getValue() {
		return value;
	}
}
