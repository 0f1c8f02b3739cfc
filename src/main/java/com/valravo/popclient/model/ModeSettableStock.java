/*
 * Extends Stock with profit and risk expectation scores, an update date that starts as an empty
 * string, an industry and a remark, each set independently without validation.
 */
package com.valravo.popclient.model;

public final class ModeSettableStock extends Stock {

	/**
	 * 级别
	 */
	private int level = 0;
	
	/**
	 * 收益预期
	 */
	private int profitExpectation;
	
	/**
	 * 风险预期
	 */
	private int riskExpectation;
	
	/**
	 * 最近更新日期
	 */
	private String updateDate = "";
	
	/**
	 * 所属行业
	 */
	private String industry;
	
	/**
	 * 备注
	 */
	private String remark;

	public final void setProfitExpectation(int profitExpectation) {
		this.profitExpectation = profitExpectation;
	}

	public final void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public final void setRiskExpectation(int riskExpectation) {
		this.riskExpectation = riskExpectation;
	}

	public final void setIndustry(String industry) {
		this.industry = industry;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public final String toString() {
		// The labels getCode() and getName() print the inherited getStockCode() and
		// getStockName(); industry, remark and level are not included.
		return "ModeSettableStock [profitExpectation=" + profitExpectation + ", riskExpectation=" + riskExpectation + ", updateDate=" + updateDate + ", getCode()=" + getStockCode()
				+ ", getName()=" + getStockName() + "]";
	}

}
