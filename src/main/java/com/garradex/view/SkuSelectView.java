/*
 * SKU selection contract: showSkuPaths and updateSkuPaths take the same three lists of cart items,
 * standards and SKU paths, while showSkus takes cart items alone; the rest enables selection,
 * reports a choice or error, opens the cart and hides the dialog.
 */
package com.garradex.view;

import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.util.ProductCartItem;

import java.util.List;

public interface SkuSelectView extends BaseView {
    void showSkuPaths(List<ProductCartItem> cartItem,
                      List<UProductStandard> standard,
                      List<UProductAttributeList.SkuPath> skuPath);

    void showSkus(List<ProductCartItem> cartItem);

    void updateSkuPaths(List<ProductCartItem> cartItem,
                        List<UProductStandard> standard,
                        List<UProductAttributeList.SkuPath> skuPath);

    void setSkuEnabled(boolean enabled);

    void onSkuSelected();

    void showSkuError(String error);

    void showCart();

    void hideSkuDialog();

}
