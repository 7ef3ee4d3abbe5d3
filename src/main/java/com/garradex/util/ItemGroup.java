package com.garradex.util;

import java.util.List;

public class ItemGroup {
	/**
	 * 规格等分类名称
	 */
	public String name;
    /**
     * sortOrder defaults to 0 until a caller sets it.
     */
    public int sortOrder=0;
	/**
	 * 子项目列表
	 */
	public List<ValueItem> items;
}
