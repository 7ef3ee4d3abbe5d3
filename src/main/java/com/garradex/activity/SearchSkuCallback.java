/*
 * Relays messages from the search screen's attribute dialog to USearchActivity's showAlert,
 * reaching the activity through the owning SearchResultSelectListener.
 */
package com.garradex.activity;

import com.garradex.util.ToastCallback;

class SearchSkuCallback
  implements ToastCallback
{
  final SearchResultSelectListener owner;
  
  SearchSkuCallback(SearchResultSelectListener paramSearchResultSelectListener)
  {
    this.owner = paramSearchResultSelectListener;
  }
  
  @Override
  public void showToast(String paramString)
  {
    this.owner.activity.showAlert(paramString);
  }
}
