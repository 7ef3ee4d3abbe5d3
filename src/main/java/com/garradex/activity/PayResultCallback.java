/*
 * Receives the payment outcome on the order screen. On success, it opens the payment result screen
 * with platform "ZFB" and finishes the order screen. Any other result shows its message for a long
 * toast, hides loading and keeps the screen open.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.pay.PayResultListener;
import com.garradex.wxapi.WXPayEntryActivity;

class PayResultCallback implements PayResultListener {
    final USubmitOrderActivity activity;
    PayResultCallback(USubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess() {
        Intent intent = new Intent(this.activity.context, WXPayEntryActivity.class);
        intent.putExtra("platform", "ZFB");
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    @Override
    public void onPayResult(String msg) {
        Toast.makeText(this.activity.context, msg, Toast.LENGTH_LONG).show();
        this.activity.hideLoading();
    }
}
