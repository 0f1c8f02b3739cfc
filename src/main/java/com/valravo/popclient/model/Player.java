/*
 * Extends UserInfo with one room participant's game data: chosen stock code and name, latest
 * performance, rate, grade, score, rank, prize, income, currency name, pool name, join price and
 * an isMe int. Identity rests on the inherited getId() alone: equals and hashCode ignore every
 * field declared here, so two Player objects with the same id count as one element in sets and
 * maps even if their scores differ.
 */
package com.valravo.popclient.model;

/**
 * 房间中的玩家
 */
public final class Player extends com.valravo.popclient.model.UserInfo {

	/**
	 * 股票代码
	 */
	private String code;

	/** 昵称 */
	private String nickname;
	
	/**
	 * 所选股票的名字
	 */
	private String stockName;
	
	/**
	 * 最新一次涨跌幅
	 */
	private double latestPerformance = 0.0;
	
	/**
	 * 等级
	 */
	private int grade = -1;
	
	/**
	 * 收益率
	 */
	private double rate = 0.0;
	
	/**
	 * 用金类型
	 */
	private int moneyType = 0;
	
	/**
	 * 分数/积分
	 */
	private int score = 0;
		
	/**
	 * Plain int, 0 until setRank is called; read by getRank and printed first by toString.
	 */
	private int rank;
	
	/**
	 * Prize amount kept as a long, 0 until setPrize is called.
	 */
	private long prize;
	
	private String currencyName;

	public final String getCode() {
		return code;
	}

	public final void setRate(double rate) {
		this.rate = rate;
	}

	public final void setRank(int rank) {
		this.rank = rank;
	}
	
	public final void setPrize(long prize) {
		this.prize = prize;
	}

	public final void setCode(String code) {
		this.code = code;
	}
	
	public final void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public final void setLatestPerformance(double latestPerformance) {
		this.latestPerformance = latestPerformance;
	}

	public final void setGrade(int grade) {
		this.grade = grade;
	}

	public final String getNickname() {
		return nickname;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * Stores into this class's own moneyType field, default 0, without calling the UserInfo
	 * version, so getMoneyType here returns only what this setter stored.
	 */
	@Override
	public final void setMoneyType(int moneyType) {
		this.moneyType = moneyType;
	}

	public final String getStockName() {
		return stockName;
	}

	public final int getRank() {
		return rank;
	}

	public final void setScore(int score) {
		this.score = score;
	}

	public final void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public final long getPrize() {
		return prize;
	}

	/**
	 * Compares only getId() values; no other field takes part.
	 */
	@Override
	public final boolean equals(Object obj) {
		return ((Player)obj).getId()==this.getId();
	}

	@Override
	public final int hashCode() {
		// Built only from getId(), so objects equal under equals always get the same hash.
		return (int) (getId() ^ (getId() >>> 32));
	}

	public final String getCurrencyName() {
		return currencyName;
	}

	public final double getLatestPerformance() {
		return latestPerformance;
	}

	public final int getGrade() {
		return grade;
	}

	@Override
	public final int getMoneyType() {
		return moneyType;
	}

	public final int getScore() {
		return score;
	}

	@Override
	public final String toString() {
		// Prints rank, inherited name, stock name and latest performance only; id, code and score
		// are left out.
		return "Player [rank=" + rank + ",name=" + getName() + ",stockName=" + stockName + ", latestPerformance=" + latestPerformance + "]";
	}

	private long income;

	public final void setIncome(long income) {
		this.income = income;
	}

	public final long getIncome() {
		return income;
	}

	private String poolName;

	public final void setPoolName(String poolName) {
		this.poolName = poolName;
	}

	public final String getPoolName() {
		return poolName;
	}

	private double joinPrice;

	public final void setJoinPrice(double joinPrice) {
		this.joinPrice = joinPrice;
	}

	public final double getJoinPrice() {
		return joinPrice;
	}

	/**
	 * Kept as an int rather than a boolean; setIsMe stores any value unchanged.
	 */
	private int isMe;

	public final void setIsMe(int isMe) {
		this.isMe = isMe;
	}

	public final int getIsMe() {
		return isMe;
	}

	public final double getRate() {
		return rate;
	}
}
