/*
 * Declares one method that lets a view be switched into or out of a hovered state.
 */
package com.valravo.popclient.widget;

public interface Hoverable {
	public void setHovered(boolean hovered);
}
