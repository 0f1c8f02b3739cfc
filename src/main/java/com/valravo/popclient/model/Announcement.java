/*
 * Holds one announcement's type, title, content and level, each stored as given through its own
 * setter; no getters are shown here.
 */
package com.valravo.popclient.model;

/**
 * 实体类_公告
 *
 */
public final class Announcement {
	private int type;
	private String title;
	private String content;
	private int level;
	

	public final void setType(int type) {
		this.type = type;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setContent(String content) {
		this.content = content;
	}
	
}
