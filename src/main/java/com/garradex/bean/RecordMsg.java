/*
 * Mutable pair of an int id and a message string with plain getters and setters; id starts at 0.
 */
package com.garradex.bean;

/**
 * 一条搜索历史
 */
public class RecordMsg {
	private int id;
	private String msg;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
