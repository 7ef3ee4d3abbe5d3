/*
 * Last step of password recovery: the user types a new password twice. The activity is the
 * ItemEditView for PasswordPresenter2, which pulls the uid from the intent and both trimmed
 * password fields through getItemId, getItemName and getItemValue, and reports back through
 * showStatus, showHint, showError and clearFields. When the presenter calls submitEdit, a dialog
 * announces the change and its confirm button is handled by ResetFinishClickListener.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garradex.presenter.PasswordPresenter2;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.ViewFinder;
import com.garradex.view.ItemEditView;
import com.garradex.widget.EditTextWithDel;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 重置登录密码
 */
public class UForgetPwdResetActivity extends BaseActivity implements View.OnClickListener, ItemEditView {
    private Context context;

    private EditTextWithDel passwordInput, confirmPasswordInput;
    private TextView promptView;

    private PasswordPresenter2 presenter;

    private void initViews(View view) {

        ViewFinder.findView(view, R.id.back_btn).setOnClickListener(this);
        ViewFinder.findView(view, R.id.btn_save).setOnClickListener(this);
        ViewFinder.findView(view, R.id.tv_call).setOnClickListener(this);

        TextView tvAccount = (TextView) ViewFinder.findView(view, R.id.tv_account);
        // The account name comes from the "username" extra passed on by the code step.
        tvAccount.setText("登录账号：" + getIntent().getStringExtra("username"));

        passwordInput = (EditTextWithDel) ViewFinder.findView(view, R.id.et_pwd);
        confirmPasswordInput = (EditTextWithDel) ViewFinder.findView(view, R.id.et_pwd_again);
        promptView = (TextView) ViewFinder.findView(view, R.id.tv_prompt);
    }

    @Override
    public void showStatus(String msg) {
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
    public void clearFields() {
        dismissLoading();
    }

    @Override
    public String getItemId() {
        // The uid from the intent identifies which account gets the new password.
        return getIntent().getStringExtra("uid");
    }

    @Override
    public String getItemName() {
        // getItemName returns the first password field and getItemValue the confirmation; the
        // presenter compares them.
        return passwordInput.getText().toString().trim();
    }

    @Override
    public String getItemValue() {
        return confirmPasswordInput.getText().toString().trim();
    }

    @Override
    public void submitEdit() {
        //立即登录
        new AlertDialogBuilder(context).builder().
                setTitle("提示").setMessage("修改成功，立即登录")
                .setPositiveButton("确定", new ResetFinishClickListener(this)).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                this.finish();
                break;
            case R.id.btn_save:
                // checkInputs gets both passwords and the uid through the view methods; nothing is
                // sent from this class directly.
                presenter.checkInputs(context);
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
        View view = View.inflate(this, R.layout.activity_uforget_pwd_reset, null);
        setContentView(view);
        context = this;
        // The presenter is created before the views are looked up, but is only used once the save
        // button is pressed.
        presenter = new PasswordPresenter2(this);
        initViews(view);
    }

}
