/*
 * Stand-in for MPAndroidChart 2.1.0 com.github.mikephil.charting.charts.PieChart (the library is
 * not served as a jar). Written from the app's calls, not from the library: the slices are drawn
 * as plain arcs in their colours with the value text on each, around an optional hole with the
 * centre text; a tapped slice moves out by the series' selection shift. It does not rotate by
 * touch.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {

	private boolean holeTransparent = false;
	/** In percent of the radius. */
	private float holeRadius = 50f;
	/** In percent of the radius. */
	private float transparentCircleRadius = 55f;
	private boolean drawCenterText = true;
	private boolean drawHole = true;
	private float rotationAngle = 270f;
	private String centerText;

	public PieChart(Context context) {
		super(context);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHoleColorTransparent(boolean enabled) {
		holeTransparent = enabled;
	}

	public void setHoleRadius(float percent) {
		holeRadius = percent;
	}

	public void setTransparentCircleRadius(float percent) {
		transparentCircleRadius = percent;
	}

	public void setDrawCenterText(boolean enabled) {
		drawCenterText = enabled;
	}

	public void setDrawHoleEnabled(boolean enabled) {
		drawHole = enabled;
	}

	/** Where the first slice starts, in degrees clockwise from 3 o'clock. */
	public void setRotationAngle(float angle) {
		rotationAngle = angle;
	}

	/** The stand-in does not rotate by touch, so this has no effect. */
	public void setRotationEnabled(boolean enabled) {
	}

	public void setCenterText(String text) {
		centerText = text;
		invalidate();
	}

	@Override
	protected void computeLegend(List<Integer> colors, List<String> labels) {
		PieDataSet set = data.getDataSet();
		List<String> xVals = data.getXVals();
		for (int i = 0; i < set.getYVals().size(); i++) {
			colors.add(set.getColor(i));
			int xIndex = set.getYVals().get(i).getXIndex();
			labels.add(xIndex < xVals.size() ? xVals.get(xIndex) : null);
		}
	}

	private float radius(RectF area) {
		float shift = dp(data.getDataSet().getSelectionShift());
		return Math.max(Math.min(area.width(), area.height()) / 2f - shift, 1f);
	}

	private float total() {
		float total = 0f;
		for (Entry e : data.getDataSet().getYVals()) {
			total += e.getVal();
		}
		return total;
	}

	/** Mid angle of the slice of entry index i, in degrees. */
	private float midAngle(int index, float total) {
		float angle = rotationAngle;
		List<Entry> entries = data.getDataSet().getYVals();
		for (int i = 0; i < index; i++) {
			angle += entries.get(i).getVal() / total * 360f;
		}
		return angle + entries.get(index).getVal() / total * 180f;
	}

	@Override
	protected void drawData(Canvas canvas, RectF area) {
		PieDataSet set = data.getDataSet();
		List<Entry> entries = set.getYVals();
		float cx = area.centerX();
		float cy = area.centerY();
		float r = radius(area);
		float inner = drawHole ? r * holeRadius / 100f : 0f;
		float total = total();
		float shift = dp(set.getSelectionShift());

		if (total > 0f) {
			float angle = rotationAngle;
			for (int i = 0; i < entries.size(); i++) {
				Entry e = entries.get(i);
				float sweep = e.getVal() / total * 360f;
				if (sweep > 0f) {
					float dx = 0f;
					float dy = 0f;
					if (highlight != null && highlight.getXIndex() == e.getXIndex()) {
						double mid = Math.toRadians(angle + sweep / 2f);
						dx = (float) Math.cos(mid) * shift;
						dy = (float) Math.sin(mid) * shift;
					}
					float space = sweep > set.getSliceSpace() ? set.getSliceSpace() : 0f;
					shapePaint.setColor(set.getColor(i));
					// A ring from the hole to the edge: a stroke through the ring's middle.
					float mid = (r + inner) / 2f;
					shapePaint.setStyle(Paint.Style.STROKE);
					shapePaint.setStrokeWidth(r - inner);
					canvas.drawArc(new RectF(cx + dx - mid, cy + dy - mid, cx + dx + mid, cy + dy + mid),
							angle + space / 2f, sweep - space, false, shapePaint);
				}
				angle += sweep;
			}
		}

		if (drawHole) {
			shapePaint.setStyle(Paint.Style.FILL);
			if (!holeTransparent) {
				shapePaint.setColor(Color.WHITE);
				canvas.drawCircle(cx, cy, inner, shapePaint);
			}
			float outer = r * transparentCircleRadius / 100f;
			if (outer > inner) {
				shapePaint.setStyle(Paint.Style.STROKE);
				shapePaint.setStrokeWidth(outer - inner);
				shapePaint.setColor(Color.argb(100, 255, 255, 255));
				canvas.drawCircle(cx, cy, (outer + inner) / 2f, shapePaint);
			}
		}

		// Only each slice's value is written on it in this stub, unlike the library's PieChart,
		// which by default also writes the slice's x label into the slice.
		if (total > 0f) {
			textPaint.setColor(Color.WHITE);
			textPaint.setTextAlign(Paint.Align.CENTER);
			float textRadius = (r + inner) / 2f;
			for (int i = 0; i < entries.size(); i++) {
				if (entries.get(i).getVal() > 0f) {
					double mid = Math.toRadians(midAngle(i, total));
					canvas.drawText(formatValue(set, entries.get(i).getVal()),
							cx + (float) Math.cos(mid) * textRadius,
							cy + (float) Math.sin(mid) * textRadius + textPaint.getTextSize() / 3f, textPaint);
				}
			}
		}

		if (drawHole && drawCenterText && centerText != null && centerText.length() > 0) {
			textPaint.setColor(Color.BLACK);
			textPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(centerText, cx, cy + textPaint.getTextSize() / 3f, textPaint);
		}
	}

	@Override
	protected Highlight getHighlight(float x, float y, RectF area) {
		float total = total();
		if (total <= 0f) {
			return null;
		}
		float r = radius(area);
		float dx = x - area.centerX();
		float dy = y - area.centerY();
		float distance = (float) Math.sqrt(dx * dx + dy * dy);
		if (distance > r || (drawHole && distance < r * holeRadius / 100f)) {
			return null;
		}
		float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
		angle = ((angle % 360f) + 360f) % 360f;
		float start = 0f;
		for (Entry e : data.getDataSet().getYVals()) {
			float sweep = e.getVal() / total * 360f;
			if (sweep > 0f && angle >= start && angle < start + sweep) {
				return new Highlight(e.getXIndex(), 0);
			}
			start += sweep;
		}
		return null;
	}

	@Override
	protected float[] getMarkerPosition(Highlight h, RectF area) {
		List<Entry> entries = data.getDataSet().getYVals();
		int index = entries.indexOf(data.getDataSet().getEntryForXIndex(h.getXIndex()));
		double mid = Math.toRadians(midAngle(index, total()));
		float r = radius(area) * 2f / 3f;
		return new float[] { area.centerX() + (float) Math.cos(mid) * r, area.centerY() + (float) Math.sin(mid) * r };
	}
}
