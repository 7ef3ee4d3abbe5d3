/*
 * Receives the standard, the matched SKU path and the validated positive amount when the dialog's
 * confirm succeeds.
 */
package com.garradex.util;

import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;

public interface SkuSelectListener {

    void onSelect(UProductStandard standard,UProductAttributeList.SkuPath skuPath,int amount);
}
