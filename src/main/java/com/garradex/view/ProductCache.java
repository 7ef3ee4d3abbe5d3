/*
 * Caches product and brand lists with lookups: products by brand id, a brand index from a
 * position, one product by id, and clearData.
 */
package com.garradex.view;

import com.garradex.bean.UBrand;
import com.garradex.bean.UProduct;

import java.util.List;

/**
 * 商品缓存页面相关的View接口
 */
public interface ProductCache {
    void setProductList(List<UProduct.Product> productList);
    List<UProduct.Product> getProductList();
    void setBrandList(List<UBrand> brandList);
    List<UBrand> getBrandList();
    List<UProduct.Product> getProductsByBrandId(int brandId);
    int getBrandIndex(int position);
    UProduct.Product getProductById(int productId);
    void clearData();
}
