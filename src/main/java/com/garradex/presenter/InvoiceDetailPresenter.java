/*
 * Fetches one invoice's details and changes its status. loadInvoiceList sends a GET for C_Invoice
 * keyed by the view's invoice number, and InvoiceDetailCallback passes the reply to parseDetails,
 * which fills the view's head, body and foot sections. loadInvoicesByStatus sends a PUT for the
 * same resource carrying the new status, answered through InvoiceStatusCallback. Both requests add
 * the stored token and uid plus the user type, channel and enterprise preferences.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Base64;

import com.garradex.api.RestUrlBuilder;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.bean.UInvoiceDetails;
import com.garradex.bean.UOrderDetails;
import com.garradex.util.ApiResponse;
import com.garradex.util.NameValuePair2;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.InvoiceDetailView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class InvoiceDetailPresenter {
    InvoiceDetailView view;

    public InvoiceDetailPresenter(InvoiceDetailView view) {
        this.view = view;
    }

    /**
     * Checks run in order and stop at the first failure: a success flag other than 1, empty call
     * info, a Gson failure (swallowed, leaving null), then an empty head or body. Because head is
     * shown before body is checked, a reply with items in head but none in body shows the head and
     * then the error.
     */
    void parseDetails(String result) {
        ApiResponse resp = new ApiResponse();
        resp.parseJson(result);

        if (resp.getSuccess() != 1) {
            view.showErrorMessage(resp.getErrorMsg());
            return;
        }

        String callInfo = resp.getCallInfo();
        if ("".equals(callInfo)) {
            view.showErrorMessage("加载发票详情失败！！！");
            return;
        }

        Gson gson = new Gson();
        UInvoiceDetails invoiceDetails = null;
        try{
          invoiceDetails = gson.fromJson(callInfo, UInvoiceDetails.class);
        }catch (Exception e){}
        if (invoiceDetails == null) {
            view.showErrorMessage("加载发票详情失败！！！");
            return;
        }

        List<UInvoiceDetails.Item> head = invoiceDetails.head;
        if (head != null && head.size() != 0) {
            view.showItems(head);
        } else {
            view.showErrorMessage("加载发票详情失败！！！");
            return;
        }

        List<UInvoiceDetails.Item> body = invoiceDetails.body;
        if (body != null && body.size() != 0) {
            view.showSelectableItems(body);
        } else {
            view.showErrorMessage("加载发票详情失败！！！");
            return;
        }

        // Unlike head and body, an empty or missing foot is not an error; it calls onSubmit
        // instead of showing actions.
        List<UOrderDetails.ActionList> foot = invoiceDetails.foot;
        if (foot != null && foot.size() != 0) {
            view.showActions(foot);
        } else {
            view.onSubmit();
            return;
        }
    }

    public void loadInvoiceList(Context context) {
        view.showToast("加载中...");
        RestUrlBuilder urlBuilder = new RestUrlBuilder(ServerConfig.getInstance().getToken(), ServerConfig.getInstance().getUid());
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
        params.add(new BasicNameValuePair("channelId", PrefsHelper.getString(context, PrefKeys.CHANNEL_ID, "")));
        params.add(new BasicNameValuePair("enterpriseId", PrefsHelper.getString(context, PrefKeys.ENTERPRISE_ID, "")));
        String url = urlBuilder.buildQueryUrl("C_Invoice",view.getInvoiceNo(), params);
        OkHttpUtils.get(url, new InvoiceDetailCallback(this));
    }

    public void loadInvoicesByStatus(Context context, int status) {
        view.showToast("加载中...");
        List<BasicNameValuePair> params = new ArrayList<>();
        RestUrlBuilder urlBuilder = new RestUrlBuilder(ServerConfig.getInstance().getToken(), ServerConfig.getInstance().getUid());
        params.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
        params.add(new BasicNameValuePair("channelId", PrefsHelper.getString(context, PrefKeys.CHANNEL_ID, "")));
        params.add(new BasicNameValuePair("enterpriseId", PrefsHelper.getString(context, PrefKeys.ENTERPRISE_ID, "")));

        // The status goes both into the URL builder as payload parameters and, as a query string,
        // into the request body.
        List<BasicNameValuePair> payloadParams = new ArrayList<>();

        payloadParams.add(new BasicNameValuePair("status", String.valueOf(status)));
        String payload = urlBuilder.toQueryString(payloadParams);
        List<NameValuePair2> body = new ArrayList<NameValuePair2>();
        // The body's payload field holds the query string encoded as Base64; Base64.DEFAULT wraps
        // long output and adds a trailing newline. UTF-8 is always supported, so the catch does
        // not run in practice.
        try { body.add(new NameValuePair2("payload",Base64.encodeToString(payload.getBytes("UTF-8"), Base64.DEFAULT))); }
        catch (UnsupportedEncodingException e) { e.printStackTrace(); }

        String url = urlBuilder.buildEncodedUrl("C_Invoice", view.getInvoiceNo(), params, payloadParams);
        OkHttpUtils.put(url, new InvoiceStatusCallback(this), body);
    }
}
