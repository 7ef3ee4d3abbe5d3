/*
 * Forwards messages from the hot-product attribute dialog to the home fragment's showDialog, so
 * they appear in a dialog.
 */
package com.garradex.activity;

import com.garradex.util.ToastCallback;

class HotProductCartCallback implements ToastCallback {
    final HotProductClickListener listener;

    HotProductCartCallback(HotProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void showToast(String msg) {
        listener.fragment.showDialog(msg);
    }
}
