/*
 * Stand-in for MPAndroidChart 2.1.0 com.github.mikephil.charting.charts.Chart (the library is not
 * served as a jar). Written from the app's calls, not from the library: a plain View that keeps
 * the data set on it, draws it plainly (the subclass draws the series; this class the no-data
 * text, legend, description and marker) and reports taps to the value-selected listener.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

	protected T data;
	/** The selected entry, or null. */
	protected Highlight highlight;
	protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Legend legend = new Legend();
	private String description = "Description";
	private String noDataText = "No chart data available.";
	private String noDataTextDescription;
	private boolean touchEnabled = true;
	private MarkerView markerView;
	private OnChartValueSelectedListener selectionListener;

	public Chart(Context context) {
		super(context);
		textPaint.setTextSize(dp(10f));
	}

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextSize(dp(10f));
	}

	/** Draws the series inside area (the view less legend and padding). */
	protected abstract void drawData(Canvas canvas, RectF area);

	/** The entry under the point, or null; area as in drawData. */
	protected abstract Highlight getHighlight(float x, float y, RectF area);

	/** Where the marker for this selection points, {x, y} in px. */
	protected abstract float[] getMarkerPosition(Highlight h, RectF area);

	/** The legend's colours and labels for the current data. */
	protected abstract void computeLegend(List<Integer> colors, List<String> labels);

	public void setData(T data) {
		this.data = data;
		highlight = null;
		List<Integer> colors = new ArrayList<Integer>();
		List<String> labels = new ArrayList<String>();
		if (data != null) {
			computeLegend(colors, labels);
		}
		legend.setComputedColors(colors);
		legend.setComputedLabels(labels);
		invalidate();
	}

	public T getData() {
		return data;
	}

	public Legend getLegend() {
		return legend;
	}

	/** Text at the bottom right; null counts as none. */
	public void setDescription(String desc) {
		description = desc == null ? "" : desc;
		invalidate();
	}

	/** Shown in the middle while the chart has no entries. */
	public void setNoDataText(String text) {
		noDataText = text;
	}

	/** Shown below the no-data text. */
	public void setNoDataTextDescription(String text) {
		noDataTextDescription = text;
	}

	/** Whether taps select entries. */
	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setMarkerView(MarkerView v) {
		markerView = v;
	}

	public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
		selectionListener = l;
	}

	/** The stand-in draws at once, without animation. */
	public void animateXY(int durationMillisX, int durationMillisY) {
		invalidate();
	}

	/** The stand-in draws at once, without animation. */
	public void animateX(int durationMillis) {
		invalidate();
	}

	protected boolean hasEntries() {
		return data != null && data.getYValCount() > 0;
	}

	protected float dp(float value) {
		return value * getResources().getDisplayMetrics().density;
	}

	/** The value's text from the series' formatter, or the plain number without one. */
	protected String formatValue(DataSet<? extends Entry> set, float value) {
		ValueFormatter f = set.getValueFormatter();
		return f != null ? f.getFormattedValue(value) : String.valueOf(value);
	}

	/** The view less padding and the legend rows at the bottom. */
	private RectF dataArea() {
		RectF area = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
				getHeight() - getPaddingBottom());
		area.bottom -= legendHeight(area.width());
		return area;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!hasEntries()) {
			drawNoData(canvas);
			return;
		}
		RectF area = dataArea();
		drawData(canvas, area);
		drawLegend(canvas, area);
		if (description.length() > 0) {
			textPaint.setColor(Color.BLACK);
			textPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(description, getWidth() - getPaddingRight() - dp(5f),
					getHeight() - getPaddingBottom() - dp(5f), textPaint);
		}
		if (markerView != null && highlight != null) {
			drawMarker(canvas, area);
		}
	}

	private void drawNoData(Canvas canvas) {
		textPaint.setColor(Color.rgb(247, 189, 51));
		textPaint.setTextAlign(Paint.Align.CENTER);
		float y = getHeight() / 2f;
		if (noDataText != null && noDataText.length() > 0) {
			canvas.drawText(noDataText, getWidth() / 2f, y, textPaint);
			y += textPaint.getTextSize() * 1.5f;
		}
		if (noDataTextDescription != null && noDataTextDescription.length() > 0) {
			canvas.drawText(noDataTextDescription, getWidth() / 2f, y, textPaint);
		}
	}

	private Entry selectedEntry() {
		if (highlight.getDataSetIndex() >= data.getDataSets().size()) {
			return null;
		}
		return data.getDataSets().get(highlight.getDataSetIndex()).getEntryForXIndex(highlight.getXIndex());
	}

	private void drawMarker(Canvas canvas, RectF area) {
		Entry e = selectedEntry();
		if (e == null) {
			return;
		}
		markerView.refreshContent(e, highlight.getDataSetIndex());
		markerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
		float[] pos = getMarkerPosition(highlight, area);
		canvas.save();
		canvas.translate(pos[0] + markerView.getXOffset(), pos[1] + markerView.getYOffset());
		markerView.draw(canvas);
		canvas.restore();
	}

	/** Rows of legend entries, wrapped to width, as lists of entry indices. */
	private List<List<Integer>> legendRows(float width) {
		List<List<Integer>> rows = new ArrayList<List<Integer>>();
		if (!legend.isEnabled()) {
			return rows;
		}
		String[] labels = legend.getLabels();
		float x = 0f;
		List<Integer> row = null;
		for (int i = 0; i < labels.length; i++) {
			float w = legendEntryWidth(labels[i]);
			if (row == null || (x + w > width && !row.isEmpty())) {
				row = new ArrayList<Integer>();
				rows.add(row);
				x = 0f;
			}
			row.add(i);
			x += w;
		}
		return rows;
	}

	private float legendEntryWidth(String label) {
		float w = dp(legend.getFormSize()) + dp(4f) + dp(legend.getXEntrySpace());
		if (label != null) {
			w += textPaint.measureText(label);
		}
		return w;
	}

	private float legendRowHeight() {
		return Math.max(dp(legend.getFormSize()), textPaint.getTextSize()) + dp(legend.getYEntrySpace()) + dp(4f);
	}

	private float legendHeight(float width) {
		return legendRows(width).size() * legendRowHeight();
	}

	private void drawLegend(Canvas canvas, RectF area) {
		List<List<Integer>> rows = legendRows(area.width());
		int[] colors = legend.getColors();
		String[] labels = legend.getLabels();
		float formSize = dp(legend.getFormSize());
		float rowHeight = legendRowHeight();
		float top = area.bottom;
		textPaint.setColor(legend.getTextColor());
		textPaint.setTextAlign(Paint.Align.LEFT);
		for (List<Integer> row : rows) {
			float x = area.left;
			float centerY = top + rowHeight / 2f;
			for (int i : row) {
				shapePaint.setStyle(Paint.Style.FILL);
				shapePaint.setColor(colors[i]);
				if (legend.getForm() == Legend.LegendForm.CIRCLE) {
					canvas.drawCircle(x + formSize / 2f, centerY, formSize / 2f, shapePaint);
				} else {
					canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, shapePaint);
				}
				if (labels[i] != null) {
					canvas.drawText(labels[i], x + formSize + dp(4f), centerY + textPaint.getTextSize() / 3f, textPaint);
				}
				x += legendEntryWidth(labels[i]);
			}
			top += rowHeight;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled || !hasEntries()) {
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			highlight = getHighlight(event.getX(), event.getY(), dataArea());
			invalidate();
			if (selectionListener != null) {
				if (highlight == null) {
					selectionListener.onNothingSelected();
				} else {
					selectionListener.onValueSelected(selectedEntry(), highlight.getDataSetIndex(), highlight);
				}
			}
			performClick();
		}
		return true;
	}
}
