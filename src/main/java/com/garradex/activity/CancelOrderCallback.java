/*
 * Handles the cancel-order reply for the customer detail screen: a successful reply reloads that
 * customer, and anything else is dropped.
 */
package com.garradex.activity;

import com.garradex.util.ApiResponse;
import com.garradex.util.LogUtil;
import com.garradex.util.ResultCallback;

class CancelOrderCallback extends ResultCallback<String> {
    final BCustomerDetailActivity activity;

    CancelOrderCallback(BCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.debug("applog", ">>>>--cancelOrder--response=" + response);
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parseJson(response);
        // Only a success value of 1 triggers the reload, which uses the account of the activity's
        // current customerDetail.
        if (apiResponse.getSuccess() == 1) {
            this.activity.loadCustomer(this.activity.customerDetail.getAccount());
        }
    }
}
