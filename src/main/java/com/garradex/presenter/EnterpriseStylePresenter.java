/*
 * Fetches and checks the enterprise-style address for a SimpleActionView. loadStyle calls
 * requestStyle, which builds an authenticated GET from the ServerConfig credentials and the stored
 * user type and enterprise id. EnterpriseStyleCallback feeds the body to parseStyleResponse. That
 * method steps through each failure, from an empty body to a missing address, each ending in
 * showErrorMessage, and a usable address goes to view.showError.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.api.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.SimpleActionView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseStylePresenter {
   SimpleActionView view;

   public EnterpriseStylePresenter(SimpleActionView view) {
      this.view = view;
   }

   void parseStyleResponse(String result) {
      String s = "C_Enterprisestyle>>>>>>>>>>>" + result;
      Log.w("TAG", s);
      // Only an empty string counts as a network error here; the check assumes the body is
      // non-null.
      if(result.isEmpty()) {
         this.view.showErrorMessage("网络异常");
      } else {
         ApiResponse response = new ApiResponse();
         response.parseJson(result);
         if(response.getSuccess() != 1) {
            this.view.showErrorMessage(response.getErrorMsg());
         } else {
            String data = response.getCallInfo();
            if("".equals(data)) {
               this.view.showErrorMessage("数据异常");
            } else {
               // Despite its name, errorMsg holds the "url" field of CallInfo. It stays null when
               // CallInfo is not valid JSON or lacks "url", because getString throws JSONException
               // for a missing key and that exception is only printed.
               String errorMsg = null;
               JSONObject obj = null;
               try {
                  obj = new JSONObject(data);
                  errorMsg = obj.getString("url");
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               // For example, CallInfo {"url":""} gives an empty string and ends in the "abnormal"
               // message, while {"url":"x"} passes "x" to showError.
               if(errorMsg != null && !errorMsg.isEmpty()) {
                  this.view.showError(errorMsg);
               } else {
                  this.view.showErrorMessage("企业风采不正常...");
               }
            }
         }
      }
   }

   private void requestStyle(Context context) {
      this.view.showToast("加载中...");
      // The two-argument builder carries the user id and encoded password from ServerConfig, so it
      // needs a prior login (LoginCallback) to have filled them in.
      RestUrlBuilder builder = new RestUrlBuilder(ServerConfig.getInstance().getUserId(), ServerConfig.getInstance().getEncodedPassword());
      ArrayList params = new ArrayList();
      // Both preference reads default to an empty string, so before login the request still goes
      // out, with empty userType and enterpriseId.
      String userType = PrefsHelper.getString(context, PrefKeys.KEY_USER_TYPE, "");
      params.add(new BasicNameValuePair("userType", userType));
      String enterpriseId = PrefsHelper.getString(context, PrefKeys.KEY_ENTERPRISE_ID, "");
      params.add(new BasicNameValuePair("enterpriseId", enterpriseId));
      String url = builder.buildQueryUrl("C_Enterprisestyle", "", params);
      String s = "C_Enterprisestyle>>>url>>>" + url;
      Log.w("Rest", s);
      OkHttpUtils.get(url, new EnterpriseStyleCallback(this));
   }

   public void loadStyle(Context context) {
      this.requestStyle(context);
   }
}
