// Stand-in for the RongCloud IM SDK's io.rong.message.VoiceMessage: a voice message body (the app only tests for it).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * Empty here; the SDK's voice body holds a Uri and a duration.
 */
public class VoiceMessage extends MessageContent {
}
