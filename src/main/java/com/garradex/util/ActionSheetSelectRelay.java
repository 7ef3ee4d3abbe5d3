/*
 * Forwards a picked index to the caller's listener and then arranges for the action sheet to
 * close.
 */
package com.garradex.util;

class ActionSheetSelectRelay implements OnActionSheetSelectListener {
    final ActionSheetDialog owner;
    private final OnActionSheetSelectListener callback;

    ActionSheetSelectRelay(ActionSheetDialog owner, OnActionSheetSelectListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onItemSelected(int which) {
        callback.onItemSelected(which);
        // A new Handler is bound to the calling thread's looper. The 200 ms delay lets the tapped
        // row redraw as selected before the dialog goes away.
        new ActionSheetDismissHandler(this).sendEmptyMessageDelayed(0, 200);
    }
}
