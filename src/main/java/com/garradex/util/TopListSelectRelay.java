/*
 * Passes a picked index from the top list to the caller's listener, then closes the dialog.
 */
package com.garradex.util;

class TopListSelectRelay implements OnTopListSelectListener {
    final TopListDialog owner;
    private final OnTopListSelectListener callback;

    TopListSelectRelay(TopListDialog owner, OnTopListSelectListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onItemSelected(int which) {
        callback.onItemSelected(which);
        // The new handler is tied to the caller's looper. The 200 ms wait lets the list redraw
        // before the dialog closes.
        new TopListDismissHandler(this).sendEmptyMessageDelayed(0, 200);
    }
}
