/*
 * Brand page contract: receives brand and product lists, moves selection and scroll position by
 * index, and toggles the empty state.
 */
package com.garradex.view;

import com.garradex.bean.UBrand;
import com.garradex.bean.UProduct;

import java.util.List;

public interface BrandView extends BaseView{
    void showProducts(List<UProduct.Product> productList);

    void showBrands(List<UBrand> brandList, int type);

    void selectBrand(int position);

    void scrollToBrand(int position);

    void showEmptyView();

    void hideEmptyView();
}
