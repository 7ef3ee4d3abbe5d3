package com.garradex.view;

import com.garradex.bean.UProduct;

import java.util.List;

/**
 * 商品详情页面的View接口
 */
public interface ProductDetailView {
    void showProduct(UProduct.Product product);
    /**
     * The three attribute dialogs each take the whole Product object. SKU detail has its own type.
     * Does not extend BaseView, so it declares its own loading and error methods.
     */
    void showSku(UProduct.skuInfo detail);
    void showActivities(List<UProduct.activityInfo> activityList);
    void showAttributeDialog(UProduct.Product product);
    void showPictures(List<String> imgList);
    void showCollected(boolean isFavorite);

    void showCartAttributeDialog(UProduct.Product product);
    void showBuyAttributeDialog(UProduct.Product product);
    void showEmpty(String message);
    void loadDetail(String url);

    void showTip(String message);

    void showLoading(String message);
    void hideLoading();
    void showError(String error);
    void openSubmitOrder();
}
