/*
 * Top of a two-level brand tree: a brand with an id and a name owns a list of UChild entries,
 * filled one at a time through addChild.
 */
package com.garradex.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * @说明 商城一级品牌，下挂二级品牌
 */

public class UBrand {

	private int brandId;
	private String brandName;
	/**
	 * Starts empty and is never replaced, so getChildList never returns null; it returns the live
	 * list, and addChild keeps duplicates.
	 */
	private List<UChild> childList = new ArrayList<UChild>();

	public UBrand(int brandId, String brandName) {
		this.brandId = brandId;
		this.brandName = brandName;
	}

	public int getBrandId() {
		return brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public List<UChild> getChildList() {
		return childList;
	}

	public void addChild(UChild child) {
		childList.add(child);
	}
}
