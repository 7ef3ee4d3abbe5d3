/*
 * Declares the four callbacks a view implements to receive the progress of a product load and the
 * resulting product list.
 */
package com.garradex.activity;

import com.garradex.bean.UProduct;

import java.util.List;

public abstract interface ProductListView
{
  public abstract void onLoadFailed();
  
  public abstract void onLoadFinish();
  
  public abstract void onLoadStart();
  
  public abstract void showProducts2(List<UProduct.Product> paramList);
}
