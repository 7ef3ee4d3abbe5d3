/*
 * Callbacks through which the cart row listeners report changes to the screen that owns the cart:
 * a selection change, adding or reducing one unit, a typed amount, and deleting a SKU.
 */
package com.garradex.adapter;

import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;

public interface CartActionListener {
    void onCartChanged();

    void onSkuReduced(UProductAttributeList.SkuPath path);

    void onSkuAdded(UProduct.Product product, UProductStandard standard, UProductAttributeList.SkuPath path);

    void onSkuAmountChanged(UProduct.Product mProduct, UProductStandard mStandardList2, UProductAttributeList.SkuPath mskuPath, int quantity);

    void onSkuDeleted(UProductAttributeList.SkuPath path);
}
