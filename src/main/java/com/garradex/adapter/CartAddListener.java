/*
 * Handles the plus button of one cart row. It reads the row's current quantity from the shared
 * cart by SkuPath and shows that value plus one in the row's amount field. It then reports the add
 * through onSkuAdded with the row's product, standard and path. The cart itself is not changed
 * here.
 */
package com.garradex.adapter;

import android.view.View;
import android.widget.TextView;

import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.util.ProductCartItem;

class CartAddListener implements View.OnClickListener {
    final CartAdapter cartAdapter;
    private final UProductAttributeList.SkuPath path;
    private final TextView amountView;
    private final ProductCartItem item;
    private final UProductStandard standard;

    CartAddListener(CartAdapter cartAdapter, UProductAttributeList.SkuPath path, TextView amountView, ProductCartItem item, UProductStandard standard) {
        this.cartAdapter = cartAdapter;
        this.path = path;
        this.amountView = amountView;
        this.item = item;
        this.standard = standard;
    }

    @Override
    public void onClick(View view) {
        cartAdapter.amount = cartAdapter.cartManager.getSkuQuantity(path);
        cartAdapter.amount++;
        amountView.setText(cartAdapter.amount + "");
        cartAdapter.actionListener.onSkuAdded(item.product, standard, path);
    }
}
