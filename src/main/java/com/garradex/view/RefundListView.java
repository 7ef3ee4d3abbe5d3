/*
 * Refund list contract: paged refunds with an isLoadMore flag, a plain refund list, errors and
 * refresh completion.
 */
package com.garradex.view;

import com.garradex.bean.URefundOrder;

import java.util.List;

/**
 * 退单列表的View接口
 */
public interface RefundListView extends BaseView{
    void showRefundsResult(boolean isLoadMore, List<URefundOrder.Refund> refundsList);
    void showRefunds(List<URefundOrder.Refund> refundsList);
    void showError(String errMsg);
    void onRefreshDone();
}
