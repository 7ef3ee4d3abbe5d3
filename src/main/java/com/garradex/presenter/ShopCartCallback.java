/*
 * Carries the checkout reply back to a ShopCartPresenter, keeping the Context for
 * handleCartResponse's error check; a failure shows the exception message, and a success calls
 * showLoading only when the view is set.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.util.ResultCallback;

class ShopCartCallback extends ResultCallback<String> {
    final ShopCartPresenter outer;
    private final Context context;

    ShopCartCallback(ShopCartPresenter presenter, Context context) {
        outer = presenter;
        this.context = context;
    }

    @Override
    public void onFailure(Exception exception) {
        outer.view.showErrorMessage(exception.getMessage());
    }

    @Override
    public void onSuccess(String responseString) {
        if (outer.view != null) {
            outer.view.showLoading();
        }
        Log.w("TAG", "shopcart>>>>>" + responseString);
        outer.handleCartResponse(context, responseString);
    }
}
