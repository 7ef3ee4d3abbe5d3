/*
 * Handles the minus button of one cart row. It reads the row's quantity from the shared cart and
 * shows that value minus one, so a count of 1 shows 0; no bound is applied. It then reports the
 * change through onSkuReduced with the row's path.
 */
package com.garradex.adapter;

import android.view.View;
import android.widget.TextView;

import com.garradex.bean.UProductAttributeList;

class CartReduceListener implements View.OnClickListener {
    final CartAdapter cartAdapter;
    private final UProductAttributeList.SkuPath path;
    private final TextView amountView;

    CartReduceListener(CartAdapter cartAdapter, UProductAttributeList.SkuPath path, TextView amountView) {
        this.cartAdapter = cartAdapter;
        this.path = path;
        this.amountView = amountView;
    }

    @Override
    public void onClick(View view) {
        cartAdapter.amount = cartAdapter.cartManager.getSkuQuantity(path);
        cartAdapter.amount--;
        amountView.setText(cartAdapter.amount + "");
        cartAdapter.actionListener.onSkuReduced(path);
    }
}
