/*
 * Returns the reply to the product-detail GET from requestProductDetail to the presenter, together
 * with the Context the request was sent with.
 */
package com.garradex.presenter;

import android.content.Context;

import com.garradex.util.ResultCallback;

/**
 * Carries the Context that parseProductDetail passes to checkAndShowError. hideLoading runs before
 * parsing.
 */
class ProductDetailCallback extends ResultCallback<String> {

	final ProductDetailPresenter presenter;
	private final Context context;

	ProductDetailCallback(ProductDetailPresenter presenter,Context context) {
		this.presenter = presenter;
		this.context = context;
	}


	@Override
	public void onSuccess(String response) {
		presenter.view.hideLoading();
		presenter.parseProductDetail(context, response);
	}


	@Override
	public void onFailure(Exception e) {
		// Failure passes only the exception message to showError; getMessage can return null for
		// an exception built without one.
		presenter.view.showError(e.getMessage());
	}
}
