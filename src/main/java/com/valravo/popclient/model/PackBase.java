/*
 * Base record for backpack entries. It holds id, name, counts, rank, text fields, image addresses,
 * times as strings, an Announcement and a ProductCategory. getName, setName, getId and setId are
 * not final, and StockPack overrides all four to use its own fields, so on a StockPack these calls
 * never touch the fields declared here. The other accessors are final and simply store or return a
 * field.
 */
package com.valravo.popclient.model;

/**
 * 实体类——背包数据基类
 */
public class PackBase {
	/**
	 * On a StockPack this stays 0, because its setId override stores the value in its own field.
	 */
	private long id;
	private int count;
	private String code;
	private int type;
	private Announcement announcement;
	/**
	 * Likewise stays null on a StockPack, whose setName writes its own name field.
	 */
	private String name;
	private int rank;
	private int holdings;
	private String summary;
	private String iconUrl;
	private String desc;
	private String logoUrl;
	private int total;
	private String expireText;
	private String detail;
	private String url;
	private String tag;
	private int status;
	
	public String getName() {
		return name;
	}

	public final void setType(int type) {
		this.type = type;
	}
	
	public void setId(long id) {
		this.id = id;
	}
	
	public final void setAnnouncement(Announcement announcement) {
		this.announcement = announcement;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public long getId() {
		return id;
	}
	
	public final void setCount(int count) {
		this.count = count;
	}

	public final void setCode(String code) {
		this.code = code;
	}
	
	public final int getCount() {
		return count;
	}

	public final void setRank(int rank) {
		this.rank = rank;
	}

	public final void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public final int getRank() {
		return rank;
	}

	public final void setHoldings(int holdings) {
		this.holdings = holdings;
	}

	public final void setExpireText(String expireText) {
		this.expireText = expireText;
	}

	public final String getDesc() {
		return desc;
	}

	public final void setTotal(int total) {
		this.total = total;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setDetail(String detail) {
		this.detail = detail;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}
	
	public final void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}
	

	/**
	 * Both times are kept as the strings given, with no parsing.
	 */
	private String modifyTime;

	public final void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	private String createTime;

	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	private ProductCategory category;

	public final void setCategory(ProductCategory category) {
		this.category = category;
	}
}
