/*
 * Handles taps on search results. Item clicks are ignored. An add click finds the result product
 * with the given id and opens a ProductAttributeDialog for it; the dialog's messages go to
 * showAlert, and its cart callback redraws the result adapter.
 */
package com.garradex.activity;

import com.garradex.adapter.ProductActionListener;
import com.garradex.bean.UProduct;
import com.garradex.util.ProductAttributeDialog;

class SearchResultSelectListener
  implements ProductActionListener
{
  final USearchActivity activity;
  
  SearchResultSelectListener(USearchActivity paramUSearchActivity)
  {
    this.activity = paramUSearchActivity;
  }
  
  @Override
  public void onItemClick(int paramInt) {}
  
  @Override
  public void onAddClick(int paramInt)
  {
    Object localObject = null;
    // look up the result product with the given id
    for (int i = 0;; i++)
    {
      if (i < this.activity.resultProducts.size())
      {
        // Entries that do not match continue the loop. The first match is stored and the if falls
        // through to build the dialog, so a later entry with the same id is never reached.
        if (((UProduct.Product)this.activity.resultProducts.get(i)).getId() != paramInt) {
          continue;
        }
        localObject = (UProduct.Product)this.activity.resultProducts.get(i);
      }
      ProductAttributeDialog localProductAttributeDialog = new ProductAttributeDialog(this.activity.context, new SearchSkuCallback(this));
      localProductAttributeDialog.build();
      localProductAttributeDialog.setProduct((UProduct.Product)localObject);
      localProductAttributeDialog.setCancelable(true);
      localProductAttributeDialog.setCanceledOnTouchOutside(true);
      localProductAttributeDialog.setStandards(((UProduct.Product)localObject).standard_list);
      localProductAttributeDialog.setAttributes2(((UProduct.Product)localObject).attribute_list);
      localProductAttributeDialog.show();
      localProductAttributeDialog.setCartCallback(new SearchSkuRefreshCallback(this));
      // This return ends the endless for loop after one pass through the dialog setup.
      return;
    }
  }
}
