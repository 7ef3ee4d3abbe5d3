/*
 * Closes the given popup when its view is clicked. Unlike PopupCancelClickListener it shows no
 * toast and touches nothing on the activity.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {
    final BProductDetailActivity activity;
    private final PopupWindow popupWindow;

    PopupDismissClickListener(BProductDetailActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        this.popupWindow.dismiss();
    }
}
