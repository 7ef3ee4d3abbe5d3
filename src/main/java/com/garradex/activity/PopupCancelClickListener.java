/*
 * Cancel button of a popup on the product detail screen: shows a short 取消 (cancel) toast on the
 * activity, then dismisses the popup without changing anything else.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

class PopupCancelClickListener implements View.OnClickListener {
    final BProductDetailActivity activity;
    private final PopupWindow popupWindow;

    PopupCancelClickListener(BProductDetailActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(this.activity, "取消", Toast.LENGTH_SHORT).show();
        this.popupWindow.dismiss();
    }
}
