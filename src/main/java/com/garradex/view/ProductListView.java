/*
 * Product list contract: shows products, supplies the keyword, requests more.
 */
package com.garradex.view;

import com.garradex.bean.UProduct;

import java.util.List;

public interface ProductListView extends BaseView {

    void showProducts(List<UProduct.Product> productList);
    String getKeyword();
    void onLoadMore();
}
