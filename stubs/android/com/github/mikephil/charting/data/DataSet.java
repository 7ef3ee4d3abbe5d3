/*
 * Stand-in for MPAndroidChart 2.1.0 com.github.mikephil.charting.data.DataSet (the library is not
 * served as a jar). Written from the app's calls: the entries of one series with its label,
 * colours and value formatter, read by the stand-in charts when they draw.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

	private final List<T> yVals;
	private final String label;
	private List<Integer> colors = new ArrayList<Integer>();
	private ValueFormatter valueFormatter;

	public DataSet(List<T> yVals, String label) {
		this.yVals = yVals;
		this.label = label;
		colors.add(Color.rgb(140, 234, 255));
	}

	public List<T> getYVals() {
		return yVals;
	}

	public String getLabel() {
		return label;
	}

	/** The entry at this x index, or null. */
	public T getEntryForXIndex(int xIndex) {
		for (T e : yVals) {
			if (e.getXIndex() == xIndex) {
				return e;
			}
		}
		return null;
	}

	/** One colour for the whole series. */
	public void setColor(int color) {
		colors = new ArrayList<Integer>();
		colors.add(color);
	}

	/** Colours used in turn, one per entry (pie slices). */
	public void setColors(List<Integer> colors) {
		this.colors = colors;
	}

	public List<Integer> getColors() {
		return colors;
	}

	/** The colour of the entry at this position; colours repeat when there are fewer. */
	public int getColor(int index) {
		return colors.get(index % colors.size());
	}

	public void setValueFormatter(ValueFormatter valueFormatter) {
		this.valueFormatter = valueFormatter;
	}

	/** Null until one is set. */
	public ValueFormatter getValueFormatter() {
		return valueFormatter;
	}
}
