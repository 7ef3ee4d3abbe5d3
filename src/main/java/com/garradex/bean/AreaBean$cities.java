package com.garradex.bean;

/**
 * Leaf level of the area tree.
 */
public class AreaBean$cities {
	private String areaId;
	private String areaName;

	final AreaBean outer;

	public AreaBean$cities(AreaBean outer) {
		this.outer = outer;
	}

	/**
	 * Never returns null: an unset value reads as an empty string.
	 */
	public String getAreaId() {
		return areaId == null ? "" : areaId;
	}

	public String getAreaName() {
		return areaName == null ? "" : areaName;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

}
