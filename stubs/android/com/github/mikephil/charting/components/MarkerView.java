/*
 * Stand-in for MPAndroidChart 2.1.0 com.github.mikephil.charting.components.MarkerView (the
 * library is not served as a jar): a layout the chart draws at the selected entry, after letting
 * the subclass fill it for that entry.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

public abstract class MarkerView extends RelativeLayout {

	public MarkerView(Context context, int layoutResource) {
		super(context);
		LayoutInflater.from(context).inflate(layoutResource, this);
	}

	/** Fills the marker's views for the selected entry. */
	public abstract void refreshContent(Entry e, int dataSetIndex);

	/** Horizontal shift from the entry's point to the marker's left edge, in px. */
	public abstract int getXOffset();

	/** Vertical shift from the entry's point to the marker's top edge, in px. */
	public abstract int getYOffset();
}
