/*
 * Stand-in for MPAndroidChart 2.1.0 com.github.mikephil.charting.components.XAxis (the library is
 * not served as a jar): where the x labels are drawn.
 */
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {

	public enum XAxisPosition {
		TOP, BOTTOM
	}

	private XAxisPosition position = XAxisPosition.TOP;

	public void setPosition(XAxisPosition position) {
		this.position = position;
	}

	public XAxisPosition getPosition() {
		return position;
	}

	/**
	 * Back to skipping labels as the width needs. The stand-in always skips that way, so there
	 * is nothing to reset.
	 */
	public void resetLabelsToSkip() {
	}
}
