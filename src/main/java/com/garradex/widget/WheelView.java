/*
 * A hand-drawn scrolling picker. Touches go to a GestureDetector: onDown halts any motion and
 * starts a scroll run, onScroll moves the items through scrollBy, and onFling starts a Scroller
 * whose steps ScrollFrame replays about every 16 ms. When a drag ends without a fling, or a fling
 * runs out or hits an end, settle animates scrollOffset back to zero. finishScrolling then reports
 * the end of scrolling and any changed item. currentItem and scrollOffset together give the drawn
 * position and are shared by the drawing, touch and animation code.
 */
package com.garradex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * 滚轮选择控件
 * Shows the items of a WheelAdapter in a column, the current item in the middle between two
 * lines. Dragging or flinging turns the wheel; on release it settles on the nearest item. The
 * wheel stops at its first and last item.
 */
public class WheelView extends View {

    /** Items shown at once. Odd, so one item sits in the middle. */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private String label;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Row height in px, always set by setTextSize to twice the text size.
     */
    private int itemHeight;

    /** How far the items are drawn from their rest place, in px. Positive moves them down. */
    private float scrollOffset = 0;
    /**
     * True from the first touch until finishScrolling. It brackets the started and finished
     * listener calls, so each run reports at most once.
     */
    private boolean scrolling = false;
    /**
     * Marks the running Scroller as the final snap. When it ends, ScrollFrame finishes instead of
     * settling again.
     */
    private boolean settling = false;
    /**
     * The item when the run began. finishScrolling compares it with currentItem to decide whether
     * to report a selection.
     */
    private int itemAtScrollStart;
    /**
     * The Scroller's y from the previous frame. Each frame applies only the difference, turning
     * the Scroller's absolute y, which starts at 0, into relative moves.
     */
    private int lastScrollerY;

    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    private final Runnable scrollFrame = new ScrollFrame();

    /**
     * Package-private so WheelWeekView can read it in its own notifySelected.
     */
    OnItemSelectedListener selectedListener;
    private OnWheelScrollListener scrollListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureHandler());
        // With long press off, holding the finger still before dragging does not stop the detector
        // from delivering onScroll.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        itemPaint.setColor(Color.parseColor("#999999"));
        itemPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.parseColor("#333333"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.parseColor("#333333"));
        labelPaint.setTextAlign(Paint.Align.LEFT);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        // The default is 16sp converted to px, which also sets itemHeight.
        setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    /**
     * Text size in px. Each row is twice as high as the text.
     */
    public void setTextSize(int size) {
        itemPaint.setTextSize(size);
        centerPaint.setTextSize(size);
        labelPaint.setTextSize(size);
        // For example, 48 px text gives 96 px rows, so the five visible rows need 480 px plus
        // padding.
        itemHeight = size * 2;
        requestLayout();
        invalidate();
    }

    /**
     * A new adapter starts at its first item. No listener is told.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Stopping first cancels any fling or settle still moving the old items and clears
        // scrolling without calling a listener.
        stopScrolling();
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Indexes outside the adapter are ignored. A changed item is reported to the selected
     * listener.
     */
    public void setCurrentItem(int index) {
        // With no adapter the count is 0, so every index is ignored.
        if (index < 0 || index >= getItemsCount()) {
            return;
        }
        // This clears scrolling, so an interrupted run does not report a second selection later
        // through finishScrolling.
        stopScrolling();
        int oldItem = currentItem;
        currentItem = index;
        invalidate();
        if (oldItem != index) {
            notifySelected(oldItem);
        }
    }

    /**
     * Text drawn after the middle item, e.g. "年".
     */
    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setOnWheelScrollListener(OnWheelScrollListener listener) {
        this.scrollListener = listener;
    }

    void notifySelected(int oldItem) {
        if (selectedListener != null) {
            selectedListener.onItemSelected(this, currentItem, oldItem);
        }
    }

    private int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is estimated as one wide glyph's width times the longest item length, plus the
        // label and one row height of margin. The length is at least one, even with no adapter or
        // an adapter that reports 0.
        int maxLength = adapter != null ? Math.max(adapter.getMaxLength(), 1) : 1;
        float textWidth = centerPaint.measureText("中") * maxLength;
        if (label != null) {
            textWidth += labelPaint.measureText(label);
        }
        int width = (int) textWidth + itemHeight + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size unless the parent's spec caps or fixes it.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The two lines frame the middle row, half a row above and below the centre.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // Ascent is negative, so this offset centres each row's glyphs vertically on its y.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        // One extra row on each side, so rows sliding in are drawn too.
        int half = VISIBLE_ITEMS / 2 + 1;
        // half is 3, so i runs from -3 to 3. That is seven rows: the five visible plus one beyond
        // each edge, which shows while scrollOffset shifts everything by up to half a row.
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // Row i is drawn i rows from the centre and shifted by scrollOffset. Rows before the
            // first item or after the last are skipped, so the ends show blank space.
            float y = centerY + i * itemHeight + scrollOffset;
            canvas.drawText(text, centerX, y + baseline, i == 0 ? centerPaint : itemPaint);
            if (i == 0 && label != null) {
                // The text is centre-aligned, so its right edge is at centre plus half its width.
                // The label starts 4 px further right.
                canvas.drawText(label, centerX + centerPaint.measureText(text) / 2f + 4, y + baseline, labelPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are consumed but nothing moves or gets reported.
        if (getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // This keeps parents such as a scroll view from taking over a drag that began on the
            // wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean flung = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // If onFling handled the UP, its ScrollFrame settles later. Otherwise the wheel snaps now,
        // and a plain tap ends here too.
        if (!flung && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            settle();
        }
        return true;
    }

    private void startScrolling() {
        // Only the first onDown of a run counts. A touch that interrupts a fling or settle keeps
        // the original itemAtScrollStart, because scrolling is still true.
        if (!scrolling) {
            scrolling = true;
            itemAtScrollStart = currentItem;
            if (scrollListener != null) {
                scrollListener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Moves the items by dy px, passing to the next or previous item at half a row. Returns true
     * when the first or last item stopped the move.
     */
    private boolean scrollBy(float dy) {
        int count = getItemsCount();
        // Example with itemHeight 96, currentItem 3, offset 0 and dy +130: the offset becomes 130,
        // which is more than 48, so the item becomes 2 and the offset 34. The row above now sits
        // 34 px below the centre.
        scrollOffset += dy;
        while (scrollOffset > itemHeight / 2f && currentItem > 0) {
            currentItem--;
            scrollOffset -= itemHeight;
        }
        while (scrollOffset < -itemHeight / 2f && currentItem < count - 1) {
            currentItem++;
            scrollOffset += itemHeight;
        }
        boolean atEnd = false;
        // At the first item the items cannot be pulled down past it, and at the last item they
        // cannot be pushed up. The offset is zeroed and true is returned, which ends a fling at
        // once.
        if ((currentItem == 0 && scrollOffset > 0) || (currentItem == count - 1 && scrollOffset < 0)) {
            scrollOffset = 0;
            atEnd = true;
        }
        invalidate();
        return atEnd;
    }

    /**
     * Slides the nearest item back into the middle.
     */
    private void settle() {
        removeCallbacks(scrollFrame);
        // An offset under half a pixel counts as centred, so no animation runs.
        if (Math.round(scrollOffset) == 0) {
            finishScrolling();
            return;
        }
        settling = true;
        lastScrollerY = 0;
        // Scrolls from 0 to -offset over 200 ms. For an offset of 34, ScrollFrame's deltas add up
        // to -34. Since the offset is within half a row, the item does not change.
        scroller.startScroll(0, 0, 0, Math.round(-scrollOffset), 200);
        post(scrollFrame);
    }

    private void finishScrolling() {
        settling = false;
        scrollOffset = 0;
        invalidate();
        // Listeners are called only when a run was started. setAdapter and setCurrentItem clear
        // scrolling, so they never report through here.
        if (scrolling) {
            scrolling = false;
            if (scrollListener != null) {
                scrollListener.onScrollingFinished(this);
            }
            if (currentItem != itemAtScrollStart) {
                // Reports once per run, with the item from the start as the old item, not once for
                // each item passed.
                notifySelected(itemAtScrollStart);
            }
        }
    }

    /**
     * A silent stop: no listener is called and currentItem is left as it is.
     */
    private void stopScrolling() {
        removeCallbacks(scrollFrame);
        scroller.forceFinished(true);
        settling = false;
        scrolling = false;
        scrollOffset = 0;
    }

    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch halts a running fling or settle at once, leaving the wheel where it is.
            removeCallbacks(scrollFrame);
            scroller.forceFinished(true);
            settling = false;
            startScrolling();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is the previous y minus the current y. Negating it makes a downward drag a
            // positive dy, which moves the items down toward lower indexes.
            scrollBy(-distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The fling is bounded by the total height of all items in either direction. scrollBy
            // still enforces the ends.
            int range = getItemsCount() * itemHeight;
            lastScrollerY = 0;
            // The Scroller starts at y 0. A downward velocity makes y grow, matching scrollBy's
            // sign.
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -range, range);
            post(scrollFrame);
            return true;
        }
    }

    /**
     * One animation step of a fling or a settle, repeated until the scroller is done.
     */
    private class ScrollFrame implements Runnable {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = y - lastScrollerY;
            lastScrollerY = y;
            // A zero delta moves nothing and is not treated as an end. Otherwise scrollBy reports
            // when the first or last item stopped the move.
            boolean atEnd = delta != 0 && scrollBy(delta);
            // Reposts about 60 times a second while the Scroller is running and no end was hit.
            if (more && !atEnd) {
                postDelayed(this, 16);
            } else if (settling) {
                finishScrolling();
            } else {
                // A fling ended or hit an end. The Scroller is cleared before settle starts a new
                // snap on it.
                scroller.forceFinished(true);
                settle();
            }
        }
    }
}
