/*
 * Handles the "C_UserCenter" reply for UserCenterLoader, and ignores failures. When
 * checkAndShowError passes with the stored context, an empty CallInfo sets the noData and hasData
 * flags. Any other reply goes as raw text to handleResponse and then stamps
 * PrefKeys.lastUserCenterTime.
 */
package com.garradex.presenter;

import android.content.Context;

import com.garradex.config.PrefKeys;
import com.garradex.util.ApiResponse;
import com.garradex.util.ResultCallback;

class UserCenterCallback extends ResultCallback<String> {
   final UserCenterLoader owner;
   private final Context context;

   UserCenterCallback(UserCenterLoader owner, Context context) {
      this.owner = owner;
      this.context = context;
   }

   @Override
   public void onFailure(Exception e) {
   }

   @Override
   public void onSuccess(String result) {
      ApiResponse response = new ApiResponse();
      response.parseJson(result);
      if(response.checkAndShowError(context)) {
         if("".equals(response.getCallInfo())) {
            PrefKeys.noData = true;
            PrefKeys.hasData = false;
         } else {
            this.owner.handleResponse(result);
            // remember when the user center was last refreshed, in seconds
            PrefKeys.lastUserCenterTime = String.valueOf(System.currentTimeMillis() / 1000);
         }
      }

   }
}
