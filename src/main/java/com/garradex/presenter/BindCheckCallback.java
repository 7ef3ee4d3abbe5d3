/*
 * Handles the reply to a request made through TabStatusChecker, and shows a failure as a short
 * toast with the exception text. On success it parses the body into an ApiResponse and goes on
 * only when checkAndShowError returns true.
 */
package com.garradex.presenter;

import android.widget.Toast;

import com.garradex.config.PrefKeys;
import com.garradex.util.ApiResponse;
import com.garradex.util.ResultCallback;

class BindCheckCallback extends ResultCallback<String> {
   final TabStatusChecker owner;

   BindCheckCallback(TabStatusChecker owner) {
      this.owner = owner;
   }

   @Override
   public void onFailure(Exception e) {
      Toast.makeText(TabStatusChecker.context, e.toString(), Toast.LENGTH_SHORT).show();
   }

   @Override
   public void onSuccess(String result) {
      ApiResponse response = new ApiResponse();
      response.parseJson(result);
      if(response.checkAndShowError(TabStatusChecker.context)) {
         // An empty CallInfo sets the global noData flag and clears hasData instead of calling the
         // owner. Any other value passes the raw body, not the parsed object, to
         // handleStatusResponse.
         if("".equals(response.getCallInfo())) {
            PrefKeys.noData = true;
            PrefKeys.hasData = false;
         } else {
            this.owner.handleStatusResponse(result);
         }
      }

   }
}
