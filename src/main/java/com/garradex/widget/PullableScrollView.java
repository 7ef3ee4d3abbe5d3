package com.garradex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view inside PullToRefreshLayout. It can be pulled down at its top and up at its bottom
 * while load-more is on.
 */
public class PullableScrollView extends ScrollView implements PullToRefreshLayout.Pullable {
    private boolean loadMore = true;

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否允许上拉加载更多
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    @Override
    public boolean canPullDown() {
        return getScrollY() == 0;
    }

    @Override
    public boolean canPullUp() {
        return loadMore && getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight();
    }
}
