// Stand-in for the RongCloud IM SDK's io.rong.notification.PushNotificationMessage: the push for a message that
// reached a user while no client was connected as that user.
package io.rong.notification;

import io.rong.imlib.model.MessageContent;

public class PushNotificationMessage {
	private final MessageContent content;

	public PushNotificationMessage(MessageContent content) {
		this.content = content;
	}

	public MessageContent getContent() {
		return content;
	}
}
