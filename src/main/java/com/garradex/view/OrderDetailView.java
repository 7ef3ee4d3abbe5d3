package com.garradex.view;

import android.graphics.Bitmap;

import com.garradex.bean.UOrderDetails;

import java.util.List;

/**
 * 订单详情View接口
 */
public interface OrderDetailView {
    /**
     * Does not extend BaseView, so it declares its own submitting and message methods.
     */
    void openPhoto(int index);

    void updateRefundTotal(String text);

    void setRefundTotal(String content);

    void bindOrderHeader(UOrderDetails.OrderHeader orderHeader);

    void bindOrderBodies(List<UOrderDetails.orderBody> orderBody);

    void showTip(String message);

    void showPhotoPicker();

    void notifyBodiesChanged();

    void showSubmitFailed(String msg);

    void showRefundSuccess();

    void showImages(List<Bitmap> bitmaps);

    void showSubmitting();

    void hideSubmitting();

    /**
     * The refund total and the remark are read separately, both as strings.
     */
    String getRefundTotal();

    String getRemark();
}
