/*
 * Keeps the global PrefKeys.pushIdRegistered flag in step with the UserPushId reply. LoginCallback
 * and autoLogin read that flag to skip registering again. The flag becomes true only for a reply
 * with Success "1". A transport failure or unparseable JSON sets it false, and a parseable reply
 * without success leaves it as it was.
 */
package com.garradex.presenter;

import com.garradex.config.PrefKeys;
import com.garradex.util.LogUtil;
import com.garradex.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PushIdCallback extends ResultCallback<String> {
   final LoginPresenter presenter;

   PushIdCallback(LoginPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onFailure(Exception e) {
      PrefKeys.pushIdRegistered = false;
   }

   @Override
   public void onSuccess(String response) {
      StringBuilder responseMessage = (new StringBuilder(">>>>--UserPushId--response=")).append(response);
      String responseLog = responseMessage.toString();
      LogUtil.debug("Login", responseLog);

      try {
         JSONObject json = new JSONObject(response);
         if(json != null && json.has("Success") && json.getString("Success").equals("1")) {
            PrefKeys.pushIdRegistered = true;
         }
      } catch (JSONException e) {
         e.printStackTrace();
         PrefKeys.pushIdRegistered = false;
      }
   }
}
