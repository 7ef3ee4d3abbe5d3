/*
 * Handles taps on home product items. Selecting a product opens UProductDetailsActivity. The cart
 * action opens a ProductAttributeDialog: its messages go to HomeCartCallback, and its cart result
 * redraws productAdapter through HomeAdapterRefreshCallback.
 */
package com.garradex.activity;

import android.content.Intent;

import com.garradex.bean.UProduct;
import com.garradex.adapter.ProductClickListener;
import com.garradex.util.ProductAttributeDialog;

class HomeProductClickListener implements ProductClickListener {
    final UHomePageFragment fragment;

    HomeProductClickListener(UHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProductSelected(int productId) {
        Intent intent = new Intent(UHomePageFragment.context, UProductDetailsActivity.class);
        // The id is sent as a String extra, so the details screen has to read it with
        // getStringExtra.
        intent.putExtra("ProductId", "" + productId);
        fragment.startActivity(intent);
    }

    @Override
    public void onProductCart(UProduct.Product product) {
        ProductAttributeDialog pDialog = new ProductAttributeDialog(UHomePageFragment.context,
                new HomeCartCallback(this));
        // build runs before the product, standards and attributes are set. The cart callback is
        // attached only after show.
        pDialog.build();
        pDialog.setProduct(product);
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.setStandards(product.standard_list);
        pDialog.setAttributes2(product.attribute_list);
        pDialog.show();
        pDialog.setCartCallback(new HomeAdapterRefreshCallback(this));
    }
}
