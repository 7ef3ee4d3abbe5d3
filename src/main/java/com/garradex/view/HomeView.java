/*
 * Home page contract extending BaseView: one show method per section list, header and footer
 * display, an empty-state pair, and refreshAll and onRefreshDone for reloading.
 */
package com.garradex.view;

import com.garradex.bean.UAdvertise;
import com.garradex.bean.UMiddleFunction;
import com.garradex.bean.UProduct;
import com.garradex.bean.UPromotion;

import java.util.List;

/**
 * 首页页面的View接口
 */
public interface HomeView extends BaseView {

    void showAdvertises(List<UAdvertise> advertiseList);

    void showPromotions(List<UPromotion> promotionList);

    /**
     * New products and sales use the same product type as the main list.
     */
    void showNewProducts(List<UProduct.Product> productList);

    void showSales(List<UProduct.Product> salesList);

    void showProductList(List<UProduct.Product> productList);

    void showMiddleFunctions(List<UMiddleFunction> middleFunctionList);

    void showHeader();

    void showFooter();

    void hideEmpty();

    void showEmpty();

    void refreshAll();

    void onRefreshDone();

}
