/*
 * Passes the body of the UserPassward POST, after a debug log, to PasswordPresenter.handleResult.
 * Transport failures do nothing, so in that case the view gets no message.
 */
package com.garradex.presenter;

import android.util.Log;

import com.garradex.util.ResultCallback;

class PasswordCallback extends ResultCallback<String> {
   final PasswordPresenter presenter;

   PasswordCallback(PasswordPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onFailure(Exception e) {
   }

   @Override
   public void onSuccess(String response) {
      String responseLog = ">>>>>updatePassward----" + response;
      Log.d("rrcc", responseLog);
      this.presenter.handleResult(response);
   }
}
