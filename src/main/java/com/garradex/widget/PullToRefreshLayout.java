package com.garradex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holds one Pullable child (PullableListView or PullableScrollView) with a header above it and a
 * footer below it. Pulling the child down past the header height and letting go calls
 * onRefresh, pulling it up past the footer height calls onLoadMore. The header or footer stays
 * open until the screen reports with finishRefresh / finishLoadMore (0 succeeded, 1 failed),
 * then shows the result for a second and springs back.
 */
public class PullToRefreshLayout extends ViewGroup {
    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;
    private static final int DONE = 3;

    private int state = INIT;
    private PullRefreshListener listener;
    private final TextView headerView;
    private final TextView footerView;
    private View contentView;
    // 大于0时露出头部，小于0时露出底部
    private float offset;
    private float lastY;
    private final int barHeight;
    private final SpringBack springBack = new SpringBack();

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerView = createBar(context, "下拉刷新");
        footerView = createBar(context, "上拉加载更多");
    }

    private TextView createBar(Context context, String text) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setText(text);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The only child from the layout file is the pullable content.
        contentView = getChildAt(0);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
    }

    public void setOnRefreshListener(PullRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Ends a pull-down refresh; does nothing when no refresh is running.
     */
    public void finishRefresh(int result) {
        if (state != REFRESHING) {
            return;
        }
        headerView.setText(result == 0 ? "刷新成功" : "刷新失败");
        state = DONE;
        postDelayed(springBack, 1000);
    }

    /**
     * Ends a pull-up load; does nothing when no load is running.
     */
    public void finishLoadMore(int result) {
        if (state != LOADING) {
            return;
        }
        footerView.setText(result == 0 ? "加载成功" : "加载失败");
        state = DONE;
        postDelayed(springBack, 1000);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Half the finger distance, so the bar feels heavy.
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                if (state != INIT) {
                    break;
                }
                Pullable pullable = (Pullable) contentView;
                if (offset > 0 || (offset == 0 && dy > 0 && pullable.canPullDown())) {
                    offset = Math.max(0, offset + dy);
                    headerView.setText(offset >= barHeight ? "释放立即刷新" : "下拉刷新");
                } else if (offset < 0 || (offset == 0 && dy < 0 && pullable.canPullUp())) {
                    offset = Math.min(0, offset + dy);
                    footerView.setText(-offset >= barHeight ? "释放立即加载" : "上拉加载更多");
                } else {
                    break;
                }
                requestLayout();
                // While the bar is pulled the child must neither scroll nor take a click.
                ev.setAction(MotionEvent.ACTION_CANCEL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == INIT) {
                    release();
                }
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    private void release() {
        if (offset >= barHeight) {
            offset = barHeight;
            state = REFRESHING;
            headerView.setText("正在刷新...");
            listener.onRefresh(this);
        } else if (-offset >= barHeight) {
            offset = -barHeight;
            state = LOADING;
            footerView.setText("正在加载...");
            listener.onLoadMore(this);
        } else {
            offset = 0;
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int top = (int) offset;
        int contentHeight = contentView.getMeasuredHeight();
        headerView.layout(0, top - barHeight, width, top);
        contentView.layout(0, top, width, top + contentHeight);
        footerView.layout(0, top + contentHeight, width, top + contentHeight + barHeight);
    }

    /**
     * Content that tells the layout whether a pull may start.
     */
    interface Pullable {
        boolean canPullDown();

        boolean canPullUp();
    }

    /**
     * Hides the header/footer after the result was shown.
     */
    private class SpringBack implements Runnable {
        @Override
        public void run() {
            offset = 0;
            state = INIT;
            headerView.setText("下拉刷新");
            footerView.setText("上拉加载更多");
            requestLayout();
        }
    }
}
