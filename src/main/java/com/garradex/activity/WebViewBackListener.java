/*
 * Back button handler for the web view screen; a tap finishes the activity.
 */
package com.garradex.activity;

import android.view.View;

class WebViewBackListener implements View.OnClickListener {
    final WebViewActivity activity;
    WebViewBackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
