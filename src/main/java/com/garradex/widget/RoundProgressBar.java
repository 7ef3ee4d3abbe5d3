/*
 * Draws a circular progress gauge. setProgress stores the clamped value and invalidates. onDraw
 * recomputes the whole layout from the current view size on every frame: a light grey full ring, a
 * red arc sweeping clockwise from twelve o'clock, then the percentage text centred inside the
 * ring.
 */
package com.garradex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing a progress of 0..100 as a clockwise arc from the top, with the percentage in the
 * middle.
 */
public class RoundProgressBar extends View {
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped rather than rejected, so 150 shows as 100 and -5 shows
        // as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is pulled in by half the stroke so the thick ring stays inside the smaller
        // side. For example, size 200 gives stroke 20 and radius 90, so the stroke spans 80 to 100
        // from the centre.
        float radius = size / 2f - stroke / 2;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // 底环
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        // 进度
        paint.setColor(Color.RED);
        // -90 degrees is the top of the circle. Progress 25 sweeps 360 * 25 / 100 = 90 degrees,
        // ending at three o'clock.
        canvas.drawArc(arcRect, -90, 360 * progress / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline
        // enough to centre the glyphs vertically on cy.
        canvas.drawText(progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
