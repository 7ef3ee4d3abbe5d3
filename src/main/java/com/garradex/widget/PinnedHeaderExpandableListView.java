package com.garradex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Expandable list that keeps the header of the top group pinned while that group's children
 * scroll under it; the next group's row pushes it out. The adapter fills the header by
 * implementing HeaderAdapter; without it no header is shown.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView {
    private View headerView;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (updateHeader()) {
            canvas.save();
            canvas.translate(0, headerView.getTop());
            headerView.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Fills and places the header of the first visible group; false while no header is to be
     * shown (no HeaderAdapter, or that group is shut). The next group's row pushes it up.
     */
    private boolean updateHeader() {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (headerView == null || !(adapter instanceof HeaderAdapter)) {
            return false;
        }
        int firstPos = getFirstVisiblePosition();
        int group = getPackedPositionGroup(getExpandableListPosition(firstPos));
        if (group < 0 || !isGroupExpanded(group)) {
            return false;
        }
        // Filled on every draw, so a change of the adapter's data shows at once.
        ((HeaderAdapter) adapter).updateHeader(headerView, group);
        headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = headerView.getMeasuredHeight();
        int top = 0;
        if (group + 1 < adapter.getGroupCount()) {
            int nextIndex = getFlatListPosition(getPackedPositionForGroup(group + 1)) - firstPos;
            if (nextIndex > 0 && nextIndex < getChildCount()) {
                top = Math.min(0, getChildAt(nextIndex).getTop() - height);
            }
        }
        headerView.layout(0, top, getWidth(), top + height);
        return true;
    }

    /**
     * Implemented by the adapter: writes the group's data into the pinned header.
     */
    public interface HeaderAdapter {
        void updateHeader(View header, int groupPosition);
    }
}
