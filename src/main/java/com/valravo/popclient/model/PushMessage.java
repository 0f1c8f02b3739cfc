/*
 * Holds one push notification's push id, message id, title, content, summary and target page
 * number, each filled through its own setter. msgId starts at -1 while pushId and destPage start
 * at 0 and the strings start null. Unlike most model classes here, neither the class nor toString
 * is final, so a subclass may override toString.
 */
package com.valravo.popclient.model;

public class PushMessage {
	
	/**
	 * 推送id
	 */
	private int pushId;

    /**
     * 消息id
     */
    private int msgId = -1;

	/**
	 * 标题
	 */
	private String title;

	/**
	 * 内容
	 */
	private String content;

	/**
	 * 目的页面
	 */
	private int destPage;
	
	/**
	 * 摘要
	 */
	private String summary;

	public final void setPushId(int id) {
		this.pushId = id;
	}

    public final void setMsgId(int msgId) {
        this.msgId = msgId;
    }

	public final int getPushId() {
		return pushId;
	}

	public final void setDestPage(int destPage) {
		this.destPage = destPage;
	}
	
	public final void setSummary(String summary) {
		this.summary = summary;
	}

    public final int getMsgId() {
        return msgId;
    }

	public final void setTitle(String title) {
		this.title = title;
	}
	
	public final String getSummary() {
		return summary;
	}

	public final void setContent(String content) {
		this.content = content;
	}
	
	public final String getTitle() {
		return title;
	}

	public final String getContent() {
		return content;
	}
	
	public final int getDestPage() {
		return destPage;
	}

    @Override
	public String toString() {
        // Summary is not printed.
        return "PushMessage [id=" + pushId  + ", msgId=" + msgId + ", title=" + title + ", content=" + content + ", destPage=" + destPage + "]";
	}

}
