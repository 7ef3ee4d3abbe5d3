/*
 * Refund detail contract: shows the refund summary, its workflow steps, detail lines and images
 * given as strings, with refresh, completion and error callbacks.
 */
package com.garradex.view;

import com.garradex.bean.UOrderDetails;
import com.garradex.bean.URefundDetail;

import java.util.List;

/**
 * 退单详情的View 接口
 */
public interface RefundDetailView extends BaseView {
    void showRefundDetails(URefundDetail.RefundDetails refundDetails);

    void showWorkFlowList(List<UOrderDetails.WorkFlowList> workFlowList);

    void showDetailItems(List<URefundDetail.Detail> detailItems);

    void showImages(List<String> refundImageList);

    void onRefresh();

    void onCompleted();

    void showError(String errMsg);
}
