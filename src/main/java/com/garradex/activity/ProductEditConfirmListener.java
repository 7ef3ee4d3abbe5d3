/*
 * Confirm button of the product edit popup: sends the skuId and the current texts of minPriceEdit
 * and priceEdit to updateProductSku, then closes the popup.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.PopupWindow;

class ProductEditConfirmListener implements View.OnClickListener {
    final BProductDetailActivity activity;
    private final String skuId;
    private final PopupWindow popupWindow;

    ProductEditConfirmListener(BProductDetailActivity activity, String skuId, PopupWindow popupWindow) {
        this.activity = activity;
        this.skuId = skuId;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The second argument passed is the empty string on every click.
        this.activity.updateProductSku(skuId, "", activity.minPriceEdit.getText().toString(), activity.priceEdit.getText().toString());
        this.popupWindow.dismiss();
    }
}
