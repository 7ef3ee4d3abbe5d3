/*
 * Receives the reply to the order POST sent by createOrder in ProductDetailPresenter, hides the
 * loading indicator and passes the body to parseOrderDetails; a failure hides loading and shows
 * the exception's toString text.
 */
package com.garradex.presenter;

import android.util.Log;

import com.garradex.util.ResultCallback;

class CartCallback extends ResultCallback<String> {

	final ProductDetailPresenter presenter;

	CartCallback(ProductDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(String response) {
		presenter.view.hideLoading();
		Log.w("rrcc", "shopcart>>>>>" + response);
		presenter.parseOrderDetails(response);
	}
	
	@Override
	public void onFailure(Exception e) {
		presenter.view.hideLoading();
		presenter.view.showError(e.toString());
	}

}
