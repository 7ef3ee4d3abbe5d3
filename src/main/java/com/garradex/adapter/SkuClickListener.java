/*
 * Handles a SKU row's edit click. It uses the stored position to look up that SKU's id, cost and
 * sale price, then passes them to the product detail activity's attribute dialog.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.activity.BProductDetailActivity;

class SkuClickListener implements View.OnClickListener {
    private final int position;
	final ProductDetailSkuAdapter adapter;

    SkuClickListener(ProductDetailSkuAdapter adapter, int position) {
    	this.adapter = adapter;
        this.position = position;
    }

    /**
     * The adapter's context must be the product detail activity for this cast to succeed.
     */
    @Override
    public void onClick(View v) {
    	((BProductDetailActivity) adapter.context).showAttributeDialog(v, adapter.skuList.get(position).getId(),adapter.skuList.get(position).getCost(),adapter.skuList.get(position).getSellprice());
    	
    }
}
