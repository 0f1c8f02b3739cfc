// Stand-in for the RongCloud IM SDK's io.rong.message.HandshakeMessage: the customer-service handshake body.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class HandshakeMessage extends MessageContent {
	private final String content;

	private HandshakeMessage(String content) {
		this.content = content;
	}

	public static HandshakeMessage obtain(String content) {
		return new HandshakeMessage(content);
	}

	@Override
	public String toString() {
		return "HandshakeMessage[" + content + "]";
	}
}
