/*
 * Routes the reply to the pay-type list GET sent by requestPayTypes to parsePayTypes, or shows the
 * exception message through showErrorMessage on failure.
 */
package com.garradex.presenter;

import com.garradex.util.ResultCallback;

class PayTypeCallback extends ResultCallback<String> {

	final PayTypePresenter presenter;

	PayTypeCallback(PayTypePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(String response) {
		presenter.view.showLoading();
		presenter.parsePayTypes(response);
		}

	@Override
	public void onFailure(Exception e) {
		presenter.view.showErrorMessage(e.getMessage());
	}
}
