/*
 * Sends the filtered product-list reply to ScreeningPresenter: a success goes to
 * handleProductsResponse, and a failure's exception message is written into the view's keyword
 * field.
 */
package com.garradex.presenter;

import com.garradex.util.ResultCallback;

class ProductsCallback extends ResultCallback<String>{

    final ScreeningPresenter presenter;

    ProductsCallback(final ScreeningPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.setKeyword(e.getMessage());
    }

    @Override
    public void onSuccess(String result) {
        presenter.handleProductsResponse(result);
    }
}
