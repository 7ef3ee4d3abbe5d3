/*
 * Routes cart row events from the adapter to the cart activity's presenter, one presenter call per
 * event with the arguments passed unchanged. A general cart change goes to updateSelectAllState,
 * where the select-all state is recomputed.
 */
package com.garradex.activity;

import com.garradex.adapter.CartActionListener;
import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;

class ShopCartActivityListener implements CartActionListener {
    final UShopCartActivity activity;
    ShopCartActivityListener(UShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuAdded(UProduct.Product product, UProductStandard standard, UProductAttributeList.SkuPath skuPath) {
        activity.cartPresenter.addItem(product, standard, skuPath);
    }

    @Override
    public void onSkuAmountChanged(UProduct.Product product, UProductStandard standard, UProductAttributeList.SkuPath skuPath, int amount) {
        activity.cartPresenter.addItemWithQuantity(product, standard, skuPath, amount);
    }

    /**
     * A reduce event carries only the SKU path and is passed to selectSku rather than to a
     * quantity method.
     */
    @Override
    public void onSkuReduced(UProductAttributeList.SkuPath skuPath) {
        activity.cartPresenter.selectSku(skuPath);
    }

    @Override
    public void onSkuDeleted(UProductAttributeList.SkuPath skuPath) {
        activity.cartPresenter.removeSku(skuPath);
    }

    @Override
    public void onCartChanged() {
        activity.cartPresenter.updateSelectAllState();
    }
}
