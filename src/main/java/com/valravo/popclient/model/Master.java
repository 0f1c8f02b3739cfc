/*
 * Holds one followed user's record on top of UserInfo. It carries a nullable follow flag, a
 * display order and a limit count, along with pool and user ids, a recommendation count and a
 * last-update time.
 */
package com.valravo.popclient.model;

/**
 * 牛人
 * 
 */
public final class Master extends UserInfo {
	/**
	 * This is a boxed Boolean, so it stays null until setFollow runs, and getFollow can then
	 * return null. Unboxing that result into a boolean would throw.
	 */
	private Boolean follow;// 是否已关注
	private long stockPoolId;// 股池ID
	private long masterId;// 牛人ID
	private int recommendedStocksTotalNum;// 牛人荐股总数
	private Long latestUpdateMillis;// 最近更新时间

	/**
	 * Starts at 0 until setDisplayOrder assigns another value.
	 */
	private int displayOrder = 0;// 关注排序

	public final Boolean getFollow() {
		return follow;
	}

	public final void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}

	public final void setFollow(Boolean isFollow) {
		this.follow = isFollow;
	}

	@Override
	public final String toString() {
		// Prints only these five fields. displayOrder, limitCount and anything inherited from
		// UserInfo are left out.
		return "Master [recommededStocksTotalNum=" + recommendedStocksTotalNum
				+ ", latestUpadateMillis=" + latestUpdateMillis + ", stockPoolId="
				+ stockPoolId + ", masterId=" + masterId + ", isFollow="
				+ follow + "]";
	}

	private int limitCount;

	public final void setLimitCount(int limitCount) {
		this.limitCount = limitCount;
	}

	public final int getLimitCount() {
		return limitCount;
	}

	public final int getDisplayOrder() {
		return displayOrder;
	}
}
