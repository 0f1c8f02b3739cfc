/*
 * Holds one mutable static long shared program-wide, starting at 1.
 */
package com.valravo.popclient.data;

public final class RoomMode {
	public static long value = 1L;
}
