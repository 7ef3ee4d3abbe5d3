/*
 * Cart result callback for recommended products. It ignores the message text and redraws the
 * fragment's salesAdapter.
 */
package com.garradex.activity;

import com.garradex.util.AddCartCallback;

class RecommendRefreshCallback implements AddCartCallback {
    final RecommendClickListener listener;

    RecommendRefreshCallback(RecommendClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void showMessage(String message) {
        listener.fragment.salesAdapter.notifyDataSetChanged();
    }
}
