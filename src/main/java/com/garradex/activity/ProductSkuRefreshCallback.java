/*
 * Cart callback for the product list's attribute dialog; it ignores the message text and only
 * tells the list adapter to redraw its rows.
 */
package com.garradex.activity;

import com.garradex.util.AddCartCallback;

class ProductSkuRefreshCallback
  implements AddCartCallback
{
  final ProductListItemListener owner;
  
  ProductSkuRefreshCallback(ProductListItemListener paramProductListItemListener)
  {
    this.owner = paramProductListItemListener;
  }
  
  @Override
  public void showMessage(String paramString)
  {
    this.owner.activity.adapter.notifyDataSetChanged();
  }
}
