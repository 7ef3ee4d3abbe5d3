/*
 * Search page contract: tag groups, the child tags at tagIndex, no-tag and cleared states,
 * products, the searching state and the keyword.
 */
package com.garradex.view;

import com.garradex.bean.UProduct;
import com.garradex.bean.UTag;

import java.util.List;

/**
 * 商品搜索页面标签的View接口
 */
public interface ProductSearchView {
    void showNoTags();

    void showTagGroups(List<UTag.GroupTags> tags);

    void showChildTags(List<UTag.ChildTag> childTags, int tagIndex);

    void clearTags();

    void showProducts(List<UProduct.Product> products);

    void showSearching();

    void setKeyword(String keyword);
}
