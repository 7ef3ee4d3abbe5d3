/*
 * Callbacks to snap, release and position a dragged child, driven by distance moved and fling
 * velocity.
 */
package com.garradex.widget;

import android.view.View;

/**
 * 描述 ： ViewDragCallback
 */
public interface ViewDragCallback {

    int computeSnap(int moved, int velocityX);

    void onRelease(View releasedChild, int moved, int velocityX, int velocityY);

    void setPosition(int newPosition, int offVelocity);

    int computeOffset(int velocityY);

}
