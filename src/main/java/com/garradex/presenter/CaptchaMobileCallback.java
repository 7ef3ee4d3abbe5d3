/*
 * Receives the reply to CaptchaMobilePresenter's "C_CaptchaMobileCode" request. Both paths first
 * clear the view's items. A transport failure shows the exception message as a hint. A reply whose
 * Success is not 1 shows the server's error text, and only Success equal to 1 refreshes the items.
 */
package com.garradex.presenter;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResultCallback;

class CaptchaMobileCallback extends ResultCallback<String> {
   final CaptchaMobilePresenter presenter;

   CaptchaMobileCallback(CaptchaMobilePresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onFailure(Exception e) {
      this.presenter.view.clearItems();
      String message = e.getMessage();
      this.presenter.view.showHint(message);
   }

   @Override
   public void onSuccess(String result) {
      this.presenter.view.clearItems();
      ApiResponse response = new ApiResponse();
      response.parseJson(result);
      if(response.getSuccess() != 1) {
         String errorMsg = response.getErrorMsg();
         this.presenter.view.showError(errorMsg);
      } else {
         this.presenter.view.refreshItems();
      }

   }
}
