/*
 * Dismisses the PopupWindow given at construction when the attached view is clicked, which fires
 * that window's dismiss listener if one is registered.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.PopupWindow;

class Message2PopupCloseListener implements View.OnClickListener {
    final MessageActivity2 activity;
    private final PopupWindow popupWindow;

    Message2PopupCloseListener(MessageActivity2 activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        this.popupWindow.dismiss();
    }
}
