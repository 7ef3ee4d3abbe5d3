/*
 * Polls the user center for new feedback. loadUserCenter sends an authenticated "C_UserCenter"
 * GET, taking uid and userType from preferences. UserCenterCallback returns the body to
 * handleResponse, which maps it with Gson to UMyself and tells the optional listener whether
 * feedback is waiting. setListener may be called at any time before the reply arrives, and with no
 * listener the result is dropped.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.bean.UMyself;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.api.RestUrlBuilder;
import com.garradex.util.OkHttpUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class UserCenterLoader {
   private UserCenterListener listener = null;

   final void handleResponse(String json) {
      UMyself user = this.parseUser(json);
      // Any value other than "0" counts as new feedback: for example "3" reports true and "0"
      // reports false. The check assumes that CallInfo and new_feedback are present.
      if(!user.getCallInfo().getNew_feedback().equals("0")) {
         if(this.listener != null) {
            this.listener.onResult(true);
         }
      } else if(this.listener != null) {
         this.listener.onResult(false);
      }

   }

   UMyself parseUser(String json) {
      Gson gson = new Gson();
      return gson.fromJson(json, UMyself.class);
   }

   public void loadUserCenter(Context context) {
      // The user id and encoded password come from ServerConfig, so a login must have filled them
      // in first.
      RestUrlBuilder builder = new RestUrlBuilder(ServerConfig.getInstance().getUserId(), ServerConfig.getInstance().getEncodedPassword());
      ArrayList params = new ArrayList();
      String uid = PrefsHelper.getString(context, PrefKeys.KEY_USER_ID, "");
      params.add(new BasicNameValuePair("uid", uid));
      params.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.KEY_USER_TYPE, "")));
      String url = builder.buildQueryUrl("C_UserCenter", "", params);
      Log.w("Rest", "C_UserCenter url==" + url);
      OkHttpUtils.get(url, new UserCenterCallback(this, context));
   }

   public void setListener(UserCenterListener listener) {
      this.listener = listener;
   }
}
