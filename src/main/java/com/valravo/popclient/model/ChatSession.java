/*
 * Holds one chat session's latest io.rong MessageContent with its text and time, unread and total
 * counts, an int type and an avatar URL. Each value is a plain field set on its own, so nothing
 * keeps text in step with content or unread within count.
 */
package com.valravo.popclient.model;

import com.valravo.popclient.state.Settings;

import io.rong.imlib.model.MessageContent;

public final class ChatSession {
	
	/**
	 * Built per instance from the static Settings.serverNet at construction, so changing that
	 * setting later does not update existing sessions; setAvatarUrl replaces it.
	 */
	private String avatarUrl = "http://" + Settings.serverNet + ".11/service_head.jpg";

	private MessageContent content;
	
	private int unread;
	
	private int count;
	
	private String text;
	
	private long time;

	private int type;

	public final String getAvatarUrl() {
		return avatarUrl;
	}

	public final void setUnread(int unread) {
		this.unread = unread;
	}

	public final void setTime(long time) {
		this.time = time;
	}

	public final void setContent(MessageContent content) {
		this.content = content;
	}

	public final void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public final int getUnread() {
		return unread;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final long getTime() {
		return time;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final int getType() {
		return type;
	}

	public final MessageContent getContent() {
		return content;
	}

	public final String getText() {
		return text;
	}

	public final int getCount() {
		return count;
	}
	
}
