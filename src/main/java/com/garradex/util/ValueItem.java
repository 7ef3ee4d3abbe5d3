/*
 * A selectable option value, such as a colour, with an id, name, value and a checked flag that
 * starts false.
 */
package com.garradex.util;

import java.io.Serializable;

/**
 * 值项目：如白色，棕色等
 */
public class ValueItem implements Serializable{
	public String id;
	public String name;
	public String value;
	public boolean checked = false;
}
