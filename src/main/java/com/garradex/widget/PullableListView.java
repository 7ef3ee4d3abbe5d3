package com.garradex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List inside PullToRefreshLayout. It can be pulled down at its top and up when its last row is
 * fully shown; either can be switched off.
 */
public class PullableListView extends ListView implements PullToRefreshLayout.Pullable {
    private boolean refresh = true;
    private boolean loadMore = true;

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否允许下拉刷新
     */
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * 是否允许上拉加载更多
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    @Override
    public boolean canPullDown() {
        if (!refresh) {
            return false;
        }
        return getCount() == 0
                || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= 0);
    }

    @Override
    public boolean canPullUp() {
        if (!loadMore) {
            return false;
        }
        if (getCount() == 0) {
            return true;
        }
        int last = getLastVisiblePosition();
        return last == getCount() - 1
                && getChildAt(last - getFirstVisiblePosition()).getBottom() <= getMeasuredHeight();
    }
}
