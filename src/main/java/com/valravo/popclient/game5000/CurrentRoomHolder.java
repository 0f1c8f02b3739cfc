/*
 * Keeps the room of the game in progress in one static field, which room callbacks and the room
 * list overwrite.
 */
package com.valravo.popclient.game5000;

import com.valravo.popclient.model.Room;

/**
 * 当前房间的持有者，在游戏中时将房间类暂存，作为转发类
 *
 */
public final class CurrentRoomHolder {

	public static Room currentRoom = null;
}
