/*
 * Click listener that getView attaches to each cart row's left part; its onClick performs no
 * action.
 */
package com.garradex.adapter;

import android.view.View;

class CartItemClickListener implements View.OnClickListener {
    final CartAdapter cartAdapter;

    CartItemClickListener(CartAdapter cartAdapter) {
        this.cartAdapter = cartAdapter;
    }

    @Override
    public void onClick(View view) {
        // consumes the click without any action
    }
}
