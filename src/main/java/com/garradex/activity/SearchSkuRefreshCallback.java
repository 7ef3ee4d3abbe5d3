/*
 * Cart callback for the search screen's attribute dialog; it ignores the message text and only
 * redraws the search results adapter.
 */
package com.garradex.activity;

import com.garradex.util.AddCartCallback;

class SearchSkuRefreshCallback
  implements AddCartCallback
{
  final SearchResultSelectListener owner;
  
  SearchSkuRefreshCallback(SearchResultSelectListener paramSearchResultSelectListener)
  {
    this.owner = paramSearchResultSelectListener;
  }
  
  @Override
  public void showMessage(String paramString)
  {
    this.owner.activity.productAdapter.notifyDataSetChanged();
  }
}
