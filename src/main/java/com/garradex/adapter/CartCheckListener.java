/*
 * Keeps a row's checkbox, the adapter's static check map and the matching cart item's selected
 * flag in step, then signals onCartChanged.
 */
package com.garradex.adapter;

import android.widget.CompoundButton;

class CartCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CartAdapter cartAdapter;

    CartCheckListener(CartAdapter cartAdapter) {
        this.cartAdapter = cartAdapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The tag set in getView supplies the position, which serves both as the map key and as
        // the cart item index.
        int position = (Integer)compoundButton.getTag();
        CartAdapter.getCheckedStates().put(position, b);
        if(b) {
            cartAdapter.cartManager.getItem(position).setSelected(true);
        }else{
            cartAdapter.cartManager.getItem(position).setSelected(false);
        }
        cartAdapter.actionListener.onCartChanged();
    }
}
