/*
 * Drives the enterprise page's progress bar from WebView load progress. At 100 it hides the bar.
 * Otherwise it shows the bar if hidden and sets the progress value, logging each state to standard
 * output.
 */
package com.garradex.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class UEnterpriseChromeClient extends WebChromeClient {
    final UEnterpriseActivity activity;

    UEnterpriseChromeClient(UEnterpriseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        if (progress == 100) {
            System.out.println("页面加载完成！");
            this.activity.progressBar.setVisibility(View.GONE);
            return;
        }
        // 8 is View.GONE, so the bar reappears when a new load starts after an earlier one has
        // finished.
        if (8 == this.activity.progressBar.getVisibility()) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
        }
        this.activity.progressBar.setProgress(progress);
        System.out.println("页面加载中...");
    }
}
