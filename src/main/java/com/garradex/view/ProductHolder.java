/*
 * Gets and sets the single product a page works on.
 */
package com.garradex.view;

import com.garradex.bean.UProduct;

/**
 * 商品基本信息存储类
 */
public interface ProductHolder {
    UProduct.Product getProduct();
    void setProduct(UProduct.Product product);
}
