package com.valravo.popclient.model;

/**
 * 推送消息实体类（标题 + 内容）
 *
 */
public final class MessageItem extends PushMessage{
	
	/**
	 * Adds the game push's title and content on top of the PushMessage fields.
	 */
	private String gameTitle;
	private String gameContent;
	
	public final String getGameTitle() {
		return gameTitle;
	}
	public final void setGameTitle(String gameTitle) {
		this.gameTitle = gameTitle;
	}
	public final String getGameContent() {
		return gameContent;
	}
	public final void setGameContent(String gameContent) {
		this.gameContent = gameContent;
	}

}
