/*
 * Extends Message with a flag for whether sending has completed, false until set.
 */
package cn.galvizo.talk.vo;

/**
 * 我的消息
 * 
 */
public class MyMessage extends Message {

	private boolean sendFinish; // 发送是否完成
	public boolean isSendFinish() {
		return sendFinish;
	}

	public void setSendFinish(boolean sendFinish) {
		this.sendFinish = sendFinish;
	}

}
