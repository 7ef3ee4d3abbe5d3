/*
 * Relays messages from the product list's attribute dialog to UProductListActivity's showTip,
 * reaching the activity through its owning ProductListItemListener.
 */
package com.garradex.activity;

import com.garradex.util.ToastCallback;

class ProductSkuCallback
  implements ToastCallback
{
  final ProductListItemListener owner;
  
  ProductSkuCallback(ProductListItemListener paramProductListItemListener)
  {
    this.owner = paramProductListItemListener;
  }
  
  @Override
  public void showToast(String paramString)
  {
    this.owner.activity.showTip(paramString);
  }
}
