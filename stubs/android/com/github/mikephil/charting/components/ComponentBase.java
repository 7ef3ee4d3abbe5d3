/*
 * Stand-in for MPAndroidChart 2.1.0 com.github.mikephil.charting.components.ComponentBase (the
 * library is not served as a jar): what axes and legend share, whether they are drawn and their
 * text colour.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

	private boolean enabled = true;
	private int textColor = Color.BLACK;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public int getTextColor() {
		return textColor;
	}
}
