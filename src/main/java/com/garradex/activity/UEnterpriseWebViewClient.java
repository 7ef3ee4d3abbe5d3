/*
 * Keeps every navigation inside the same WebView by loading the requested URL there and returning
 * true, so no other app handles it.
 */
package com.garradex.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UEnterpriseWebViewClient extends WebViewClient {
    final UEnterpriseActivity activity;

    UEnterpriseWebViewClient(UEnterpriseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
