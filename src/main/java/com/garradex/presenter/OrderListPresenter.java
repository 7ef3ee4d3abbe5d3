/*
 * Fetches pages of orders for an OrderListView, keeps them in an OrderStore, filters them locally
 * and cancels orders. loadOrders and refreshOrders both end in requestOrders. The loadingMore flag
 * they set decides whether handleOrderResponse appends to or replaces the stored list, and which
 * empty message appears. cancelOrder sends a Base64 payload request to E_Order whose result goes
 * to OrderCancelCallback. searchOrders works only on orders already stored and makes no request.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.garradex.api.RestUrlBuilder;
import com.garradex.bean.UOrderBean;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.model.UOrderModel;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.OrderListView;
import com.garradex.view.OrderStore;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderListPresenter {


    /**
     * Written when a request is sent and read when its response arrives. If a load and a refresh
     * overlap, the later call's value decides how both responses are handled.
     */
    private boolean loadingMore = false;
    OrderListView view;
    private OrderStore model;

    public OrderListPresenter(OrderListView view) {
        this.view = view;
        model = new UOrderModel();
    }

    /**
     * The offset goes out as "o" and the page size as "l". For example, loadOrders(10, 20) sends
     * l=10 and o=20, and the reply is appended to the stored orders.
     */
    public void loadOrders(int pageSize, int offset, Context context) {
        loadingMore = true;
        requestOrders(pageSize, offset, context);
    }

    /**
     * Always requests offset 0 and replaces the stored list. quietly only suppresses the loading
     * toast.
     */
    public void refreshOrders(int pageSize, boolean quietly, Context context) {
        loadingMore = false;
        if (!quietly) {
         view.showToast("加载中...");
        }
        requestOrders(pageSize, 0, context);
    }

    public void cancelOrder(Context context, String orderId) {
        view.showToast("取消中...");
        sendCancelRequest(context, orderId);
    }

    /**
     * "cancel" passes only the order id to showMessage, and "refund" calls onLoadMore with no
     * order data. Any other action string does nothing.
     */
    public void handleOrderAction(UOrderBean.Order order, UOrderBean.actionList actionName) {
        // promptlypay cancel refund
        if ("promptlypay".equals(actionName.action)) {
            view.showPayResult(order.getId(), order.getPrice());
        } else if ("cancel".equals(actionName.action)) {
            view.showMessage(order.getId());
        } else if ("refund".equals(actionName.action)) {
            view.onLoadMore();
        }
    }

    /**
     * The query is compiled as a regular expression and matched with find, so partial matches
     * count: "12" matches the order code "A1234". An invalid pattern such as "(" shows the
     * not-found message without searching.
     */
    public void searchOrders(String query) {
        List<UOrderBean.Order> orderList = new ArrayList<>();
        Pattern p;
        try {
            p = Pattern.compile(query);
        } catch (PatternSyntaxException e) {
            view.showError("未搜索到" + query + "订单记录");
            return;
        }
        // An empty query skips the loop and falls through to the check below, which returns the
        // whole stored list unfiltered.
        if (query.length() != 0) {
            for (UOrderBean.Order order : model.getOrderList()) {
                Matcher m = p.matcher(order.getOrdercode());
                boolean match = m.find();
                if (match) {
                    orderList.add(order);
                }
            }
        }

        if (query.isEmpty()) {
            orderList = model.getOrderList();
        }

        // Both a null stored list and zero matches end in the same not-found message that names
        // the query.
        if (orderList != null && orderList.size() != 0) {
            view.showOrders(orderList);
        } else {
            view.showError("未搜索到" + query + "订单记录");
        }

    }

    private void requestOrders(int pageSize, int offset, Context context) {
        RestUrlBuilder urlBuilder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(),
                ServerConfig.getInstance().getAccessToken());

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("uid", PrefsHelper.getString(context, PrefKeys.USER_ID, "")));
        params.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
        params.add(new BasicNameValuePair("channelId", PrefsHelper.getString(context, PrefKeys.CHANNEL_ID, "")));

        params.add(new BasicNameValuePair("l", pageSize + ""));
        params.add(new BasicNameValuePair("o", offset + ""));
        // The order list has no resource id, so an empty string is passed. The three preference
        // values default to empty when unset.
        String url = urlBuilder.buildQueryUrl("C_OrderList", "", params);
        Log.w("Rest", "C_OrderList>>>url>>>" + url);
        OkHttpUtils.request(url, new OrderListCallback(this));
    }

    private void sendCancelRequest(Context context, String orderId) {
        List<NameValuePair> params = new ArrayList<>();
        List<NameValuePair> payloadParams = new ArrayList<>();

        RestUrlBuilder urlBuilder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(),
                ServerConfig.getInstance().getAccessToken());

        // request parameters
        params.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));

        // the payload data that encoded by Base64
        payloadParams.add(new BasicNameValuePair("actionType", "cancel"));
        payloadParams.add(new BasicNameValuePair("uid", PrefsHelper.getString(context, PrefKeys.USER_ID, "")));
        payloadParams.add(new BasicNameValuePair("channelId", PrefsHelper.getString(context, PrefKeys.CHANNEL_ID, "")));

        String payload = urlBuilder.toQueryString(payloadParams);
        List<com.garradex.util.NameValuePair2> headers = new ArrayList<>();
        try {
            headers.add(new com.garradex.util.NameValuePair2("payload", Base64.encodeToString(payload.getBytes("UTF-8"), Base64.DEFAULT)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Encodes the same three payload fields as OrderDetailPresenter.submitAction, with
        // "cancel" fixed as the action and the given order id as the resource.
        String url = urlBuilder.buildEncodedUrl("E_Order", orderId, params, payloadParams);

        OkHttpUtils.requestWithHeaders(url, new OrderCancelCallback(this), headers);
    }

    /**
     * The path taken depends on loadingMore. A first page replaces the store and an empty first
     * page shows showEmpty. A later page appends, and an empty later page shows the no-more-orders
     * message.
     */
    final void handleOrderResponse(String response) {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parseJson(response);
        if (apiResponse.getSuccess() != 1) {
            view.showErrorMessage(apiResponse.getErrorMsg());
        } else {
            String callInfo = apiResponse.getCallInfo();
            if ("".equals(callInfo)) {
                if (!loadingMore) {
                    view.showEmpty();
                } else {
                    view.showError("没有更多订单信息了");
                }
            } else {
                Gson gson = new Gson();
                UOrderBean.CallInfoOrder callInfoOrder = null;
                // A parse failure is swallowed, callInfoOrder stays null and orders becomes null.
                // Malformed data is therefore treated the same as an empty page.
                try {
                    callInfoOrder = gson.fromJson(callInfo, UOrderBean.CallInfoOrder.class);
                } catch (Exception e) {

                }

                List<UOrderBean.Order> orders = callInfoOrder == null ? null : callInfoOrder.getLists();

                if (!loadingMore) {
                    if (orders != null && orders.size() > 0) {
                        model.setOrderList(orders);
                        view.showOrdersResult(loadingMore, model.getOrderList());
                    } else {
                        view.showEmpty();
                    }
                } else {
                    if (orders != null && orders.size() > 0) {
                        for (UOrderBean.Order order : orders) {

                            // Orders are added one at a time in server order; this loop does no
                            // duplicate check.
                            model.addOrder(order);
                        }

                        view.showOrdersResult(loadingMore, model.getOrderList());
                    } else {
                        view.showError("没有更多订单信息了");
                    }
                }
            }
        }
    }
}
