package com.garradex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List with its own header and footer. Pulling the header down past its height and letting go
 * calls onRefresh; coming to rest on the last row calls onLoadMore. Both are off until enabled,
 * and both stay running until stopRefresh().
 */
public class RefreshListView extends ListView {
    private final TextView headerView;
    private final TextView footerView;
    private final int barHeight;
    private boolean pullRefreshEnabled;
    private boolean loadMoreEnabled;
    private boolean refreshing;
    private boolean loadingMore;
    private float startY = -1;
    private int pullHeight;
    private PullRefreshListener listener;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        headerView = createBar(context, "下拉刷新");
        footerView = createBar(context, "正在加载...");
        addHeaderView((View) headerView.getParent(), null, false);
        addFooterView((View) footerView.getParent(), null, false);
        setOnScrollListener(new LoadMoreTrigger());
    }

    private TextView createBar(Context context, String text) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setText(text);
        // The list gives a row of height 0 its natural height, so the bar sits in a frame that
        // takes the bar's height: 0 while hidden.
        FrameLayout frame = new FrameLayout(context);
        frame.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        return bar;
    }

    private void setBarHeight(TextView bar, int height) {
        ViewGroup.LayoutParams lp = bar.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            bar.setLayoutParams(lp);
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(PullRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Ends a running refresh or load-more and hides the header and footer.
     */
    public void stopRefresh() {
        refreshing = false;
        loadingMore = false;
        headerView.setText("下拉刷新");
        setBarHeight(headerView, 0);
        setBarHeight(footerView, 0);
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!pullRefreshEnabled || refreshing || !isAtTop()) {
                    startY = -1;
                    break;
                }
                if (startY < 0) {
                    startY = ev.getY();
                }
                // Half the finger distance, so the header feels heavy.
                pullHeight = Math.max(0, (int) ((ev.getY() - startY) / 2));
                setBarHeight(headerView, pullHeight);
                if (pullHeight > 0) {
                    headerView.setText(pullHeight >= barHeight ? "松开刷新" : "下拉刷新");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                if (pullHeight > 0) {
                    if (pullHeight >= barHeight) {
                        refreshing = true;
                        setBarHeight(headerView, barHeight);
                        headerView.setText("正在刷新...");
                        listener.onRefresh();
                    } else {
                        setBarHeight(headerView, 0);
                    }
                    pullHeight = 0;
                    // The list must not take the end of a pull as a tap on a row.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Starts load-more when scrolling stops with the last row in view.
     */
    private class LoadMoreTrigger implements OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE && loadMoreEnabled && !loadingMore && !refreshing
                    && getLastVisiblePosition() == getCount() - 1) {
                loadingMore = true;
                setBarHeight(footerView, barHeight);
                listener.onLoadMore();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
        }
    }
}
