package com.valravo.popclient.model;

/**
 * Mutable pair of strings. Both start null until set.
 */
public final class StringPair {
	private String key;
	private String value;
	
	public final String getKey() {
		return key;
	}
	public final void setKey(String key) {
		this.key = key;
	}
	public final String getValue() {
		return value;
	}
	public final void setValue(String value) {
		this.value = value;
	}
	
}
