/*
 * A promotion entry with an action, icon URL, id and title; only the icon getter changes data.
 */
package com.garradex.bean;

public class UPromotion {
	private UAction action;
	private String icon_url;
	private int id;
	private String title;

	public UAction getAction() {
		return action;
	}

	public String getIcon_url() {
		if (icon_url != null && !icon_url.startsWith("http")) {
			icon_url = "http://" + icon_url;
		}
		return icon_url;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public void setAction(UAction action) {
		this.action = action;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
