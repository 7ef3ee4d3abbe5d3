/*
 * Bridges the "C_Enterprisestyle" reply back to EnterpriseStylePresenter. A failure shows the
 * exception message through showErrorMessage. On success showLoading runs first, and then
 * parseStyleResponse does all the validation.
 */
package com.garradex.presenter;

import com.garradex.util.ResultCallback;

class EnterpriseStyleCallback extends ResultCallback<String> {
   final EnterpriseStylePresenter presenter;

   EnterpriseStyleCallback(EnterpriseStylePresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onFailure(Exception e) {
      String message = e.getMessage();
      this.presenter.view.showErrorMessage(message);
   }

   @Override
   public void onSuccess(String response) {
      this.presenter.view.showLoading();
      this.presenter.parseStyleResponse(response);
   }
}
