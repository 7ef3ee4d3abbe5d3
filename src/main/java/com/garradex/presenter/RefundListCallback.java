/*
 * Returns the reply to the refund-list GET from requestRefundList to parseRefundList, calling
 * showLoading first, or shows the exception message through showErrorMessage on failure.
 */
package com.garradex.presenter;

import com.garradex.util.ResultCallback;

class RefundListCallback extends ResultCallback<String> {
	final RefundListPresenter presenter;

	RefundListCallback(RefundListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(String response) {
		presenter.view.showLoading();
		presenter.parseRefundList(response);
	}

	@Override
	public void onFailure(Exception e) {
		presenter.view.showErrorMessage(e.getMessage());
	}
}
