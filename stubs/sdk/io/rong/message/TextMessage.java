// Stand-in for the RongCloud IM SDK's io.rong.message.TextMessage: a text message body.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {
	private final String content;

	public TextMessage(String content) {
		this.content = content;
	}

	public static TextMessage obtain(String content) {
		return new TextMessage(content);
	}

	public String getContent() {
		return content;
	}

	@Override
	public String toString() {
		return "TextMessage[" + content + "]";
	}
}
