package com.garradex.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List whose rows slide left to show a delete area of rightViewWidth px. A row is a horizontal
 * layout of item_left (full width) and item_right (rightViewWidth wide, beyond the right edge);
 * a sideways drag scrolls the touched row and on release it snaps open or shut. Vertical drags
 * scroll the list as usual.
 */
public class SwipeListView extends ListView {
    private int rightViewWidth;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int startScroll;
    private View touchedRow;
    private View openRow;
    // 0 undecided, 1 sideways (row slides), 2 vertical (list scrolls)
    private int dragMode;
    private boolean listCancelled;
    private final DataSetObserver closeOnChange = new CloseOnChange();
    private ListAdapter observedAdapter;
    private boolean observing;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 设置侧划菜单长度
     */
    public void setRightViewWidth(int rightViewWidth) {
        this.rightViewWidth = rightViewWidth;
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        observe(false);
        observedAdapter = adapter;
        super.setAdapter(adapter);
        // Rows are reused for other items after a change, so an open row is shut.
        observe(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        observe(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        observe(false);
        super.onDetachedFromWindow();
    }

    private void observe(boolean on) {
        if (observedAdapter != null && observing != on) {
            if (on) {
                observedAdapter.registerDataSetObserver(closeOnChange);
            } else {
                observedAdapter.unregisterDataSetObserver(closeOnChange);
            }
            observing = on;
        }
    }

    private void closeOpenRow() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragMode = 0;
                listCancelled = false;
                int position = pointToPosition((int) downX, (int) downY);
                touchedRow = position == INVALID_POSITION ? null
                        : getChildAt(position - getFirstVisiblePosition());
                if (openRow != touchedRow) {
                    closeOpenRow();
                }
                startScroll = touchedRow == null ? 0 : touchedRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (decideDrag(ev) == 1) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (decideDrag(ev) == 1) {
                    if (!listCancelled) {
                        // The list drops its pressed row and does not scroll during the slide.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                        listCancelled = true;
                    }
                    int x = startScroll + (int) (downX - ev.getX());
                    touchedRow.scrollTo(Math.max(0, Math.min(rightViewWidth, x)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragMode == 1) {
                    dragMode = 0;
                    // 超过一半就打开
                    if (touchedRow.getScrollX() > rightViewWidth / 2) {
                        touchedRow.scrollTo(rightViewWidth, 0);
                        openRow = touchedRow;
                    } else {
                        touchedRow.scrollTo(0, 0);
                        openRow = null;
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Settles once per gesture whether the finger moves sideways or up and down.
     */
    private int decideDrag(MotionEvent ev) {
        if (dragMode == 0 && touchedRow != null && rightViewWidth > 0) {
            float dx = Math.abs(ev.getX() - downX);
            float dy = Math.abs(ev.getY() - downY);
            if (dx > touchSlop && dx > dy) {
                dragMode = 1;
            } else if (dy > touchSlop) {
                dragMode = 2;
            }
        }
        return dragMode;
    }

    private class CloseOnChange extends DataSetObserver {
        @Override
        public void onChanged() {
            closeOpenRow();
        }
    }
}
