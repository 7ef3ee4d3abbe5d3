package com.garradex.activity;

import com.garradex.util.ToastCallback;

/**
 * Receives messages from the activity's attribute dialog and shows each one through the activity's
 * showAlert.
 */
class MarketSpecSelectCallback implements ToastCallback {
    final MarketProductActionListener productListener;

    MarketSpecSelectCallback(MarketProductActionListener listener) {
        productListener = listener;
    }

    @Override
    public void showToast(String msg) {
        productListener.marketActivity.showAlert(msg);
    }
}
