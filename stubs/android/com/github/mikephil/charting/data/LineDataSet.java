/*
 * Stand-in for MPAndroidChart 2.1.0 com.github.mikephil.charting.data.LineDataSet (the library is
 * not served as a jar). Written from the app's calls: a line series with its line, circle and
 * curve settings.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

	private boolean drawCubic = false;
	private float cubicIntensity = 0.2f;
	private float lineWidth = 1f;
	private float circleSize = 4f;
	private int circleColor = 0xff8cebff;

	public LineDataSet(List<Entry> yVals, String label) {
		super(yVals, label);
	}

	public void setDrawCubic(boolean enabled) {
		drawCubic = enabled;
	}

	public boolean isDrawCubicEnabled() {
		return drawCubic;
	}

	public void setCubicIntensity(float intensity) {
		cubicIntensity = intensity;
	}

	public float getCubicIntensity() {
		return cubicIntensity;
	}

	/** In dp. */
	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	/** Radius of the point circles, in dp. */
	public void setCircleSize(float size) {
		circleSize = size;
	}

	public float getCircleSize() {
		return circleSize;
	}

	public void setCircleColor(int color) {
		circleColor = color;
	}

	public int getCircleColor() {
		return circleColor;
	}

	/** Colour of the area under the line; the stand-in draws no filled area. */
	public void setFillColor(int color) {
	}
}
