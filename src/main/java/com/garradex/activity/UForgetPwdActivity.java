/*
 * First step of password recovery: the user enters an account name and the text of an image
 * captcha. The activity implements PhotoView for CaptchaAccountPresenter, which pulls the two
 * inputs through getPhotoPath and getPhotoName and pushes the captcha image, prompts, loading
 * state and the result back through the other callbacks. A fresh captcha is requested on every
 * onResume and after every prompt. On success showPhotoWithName opens the SMS code step with the
 * account, mobile and uid. A receiver registered for the "this.finish" action is handed this
 * activity.
 */
package com.garradex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.presenter.CaptchaAccountPresenter;
import com.garradex.util.ClickThrottle;
import com.garradex.util.ViewFinder;
import com.garradex.view.PhotoView;
import com.garradex.widget.EditTextWithDel;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 忘记密码：输入账号和图片验证码
 */
public class UForgetPwdActivity extends BaseActivity implements View.OnClickListener, PhotoView {
    /**
     * 设备ID
     */
    public static String deviceId = "";
    private Context context;

    private EditTextWithDel accountInput, imageCodeInput;
    private ImageView imageCodeView;
    private TextView promptView;
    /**
     * 广播接收提醒其他activity退出
     */
    private BroadcastReceiver receiver = new FinishReceiver(this);

    private CaptchaAccountPresenter presenter;

    private void initViews(View view) {

        ViewFinder.findView(view, R.id.back_btn).setOnClickListener(this);
        ViewFinder.findView(view, R.id.tv_refresh).setOnClickListener(this);
        ViewFinder.findView(view, R.id.btn_next).setOnClickListener(this);
        ViewFinder.findView(view, R.id.tv_call).setOnClickListener(this);

        accountInput = (EditTextWithDel) ViewFinder.findView(view, R.id.et_name);
        imageCodeInput = (EditTextWithDel) ViewFinder.findView(view, R.id.et_img_code);
        imageCodeView = (ImageView) ViewFinder.findView(view, R.id.iv_img_code);
        promptView = (TextView) ViewFinder.findView(view, R.id.tv_prompt);
    }

    @Override
    public void showPhoto(Bitmap bitmap) {
        imageCodeView.setImageBitmap(bitmap);
    }

    @Override
    public void showPhotoWithName(String mobile, String uid) {
        Intent intent = new Intent(context, UForgetPwdCodeActivity.class);
        intent.putExtra("username", getPhotoPath());
        intent.putExtra("mobile", mobile);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    @Override
    public void showPrompt(String msg) {
        // A prompt means the attempt failed, so a new captcha is loaded before the message is
        // shown, because a captcha cannot be reused after an attempt.
        presenter.requestCaptcha(context, deviceId);// 刷新验证码
        promptView.setText(msg);
    }

    @Override
    public void showHint(String msg) {
        showLoading(msg);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public String getPhotoPath() {
        // Despite its name this returns the trimmed account input; getPhotoName returns the
        // trimmed captcha input.
        return accountInput.getText().toString().trim();
    }

    @Override
    public String getPhotoName() {
        return imageCodeInput.getText().toString().trim();
    }

    @Override
    public void clearPhoto() {
        // Only dismisses the loading indicator; the input fields are left as they are.
        dismissLoading();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_refresh:
                // Repeated taps on refresh are ignored while ClickThrottle reports the view id
                // throttled for its 3000 ms window.
                if(!ClickThrottle.isThrottled(R.id.tv_refresh,3000)){
                    presenter.requestCaptcha(context, deviceId);
                }
                break;
            case R.id.btn_next:
                presenter.submitAccount(context, deviceId);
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
        View view = View.inflate(this, R.layout.activity_uforget_pwd, null);
        setContentView(view);
        context = this;
        // Obtained before the presenter is created and before onResume, which requests the first
        // captcha with it.
        deviceId = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
        initViews(view);
        presenter = new CaptchaAccountPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so going back from the code step shows a new
        // captcha.
        presenter.requestCaptcha(context, deviceId);
        IntentFilter filter = new IntentFilter();
        filter.addAction("this.finish");
        registerReceiver(receiver, filter);
    }

}
