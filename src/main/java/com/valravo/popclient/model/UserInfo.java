/*
 * Holds a user's profile and trading statistics: identity and avatar, level and rank, profit and
 * rate figures, follow and online state, a friend set and silver holdings. Most accessors store or
 * return one field, and getGoldProfit and getSilverProfit are aliases for totalProfit and
 * silverRetains. The login flag is not kept per object. isLoggedIn and refresh read and write the
 * static AppState.loggedIn, so every UserInfo reports the same value, and refresh on one instance
 * changes it for all.
 */
package com.valravo.popclient.model;

import java.util.Set;

import com.valravo.popclient.api.AppState;
import com.valravo.popclient.util.Preferences;

/**
 * 客户端用户信息实体类
 */
public class UserInfo {

	private long id;
	private String name;
	private int imgId;
	private int gender;
	private String signature;
	private long totalProfit;
	/**
	 * Starts false, as do vip and online; numeric fields start at 0, and moneyType stays 0 unless
	 * setMoneyType changes it.
	 */
	private boolean followed = false;
	private boolean vip;
	private String avatarUrl;
	private int level;
	private double marketValue;
	private long lastActive;

	private long updateTime;
	private int rankLevel;
	/**
	 * getFriends returns this set itself, so changes a caller makes to it show in this object.
	 */
	private Set friends;
	private boolean online;

	private int wins;
	private int losses;
	private int topPosition;
	/**
	 * 收益率
	 */
	private double profitRate;
	private double dailyProfitRate;
	public final void setFriends(Set friends) {
		this.friends = friends;
	}

	/**
	 * Not final, unlike most accessors here, so a subclass may override profitRate and moneyType
	 * access.
	 */
	public void setProfitRate(double profitRate) {
		this.profitRate = profitRate;
	}

	public double getProfitRate() {
		return profitRate;
	}
	private int moneyType = 0;
	public final void setId(long id) {
		this.id = id;
	}

	public final void setOnline(boolean online) {
		this.online = online;
	}

	public final void setDailyProfitRate(double dailyProfitRate) {
		this.dailyProfitRate = dailyProfitRate;
	}

	public void setMoneyType(int moneyType) {
		this.moneyType = moneyType;
	}

	public final void setTotalProfit(long totalProfit) {
		this.totalProfit = totalProfit;
	}

	public final void setFollowed(boolean followed) {
		this.followed = followed;
	}

	public final void setMarketValue(double marketValue) {
		this.marketValue = marketValue;
	}

	public final void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public final void setVip(boolean vip) {
		this.vip = vip;
	}

	public final void setRankLevel(int rankLevel) {
		this.rankLevel = rankLevel;
	}

	public final void setLastActive(long lastActive) {
		this.lastActive = lastActive;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setSignature(String signature) {
		this.signature = signature;
	}

	public final void setImgId(int imgId) {
		this.imgId = imgId;
	}

	public final void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public final void setTopPosition(int topPosition) {
		this.topPosition = topPosition;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public int getMoneyType() {
		return moneyType;
	}

	public final boolean isOnline() {
		return online;
	}

	public final Set getFriends() {
		return friends;
	}

	public final long getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final int getImgId() {
		return imgId;
	}

	public final String getSignature() {
		return signature;
	}

	public final long getTotalProfit() {
		return totalProfit;
	}

	public final boolean isFollowed() {
		return followed;
	}

	public final long getUpdateTime() {
		return updateTime;
	}

	public final boolean isVip() {
		return vip;
	}

	public final String getAvatarUrl() {
		return avatarUrl;
	}

	public final int getLevel() {
		return level;
	}

	public final double getMarketValue() {
		return marketValue;
	}

	public final long getLastActive() {
		return lastActive;
	}
	
	@Override
	public String toString() {
		// Prints only identity, profit and record fields; follow state, avatar and money fields
		// are left out.
		return "User [id=" + id + ", name=" + name + ", imgId=" + imgId
				+ ", gender=" + gender + ", signature=" + signature
				+ ", totalProfit=" + totalProfit + ", profitRate=" + profitRate
				+ ", wins=" + wins + ", losses=" + losses + ", topPosition="
				+ topPosition + "]";
	}

	private int care;

	public final void setCare(int care) {
		this.care = care;
	}

	public final int getCare() {
		return care;
	}

	private double exactRate;

	public final void setExactRate(double exactRate) {
		this.exactRate = exactRate;
	}

	public final double getExactRate() {
		return exactRate;
	}

	private long silverRetains;

	public final void setSilverRetains(long silverRetains) {
		this.silverRetains = silverRetains;
	}

	public final long getSilverRetains() {
		return silverRetains;
	}

	private int followers;

	public final void setFollowers(int followers) {
		this.followers = followers;
	}

	public final int getFollowers() {
		return followers;
	}

	private double rightRate;

	public final void setRightRate(double rightRate) {
		this.rightRate = rightRate;
	}

	public final double getRightRate() {
		return rightRate;
	}

	public final long getGoldProfit() {
		// Returns totalProfit through getTotalProfit; for example, after setTotalProfit(500) both
		// methods return 500.
		return getTotalProfit();
	}

	public final long getSilverProfit() {
		// Returns silverRetains, the same value as getSilverRetains.
		return silverRetains;
	}

	/** 是否已注册为会员 */
	public final boolean isLoggedIn() {
		// Returns the shared static flag, so the result depends on the last refresh or any other
		// write to AppState.loggedIn, not on this object's fields.
		return AppState.loggedIn;
	}

	/** 重新读取会员标志 */
	public final void refresh() {
		// Overwrites the shared flag with Preferences.getInstance().getSecretBoolean2 for the key
		// "isMember", passing false as the second argument. Call it before isLoggedIn when the
		// stored value may have changed.
		AppState.loggedIn = Preferences.getInstance().getSecretBoolean2("isMember", false);
	}
}
