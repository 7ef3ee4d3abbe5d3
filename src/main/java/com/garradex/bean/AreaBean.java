package com.garradex.bean;

import java.util.List;

/**
 * Root of a three-level area tree: AreaBean, then AreaBean$City, then AreaBean$cities.
 */
public class AreaBean {
	public String areaId;
	public String areaName;
	public List<AreaBean$City> cities;

	public String getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	/**
	 * Returns the stored list as is, which may be null.
	 */
	public List<AreaBean$City> getCities() {
		return cities;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setCities(List<AreaBean$City> cities) {
		this.cities = cities;
	}

}
