/*
 * Holds one task's data as its setters fill it in: start and end times, bonus amount and kind,
 * game and consume types, identification counts, progress, state and whether the bonus was
 * collected. Most setters store their value unchanged. Two values are reshaped: setProgress caps
 * progress at 100, and getBonusTypeName turns the bonus kind into a display label. The class also
 * exposes int constants for mission types and bonus kinds.
 */
package com.valravo.popclient.model;

/**
 * 任务
 * 
 */
public final class Mission {
	private long id;

	@SuppressWarnings("unused")
	private long startTimeMillis;
	@SuppressWarnings("unused")
	private long endTimeMillis;
	/** 奖励Bonus */
	private long bonus;
	/** 奖励类型 1银 2金 */
	private int bonusType;
	/** 游戏币数量 */
	private String gameCoin;
	/** 游戏类型 */
	private String gameType;
	/** 消耗类型 */
	private String consumeType;
	/** 任务名 */
	private String name;
	/** 任务类型 */
	private String missionType;
	/** 编号标识 */
	private String identification;
	/** 编号标识数量 */
	private int identiCount;
	/** 当前编号标识数量 */
	private int currentIdentiCount;
	/** 进度显示，最大100 */
	private int progress;
	/**
	 * description has both a setter and a getter, unlike gameCoin or consumeType, which can only
	 * be written here and read back through toString.
	 */
	private String description;
	private int currentState;// 当前状态
	/**
	 * Starts false until setBonusGot is called.
	 */
	private boolean bonusGot;// 是否已领取

	/**
	 * Starts at 1, not 0, so a mission whose order is never set still sorts with value 1.
	 */
	private int sortOrder = 1;// 任务显示顺序

	/**
	 * These constants are public static but not final, so any code can reassign them.
	 * getBonusTypeName compares against whatever values they hold at the time of the call.
	 */
	public static int MISSION_TYPE_101 = 101;
	public static int MISSION_TYPE_102 = 102;
	public static int MISSION_TYPE_103 = 103;

	// 奖金类型 1银，2金，3
	public static int BONUS_TYPE_SILVER = 1;
	/**
	 * BONUS_TYPE_3 has no label of its own in getBonusTypeName.
	 */
	public static int BONUS_TYPE_GOLD = 2;
	public static int BONUS_TYPE_3 = 3;

	public final long getId() {
		return id;
	}

	public final void setIdentiCount(int identiCount) {
		this.identiCount = identiCount;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final void setIdentification(String identification) {
		this.identification = identification;
	}

	public final void setBonusGot(boolean bonusGot) {
		this.bonusGot = bonusGot;
	}

	public final long getStartTimeMillis() {
		return startTimeMillis;
	}

	public final void setBonusType(int bonusType) {
		this.bonusType = bonusType;
	}

	public final void setStartTimeMillis(long startTimeMillis) {
		this.startTimeMillis = startTimeMillis;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final long getEndTimeMillis() {
		return endTimeMillis;
	}

	public final void setCurrentIdentiCount(int currentIdentiCount) {
		this.currentIdentiCount = currentIdentiCount;
	}

	public final void setEndTimeMillis(long endTimeMillis) {
		this.endTimeMillis = endTimeMillis;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getIdentification() {
		return identification;
	}

	public final void setProgress(int progress) {
		// Only the upper bound is enforced. 150 is stored as 100 and exactly 100 stays 100, while
		// a negative value such as -5 is kept as it is.
		this.progress = progress > 100 ? 100 : progress;
	}

	public final void setBonus(long bonus) {
		this.bonus = bonus;
	}

	public final void setConsumeType(String consumeType) {
		this.consumeType = consumeType;
	}

	public final int getIdentiCount() {
		return identiCount;
	}

	public final void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public final void setGameCoin(String gameCoin) {
		this.gameCoin = gameCoin;
	}

	public final String getDescription() {
		return description;
	}

	public final void setGameType(String gameType) {
		this.gameType = gameType;
	}

	/**
	 * Compares bonusType against the current constants. 1 gives the silver label, 2 gives the gold
	 * label, and any other value, including 3 and the default 0, gives the empty string.
	 */
	public final String getBonusTypeName() {
		return bonusType == BONUS_TYPE_SILVER ? "银"
				: (bonusType == BONUS_TYPE_GOLD ? "金" : "");
	}

	public final void setMissionType(String missionType) {
		this.missionType = missionType;
	}

	public final int getBonusType() {
		return bonusType;
	}

	public final long getBonus() {
		return bonus;
	}

	public final String getName() {
		return name;
	}

	public final int getProgress() {
		return progress;
	}

	public final int getSortOrder() {
		return sortOrder;
	}

	public final boolean isBonusGot() {
		return bonusGot;
	}

	@Override
	public final String toString() {
		// Lists every field except sortOrder.
		return "Mission [id=" + id + ", startTimeMillis=" + startTimeMillis
				+ ", endTimeMillis=" + endTimeMillis + ", identification="
				+ identification + ", identiCount=" + identiCount + ", name="
				+ name + ", consumeType=" + consumeType + ", gameCoin="
				+ gameCoin + ", gameType=" + gameType + ", missionType="
				+ missionType + ", currentIdentiCount=" + currentIdentiCount
				+ ", progress=" + progress + ", description=" + description
				+ ", currentState=" + currentState + ", bonusType="
				+ bonusType + ", bonus=" + bonus + ", bonusGot=" + bonusGot
				+ "]";
	}

	public final String getMissionType() {
		return missionType;
	}
}
