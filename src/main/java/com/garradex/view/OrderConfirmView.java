/*
 * Order confirmation contract: shows the order header, supplier names and user info, order lines,
 * settlement and payment choices, and supplies pay type, address, remark, order number and order
 * id as strings. Pay outcomes arrive through onPaid, onPayFailed and onPayCancel.
 */
package com.garradex.view;

import com.garradex.bean.UOrderDetails;
import com.garradex.bean.UPayType;

import java.util.List;

public interface OrderConfirmView extends BaseView {
    /**
     * Supplier names come as a plain string list next to the header.
     */
    void showOrderInfo(UOrderDetails.OrderHeader orderHeader,
                       List<String> supplier_name,
                       UOrderDetails.UserInfo userInfo);

    void showPayItem(UPayType.Items items);

    void showOrderBody(List<UOrderDetails.orderBody> list);

    void showPayItems(List<UPayType.Items> items, int type);

    void showSettlement(List<UOrderDetails.OrderSettlement> settlement);

    void showError(String message);

    void showPayOptions(List<String> options, String payType);

    String getPayType();

    String getShippingAddress();

    String getRemark();

    void showRemarkError(String remarkError);

    String getOrderNo();

    void showPayTypes(List<UPayType> payTypes);

    void showPayItemGroups(List<UPayType.Items> items, int type);

    void showSubmitting();

    void onPaid();

    void onPayFailed();

    void onPayCancel();

    void showSubmitResult(String message);

    String getOrderId();
}
