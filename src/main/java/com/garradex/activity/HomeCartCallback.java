/*
 * Forwards messages from the home product attribute dialog to the fragment's showDialog, so they
 * appear in a dialog.
 */
package com.garradex.activity;

import com.garradex.util.ToastCallback;

class HomeCartCallback implements ToastCallback {
    final HomeProductClickListener listener;

    HomeCartCallback(HomeProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void showToast(String msg) {
        listener.fragment.showDialog(msg);
    }
}
