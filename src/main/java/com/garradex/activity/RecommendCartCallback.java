/*
 * Forwards messages from the recommended-product attribute dialog to the home fragment's
 * showDialog, so they appear in a dialog.
 */
package com.garradex.activity;

import com.garradex.util.ToastCallback;

class RecommendCartCallback implements ToastCallback {
    final RecommendClickListener listener;

    RecommendCartCallback(RecommendClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void showToast(String msg) {
        listener.fragment.showDialog(msg);
    }
}
