// Stand-in for the RongCloud IM SDK's io.rong.imlib.model.MessageContent (the base of every message body).
package io.rong.imlib.model;

/**
 * Empty here; the SDK's base is Parcelable and declares encode.
 */
public abstract class MessageContent {
}
