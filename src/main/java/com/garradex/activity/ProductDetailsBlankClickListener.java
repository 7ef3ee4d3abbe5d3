/*
 * Click listener for UProductDetailsActivity with an empty onClick, so a tap on its view has no
 * effect.
 */
package com.garradex.activity;

import android.view.View;

class ProductDetailsBlankClickListener
  implements View.OnClickListener
{
  final UProductDetailsActivity activity;
  
  ProductDetailsBlankClickListener(UProductDetailsActivity paramUProductDetailsActivity)
  {
    this.activity = paramUProductDetailsActivity;
  }
  
  @Override
  public void onClick(View paramView) {}
}
