/*
 * Loads one refund order and spreads its parts over the view. loadRefundDetail shows a toast and
 * sends a GET keyed by the refund id. RefundOrderDetailCallback passes the reply to
 * parseRefundDetail, which parses it into RefundDetails. The summary, item list, workflow list and
 * images then go to separate view calls.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.api.RestUrlBuilder;
import com.garradex.bean.UOrderDetails.WorkFlowList;
import com.garradex.bean.URefundDetail;
import com.garradex.bean.URefundDetail.RefundDetails;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.util.ApiResponse;
import com.garradex.util.LogUtil;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.RefundDetailView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RefundOrderDetailPresenter {

	RefundDetailView view;

	public RefundOrderDetailPresenter(RefundDetailView view){
		this.view = view;
	}

	private void requestRefundDetail(String refundId, Context context) {
		RestUrlBuilder restHelper = new RestUrlBuilder(ServerConfig.getInstance().getServerUrl(),
				ServerConfig.getInstance().getAppKey());
		List<NameValuePair> nameParams = new ArrayList<NameValuePair>();
		nameParams.add(new BasicNameValuePair("uid",
				PrefsHelper.getString(context, PrefKeys.UID, "")));
		nameParams.add(new BasicNameValuePair("userType",
				PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
		// is_sku is always sent as "1" beside the uid and userType preferences, and the refund id
		// goes to buildUrl separately from these pairs.
		nameParams.add(new BasicNameValuePair("is_sku", "1"));
		String urlRefunDetail = restHelper.buildUrl("C_RefundOrderDetail", refundId,
				nameParams);
		LogUtil.log("Rest", ">>>>--C_RefundOrderDetail url="
				+ urlRefunDetail);

		OkHttpUtils.get(urlRefunDetail, new RefundOrderDetailCallback(
				RefundOrderDetailPresenter.this));
	}

	public void loadRefundDetail(String refundId,Context context){
		view.showToast("加载中...");
		requestRefundDetail(refundId, context);
	}

	final void parseRefundDetail(String body) {

		Log.w("TAG", "C_RefundOrderDetail>>>>>>>>>" + body);
		ApiResponse response = new ApiResponse();
		response.parseJson(body);
		// A failed result, an empty callInfo or a body Gson cannot parse each ends with an error
		// message and no other view call.
		if (response.getSuccess() != 1) {
			view.showErrorMessage(response.getErrorMsg());
		} else {
			String callinfo = response.getCallInfo();
			if ("".equals(callinfo)) {
				view.showErrorMessage("退单详情失败！！！");
			} else {
				RefundDetails detailsResult = null;
				Gson gson = new Gson();
				try {
					detailsResult = gson.fromJson(callinfo,
							RefundDetails.class);
				} catch (Exception e) {
					detailsResult = null;
				}
				if (detailsResult == null) {
					view.showErrorMessage("退单详情失败！！！");
					return;
				}
				view.showRefundDetails(detailsResult);
				List<URefundDetail.Detail> refundDetailList = detailsResult.order_detail_list;
				view.showDetailItems(refundDetailList);
				List<WorkFlowList> workList = detailsResult.workflowList;
				// An empty workflow calls onCompleted instead of showWorkFlowList, while the item
				// list is shown whatever its contents.
				if (workList.size() == 0) {
					view.onCompleted();
				} else {
					view.showWorkFlowList(workList);
				}
				List<String> imglist = detailsResult.img_list;
				// A null or empty image list calls onRefresh in place of showImages.
				if (imglist != null && imglist.size() != 0) {
					view.showImages(imglist);
				} else {
					view.onRefresh();
				}
			}
		}
	}
	
	
	/**
	 * 显示错误消息
	 * */
	public void showMessage(String message) {
		// Goes through view.showError, not the showErrorMessage used on the parse path.
		view.showError(message);
	}
}
