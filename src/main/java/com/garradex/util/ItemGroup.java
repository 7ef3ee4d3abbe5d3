package com.garradex.util;

import java.util.List;

public class ItemGroup {
	/**
	 * 规格等分类名称
	 */
	public String name;
    /**
     * The number of items; 0 until a caller sets it.
     */
    public int count=0;
	/**
	 * 子项目列表
	 */
	public List<ValueItem> items;
}
