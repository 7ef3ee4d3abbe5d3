/*
 * Web page viewer: the URL comes from the launching intent's "Url" extra and the header text from
 * its "title" extra. The views are bound in onCreate, but the WebView is configured and loaded in
 * onStart, and a flag limits that to once per activity instance. The back key walks back through
 * the page history and closes the screen only when there is no history left.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garradex.util.ViewFinder;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class WebViewActivity extends BaseActivity {

    private WebView webView;
    ProgressBar progressBar;
    private String url;
    private boolean webViewInitialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        View v = View.inflate(this, R.layout.webview, null);
        setContentView(v);
        initViews(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            finish();
        }
        // Keys other than back, and a back press that finishes the screen, are reported as not
        // handled.
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The page is set up and loaded only on the first onStart, so returning to the
        // foreground keeps the page the user had reached.
        if (!webViewInitialized) {
            webViewInitialized = true;
            initWebView();
        }
    }

    private void initViews(View v) {
        webView = (WebView) ViewFinder.findView(v, R.id.webview);
        progressBar = (ProgressBar) ViewFinder.findView(v, R.id.myProgressBar);

        url = getIntent().getStringExtra("Url");
        TextView title_text = (TextView) ViewFinder.findView(v,R.id.title_text);
        title_text.setText(getIntent().getStringExtra("title"));

        findViewById(R.id.back).setOnClickListener(new WebViewBackListener(this));
    }

    private void initWebView() {
        webView.requestFocus();
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy of a page, even an expired one, before
        // going to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewUrlClient(this));
    }

}
