/*
 * Lays out every adapter item in one row and slides them sideways under a finger drag. A
 * DataSetObserver or setAdapter raises dataChanged, and the next onMeasure then rebuilds the
 * children from the adapter. onLayout places them left to right, shifted left by scrollOffset, and
 * records maxOffset. The GestureDetector, fed from dispatchTouchEvent, later moves the children by
 * hand on drags and maps taps to positions.
 */
package com.garradex.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * List laid out in one row that scrolls sideways. It holds a view for every item (the lists it
 * shows are short), is as tall as its tallest item, and a tap reports the item's position to
 * the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Set by setAdapter and by the observer; read by onMeasure, so the rebuild happens in the next
     * layout pass rather than at once.
     */
    private boolean dataChanged;
    // 已经向左滚动的距离
    private int scrollOffset;
    /**
     * Largest allowed scrollOffset: the total width of the children less the inner width, and
     * never below 0.
     */
    private int maxOffset;
    private final GestureDetector gestureDetector;
    private final DataSetObserver dataObserver = new DataChangeObserver();

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * The observer is moved from the old adapter to the new one, so changes in the old adapter no
     * longer trigger a rebuild.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter starts scrolled fully to the left.
        scrollOffset = 0;
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Takes a fresh view from the adapter for every item, handing back the old one to reuse.
     */
    private void fillChildren() {
        int count = adapter == null ? 0 : adapter.getCount();
        // The current children are kept so that adapter.getView can reuse the one at the same
        // position as its convertView.
        View[] oldChildren = new View[getChildCount()];
        for (int i = 0; i < oldChildren.length; i++) {
            oldChildren[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, i < oldChildren.length ? oldChildren[i] : null, this);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                // Views without params wrap their width and fill the row's height.
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            // addViewInLayout does not request another layout, because this runs inside onMeasure.
            addViewInLayout(child, -1, lp, true);
        }
        dataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) {
            fillChildren();
        }
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Items keep their own width; the row has no width limit.
            int childWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom(), lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // The row's height is the tallest item plus vertical padding, limited by the parent's
        // spec.
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            totalWidth += getChildAt(i).getMeasuredWidth();
        }
        // Example: three items 120 px wide inside 300 px of inner width give 360 - 300 = 60.
        maxOffset = Math.max(0, totalWidth - (r - l - getPaddingLeft() - getPaddingRight()));
        // Clamped again because the data or the view's width may have changed since the last drag.
        scrollOffset = Math.max(0, Math.min(maxOffset, scrollOffset));
        int x = getPaddingLeft() - scrollOffset;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event, even when a child consumes it, so drags across children
        // still scroll the row.
        boolean handled = gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev) || handled;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down lets the detector go on to report scroll and tap for this
            // gesture.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                // 横向滑动时不让外层的 ScrollView 拦截
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            int oldOffset = scrollOffset;
            // distanceX is positive when the finger moves left, which raises the offset. Example:
            // offset 40, maxOffset 60 and distanceX 50 clamp to 60.
            scrollOffset = Math.max(0, Math.min(maxOffset, scrollOffset + (int) distanceX));
            for (int i = 0; i < getChildCount(); i++) {
                // The children are shifted by the change actually applied, e.g. 40 - 60 = -20 px,
                // without a new layout pass.
                getChildAt(i).offsetLeftAndRight(oldOffset - scrollOffset);
            }
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // The tap's x and the child bounds are both in this view's coordinates, which
                // already include the scroll shift.
                if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                    performItemClick(child, i, adapter.getItemId(i));
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Both callbacks only mark the data as stale and ask for layout; the children are rebuilt in
     * onMeasure.
     */
    private class DataChangeObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            requestLayout();
        }
    }
}
