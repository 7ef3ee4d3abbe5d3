/*
 * Holds the home page's data: advertise, promotion, middle-function, product, new-product and
 * sales lists are set separately, while only the full product list and the promotion list can be
 * read back.
 */
package com.garradex.view;

import com.garradex.bean.UAdvertise;
import com.garradex.bean.UMiddleFunction;
import com.garradex.bean.UProduct;
import com.garradex.bean.UPromotion;

import java.util.List;

public interface HomeDataHolder {
    void setAdvertiseList(List<UAdvertise> advertiseList);
    void setPromotionList(List<UPromotion> promotionList);
    void setMiddleFunctionList(List<UMiddleFunction> middleFunctionList);
    void setProductList(List<UProduct.Product> productList);
    void setNewProductList(List<UProduct.Product> productList);
    void setSalesList(List<UProduct.Product> productList);

    List<UProduct.Product> getAllProduct();
    List<UPromotion> getPromotionList();
}
