/*
 * Callback that receives the chosen UProduct.skuInfo entry.
 */
package com.garradex.widget;

import com.garradex.bean.UProduct;

public interface OnSkuSelectedListener {
    void onSkuSelected(UProduct.skuInfo sku);
}
