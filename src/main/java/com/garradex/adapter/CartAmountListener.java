/*
 * Opens the amount dialog when a cart row's quantity field is tapped, and seeds the dialog with
 * the text that field currently shows. The confirmed value comes back through a
 * CartAmountCallback, which is bound to the same item, standard and path and passes the value on
 * to onSkuAmountChanged.
 */
package com.garradex.adapter;

import android.view.View;
import android.widget.TextView;

import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.util.AmountDialog;
import com.garradex.util.ProductCartItem;

class CartAmountListener implements View.OnClickListener {
    final CartAdapter cartAdapter;
    private final TextView amountView;
    private final ProductCartItem item;
    private final UProductStandard standard;
    private final UProductAttributeList.SkuPath path;

    CartAmountListener(CartAdapter cartAdapter, TextView amountView, ProductCartItem item, UProductStandard standard, UProductAttributeList.SkuPath path) {
        this.cartAdapter = cartAdapter;
        this.amountView = amountView;
        this.item = item;
        this.standard = standard;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        new AmountDialog(cartAdapter.context, amountView.getText().toString()).show(new CartAmountCallback(this, item, standard, path));
    }
}
