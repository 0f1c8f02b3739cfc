/*
 * Describes one game room: ids, name, game type and state, ticket type and price, four millisecond
 * timestamps, player limit and count, a host, a player list, a chat platform, an account, a page
 * model and a server time. Values are stored exactly as set; nothing orders the timestamps, caps
 * currentPlayersCount at maxPlayersCount or keeps players in step with that count. Equality and
 * hashing depend on roomId alone, so rooms with the same id act as one element in sets and as one
 * key in maps whatever their other fields hold.
 */
package com.valravo.popclient.model;

import java.util.List;

public final class Room {

	/**
	 * 房间标识
	 */
	private long roomId;
	
	/**
	 * 沙龙id
	 */
	private long saloonId;

	/**
	 * 房间名称
	 */
	private String name;

	/**
	 * 游戏类型
	 */
	private int gameType;

	/**
	 * 游戏状态
	 */
	private String gameState;

	/**
	 * 门票类型
	 */
	private int ticketType;

	/**
	 * 门票价格
	 */
	private long ticketPrice;

	/**
	 * 报名截至时间
	 */
	private long joinTimeMillis;

	/**
	 * 开赛时间
	 */
	private long startTimeMillis;
	
	/**
	 * 结赛时间
	 */
	private long endTimeMillis;
	
	/**
	 * Fourth timestamp beside join, start and end, set and read only through its own accessors and
	 * not printed by toString.
	 */
	private long closeTimeMillis;
	
	/**
	 * 赛场参赛人数上限
	 */
	private int maxPlayersCount;
	
	/**
	 * 赛场参赛人数
	 */
	private int currentPlayersCount;
	
	/**
	 * Int flag, 0 by default, stored unchanged by setFlag; toString leaves it out.
	 */
	private int flag = 0;
	
	/**
	 * 房主
	 */
	private Player host;
	
	/**
	 * 已入场人员
	 */
	private List players;
	
	/**
	 * 房间聊天平台
	 */
	private Placeholder chatPlatform;

	private Account account;
	
	private PageModel pageModel;
	
	private boolean resultRead = false;
	
	public final long getRoomId() {
		return roomId;
	}

	public final void setGameType(int gameType) {
		this.gameType = gameType;
	}

	public final void setRoomId(long roomId) {
		this.roomId = roomId;
	}

	public final void setPageModel(PageModel pageModel) {
		this.pageModel = pageModel;
	}

	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * Keeps the caller's raw-typed list itself, so later changes to that list show through
	 * getPlayers and toString.
	 */
	public final void setPlayers(List players) {
		this.players = players;
	}

	public final long getSaloonId() {
		return saloonId;
	}

	public final void setTicketType(int ticketType) {
		this.ticketType = ticketType;
	}

	public final void setSaloonId(long saloonId) {
		this.saloonId = saloonId;
	}

	public final void setGameState(String gameState) {
		this.gameState = gameState;
	}

	public final String getName() {
		return name;
	}

	public final void setMaxPlayersCount(int maxPlayersCount) {
		this.maxPlayersCount = maxPlayersCount;
	}

	public final void setTicketPrice(long ticketPrice) {
		this.ticketPrice = ticketPrice;
	}

	public final int getGameType() {
		return gameType;
	}

	public final void setCurrentPlayersCount(int currentPlayersCount) {
		this.currentPlayersCount = currentPlayersCount;
	}

	public final void setStartTimeMillis(long startTimeMillis) {
		this.startTimeMillis = startTimeMillis;
	}

	public final int getTicketType() {
		return ticketType;
	}
	
	public final void setFlag(int flag) {
		this.flag = flag;
	}

	public final void setEndTimeMillis(long endTimeMillis) {
		this.endTimeMillis = endTimeMillis;
	}

	public final long getTicketPrice() {
		return ticketPrice;
	}

	public final void setCloseTimeMillis(long closeTimeMillis) {
		this.closeTimeMillis = closeTimeMillis;
	}

	public final long getJoinTimeMillis() {
		return joinTimeMillis;
	}

	public final long getStartTimeMillis() {
		return startTimeMillis;
	}

	public final long getEndTimeMillis() {
		return endTimeMillis;
	}

	public final long getCloseTimeMillis() {
		return closeTimeMillis;
	}
	
	public final int getMaxPlayersCount() {
		return maxPlayersCount;
	}

	public final int getCurrentPlayersCount() {
		return currentPlayersCount;
	}

	public final int getFlag() {
		return flag;
	}
	
	public final String getGameState() {
		return gameState;
	}

	public final List getPlayers() {
		return players;
	}

	public final PageModel getPageModel() {
		return pageModel;
	}

	/**
	 * Matches only another Room with the same roomId; null or any other type gives false because
	 * instanceof is false for them.
	 */
	@Override
	public final boolean equals(Object rhs) {
		return rhs instanceof Room && ((Room) rhs).roomId == roomId;
	}

	@Override
	public final int hashCode() {
		// Folds the 64-bit id into an int: roomId 4294967297 (2^32 + 1) shifted gives 1, the XOR
		// gives 2^32, and the int cast gives 0; roomId 7 gives 7.
		return (int) (roomId ^ (roomId >>> 32));
	}

	@Override
	public final String toString() {
		// Prints host, players and account through their own toString; pageModel, closeTimeMillis,
		// flag and serverTime are left out.
		return "Room [id=" + roomId + ", saloonId=" + saloonId + ", name=" + name + ", gameType=" + gameType + ", gameState=" + gameState + ", ticketType=" + ticketType + ", ticketPrice=" + ticketPrice + ", joinTimeMillis=" + joinTimeMillis
				+ ", startTimeMillis=" + startTimeMillis + ", endTimeMillis=" + endTimeMillis + ", maxPlayersCount=" + maxPlayersCount + ", currentPlayersCount=" + currentPlayersCount +", resultRead=" + resultRead + ", host=" + host + ", players=" + players + ", chatPlatform=" + chatPlatform + ", account=" + account + "]";
	}

	/**
	 * Server time held as a long, set and read only through its own accessors and not printed.
	 */
	private long serverTime;

	public final void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	public final long getServerTime() {
		return serverTime;
	}
}
