/*
 * Cart callback for the attribute dialog opened by MarketProductActionListener. It ignores the
 * message text and redraws the activity's product list.
 */
package com.garradex.activity;

import com.garradex.util.AddCartCallback;

class MarketDataRefreshCallback implements AddCartCallback {
    final MarketProductActionListener productListener;

    MarketDataRefreshCallback(MarketProductActionListener listener) {
        productListener = listener;
    }

    @Override
    public void showMessage(String msg) {
        productListener.marketActivity.productAdapter.notifyDataSetChanged();
    }
}
