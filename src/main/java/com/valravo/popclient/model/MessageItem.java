package com.valravo.popclient.model;

/**
 * 推送消息实体类（标题 + 内容）
 *
 */
public final class MessageItem extends PushMessage{
	
	/**
	 * Adds a second title and content on top of the PushMessage fields.
	 */
	private String title2;
	private String content2;
	
	public final String getTitle2() {
		return title2;
	}
	public final void setTitle2(String title2) {
		this.title2 = title2;
	}
	public final String getContent2() {
		return content2;
	}
	public final void setContent2(String content2) {
		this.content2 = content2;
	}

}
