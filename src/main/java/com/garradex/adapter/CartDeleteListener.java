/*
 * Forwards a tap on a cart row's right-hand panel to onSkuDeleted with that row's SkuPath; the
 * removal is left to the listener.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UProductAttributeList;

class CartDeleteListener implements View.OnClickListener {
    final CartAdapter cartAdapter;
    private final UProductAttributeList.SkuPath path;

    CartDeleteListener(CartAdapter cartAdapter, UProductAttributeList.SkuPath path) {
        this.cartAdapter = cartAdapter;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        cartAdapter.actionListener.onSkuDeleted(path);
    }
}
