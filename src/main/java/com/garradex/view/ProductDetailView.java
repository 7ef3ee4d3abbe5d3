package com.garradex.view;

import com.garradex.bean.UProduct;

import java.util.List;

/**
 * 商品详情页面的View接口
 */
public interface ProductDetailView extends BaseView{
    void showProduct(UProduct.Product product);
    /**
     * Price and stock are each shown from the whole Product object. SKU detail has its own type.
     */
    void showSku(UProduct.skuInfo detail);
    void showActivities(List<UProduct.activityInfo> activityList);
    void showProductDetail(UProduct.Product product);
    void showImageList(List<String> imgList);
    void setFavorite(boolean isFavorite);

    void showPrice(UProduct.Product product);
    void showStock(UProduct.Product product);
    void showMessage(String message);
    void showError(String error);

    void showShareUrl(String url);
    
}
