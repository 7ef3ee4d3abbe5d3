package com.garradex.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {
    final WebViewActivity activity;
    WebViewUrlClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // tel: links open the dialer with the number filled in; the chat address below opens in an
        // outside app; every other URL stays in this WebView.
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            this.activity.startActivity(intent);
        } else if (url.contains("http://p.qiao.baidu.com/cps/chat?siteId=SITE_ID&userId=USER_ID")) {
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
            this.activity.startActivity(intent);
        }
        else {
            view.loadUrl(url);
        }
        // Returning true claims every URL, so pages load only through the explicit loadUrl.
        return true;
    }
}
