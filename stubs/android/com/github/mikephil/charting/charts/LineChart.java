/*
 * Stand-in for MPAndroidChart 2.1.0 com.github.mikephil.charting.charts.LineChart (the library is
 * not served as a jar). Written from the app's calls, not from the library: each series is drawn
 * as a plain (or, if set, curved) line through its values with a dot and the value text at each
 * point, over an optional grid background, with the x labels at the top or bottom. It neither
 * pans nor zooms and draws no y axis.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Highlight;

import java.util.List;

public class LineChart extends Chart<LineData> {

	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private boolean drawBorders = false;
	private boolean drawGridBackground = true;
	private int gridBackgroundColor = Color.rgb(240, 240, 240);

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	/**
	 * The axes returned here and by getAxisRight are only held: nothing in this stub reads their
	 * settings, unlike the library, whose LineChart draws a left and a right y axis from them.
	 */
	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public void setDrawBorders(boolean enabled) {
		drawBorders = enabled;
	}

	public void setDrawGridBackground(boolean enabled) {
		drawGridBackground = enabled;
	}

	public void setGridBackgroundColor(int color) {
		gridBackgroundColor = color;
	}

	// The stand-in neither drags nor scales, so these settings have no effect.

	public void setDragEnabled(boolean enabled) {
	}

	public void setScaleEnabled(boolean enabled) {
	}

	public void setScaleXEnabled(boolean enabled) {
	}

	public void setScaleYEnabled(boolean enabled) {
	}

	public void setPinchZoom(boolean enabled) {
	}

	public void setDoubleTapToZoomEnabled(boolean enabled) {
	}

	@Override
	protected void computeLegend(List<Integer> colors, List<String> labels) {
		for (LineDataSet set : data.getDataSets()) {
			colors.add(set.getColor(0));
			labels.add(set.getLabel());
		}
	}

	/** The area the lines are drawn in: the data area less the x label band and value text. */
	private RectF plotArea(RectF area) {
		RectF plot = new RectF(area);
		float band = textPaint.getTextSize() + dp(6f);
		if (xAxis.isEnabled()) {
			if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
				plot.top += band;
			} else {
				plot.bottom -= band;
			}
		}
		plot.top += band;
		plot.left += dp(10f);
		plot.right -= dp(10f);
		return plot;
	}

	private int xCount() {
		int count = data.getXVals().size();
		for (LineDataSet set : data.getDataSets()) {
			for (Entry e : set.getYVals()) {
				count = Math.max(count, e.getXIndex() + 1);
			}
		}
		return Math.max(count, 1);
	}

	private float xPos(RectF plot, int xIndex) {
		int count = xCount();
		if (count == 1) {
			return plot.centerX();
		}
		return plot.left + plot.width() * xIndex / (count - 1);
	}

	/** {min, max} of the values, always including 0. */
	private float[] yRange() {
		float min = 0f;
		float max = 0f;
		for (LineDataSet set : data.getDataSets()) {
			for (Entry e : set.getYVals()) {
				min = Math.min(min, e.getVal());
				max = Math.max(max, e.getVal());
			}
		}
		if (max == min) {
			max = min + 1f;
		}
		return new float[] { min, max };
	}

	private float yPos(RectF plot, float[] range, float value) {
		return plot.bottom - plot.height() * (value - range[0]) / (range[1] - range[0]);
	}

	@Override
	protected void drawData(Canvas canvas, RectF area) {
		RectF plot = plotArea(area);
		float[] range = yRange();
		if (drawGridBackground) {
			shapePaint.setStyle(Paint.Style.FILL);
			shapePaint.setColor(gridBackgroundColor);
			canvas.drawRect(plot, shapePaint);
		}
		if (drawBorders) {
			shapePaint.setStyle(Paint.Style.STROKE);
			shapePaint.setStrokeWidth(dp(1f));
			shapePaint.setColor(Color.BLACK);
			canvas.drawRect(plot, shapePaint);
		}
		if (xAxis.isEnabled()) {
			drawXLabels(canvas, area, plot);
		}
		for (LineDataSet set : data.getDataSets()) {
			drawSet(canvas, plot, range, set);
		}
	}

	private void drawXLabels(Canvas canvas, RectF area, RectF plot) {
		List<String> labels = data.getXVals();
		if (labels.isEmpty()) {
			return;
		}
		float widest = 0f;
		for (String label : labels) {
			widest = Math.max(widest, textPaint.measureText(label));
		}
		// Every step-th label, so that neighbouring labels do not overlap.
		int step = Math.max(1, (int) Math.ceil((widest + dp(4f)) * labels.size() / Math.max(plot.width(), 1f)));
		float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP
				? area.top + textPaint.getTextSize()
				: plot.bottom + textPaint.getTextSize() + dp(3f);
		textPaint.setColor(xAxis.getTextColor());
		textPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < labels.size(); i += step) {
			canvas.drawText(labels.get(i), xPos(plot, i), y, textPaint);
		}
	}

	private void drawSet(Canvas canvas, RectF plot, float[] range, LineDataSet set) {
		List<Entry> entries = set.getYVals();
		if (entries.isEmpty()) {
			return;
		}
		float[] xs = new float[entries.size()];
		float[] ys = new float[entries.size()];
		for (int i = 0; i < entries.size(); i++) {
			xs[i] = xPos(plot, entries.get(i).getXIndex());
			ys[i] = yPos(plot, range, entries.get(i).getVal());
		}
		Path path = new Path();
		path.moveTo(xs[0], ys[0]);
		float k = set.getCubicIntensity();
		for (int i = 1; i < xs.length; i++) {
			if (set.isDrawCubicEnabled()) {
				// Control points follow the slope through the neighbouring points.
				int prev = Math.max(i - 2, 0);
				int next = Math.min(i + 1, xs.length - 1);
				path.cubicTo(xs[i - 1] + (xs[i] - xs[prev]) * k, ys[i - 1] + (ys[i] - ys[prev]) * k,
						xs[i] - (xs[next] - xs[i - 1]) * k, ys[i] - (ys[next] - ys[i - 1]) * k,
						xs[i], ys[i]);
			} else {
				path.lineTo(xs[i], ys[i]);
			}
		}
		shapePaint.setStyle(Paint.Style.STROKE);
		shapePaint.setStrokeWidth(dp(set.getLineWidth()));
		shapePaint.setColor(set.getColor(0));
		canvas.drawPath(path, shapePaint);

		shapePaint.setStyle(Paint.Style.FILL);
		shapePaint.setColor(set.getCircleColor());
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < xs.length; i++) {
			canvas.drawCircle(xs[i], ys[i], dp(set.getCircleSize()), shapePaint);
			canvas.drawText(formatValue(set, entries.get(i).getVal()), xs[i], ys[i] - dp(5f), textPaint);
		}
	}

	@Override
	protected Highlight getHighlight(float x, float y, RectF area) {
		RectF plot = plotArea(area);
		float[] range = yRange();
		int count = xCount();
		int xIndex = count == 1 ? 0 : Math.round((x - plot.left) / plot.width() * (count - 1));
		xIndex = Math.max(0, Math.min(count - 1, xIndex));
		// Of the series with an entry at that index, the one whose point is nearest the touch.
		int best = -1;
		float bestDistance = Float.MAX_VALUE;
		List<LineDataSet> sets = data.getDataSets();
		for (int i = 0; i < sets.size(); i++) {
			Entry e = sets.get(i).getEntryForXIndex(xIndex);
			if (e != null) {
				float distance = Math.abs(yPos(plot, range, e.getVal()) - y);
				if (distance < bestDistance) {
					bestDistance = distance;
					best = i;
				}
			}
		}
		return best < 0 ? null : new Highlight(xIndex, best);
	}

	@Override
	protected float[] getMarkerPosition(Highlight h, RectF area) {
		RectF plot = plotArea(area);
		Entry e = data.getDataSets().get(h.getDataSetIndex()).getEntryForXIndex(h.getXIndex());
		return new float[] { xPos(plot, h.getXIndex()), yPos(plot, yRange(), e.getVal()) };
	}
}
