/*
 * Validates a new password entered twice and sends it as a reset request. checkInputs requires
 * both entries to be non-empty and equal before calling submitReset, which builds a PUT for
 * C_RestPassword whose Base64 payload carries the new password and a token derived from the item
 * id.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Base64;

import com.garradex.crypto.PasswordEncoder;
import com.garradex.api.RestUrlBuilder;
import com.garradex.util.NameValuePair2;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.ItemEditView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PasswordPresenter2 {
    ItemEditView view;

    public PasswordPresenter2(ItemEditView view) {
        this.view = view;
    }

    private void submitReset(Context context) {
        view.showStatus("验证中...");
        // The builder is created without a token or uid, and the user type is fixed at 1.
        RestUrlBuilder urlBuilder = new RestUrlBuilder();

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userType", "1"));
        params.add(new BasicNameValuePair("uid", view.getItemId()));

        List<BasicNameValuePair> payloadParams = new ArrayList<>();
        payloadParams.add(new BasicNameValuePair("newpassward", view.getItemValue()));
        // token is the encoded uid wrapped in a salt on both sides
        String encryptStr = "<TOKEN_SALT>" + view.getItemId() + "<TOKEN_SALT>";
        String token = PasswordEncoder.encode(encryptStr);
        payloadParams.add(new BasicNameValuePair("token", token));

        String payload = urlBuilder.toQueryString(payloadParams);
        List<NameValuePair2> body = new ArrayList<NameValuePair2>();
        try { body.add(new NameValuePair2("payload",Base64.encodeToString(payload.getBytes("UTF-8"), Base64.DEFAULT))); }
        catch (UnsupportedEncodingException e) { e.printStackTrace(); }

        // The payload parameters are passed to buildEncodedUrl and are also carried,
        // Base64-encoded, in the body.
        String url = urlBuilder.buildEncodedUrl("C_RestPassword","", params, payloadParams);
        OkHttpUtils.put(url,new PasswordCallback2(this), body);
    }

    public void checkInputs(Context context) {
        // Both empty cases show the same message; the equality check runs only when both entries
        // are non-empty, and getItemValue is what gets sent.
        if ("".equals(view.getItemName())) {
            view.showHint("新密码不能为空");
        } else if ("".equals(view.getItemValue())) {
            view.showHint("新密码不能为空");
        } else if (!view.getItemName().equals(view.getItemValue())) {
            view.showHint("两次密码不一致");
        } else {
            submitReset(context);
        }
    }

}
