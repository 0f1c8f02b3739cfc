/*
 * Holds one notification as a name, a type string, a value string and a long time. Each is stored
 * and returned unchanged through paired accessors, with no checks or parsing.
 */
package com.valravo.popclient.model;

/**
 * 实体类_通知
 * 
 *
 */
public final class Notification2 {
	private String name;
	private String type;
	private long time;
	private String value;
	public final String getName() {
		return name;
	}
	public final void setTime(long time) {
		this.time = time;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getType() {
		return type;
	}
	public final void setType(String type) {
		this.type = type;
	}
	public final long getTime() {
		return time;
	}
	public final void setValue(String value) {
		this.value = value;
	}
	public final String getValue() {
		return value;
	}
}
