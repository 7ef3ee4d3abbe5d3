/*
 * Passes messages raised through ToastCallback on the product details screen to
 * UProductDetailsActivity, holding only a reference to that activity.
 */
package com.garradex.activity;

import com.garradex.util.ToastCallback;

class ProductDetailsErrorListener
  implements ToastCallback
{
  final UProductDetailsActivity activity;
  
  ProductDetailsErrorListener(UProductDetailsActivity paramUProductDetailsActivity)
  {
    this.activity = paramUProductDetailsActivity;
  }
  
  @Override
  public void showToast(String paramString)
  {
    // Same routing as ProductDetailsMessageListener: the text goes to showTip.
    this.activity.showTip(paramString);
  }
}
