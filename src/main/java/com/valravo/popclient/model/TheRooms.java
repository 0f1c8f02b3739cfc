/*
 * Carries a room list reply: a raw room List, a joinable flag that starts false and a message
 * text.
 */
package com.valravo.popclient.model;

import java.util.List;

public final class TheRooms {
	
	/**
	 * Starts null, not empty, so getRooms returns null until setRooms is called.
	 */
	private List rooms = null;
	
	private boolean joinable = false;
	
	/**
	 * Starts as an empty string rather than null.
	 */
	private String msg = "";

	public final List getRooms() {
		return rooms;
	}
	
	public final void setMsg(String msg) {
		this.msg = msg;
	}

	public final void setRooms(List rooms) {
		this.rooms = rooms;
	}

	public final void setJoinable(boolean joinable) {
		this.joinable = joinable;
	}

	public final boolean isJoinable() {
		return joinable;
	}

	public final String getMsg() {
		return msg;
	}

	@Override
	public final String toString() {
		return "TheRooms [rooms=" + rooms + ", joinable=" + joinable + ", msg=" + msg + "]";
	}

}
