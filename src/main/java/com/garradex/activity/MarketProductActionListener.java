/*
 * Product callbacks for the market activity; a product tap does nothing. An add-to-cart tap looks
 * up the product through the presenter and builds a ProductAttributeDialog from the product's
 * standard and attribute lists. The dialog can be cancelled, including by a touch outside it. Spec
 * messages go to MarketSpecSelectCallback, and once the dialog is shown a
 * MarketDataRefreshCallback redraws the product list.
 */
package com.garradex.activity;

import com.garradex.adapter.ProductActionCallback;
import com.garradex.bean.UProduct;
import com.garradex.util.ProductAttributeDialog;

class MarketProductActionListener implements ProductActionCallback {
    final UMarketActivity marketActivity;

    MarketProductActionListener(UMarketActivity activity) {
        marketActivity = activity;
    }

    @Override
    public void onProductClick(int position) {
    }

    @Override
    public void onAddCartClick(int position) {
        // The position is passed to getProductById as given, and the fields of p are read below
        // with no null check.
        UProduct.Product p = marketActivity.productPresenter.getProductById(position);
        ProductAttributeDialog attributeDialog = new ProductAttributeDialog(marketActivity.context,
                new MarketSpecSelectCallback(this));
        attributeDialog.build();
        attributeDialog.setProduct(p);
        attributeDialog.setCancelable(true);
        attributeDialog.setCanceledOnTouchOutside(true);
        attributeDialog.setStandards(p.standard_list);
        attributeDialog.setAttributes2(p.attribute_list);

        attributeDialog.show();
        attributeDialog.setCartCallback(new MarketDataRefreshCallback(this));
    }
}
