package com.garradex.view;

import android.graphics.Bitmap;

import com.garradex.bean.UOrderDetails;

import java.util.List;

/**
 * 订单详情View接口
 */
public interface OrderDetailView {
    /**
     * Does not extend BaseView, so it declares its own showLoading, hideLoading and showMessage.
     */
    void showOrderStatus(int status);

    void showPhone(String phoneNo);

    void showAddress(String address);

    void showOrderHeader(UOrderDetails.OrderHeader orderHeader);

    void showOrderBody(List<UOrderDetails.orderBody> orderBody);

    void showTrackingNo(String trackingNo);

    void showLoading();

    void hideLoading();

    void showMessage(String msg);

    void onRefresh();

    void showImages(List<Bitmap> bitmaps);

    void showCancelButton();

    void hideButtons();

    /**
     * Order number and order id are exposed separately, both as strings.
     */
    String getOrderNo();

    String getOrderId();
}
