/*
 * Holds area data as a three-level tree of mutable beans: an AreaBean lists City entries, each
 * City lists leaf entries of the nested type cities, and every level has an id and a name. Callers
 * build the tree with the setters and read it back with the getters. setCities at both levels
 * stores the given list itself, so later changes to that list show through the bean.
 */
package com.garradex.bean;

import java.util.List;

/**
 * Root of a three-level area tree: AreaBean, then AreaBean.City, then AreaBean.cities.
 */
public class AreaBean {
	public String areaId;
	public String areaName;
	public List<AreaBean.City> cities;

	public String getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public List<AreaBean.City> getCities() {
		return cities;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setCities(List<AreaBean.City> cities) {
		this.cities = cities;
	}

/**
 * Middle level of the area tree. Unlike AreaBean.cities, its getters return null for unset fields.
 */
public static class City {
	private String areaId;
	private String areaName;
	private List<AreaBean.cities> cities;

	/**
	 * Set only by the constructor; City is a static nested class, so this is an ordinary stored
	 * reference, not an implicit enclosing instance.
	 */
	final AreaBean outer;

	public City(AreaBean outer) {
		this.outer = outer;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public List<AreaBean.cities> getCities() {
		return cities;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setCities(List<AreaBean.cities> cities) {
		this.cities = cities;
	}

}

public static class cities {
	private String areaId;
	private String areaName;

	final AreaBean outer;

	public cities(AreaBean outer) {
		this.outer = outer;
	}

	public String getAreaId() {
		// An unset id reads as "" here, never null.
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
}
