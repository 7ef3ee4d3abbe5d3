/*
 * Callback asking the receiver to scroll to the given index.
 */
package com.garradex.view;

public interface ScrollListener {
    void scrollToPosition(int index);
}
