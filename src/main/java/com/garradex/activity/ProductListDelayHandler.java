/*
 * Handler posted by ProductListRefreshListener. When its message arrives, it sets the list
 * screen's suppressErrors flag and reloads the products through the presenter.
 */
package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

class ProductListDelayHandler
  extends Handler
{
  final ProductListRefreshListener owner;
  
  ProductListDelayHandler(ProductListRefreshListener paramProductListRefreshListener)
  {
    super();
    this.owner = paramProductListRefreshListener;
  }
  
  @Override
  public void handleMessage(Message paramMessage)
  {
    this.owner.activity.suppressErrors = true;
    this.owner.activity.presenter.loadProducts(this.owner.activity);
  }
}
