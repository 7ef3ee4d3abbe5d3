/*
 * Data holder for one home menu item whose icon getter normalizes the URL.
 */
package com.garradex.bean;

/**
 * @说明 首页中部功能区的一项
 */

public class UMiddleFunction {

	private String icon_url;
	private String title;
	private UAction action;

	public String getIcon_url() {
		if (!icon_url.startsWith("http")) {
			icon_url = "http://" + icon_url;
		}
		return icon_url;
	}

	public String getTitle() {
		return title;
	}

	public UAction getAction() {
		return action;
	}
}
