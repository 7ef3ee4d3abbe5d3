/*
 * Order list contract: paged order results with an isLoadMore flag, empty, error and loading-more
 * states, refresh and load-more callbacks, and a pay result keyed by order number.
 */
package com.garradex.view;

import com.garradex.bean.UOrderBean;

import java.util.List;

/**
 * 订单列表的View 接口
 */
public interface OrderListView extends BaseView {
    void showOrders(List<UOrderBean.Order> orderList);

    void showOrdersResult(boolean isLoadMore, List<UOrderBean.Order> orderList);

    void showEmpty();

    void showError(String errMsg);

    void onRefresh();

    void onLoadMore();

    void showLoadingMore();

    void showPayResult(String orderNo, String payResult);

    void showMessage(String msg);

}
