/*
 * Keeps the refund list: replace it whole, read it, or add one refund.
 */
package com.garradex.view;

import com.garradex.bean.URefundOrder;

import java.util.List;

public interface RefundStore {
    void setRefundList(List<URefundOrder.Refund> refundList);
    List<URefundOrder.Refund> getRefundList();
    void addRefund(URefundOrder.Refund refund);
}
