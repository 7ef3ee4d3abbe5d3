/*
 * Stand-in for MPAndroidChart 2.1.0 com.github.mikephil.charting.components.Legend (the library
 * is not served as a jar): the colour and label of each series (line chart) or slice (pie chart),
 * filled in by the chart when its data is set, and how they are drawn.
 */
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend extends ComponentBase {

	public enum LegendForm {
		SQUARE, CIRCLE
	}

	private int[] colors = new int[0];
	private String[] labels = new String[0];
	private LegendForm form = LegendForm.SQUARE;
	private float formSize = 8f;
	private float xEntrySpace = 6f;
	private float yEntrySpace = 0f;

	/** Called by the chart when its data changes. */
	public void setComputedColors(List<Integer> colors) {
		this.colors = new int[colors.size()];
		for (int i = 0; i < colors.size(); i++) {
			this.colors[i] = colors.get(i);
		}
	}

	/** Called by the chart when its data changes. */
	public void setComputedLabels(List<String> labels) {
		this.labels = labels.toArray(new String[labels.size()]);
	}

	public int[] getColors() {
		return colors;
	}

	public String[] getLabels() {
		return labels;
	}

	public void setForm(LegendForm form) {
		this.form = form;
	}

	public LegendForm getForm() {
		return form;
	}

	/** In dp. */
	public void setFormSize(float size) {
		formSize = size;
	}

	public float getFormSize() {
		return formSize;
	}

	/** Gap between entries in a row, in dp. */
	public void setXEntrySpace(float space) {
		xEntrySpace = space;
	}

	public float getXEntrySpace() {
		return xEntrySpace;
	}

	/** Gap between rows, in dp. */
	public void setYEntrySpace(float space) {
		yEntrySpace = space;
	}

	public float getYEntrySpace() {
		return yEntrySpace;
	}
}
