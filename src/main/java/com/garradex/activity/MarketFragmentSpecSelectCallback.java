/*
 * Receives messages from the fragment's attribute dialog and shows each one through the fragment's
 * showDialog.
 */
package com.garradex.activity;

import com.garradex.util.ToastCallback;

class MarketFragmentSpecSelectCallback implements ToastCallback {
    final MarketFragmentProductActionListener productListener;

    MarketFragmentSpecSelectCallback(MarketFragmentProductActionListener listener) {
        productListener = listener;
    }

    @Override
    public void showToast(String msg) {
        productListener.marketFragment.showDialog(msg);
    }
}
