/*
 * Shows a company profile web page in a WebView. onCreate binds the views, sets up the web view,
 * then asks EnterpriseStylePresenter for the page address. That address comes back through
 * showError and is loaded. The heading comes from the "title" intent extra. The chrome and web
 * view clients both get this activity.
 */
package com.garradex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.presenter.EnterpriseStylePresenter;
import com.garradex.util.ViewFinder;
import com.garradex.view.SimpleActionView;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 企业风采: shows the page whose address EnterpriseStylePresenter fetches (C_Enterprisestyle),
 * with the "title" extra as its heading.
 */
public class UEnterpriseActivity extends BaseActivity implements SimpleActionView {

    Context context;
    private WebView webView;
    ProgressBar progressBar;
    EnterpriseStylePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = View.inflate(this, R.layout.activity_uenterprise, null);
        setContentView(v);
        context = this;
        initViews(v);
        // initViews must run first, because initWebView uses the webView field that it sets.
        initWebView();
        presenter = new EnterpriseStylePresenter(this);
        // The presenter is created only once the web view is ready, because its answer loads a
        // page into it.
        presenter.loadStyle(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first, and only closes the screen once no history is left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews(View v) {
        webView = (WebView) ViewFinder.findView(v, R.id.webview);
        progressBar = (ProgressBar) ViewFinder.findView(v, R.id.myProgressBar);

        TextView title_text = (TextView) ViewFinder.findView(v, R.id.title_text);
        // A missing extra gives null, which TextView shows as empty text.
        title_text.setText(getIntent().getStringExtra("title"));

        ViewFinder.findView(v, R.id.back).setOnClickListener(new UEnterpriseBackClickListener(this));
    }

    private void initWebView() {
        // Focus lets the page receive key and text input.
        webView.requestFocus();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new UEnterpriseChromeClient(this));
        webView.setWebViewClient(new UEnterpriseWebViewClient(this));
    }

    @Override
    public void showToast(String msg) {
        showLoading(msg);
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorMessage(String message) {
        // context is this activity, set in onCreate.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        dismissLoading();
    }

    /**
     * The presenter passes the page address here.
     */
    @Override
    public void showError(String url) {
        webView.loadUrl(url);
    }
}
