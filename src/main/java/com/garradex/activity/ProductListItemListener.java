/*
 * Handles product list rows. The add-to-cart action opens a ProductAttributeDialog for the row's
 * product; the dialog's messages go to the list's tip display, and its cart callback refreshes the
 * list adapter. Product clicks are ignored.
 */
package com.garradex.activity;

import com.garradex.adapter.ProductActionListener2;
import com.garradex.bean.UProduct;
import com.garradex.util.ProductAttributeDialog;

class ProductListItemListener
  implements ProductActionListener2
{
  final UProductListActivity activity;
  
  ProductListItemListener(UProductListActivity paramUProductListActivity)
  {
    this.activity = paramUProductListActivity;
  }
  
  @Override
  public void onAddToCart(UProduct.Product paramProduct)
  {
    ProductAttributeDialog localProductAttributeDialog = new ProductAttributeDialog(this.activity.context, new ProductSkuCallback(this));
    // build is called before the product, standards and attributes are set on the dialog.
    localProductAttributeDialog.build();
    localProductAttributeDialog.setProduct(paramProduct);
    localProductAttributeDialog.setCancelable(true);
    localProductAttributeDialog.setCanceledOnTouchOutside(true);
    // The standards and attributes come from the same product that was passed to setProduct.
    localProductAttributeDialog.setStandards(paramProduct.standard_list);
    localProductAttributeDialog.setAttributes2(paramProduct.attribute_list);
    localProductAttributeDialog.show();
    localProductAttributeDialog.setCartCallback(new ProductSkuRefreshCallback(this));
  }
  
  @Override
  public void onProductClick(int paramInt) {}
}
