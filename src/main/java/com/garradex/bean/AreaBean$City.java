package com.garradex.bean;

import java.util.List;

/**
 * Middle level of the area tree. Unlike AreaBean$cities, its getters return null for unset fields.
 */
public class AreaBean$City {
	private String areaId;
	private String areaName;
	private List<AreaBean$cities> cities;

	/**
	 * Enclosing AreaBean supplied at construction and never reassigned.
	 */
	final AreaBean outer;

	public AreaBean$City(AreaBean outer) {
		this.outer = outer;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public List<AreaBean$cities> getCities() {
		return cities;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setCities(List<AreaBean$cities> cities) {
		this.cities = cities;
	}

}
