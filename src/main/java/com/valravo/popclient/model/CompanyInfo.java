/*
 * Holds descriptive data for one company (rank, name, abbreviation, market, industry, region,
 * website and remark) as a mutable bean filled through setters. Nothing has a default, so each
 * string is null and rank is 0 until set, and no value is checked or derived from another.
 */
package com.valravo.popclient.model;

public final class CompanyInfo {
	
	/**
	 * Plain int with no range check; 0 means setRank was not called or was called with 0.
	 */
	private int rank;
	private String name;
	private String abbreviation;
	private String market;
	private String industry;
	private String region;
	private String website;
	private String remark;
	public final String getRemark() {
		return remark;
	}
	public final void setRank(int rank) {
		this.rank = rank;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getAbbreviation() {
		return abbreviation;
	}
	public final void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}
	public final String getMarket() {
		return market;
	}
	public final void setMarket(String market) {
		this.market = market;
	}
	public final String getIndustry() {
		return industry;
	}
	public final void setIndustry(String industry) {
		this.industry = industry;
	}
	public final String getRegion() {
		return region;
	}
	public final void setRegion(String region) {
		this.region = region;
	}
	public final String getWebsite() {
		return website;
	}
	public final void setWebsite(String website) {
		this.website = website;
	}
	
	
}
