/*
 * Order details contract: shows the header with its lines, tracking, settlement, workflow and
 * available actions, supplies the order number, and has one callback per action: refresh, cancel,
 * pay, confirm, refund and return.
 */
package com.garradex.view;

import com.garradex.bean.UOrderDetails;

import java.util.List;

/**
 * 订单详情的View接口
 */
public interface OrderDetailsView extends BaseView {
    void showOrderHeader(UOrderDetails.OrderHeader orderHeader, List<UOrderDetails.orderBody> list);

    void showTrackingInfo(String trackingNo, String carriers);

    void showOrderBody(List<UOrderDetails.orderBody> list);

    void showSettlement(List<UOrderDetails.OrderSettlement> settlementList);

    void showWorkFlow(List<UOrderDetails.WorkFlowList> workFlowList);

    void showActions(List<UOrderDetails.ActionList> actionLists);

    void showError(String reason);

    String getOrderNo();

    void onRefresh();

    void onCancel();

    void onPay();

    void onConfirm();

    void onRefund();

    void onReturn();
}
