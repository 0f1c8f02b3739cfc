// Stand-in for the RongCloud IM SDK's io.rong.imlib.model.Message: one message as sent or received.
package io.rong.imlib.model;

/**
 * Holds only five fields; the SDK's Message also carries ids, a received time and a status.
 */
public class Message {
	private Conversation.ConversationType conversationType;
	private String targetId;
	private String senderUserId;
	private long sentTime;
	private MessageContent content;

	public Conversation.ConversationType getConversationType() {
		return conversationType;
	}

	public void setConversationType(Conversation.ConversationType conversationType) {
		this.conversationType = conversationType;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getSenderUserId() {
		return senderUserId;
	}

	public void setSenderUserId(String senderUserId) {
		this.senderUserId = senderUserId;
	}

	public long getSentTime() {
		return sentTime;
	}

	public void setSentTime(long sentTime) {
		this.sentTime = sentTime;
	}

	public MessageContent getContent() {
		return content;
	}

	public void setContent(MessageContent content) {
		this.content = content;
	}

	@Override
	public String toString() {
		return "Message[" + conversationType + " target=" + targetId + " sender=" + senderUserId
				+ " time=" + sentTime + " content=" + content + "]";
	}
}
