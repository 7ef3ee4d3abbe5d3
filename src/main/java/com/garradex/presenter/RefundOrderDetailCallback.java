/*
 * Returns the reply to the refund-detail GET from requestRefundDetail to parseRefundDetail. Both
 * success and failure call showLoading first, and failure then shows the exception message.
 */
package com.garradex.presenter;

import com.garradex.util.ResultCallback;

class RefundOrderDetailCallback extends ResultCallback<String> {

	final RefundOrderDetailPresenter presenter;

	RefundOrderDetailCallback(RefundOrderDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(String response) {
		presenter.view.showLoading();
		presenter.parseRefundDetail(response);
	}

	@Override
	public void onFailure(Exception e) {
		presenter.view.showLoading();
		presenter.view.showErrorMessage(e.getMessage());
	}
}
