/*
 * On confirmation of a standard and a SKU path, shows the path's attr text after the prefix "已选："
 * in the details screen's attribute label; the standard itself is not used.
 */
package com.garradex.activity;

import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.util.ConfirmListener;

class ProductSkuTextListener
  implements ConfirmListener
{
  final UProductDetailsActivity activity;
  
  ProductSkuTextListener(UProductDetailsActivity paramUProductDetailsActivity)
  {
    this.activity = paramUProductDetailsActivity;
  }
  
  @Override
  public void onConfirm(UProductStandard paramUProductStandard, UProductAttributeList.SkuPath paramSkuPath)
  {
    this.activity.attributeText.setText("已选：" + paramSkuPath.attr);
  }
}
