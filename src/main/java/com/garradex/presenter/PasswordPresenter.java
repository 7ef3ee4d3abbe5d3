/*
 * Changes the user's password through a CartView, whose getCartNo field holds the new password and
 * getConfirmPassword its repeat. changePassword requires both to be non-empty and equal, then
 * submitPassword sends an authenticated UserPassward POST. PasswordCallback returns the reply to
 * handleResult, which maps it to clearCart on success or showFailure otherwise.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Base64;

import com.garradex.bean.Result;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.api.RestUrlBuilder;
import com.garradex.util.NameValuePair2;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.CartView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PasswordPresenter {
   private CartView view;

   public PasswordPresenter(CartView view) {
      this.view = view;
   }

   void handleResult(String json) {
      Gson gson = new Gson();
      Result result = null;

      // A Gson exception is swallowed so that malformed JSON becomes a null result. Gson also
      // returns null for an empty body, so both cases show the generic failure.
      try {
         result = gson.fromJson(json, Result.class);
      } catch (Exception e) {
      }

      if(result == null) {
         this.view.showFailure("修改密码失败");
      } else if(result.getSuccess() == 1) {
         this.view.clearCart();
      } else {
         this.view.showFailure(result.getErrorMsg());
      }
   }

   private void submitPassword(String newPassword, Context context) {
      ArrayList params = new ArrayList();
      ArrayList payloadParams = new ArrayList();
      RestUrlBuilder builder = new RestUrlBuilder(ServerConfig.getInstance().getUserId(), ServerConfig.getInstance().getEncodedPassword());
      String userType = PrefsHelper.getString(context, PrefKeys.KEY_USER_TYPE, "");
      params.add(new BasicNameValuePair("userType", userType));
      // The new password is not sent in plain form fields. It is serialized by builder.toString,
      // encoded with Base64.DEFAULT (which wraps lines at 76 characters), and posted as the single
      // "payload" field.
      BasicNameValuePair passwordPair = new BasicNameValuePair("newpassward", newPassword);
      payloadParams.add(passwordPair);
      String payload = builder.toString(payloadParams);
      List<NameValuePair2> postParams = new ArrayList<>();

      try {
         NameValuePair2 payloadPair = new NameValuePair2("payload", Base64.encodeToString(payload.getBytes("UTF-8"), 0));
         postParams.add(payloadPair);
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }

      String url = builder.buildPayloadUrl("UserPassward", "", params, payloadParams);
      OkHttpUtils.post(url, new PasswordCallback(this), postParams);
   }

   public void changePassword(Context context) {
      // The checks run in order: new password, confirmation, then equality. A mismatch also calls
      // refreshCart after the message.
      if(!"".equals(this.view.getCartNo()) && !this.view.getCartNo().isEmpty()) {
         if(!"".equals(this.view.getConfirmPassword()) && !this.view.getConfirmPassword().isEmpty()) {
            if(!this.view.getCartNo().equals(this.view.getConfirmPassword())) {
               this.view.showFailure("两次输入不一致，请重新输入！！！");
               this.view.refreshCart();
            } else {
               this.submitPassword(this.view.getCartNo(), context);
            }
         } else {
            this.view.showFailure("确认密码不能为空");
         }
      } else {
         this.view.showFailure("新密码不能为空");
      }
   }
}
