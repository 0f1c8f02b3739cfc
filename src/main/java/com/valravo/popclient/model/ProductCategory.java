/*
 * Holds a category's id, parent id, creation time and name; it has setters only, so no method of
 * this class reads the fields back.
 */
package com.valravo.popclient.model;

/**
 * 道具分类
 */
public final class ProductCategory {

	private int id;

	private int parentId;

	private String createTime;

	private String categoryName;

	public final void setId(int id) {
		this.id = id;
	}

	public final void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public final void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
}
