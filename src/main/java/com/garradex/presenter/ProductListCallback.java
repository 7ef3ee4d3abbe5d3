/*
 * Passes a product-list response to ProductListPresenter, carrying the Context that
 * handleProductResponse needs for its error check. Failure shows the exception message. Success
 * shows loading, hands over the body and then stamps the refresh time.
 */
package com.garradex.presenter;

import android.content.Context;

import com.garradex.config.PrefKeys;
import com.garradex.util.ResultCallback;

class ProductListCallback extends ResultCallback<String> {

    final ProductListPresenter presenter;
    private final Context context;

    ProductListCallback(ProductListPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.showErrorMessage(e.getMessage());
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.showLoading();
        presenter.handleProductResponse(response, context);
        // Runs after handling even when the body reported an error. It stores whole seconds as
        // text, so 5000 ms becomes "5".
        PrefKeys.LAST_REFRESH_TIME = String.valueOf(System.currentTimeMillis() / 1000);
    }
}
