/*
 * When the filter popup closes, fades out and hides the dark overlay and scrolls both brand lists
 * back to their first row.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.PopupWindow;

class ProductCountDismissListener2 implements PopupWindow.OnDismissListener {
    final EProductCountActivity activity;

    ProductCountDismissListener2(EProductCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.darkView.startAnimation(activity.fadeOutAnim);
        activity.darkView.setVisibility(View.GONE);
        activity.leftList.setSelection(0);
        activity.rightList.setSelection(0);
    }
}
