/*
 * Extends UserInfo with ranking data: list type, position, hit count, stock pool id, a profit rate
 * and a master flag.
 */
package com.valravo.popclient.model;

public final class RankUser extends UserInfo {

	/** 排行榜类型 */
	private int rankType;

	/** 排行榜位置 */
	private int rankPosition;
	
	private double profitRate2;

	/** 命中次数 */
	private int hitsCount;

	/** 股票池id */
	private long stockPoolId;

	public final int getRankPosition() {
		return rankPosition;
	}

	public final void setRankPosition(int rankPosition) {
		this.rankPosition = rankPosition;
	}

	/**
	 * Overrides the UserInfo pair without calling super: the rate lives in profitRate2, which
	 * getProfitRate returns and toString prints as profitRate.
	 */
	@Override
	public final void setProfitRate(double profitRate) {
		this.profitRate2=profitRate;
	}

	@Override
	public final double getProfitRate() {
		return profitRate2;
	}

	@Override
	public final String toString() {
		return "RankUser [rankType=" + rankType + ", rankPosition=" + rankPosition + ", hitsCount=" + hitsCount + ", profitRate=" + profitRate2 + ", "  + ", stockPoolId=" + stockPoolId
				+ "]";
	}

	private boolean master;

	public final void setMaster(boolean master) {
		this.master = master;
	}

	/**
	 * Returns the master flag stored by setMaster.
	 */
	public final boolean isInStockPool() {
		return master;
	}
}
