package com.garradex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 滚动选择器
 * Shows a list of texts in a loop, the selected one large in the middle and its neighbours smaller
 * and fainter. Dragging moves the selection; on release the texts glide back into place and the
 * selection is reported.
 */
public class PickerView extends View {

    /** Row distance as a multiple of the smallest text size. */
    private static final float ROW_SPACING = 2.8f;

    private List<String> data = new ArrayList<String>();
    private int selected;

    /** Drag offset of the texts in px; SmoothScrollHandler brings it back to zero. */
    float moveLength = 0;
    TimerTask timerTask;
    private Timer timer;
    private final Handler scrollHandler;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxTextSize = 80;
    private float minTextSize = 40;
    private float lastDownY;

    private OnSelectListener selectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#333333"));
        scrollHandler = new SmoothScrollHandler(this);
    }

    /**
     * The middle text of the list is selected first.
     */
    public void setData(List<String> data) {
        this.data = data;
        selected = data.size() / 2;
        invalidate();
    }

    /**
     * Told the selected position and the positions shown above and below it.
     */
    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    void performSelect() {
        int size = data.size();
        if (selectListener != null && size > 0) {
            selectListener.onItemSelected(selected, (selected + size - 1) % size, (selected + 1) % size);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Five rows fit: the middle text takes a quarter of the height, the others half that.
        maxTextSize = h / 4f;
        minTextSize = maxTextSize / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = data.size();
        if (size == 0) {
            return;
        }
        float spacing = minTextSize * ROW_SPACING;
        for (int i = -2; i <= 2; i++) {
            // A short list shows each text once: up to (size - 1) / 2 above, size / 2 below.
            if ((i < 0 && -i > (size - 1) / 2) || (i > 0 && i > size / 2)) {
                continue;
            }
            int index = ((selected + i) % size + size) % size;
            drawText(canvas, data.get(index), i * spacing + moveLength);
        }
    }

    private void drawText(Canvas canvas, String text, float offset) {
        // Size and alpha fall off along a parabola away from the middle.
        float ratio = offset / (getHeight() / 4f);
        float scale = Math.max(0f, 1f - ratio * ratio);
        paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
        paint.setAlpha((int) (120 + 135 * scale));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = getHeight() / 2f + offset - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return true;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            lastDownY = event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            moveLength += event.getY() - lastDownY;
            lastDownY = event.getY();
            float spacing = minTextSize * ROW_SPACING;
            int size = data.size();
            // Past half a row the neighbour becomes the selected text.
            while (moveLength > spacing / 2f) {
                selected = (selected - 1 + size) % size;
                moveLength -= spacing;
            }
            while (moveLength < -spacing / 2f) {
                selected = (selected + 1) % size;
                moveLength += spacing;
            }
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            glideBack();
            break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timerTask = null;
    }

    private void glideBack() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (moveLength == 0) {
            performSelect();
            return;
        }
        timerTask = new InertiaTimerTask(this, scrollHandler);
        if (timer == null) {
            timer = new Timer(true);
        }
        timer.schedule(timerTask, 0, 10);
    }
}
