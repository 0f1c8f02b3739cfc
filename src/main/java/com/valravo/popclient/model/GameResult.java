/*
 * Carries the outcome of one game for display: room id and name, game name, the player list, the
 * bonus type, whether this player won and this player's rank. Fields are filled through setters,
 * and getCurrencyName turns the stored bonus type into a display label.
 */
package com.valravo.popclient.model;

import java.util.List;

/**
 * 公用——游戏结果类
 *
 */
public final class GameResult {
	private String bonusType;
	private List players;
	private long roomId;
	private String roomName;
	private String gameName;
	private boolean winner = false;
	private int myRank = -1;

	public final long getRoomId() {
		return roomId;
	}

	public final void setMyRank(int myRank) {
		this.myRank = myRank;
	}
	public final void setRoomId(long roomId) {
		this.roomId = roomId;
	}

	public final void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public final void setPlayers(List players) {
		this.players = players;
	}

	public final void setWinner(boolean winner) {
		this.winner = winner;
	}

	/**
	 * 获取房间名
	 * @return
	 */
	public final String getRoomName() {
		return roomName;
	}

	public final void setBonusType(String bonusType) {
		this.bonusType = bonusType;
	}

	/**
	 * 获取币种
	 * @return
	 */
	public final String getCurrencyName() {
		// Matches the bonus type exactly and case-sensitively, so "gold", null or any other value
		// falls through to the unknown-currency label. Calling equals on the literal keeps a null
		// bonus type from throwing.
		if ("GOLD".equals(this.bonusType))
			return "金币";
		if ("SILVER".equals(this.bonusType))
			return "银币";
		return "未知币种";
	}

	public final void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public final List getPlayers() {
		return players;
	}

	/**
	 * 是否胜出
	 * @return
	 */
	public final boolean isWinner() {
		return winner;
	}

	/**
	 * 我的排名，未设置时为-1
	 * @return
	 */
	public final int getMyRank() {
		return myRank;
	}

	@Override
	public final String toString() {
		return "GameResult [bonusType=" + bonusType + ", players=" + players
				+ ", roomId=" + roomId + ", roomName=" + roomName + ", gameName="
				+ gameName + ", isWinner=" + winner + ", myRank=" + myRank + "]";
	}
	
	

	public final String getGameName() {
		return gameName;
	}
}
