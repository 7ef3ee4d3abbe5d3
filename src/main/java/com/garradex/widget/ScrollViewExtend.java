/*
 * A vertical scroll container that gives up a gesture once its horizontal travel since the down
 * event exceeds its vertical travel. Child views can then handle sideways swipes. In every other
 * case, ScrollView's own interception decides.
 */
package com.garradex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that takes over only vertical drags, so horizontal lists inside it keep their
 * sideways swipes.
 */
public class ScrollViewExtend extends ScrollView {
    private float downX;
    private float downY;

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Travel is measured from the down point, not from the previous move. A tie counts
                // as vertical and goes to ScrollView.
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
