/*
 * Holds one world message with id, type, title, content, level, time in milliseconds and a target
 * page. setContent strips a trailing page marker and stores its number in destPage. equals and
 * hashCode use the id alone.
 */
package com.valravo.popclient.model;

/**
 * 实体类_世界消息
 *
 */
public final class WorldMessage {
	private long id;//消息编号
	private int type;//消息类型
	private String title;//标题
	private String content;//内容
	private int level;//等级
	private long timemillis;//时间毫秒数
	private int destPage = -1;
	public final String getTitle() {
		return title;
	}
	public final void setLevel(int level) {
		this.level = level;
	}
	public final void setTimemillis(long timemillis) {
		this.timemillis = timemillis;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final String getContent() {
		return content;
	}
	public final void setType(int type) {
		this.type = type;
	}
	public final void setId(long id) {
		this.id = id;
	}
	public final void setContent(String content) {
		// Reads the last two characters as the page: "Hi destPage:12" gives destPage 12 and
		// content "Hi ". With "destPage:3", the text ":3" fails to parse, a trace is printed and
		// destPage becomes -1, but the content is still cut at the last marker. content must not
		// be null.
		if (content.contains("destPage:")) {
			int destPage = -1;
			try {
				destPage = Integer.parseInt(content.substring(content.length() - 2));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			content = content.substring(0, content.lastIndexOf("destPage:"));
			this.destPage = destPage;
		}
		this.content = content;
	}
	/**
	 * 跳转的目标页面
	 * @return
	 */
	public final int getDestPage() {
		return destPage;
	}
	public final int getLevel() {
		return level;
	}

	@Override
	public final boolean equals(Object o) {
		if (o instanceof WorldMessage) {
			WorldMessage m = (WorldMessage)o;
			return m.id == this.id;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Same mixing as Long.hashCode, so messages that are equal by id share a hash.
		return (int) (id ^ (id >>> 32));
	}

	@Override
	public final String toString() {
		return "WorldMessage [id=" + id + ", type=" + type + ", title="
				+ title + ", content=" + content + ", level=" + level
				+ ", timemillis=" + timemillis + ", destPage=" + destPage + "]";
	}
	
}
