/*
 * Loads one order's details and submits actions on that order for an OrderDetailsView. loadDetails
 * builds an E_Order query URL keyed by the view's order number, and OrderDetailCallback hands the
 * body to handleDetailResponse. That method parses the body with Gson, caches the result in
 * orderDetails and orderHeader, and pushes the header, body, workflow, actions and settlement to
 * the view. performAction sends an action type for the same order with its fields also
 * Base64-encoded into a payload header, and OrderUpdateCallback reports the outcome. showPayment
 * reads the cached header, so it needs a successful detail load first.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Base64;

import com.garradex.api.RestUrlBuilder;
import com.garradex.bean.UOrderDetails;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.util.ApiResponse;
import com.garradex.util.LogUtil;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.OrderDetailsView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderDetailPresenter {

    /**
     * Package-private so the callbacks in this package can drive the view directly.
     */
    OrderDetailsView view;
    private UOrderDetails orderDetails;
    private UOrderDetails.OrderHeader orderHeader;

    public OrderDetailPresenter(OrderDetailsView view) {
        this.view = view;
    }


    /**
     * Uses the header cached by handleDetailResponse, so calling this before a successful load
     * dereferences null.
     */
    public void showPayment() {
        view.showTrackingInfo(orderHeader.getId(), orderHeader.getPrice());
    }

    public void loadDetails(Context context) {
        view.showToast("加载中...");

        requestDetails(context);
    }

    public void performAction(Context context, String actionType) {
        view.showToast("加载中...");

        submitAction(context, actionType);
    }

    /**
     * The literal is on the left of each equals, so a null name matches nothing and does nothing.
     * "cancel" maps to onConfirm and "receipt" maps to onReturn; unknown names are ignored.
     */
    public void handleAction(String actionName) {
        // promptlypay cancel refund receipt
        if ("promptlypay".equals(actionName)) {
            view.onPay();
        } else if ("cancel".equals(actionName)) {
            view.onConfirm();
        } else if ("refund".equals(actionName)) {
            view.onRefund();
        } else if ("receipt".equals(actionName)) {
            view.onReturn();
        }
    }


    private void requestDetails(Context context) {
        RestUrlBuilder urlBuilder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(),
                ServerConfig.getInstance().getAccessToken());

        List<NameValuePair> params = new ArrayList<>();
        // Unset preferences fall back to an empty string, so uid and userType are always sent even
        // before login data exists.
        params.add(new BasicNameValuePair("uid", PrefsHelper.getString(context, PrefKeys.USER_ID, "")));
        params.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
        params.add(new BasicNameValuePair("is_sku", "1"));
        // The view's order number is the resource id, so the view must know its order before
        // loadDetails is called.
        String url = urlBuilder.buildQueryUrl("E_Order", view.getOrderNo(), params);
        LogUtil.debug("Rest", ">>>>--OrderDetail url=" + url);
        OkHttpUtils.request(url, new OrderDetailCallback(this));
    }

    /**
     * Builds the same request shape as OrderListPresenter.sendCancelRequest, except that the
     * action type comes from the caller and the order number comes from the view.
     */
    private void submitAction(Context context, String actionType) {
        List<NameValuePair> params = new ArrayList<>();
        List<NameValuePair> payloadParams = new ArrayList<>();

        RestUrlBuilder urlBuilder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(),
                ServerConfig.getInstance().getAccessToken());

        // request parameters
        params.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));

        // the payload data that encoded by Base64
        payloadParams.add(new BasicNameValuePair("actionType", actionType));
        payloadParams.add(new BasicNameValuePair("uid", PrefsHelper.getString(context, PrefKeys.USER_ID, "")));
        payloadParams.add(new BasicNameValuePair("channelId", PrefsHelper.getString(context, PrefKeys.CHANNEL_ID, "")));


        // The payload pairs are serialized once for the header and also passed to buildEncodedUrl,
        // so the action data travels both ways.
        String payload = urlBuilder.toQueryString(payloadParams);
        List<com.garradex.util.NameValuePair2> headers = new ArrayList<>();
        // UTF-8 is a charset every Java platform must support, so the catch does not trigger in
        // practice. If it did, the headers list would stay empty and the request would still be
        // sent without a payload header.
        try {
            headers.add(new com.garradex.util.NameValuePair2("payload", Base64.encodeToString(payload.getBytes("UTF-8"), Base64.DEFAULT)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url = urlBuilder.buildEncodedUrl("E_Order", view.getOrderNo(), params, payloadParams);

        OkHttpUtils.requestWithHeaders(url, new OrderUpdateCallback(this), headers);
    }

    /**
     * A success value other than 1 shows the server's message. An empty callInfo or a Gson failure
     * shows a fixed load-failed message and leaves the view's sections untouched.
     */
    void handleDetailResponse(String response) {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parseJson(response);
        if (apiResponse.getSuccess() != 1) {
            view.showErrorMessage(apiResponse.getErrorMsg());
        } else {
            String callInfo = apiResponse.getCallInfo();
            if ("".equals(callInfo)) {
                view.showErrorMessage("加载订单详情失败！！！");
            } else {
                Gson gson = new Gson();
                // Cleared before parsing, so after a failed parse getOrderDetails returns null
                // rather than the previous order.
                orderDetails = null;
                try {
                    orderDetails = gson.fromJson(callInfo, UOrderDetails.class);
                } catch (Exception e) {
                    view.showErrorMessage("加载订单详情失败！！！");
                    return;
                }

                // show order details
                orderHeader = orderDetails.getOrderHeader();
                // The header view also receives the body list, so both sections are filled from
                // the same parse.
                view.showOrderHeader(orderHeader, orderDetails.getOrderBody());
                view.showOrderBody(orderDetails.getOrderBody());

                // show workflow view
                List<UOrderDetails.WorkFlowList> workFlow = orderDetails.workflowList;
                // An empty workflow calls onRefresh instead of showWorkFlow, and an empty action
                // list below calls onCancel. Only the settlement list is null-checked.
                if (workFlow.size() == 0) {
                    view.onRefresh();
                } else {
                    view.showWorkFlow(workFlow);
                }

                // show actions
                List<UOrderDetails.ActionList> actions = orderDetails.actionList;
                if (actions.size() == 0) {
                    view.onCancel();
                } else {
                    view.showActions(actions);
                }

                // show settlement
                List<UOrderDetails.OrderSettlement> settlements = orderDetails.orderSettlement;
                if (settlements != null) {
                    view.showSettlement(settlements);
                }
            }
        }
    }

    /**
     * Returns the last successfully parsed details. It returns null before the first load and
     * after a failed parse.
     */
    public UOrderDetails getOrderDetails() {
        return orderDetails;
    }
}
