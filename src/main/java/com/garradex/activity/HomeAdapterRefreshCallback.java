/*
 * Cart result callback for home products. It ignores the message text and redraws the fragment's
 * productAdapter.
 */
package com.garradex.activity;

import com.garradex.util.AddCartCallback;

class HomeAdapterRefreshCallback implements AddCartCallback {
    final HomeProductClickListener listener;

    HomeAdapterRefreshCallback(HomeProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void showMessage(String message) {
        listener.fragment.productAdapter.notifyDataSetChanged();
    }
}
