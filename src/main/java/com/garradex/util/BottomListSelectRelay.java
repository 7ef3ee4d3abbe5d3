/*
 * Relays a picked index from the bottom list to the caller's listener and then closes the dialog.
 */
package com.garradex.util;

class BottomListSelectRelay implements OnBottomListSelectListener {
    final BottomListDialog owner;
    private final OnBottomListSelectListener callback;

    BottomListSelectRelay(BottomListDialog owner, OnBottomListSelectListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onItemSelected(int which) {
        callback.onItemSelected(which);
        // The handler attaches to the current thread's looper, and the 200 ms delay gives the list
        // time to redraw before the dialog disappears.
        new BottomListDismissHandler(this).sendEmptyMessageDelayed(0, 200);
    }
}
