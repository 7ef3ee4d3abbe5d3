/*
 * Click listener for UProductListActivity whose onClick is empty, so a tap on its view changes
 * nothing.
 */
package com.garradex.activity;

import android.view.View;

class ProductListBlankClickListener
  implements View.OnClickListener
{
  final UProductListActivity activity;
  
  ProductListBlankClickListener(UProductListActivity paramUProductListActivity)
  {
    this.activity = paramUProductListActivity;
  }
  
  @Override
  public void onClick(View paramView) {}
}
