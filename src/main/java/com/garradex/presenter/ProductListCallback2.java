/*
 * Passes the product-list HTTP reply to its presenter: a failure shows the exception message as an
 * error, and a success shows loading and hands the body to parseProducts.
 */
package com.garradex.presenter;

import com.garradex.util.ResultCallback;

class ProductListCallback2 extends ResultCallback<String>{

    final ProductListPresenter2 presenter;

    ProductListCallback2(final ProductListPresenter2 presenter){
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.showErrorMessage(e.getMessage());
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.showLoading();
        presenter.parseProducts(result);
    }
}
