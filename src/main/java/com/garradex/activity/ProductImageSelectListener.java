package com.garradex.activity;

import com.garradex.util.AddCartCallback;

import rrcc.com.GarraDex.GarraDexBusiness.R;

class ProductImageSelectListener
  implements AddCartCallback
{
  final UProductDetailsActivity activity;
  
  ProductImageSelectListener(UProductDetailsActivity paramUProductDetailsActivity)
  {
    this.activity = paramUProductDetailsActivity;
  }
  
  @Override
  public void showMessage(String paramString)
  {
    // The cart icon is switched first, then the message is passed to showTip.
    this.activity.shopcartIcon.setImageResource(R.drawable.details_add_selector);
    this.activity.showTip(paramString);
  }
}
