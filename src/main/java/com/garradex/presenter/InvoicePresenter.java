/*
 * Collects an invoice application form and posts it. setReceiptType and setInvoiceType record the
 * chosen types as strings and switch the view's form state. validateAndSubmit then reads the
 * view's fields, checks the ones the chosen types require and passes them to submitInvoice, which
 * POSTs them as a Base64 payload for C_Invoice. InvoiceCallback routes the reply to
 * handleSaveResult, and validation and server errors are all shown through view.setContactPhone.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.garradex.api.RestUrlBuilder;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.util.ApiResponse;
import com.garradex.util.NameValuePair2;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.FormView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class InvoicePresenter {
    FormView view;
    /**
     * Both type fields stay null until a setter runs; until then the type-2 checks in
     * validateAndSubmit are skipped and null values are sent in the payload.
     */
    private String receiptType;
    private String invoiceType;

    public InvoicePresenter(FormView view) {
        this.view = view;
    }

    private void submitInvoice(Context context, String title, String price, String creditCode, String accountName,
                               String depositBank, String bankAccount, String address, String telephone) {
        view.setContactName("申请提交中...");
        List<BasicNameValuePair> params = new ArrayList<>();

        RestUrlBuilder urlBuilder = new RestUrlBuilder(ServerConfig.getInstance().getToken(), ServerConfig.getInstance().getUid());
        params.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
        params.add(new BasicNameValuePair("channelId", PrefsHelper.getString(context, PrefKeys.CHANNEL_ID, "")));
        params.add(new BasicNameValuePair("enterpriseId", PrefsHelper.getString(context, PrefKeys.ENTERPRISE_ID, "")));

        List<BasicNameValuePair> payloadParams = new ArrayList<>();
        payloadParams.add(new BasicNameValuePair("receipt_type", receiptType));
        payloadParams.add(new BasicNameValuePair("invoice_type", invoiceType));
        payloadParams.add(new BasicNameValuePair("title", title));
        payloadParams.add(new BasicNameValuePair("price", price));
        payloadParams.add(new BasicNameValuePair("social_credit_code", creditCode));
        payloadParams.add(new BasicNameValuePair("account_name", accountName));
        payloadParams.add(new BasicNameValuePair("deposit_bank", depositBank));
        payloadParams.add(new BasicNameValuePair("bank_account", bankAccount));
        payloadParams.add(new BasicNameValuePair("current_address", address));
        payloadParams.add(new BasicNameValuePair("telephone", telephone));

        // The same payload fields are passed to buildPayloadUrl and also carried, as a
        // Base64-encoded query string, in the body's payload field.
        String payload = urlBuilder.toQueryString(payloadParams);
        List<NameValuePair2> body = new ArrayList<NameValuePair2>();
        try { body.add(new NameValuePair2("payload",Base64.encodeToString(payload.getBytes("UTF-8"), Base64.DEFAULT))); }
        catch (UnsupportedEncodingException e) { e.printStackTrace(); }

        String url = urlBuilder.buildPayloadUrl("C_Invoice","", params, payloadParams);
        Log.d("rrcc", "C_Invoice==" + url + "===" + payloadParams);
        OkHttpUtils.post(url, new InvoiceCallback(this), body);
    }

    /**
     * A success flag other than 1 shows the server's error through setContactPhone; success writes
     * a saved message through setAddress.
     */
    void handleSaveResult(String result) {
        ApiResponse resp = new ApiResponse();
        resp.parseJson(result);

        if (resp.getSuccess() != 1) {
            view.setContactPhone(resp.getErrorMsg());
            return;
        }
        view.setAddress("保存成功");
    }

    /**
     * Choosing a receipt type always resets the invoice type to 1: setReceiptType(2) stores "2"
     * and calls showFormErrors, then stores invoice type "1" and calls resetForm.
     */
    public void setReceiptType(int type) {
        receiptType = String.valueOf(type);
        if (type == 1) {
            view.clearForm();
        } else {
            view.showFormErrors();
        }
        setInvoiceType(1);
    }

    public void setInvoiceType(int type) {
        invoiceType = String.valueOf(type);
        if (type == 1) {
            view.resetForm();
        } else {
            view.saveDraft();
        }
    }

    /**
     * View getters map to submitInvoice arguments by position, not by name: the contact name
     * becomes price and the contact phone becomes title. Then address detail, remark, city,
     * district, zip code and detail become credit code, account name, deposit bank, bank account,
     * address and telephone.
     */
    public void validateAndSubmit(android.content.Context context) {
        String contact = view.getContactName();
        // The amount is always required; the title is required only when the receipt type is "2".
        if ("".equals(contact)) {
            view.setContactPhone("发票金额不能为空");
            return;
        }

        String phone = view.getContactPhone();
        if("2".equals(receiptType)) {
            if ("".equals(phone)) {
                view.setContactPhone("发票抬头不能为空");
                return;
            }
        }

        String detailAddr = view.getAddressDetail();
        String remark = view.getRemark();
        String province = view.getCity();
        String city = view.getDistrict();
        String cityCode = view.getZipCode();
        String address = view.getDetail();

        // Invoice type "2" requires all six bank and registration fields, checked in order, so
        // only the first empty one is reported.
        if("2".equals(invoiceType)) {
            if ("".equals(detailAddr)) {
                view.setContactPhone("信用代码不能为空");
                return;
            }

            if ("".equals(remark)) {
                view.setContactPhone("开户名称不能为空");
                return;
            }

            if ("".equals(province)) {
                view.setContactPhone("开户银行不能为空");
                return;
            }

            if ("".equals(city)) {
                view.setContactPhone("银行账号不能为空");
                return;
            }

            if ("".equals(cityCode)) {
                view.setContactPhone("注册地址不能为空");
                return;
            }

            if ("".equals(address)) {
                view.setContactPhone("固定电话不能为空");
                return;
            }
        }
        submitInvoice(context, phone, contact, detailAddr, remark, province, city, cityCode, address);
    }
}
