/*
 * Shows page load progress in the activity's progress bar. The bar is hidden at 100; otherwise it
 * is shown with the current value, and a status line is printed to standard output.
 */
package com.garradex.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;
    WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            System.out.println("页面加载完成！");
            activity.progressBar.setVisibility(View.GONE);
        } else {
            // Shows the bar again when a new load starts after an earlier load finished and hid
            // it.
            if (View.GONE == activity.progressBar.getVisibility()) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
            System.out.println("页面加载中...");
        }
    }
}
