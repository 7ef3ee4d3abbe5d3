/*
 * Draws a pie whose slice sizes come from animatedValues, each divided by the sum of targetValues.
 * This keeps slices partial while the animation is running and adds up to a full circle when it
 * ends. The constructor starts a one-second PinChartAnimation on the view itself.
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
 * Pie chart of targetValues, each slice its share of the total. PinChartAnimation moves
 * animatedValues towards the targets (animationMode 2 grows them, 1 keeps zeros, other modes
 * show the targets at once); the slices are drawn from animatedValues.
 */
public class PinChart extends View {
    private static final int[] COLORS = {Color.rgb(0xF0, 0xCA, 0x00), Color.rgb(0x4C, 0xAF, 0x50),
            Color.rgb(0x21, 0x96, 0xF3), Color.rgb(0xE9, 0x1E, 0x63), Color.rgb(0x9C, 0x27, 0xB0)};

    /**
     * Static, so every PinChart shares the same targets.
     */
    static float[] targetValues = new float[0];
    float[] animatedValues;
    int animationMode = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pieRect = new RectF();

    public PinChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sized from targetValues when the view is built; onDraw walks this array, not the
        // targets.
        animatedValues = new float[targetValues.length];
        PinChartAnimation animation = new PinChartAnimation(this);
        animation.setDuration(1000);
        startAnimation(animation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (float value : targetValues) {
            total += value;
        }
        // A zero or negative total draws nothing, which also avoids dividing by zero.
        if (total <= 0) {
            return;
        }
        int size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        pieRect.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        // -90 degrees is twelve o'clock, and the arcs run clockwise. Example: targets {1, 3} at
        // full value sweep 90 and then 270 degrees.
        float start = -90;
        for (int i = 0; i < animatedValues.length; i++) {
            float sweep = 360 * animatedValues[i] / total;
            // The colours repeat after the fifth slice.
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(pieRect, start, sweep, true, paint);
            start += sweep;
        }
    }
}
