package com.valravo.popclient.model;

/**
 * 推送消息实体类（文本）
 *
 */
public final class TextItem extends PushMessage {

	/**
	 * Plain text payload added to the PushMessage fields.
	 */
	private String text;
	
	public final String getText() {
		return text;
	}
	public final void setText(String text) {
		this.text = text;
	}
	
}
