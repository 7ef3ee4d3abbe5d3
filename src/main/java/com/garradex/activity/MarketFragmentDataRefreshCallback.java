/*
 * Cart callback for the attribute dialog opened by MarketFragmentProductActionListener. It ignores
 * the message text and redraws the fragment's product list, reaching it through the listener.
 */
package com.garradex.activity;

import com.garradex.util.AddCartCallback;

class MarketFragmentDataRefreshCallback implements AddCartCallback {
    final MarketFragmentProductActionListener productListener;

    MarketFragmentDataRefreshCallback(MarketFragmentProductActionListener listener) {
        productListener = listener;
    }

    @Override
    public void showMessage(String msg) {
        productListener.marketFragment.productAdapter.notifyDataSetChanged();
    }
}
