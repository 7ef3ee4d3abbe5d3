/*
 * Drives the order confirmation screen: shows the order held in UBean.mOrderDetailsData, tracks
 * the chosen payment type and item, checks the recipient fields and submits the order.
 * showOrderDetails reads that shared order data, which ShopCartPresenter.handleCartResponse
 * stores, and saves orderId. onPayTypeChanged and the select methods set payType and payItemId,
 * and submitOrder sends them with the form values as a Base64 payload. OrderCallback routes the
 * reply to handlePayResponse, which reports an error, an unknown result, a cancellation or the
 * returned pay class code.
 */
package com.garradex.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.garradex.bean.AreaBean;
import com.garradex.bean.UBean;
import com.garradex.bean.UOrderDetails;
import com.garradex.bean.UPayType;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.api.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.NameValuePair2;
import com.garradex.view.OrderConfirmView;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OrderPresenter {

    OrderConfirmView view;

    /**
     * Items of the current payment type; set only by onPayTypeChanged when a non-empty list
     * arrives, and searched by selectPayItemById.
     */
    private List<UPayType.Items> payItems;
    /**
     * Numeric payment type as a string, sent as isPayType; null until onPayTypeChanged runs.
     */
    private String payType;
    /**
     * Id of the chosen payment item, sent as pay_type_item_id; reset to an empty string when the
     * chosen type has no items.
     */
    private String payItemId = "";
    private List<String> dataList;
    private String orderId;

    public OrderPresenter(OrderConfirmView v) {
        view = v;
    }

    /**
     * String.matches needs the whole string to match: 11 digits, the first 1 and the second one of
     * 3, 4, 5, 7 or 8. So 13812345678 passes, while 12812345678 and the 12-digit 138123456789
     * fail.
     */
    public static boolean isValidPhone(String tel) {
        if (TextUtils.isEmpty(tel)) return false;
        String regex = "[1][34578]\\d{9}";
        return tel.matches(regex);
    }

    // 解析返回的数据
    final void handlePayResponse(String s) {
        // A success flag other than 1, an empty callInfo or a body Gson can't map each yields a
        // message; parse exceptions are swallowed so they reach the null check.
        ApiResponse res = new ApiResponse();
        res.parseJson(s);

        if (res.getSuccess() != 1) {
            view.showError(res.getErrorMsg());
        } else {
            String callInfo = res.getCallInfo();
            if ("".equals(callInfo)) {
                view.showSubmitResult("未知错误...");
            } else {
                Gson gson = new Gson();
                UOrderDetails orderDetails = null;
                try {
                    orderDetails = gson.fromJson(callInfo, UOrderDetails.class);
                } catch (Exception e) {
                }
                if (orderDetails == null) {
                    view.showSubmitResult("未知错误...");
                    return;
                }
                String code = orderDetails.getOrderHeader().getPay_class_code();
                // onPaid runs for every reply that maps to an order; an empty pay class code then
                // signals cancellation, and any other code is shown as the result.
                view.onPaid();
                if ("".equals(code)) {
                    view.onPayCancel();
                } else {
                    view.showSubmitResult(code);
                }
            }
        }
    }

    /**
     * Reads the asset data.json as UTF-8, joining lines without separators, and maps it to a list
     * of AreaBean. Returns null when the asset can't be read or parsed; the finally block closes
     * the reader whenever it was opened.
     */
    public List<AreaBean> loadAreas(Context context) {
        String jsonStr = "";
        List<AreaBean> list = null;
        BufferedReader reader = null;
        try {
            StringBuilder builder = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open("data.json"), "utf-8"));
            String str;
            while ((str = reader.readLine()) != null) {
                builder.append(str);
            }
            jsonStr = builder.toString();
            Gson gson = new Gson();
            try {
                list = gson.fromJson(jsonStr, new AreaTypeToken(this).getType());
            } catch (Exception e) {

            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return list;
    }

    // 显示订单信息
    public void showOrderDetails() {
        // Needs UBean.mOrderDetailsData to be set, as ShopCartPresenter.handleCartResponse does
        // after checkout; the header id is kept as orderId for submitOrder's URL.
        UOrderDetails.OrderHeader orderHeader = UBean.mOrderDetailsData.getOrderHeader();
        List<UOrderDetails.orderBody> orderBody = UBean.mOrderDetailsData.getOrderBody();
        // Kept so applyDataList can later show payment options from it.
        dataList = UBean.mOrderDetailsData.getDataList();
        UOrderDetails.UserInfo userInfoBean = UBean.mOrderDetailsData.getUserInfo();

        view.showOrderInfo(orderHeader, dataList, userInfoBean);
        view.showOrderBody(orderBody);

        orderId = orderHeader.getId() + "";

        // 支付类型
        List<UPayType> payTypeList = UBean.mOrderDetailsData.getPayTypeList();
        view.showPayTypes(payTypeList);

        List<UOrderDetails.OrderSettlement> orderSettlementList = UBean.mOrderDetailsData.orderSettlement;
        if (orderSettlementList != null) {
            view.showSettlement(orderSettlementList);
        }
    }

    /**
     * Picks the last item whose id matches, else index 0; with ids 4, 7, 9 and id 7 the view gets
     * index 1. Needs payItems set by an earlier onPayTypeChanged.
     */
    public void selectPayItemById(int id) {
        int idx = 0;
        for (int i = 0; i < payItems.size(); i++) {
            if (payItems.get(i).id == id) {
                idx = i;
            }
        }

        view.showPayItemGroups(payItems, idx);
    }

    /**
     * Last payment type handled; starting at -1 lets the first call run unless it passes -1, and a
     * repeat of the same type returns early.
     */
    int currentPayType = -1;  // 支付类型

    public void onPayTypeChanged(int payType, List<UPayType.Items> items) {
        // Stored before the repeat check, so payType is refreshed even when the rest is skipped.
        this.payType = payType + "";
        if (currentPayType == payType) return;
        currentPayType = payType;
        if (items.size() == 0) {
            this.payItemId = "";
            view.onPayFailed();
        } else {
            this.payItems = items;
            // Type 1 selects the last checked item by index, else index 0; with items 1 and 3
            // checked out of four, index 3 is chosen.
            if (payType == 1) {
                int idx = 0;
                for (int idx2 = 0; idx2 < items.size(); idx2++) {
                    if (items.get(idx2).getIsChecked()) {
                        idx = idx2;
                    }
                }

                selectPayItemAt(idx, items);
            } else if (payType == 0) {
                // Type 0 uses the first checked item; each unchecked item resets current to the
                // first item, so with none checked the result is items.get(0).
                UPayType.Items current = null;
                for (UPayType.Items item : items) {
                    current = item;
                    if (current.getIsChecked()) {
                        break;
                    }
                    current = items.get(0);
                }
                selectPayItem(current);
            } else if (payType == 2) {
                // Type 2 stores the items but leaves payItemId as it was and only calls
                // onPayFailed.
                view.onPayFailed();
            }
        }
    }

    // 提交按钮
    public void submitOrder(Context context, String delivery_province_id, String delivery_city_id,
                            String delivery_area_id) {
        // View values are used by position: getOrderId gives deliveryTime, getPayType the contact,
        // getShippingAddress the phone, getRemark the address and getOrderNo the remark. Contact
        // and phone are checked before any request is built.
        String deliveryTime = view.getOrderId();
        String contact = view.getPayType();
        if ("".equals(contact) || contact.isEmpty()) {
            view.showErrorMessage("收货人不能为空！！！");
        } else {
            String tel = view.getShippingAddress();
            if ("".equals(tel) || tel.isEmpty()) {
                view.showErrorMessage("联系方式不能为空！！！");
            } else if (!isValidPhone(tel)) {
                view.showErrorMessage("联系方式有误！！！");
            } else {
                String address = view.getRemark();
                String remark = view.getOrderNo();
                view.showToast("订单提交中...");
                // userType and customer_id go into headerItems and the rest into queryItems; both
                // lists go to buildEncodedUrl, and the query string of queryItems is also posted
                // Base64-encoded as the payload field.
                RestUrlBuilder builder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(), ServerConfig.getInstance().getAppKey());
                ArrayList<BasicNameValuePair> headerItems = new ArrayList<BasicNameValuePair>();
                headerItems.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
                // 其他附加参数
                ArrayList<BasicNameValuePair> queryItems = new ArrayList<BasicNameValuePair>();
                queryItems.add(new BasicNameValuePair("actionType", "submit"));
                queryItems.add(new BasicNameValuePair("deliveryTime", deliveryTime));
                queryItems.add(new BasicNameValuePair("contact", contact));
                queryItems.add(new BasicNameValuePair("tel", tel));
                queryItems.add(new BasicNameValuePair("delivery_province_id", delivery_province_id));
                queryItems.add(new BasicNameValuePair("delivery_city_id", delivery_city_id));
                queryItems.add(new BasicNameValuePair("delivery_area_id", delivery_area_id));
                queryItems.add(new BasicNameValuePair("address", address));
                queryItems.add(new BasicNameValuePair("remark", remark));
                queryItems.add(new BasicNameValuePair("uid", PrefsHelper.getString(context, PrefKeys.UID, "")));
                queryItems.add(new BasicNameValuePair("channelId", PrefsHelper.getString(context, PrefKeys.CHANNEL_ID, "")));
                // Both come from the last payment selection; if onPayTypeChanged never ran,
                // payType is null here, and orderId stays null unless showOrderDetails ran first.
                queryItems.add(new BasicNameValuePair("isPayType", payType));
                queryItems.add(new BasicNameValuePair("pay_type_item_id", payItemId));
                headerItems.add(new BasicNameValuePair("customer_id", PrefsHelper.getString(context, PrefKeys.CUSTOMER_ID, "")));
                String payload = builder.toQueryString(queryItems);
                List<NameValuePair2> encodedPairs = new ArrayList<NameValuePair2>();
                try {
                    encodedPairs.add(new NameValuePair2("payload", Base64.encodeToString(payload.getBytes("UTF-8"), Base64.DEFAULT)));
                    Log.d("Rest", "payload==" + payload);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String url = builder.buildEncodedUrl("E_Order", orderId, headerItems, queryItems);
                OkHttpUtils.postFormAsync(url, new OrderCallback(this), encodedPairs);
            }
        }
    }

    public void selectPayItem(UPayType.Items payItem) {
        payItemId = payItem.id + "";
        view.showPayItem(payItem);
    }

    public void applyDataList(String payClassCode){
        view.showPayOptions(dataList,payClassCode);
    }

    public void refreshPayment() {
        view.showSubmitting();
    }

    /**
     * Records the id by index and asks the view to show the whole list with that index marked,
     * unlike selectPayItem which shows one item.
     */
    public void selectPayItemAt(int idx, List<UPayType.Items> items){
        payItemId = items.get(idx).id + "";
        view.showPayItems(items, idx);
    }

    public String getOrderId() {
        return orderId;
    }
}
