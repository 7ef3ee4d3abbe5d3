/*
 * Cart result callback for hot products. It ignores the message text and redraws the fragment's
 * newProductAdapter.
 */
package com.garradex.activity;

import com.garradex.util.AddCartCallback;

class HotProductRefreshCallback implements AddCartCallback {
    final HotProductClickListener listener;

    HotProductRefreshCallback(HotProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void showMessage(String message) {
        listener.fragment.newProductAdapter.notifyDataSetChanged();
    }
}
