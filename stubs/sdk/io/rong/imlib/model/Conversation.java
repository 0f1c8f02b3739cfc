// Stand-in for the RongCloud IM SDK's io.rong.imlib.model.Conversation: only the conversation type the app uses.
package io.rong.imlib.model;

public class Conversation {
	public enum ConversationType {
		/**
		 * The SDK's enum also has PRIVATE, GROUP and more.
		 */
		CUSTOMER_SERVICE
	}
}
