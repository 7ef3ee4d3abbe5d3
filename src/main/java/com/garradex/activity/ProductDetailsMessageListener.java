package com.garradex.activity;

import com.garradex.util.ToastCallback;

class ProductDetailsMessageListener
  implements ToastCallback
{
  final UProductDetailsActivity activity;
  
  ProductDetailsMessageListener(UProductDetailsActivity paramUProductDetailsActivity)
  {
    this.activity = paramUProductDetailsActivity;
  }
  
  @Override
  public void showToast(String paramString)
  {
    // The text is not shown as a toast; it goes to showTip instead.
    this.activity.showTip(paramString);
  }
}
