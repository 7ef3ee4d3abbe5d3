/*
 * Draws a dimmed disc first, then a ring arc in proportion to progress, then the TextView's own
 * text. start() and stop() drive the count through a single Handler on the main looper and a
 * single reused ticker Runnable, so every tick and redraw runs on the UI thread.
 * setProgressListener has to be called before start(), because each tick calls the listener.
 */
package com.garradex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Round text button with a ring that fills over timeMillis (splash "skip"). The progress goes up
 * by 1 each timeMillis / 100 ms on the main looper, and each step is told to the listener, the
 * last one with 100.
 */
public class CircleTextProgressbar extends TextView {
    /**
     * Length of the whole run. Each of the 100 steps waits timeMillis / 100, so the default 3000
     * gives 30 ms steps. Because this is integer division, any value below 100 gives zero-delay
     * steps.
     */
    private long timeMillis = 3000;
    private CircleProgressType progressType = CircleProgressType.COUNT;
    private int progressColor = Color.BLUE;
    private int progress;
    private int listenerWhat;
    private ProgressListener progressListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new ProgressTicker();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setProgressType(CircleProgressType progressType) {
        this.progressType = progressType;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressListener(int what, ProgressListener progressListener) {
        this.listenerWhat = what;
        this.progressListener = progressListener;
    }

    /**
     * 开始倒计时，从0开始
     */
    public void start() {
        // Clearing a pending tick first keeps a restart from running two tick chains at once,
        // which would double the speed.
        handler.removeCallbacks(ticker);
        progress = 0;
        invalidate();
        handler.postDelayed(ticker, timeMillis / 100);
    }

    /**
     * 停止倒计时
     */
    public void stop() {
        handler.removeCallbacks(ticker);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the smaller side, and the arc radius is pulled in by half a
        // stroke so the stroke stays inside the disc. For example, size 120 gives stroke 10 and
        // radius 55.
        float stroke = size / 12f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // 半透明底圆
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x66000000);
        canvas.drawCircle(cx, cy, size / 2f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(progressColor);
        float radius = size / 2f - stroke / 2;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (progressType == CircleProgressType.COUNT) {
            // The arc starts at -90 degrees, the top, and sweeps clockwise. Progress 25 gives 90
            // degrees and progress 100 a full ring.
            canvas.drawArc(arcRect, -90, 360 * progress / 100f, false, paint);
        }
        // The text is drawn last so it stays above the disc and the ring.
        super.onDraw(canvas);
    }

    private class ProgressTicker implements Runnable {
        @Override
        public void run() {
            progress++;
            invalidate();
            // No tick is posted once progress reaches 100, so the chain ends by itself after the
            // listener is given 100.
            if (progress < 100) {
                handler.postDelayed(this, timeMillis / 100);
            }
            progressListener.onProgressChanged(listenerWhat, progress);
        }
    }
}
