/*
 * Second step of password recovery: the user enters the SMS code sent to the mobile number shown
 * on screen. The activity reads username, mobile and uid from the intent and acts as the
 * ItemActionView for CaptchaMobilePresenter: getItemId supplies the uid, getItemName the entered
 * code, and the other callbacks show loading, toasts or an inline error. When verifyCaptcha
 * succeeds the presenter calls refreshItems, which opens the reset step and finishes this one.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.garradex.presenter.CaptchaMobilePresenter;
import com.garradex.util.ViewFinder;
import com.garradex.view.ItemActionView;
import com.garradex.widget.EditTextWithDel;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 手机验证
 */
public class UForgetPwdCodeActivity extends BaseActivity implements View.OnClickListener, ItemActionView {
    private Context context;

    private EditTextWithDel codeInput;
    private TextView promptView;

    private CaptchaMobilePresenter presenter;

    /**
     * Static and set from TelephonyManager in onCreate.
     */
    public static String deviceId = "";
    private void initViews(View view) {

        ViewFinder.findView(view, R.id.back_btn).setOnClickListener(this);
        ViewFinder.findView(view, R.id.btn_next).setOnClickListener(this);
        ViewFinder.findView(view, R.id.tv_call).setOnClickListener(this);

        TextView tvAccount = (TextView) ViewFinder.findView(view, R.id.tv_account);
        // Account and mobile are shown exactly as passed in the intent extras.
        tvAccount.setText("登录账号：" + getIntent().getStringExtra("username"));

        TextView tvMobile = (TextView) ViewFinder.findView(view, R.id.tv_mobile);
        tvMobile.setText("我们已经发送验证码至您的手机" + getIntent().getStringExtra("mobile") + "，请完成身份验证。");

        codeInput = (EditTextWithDel) ViewFinder.findView(view, R.id.et_code);
        promptView = (TextView) ViewFinder.findView(view, R.id.tv_prompt);
    }

    @Override
    public void showMessage(String msg) {
        showLoading(msg);
    }

    @Override
    public void showHint(String msg) {
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        // Errors go to the inline prompt text, while hints are shown as toasts.
        promptView.setText(msg);
    }

    @Override
    public void clearItems() {
        dismissLoading();
    }

    @Override
    public String getItemId() {
        // Read from the intent each time, so it is null if the previous step passed no "uid"
        // extra.
        return getIntent().getStringExtra("uid");
    }

    @Override
    public String getItemName() {
        return codeInput.getText().toString().trim();
    }

    @Override
    public void refreshItems() {
        Intent intent = new Intent(context, UForgetPwdResetActivity.class);
        intent.putExtra("username", getIntent().getStringExtra("username"));
        intent.putExtra("uid", getItemId());
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_next:
                // The presenter reads uid and code through getItemId and getItemName and answers
                // through the view callbacks.
                presenter.verifyCaptcha(context);
                break;
            case R.id.tv_call:
                // ACTION_CALL dials straight away instead of opening the dialer.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000"));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = View.inflate(this, R.layout.activity_uforget_pwd_code, null);
        setContentView(view);
        context = this;
        // The presenter is created before initViews; it only needs this activity as its view.
        presenter = new CaptchaMobilePresenter(this);
        deviceId = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
        initViews(view);
    }

}
