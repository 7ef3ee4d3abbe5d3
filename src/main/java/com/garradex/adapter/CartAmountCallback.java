/*
 * Receives the quantity confirmed in the amount dialog for one cart row. It forwards that quantity
 * unchanged, together with the row's product, standard and SkuPath, to the adapter's
 * CartActionListener by going through the owning CartAmountListener.
 */
package com.garradex.adapter;

import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.util.AmountListener;
import com.garradex.util.ProductCartItem;

class CartAmountCallback implements AmountListener {
    final CartAmountListener listener;
    private final ProductCartItem item;
    private final UProductStandard standard;
    private final UProductAttributeList.SkuPath path;

    CartAmountCallback(CartAmountListener listener, ProductCartItem item, UProductStandard standard, UProductAttributeList.SkuPath path) {
        this.listener = listener;
        this.item = item;
        this.standard = standard;
        this.path = path;
    }

    @Override
    public void onConfirm(int quantity) {
        listener.cartAdapter.actionListener.onSkuAmountChanged(item.product, standard, path, quantity);
    }
}
