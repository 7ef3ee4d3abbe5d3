/*
 * Bound to one product on the details screen. When a standard, a SKU path and an integer are
 * chosen, it submits an order for that product through the presenter and adds the activity's
 * context.
 */
package com.garradex.activity;

import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.util.SkuSelectListener;

class ProductSkuSelectListener
  implements SkuSelectListener
{
  final UProductDetailsActivity activity;
  private final UProduct.Product product;
  
  ProductSkuSelectListener(UProductDetailsActivity paramUProductDetailsActivity, UProduct.Product paramProduct)
  {
    this.activity = paramUProductDetailsActivity;
    this.product = paramProduct;
  }
  
  @Override
  public void onSelect(UProductStandard paramUProductStandard, UProductAttributeList.SkuPath paramSkuPath, int paramInt)
  {
    // The int from onSelect is passed on unchanged as the fourth argument.
    this.activity.presenter.submitOrder(this.product, paramUProductStandard, paramSkuPath, paramInt, this.activity.context);
  }
}
