/*
 * Receives the chosen standard and SKU path once ProductAttributeDialog's confirm passes
 * validation.
 */
package com.garradex.util;

import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;

public interface ConfirmListener{

    void onConfirm(UProductStandard standard, UProductAttributeList.SkuPath sku);
}
