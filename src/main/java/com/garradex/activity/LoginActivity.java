/*
 * Shows the login screen, pre-filled from saved preferences, and routes its four buttons.
 * LoginPresenter is created in onCreate and drives both manual login and, unless
 * PrefKeys.autoLoginDisabled is set, an automatic login right after the views are ready. The
 * activity serves as the presenter's HeaderView, handing it the trimmed username and password. The
 * other buttons place a phone call, open a web page in WebViewActivity, or open
 * UForgetPwdActivity.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.garradex.AppManager;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.presenter.LoginPresenter;
import com.garradex.util.ClickThrottle;
import com.garradex.view.HeaderView;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class LoginActivity extends BaseActivity implements View.OnClickListener, HeaderView{

	// UI references.
	private EditText usernameEdit;
	private EditText passwordEdit;

	private Context context;
	public static boolean loginChecked = false;
	private LoginPresenter loginPresenter;

	@Override
	public void showLoading() {
		dismissLoading();
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showToast(String pResultStr) {
		showLoading(pResultStr);
	}

	@Override
	public void showErrorMessage(String pResultStr) {
		super.showToast(pResultStr);
	}

	void initViews() {
		usernameEdit = (EditText) this.findViewById(R.id.username_edit);
		passwordEdit = (EditText) this.findViewById(R.id.userpwd_edit);
		
		// Saved credentials come back as "" when nothing is stored, so the fields show empty
		// rather than null text.
		String username = PrefsHelper.getString(context, PrefKeys.usernameKey,
				"");
		String password = PrefsHelper.getString(context, PrefKeys.passwordKey,
				"");
		
		usernameEdit.setText(username);
		passwordEdit.setText(password);

		// Each clickable view routes to this activity's onClick, which tells them apart by view
		// id.
		View registerView = this.findViewById(R.id.tv_register);
		registerView.setOnClickListener(this);

		View loginButton = this.findViewById(R.id.login_btn);
		loginButton.setOnClickListener(this);

		View tv_trialButton = this.findViewById(R.id.tv_trial);
		tv_trialButton.setOnClickListener(this);

		View tv_forget = this.findViewById(R.id.tv_forget);
		tv_forget.setOnClickListener(this);
	}

	@Override
	public String getUsername() {
		// Trimmed, so leading or trailing spaces typed around the name never reach the caller.
		return usernameEdit.getText().toString().trim();//用户名
	}

	@Override
	public String getSubtitle() {
		// Despite the name, returns the trimmed password field text.
		return passwordEdit.getText().toString().trim();//密码
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			// When ClickThrottle reports this id as throttled for the 1500 ms window, the click is
			// dropped, so fast repeated taps do not start several logins.
			if (ClickThrottle.isThrottledWithin(R.id.login_btn, 1500L)) {
				break;
			}

			loginPresenter.login(context);

			break;
		case R.id.tv_register:
			String tel="4000-000-000";
			// ACTION_CALL places the call directly rather than opening the dialer with the number
			// filled in.
			Intent intents = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + tel));
			startActivity(intents);
			break;
		case R.id.tv_trial:
			// The trial and forgot-password buttons use the same 1500 ms throttle, keyed by their
			// own ids, so one button's taps do not block another.
			if (ClickThrottle.isThrottledWithin(R.id.tv_trial, 1500L)) {
				break;
			}
			Intent i=new Intent(context, WebViewActivity.class);
			// WebViewActivity receives the page address and title under the "Url" and "title"
			// extras.
			i.putExtra("Url", "http://www.market-portal.example/apply");
			i.putExtra("title", "立即试用");
			startActivity(i);
			break;
		case R.id.tv_forget:
			if (ClickThrottle.isThrottledWithin(R.id.tv_forget, 1500L)) {
				break;
			}
			Intent intent = new Intent(context, UForgetPwdActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_PROGRESS);
		this.setContentView(R.layout.activity_login);
		// context must be set before initViews, which reads the saved credentials through it.
		context = this;
		loginPresenter = new LoginPresenter(this);
		initViews();
		// Auto-login runs only after initViews, so the edit fields already exist and hold the
		// saved values.
		if (!PrefKeys.autoLoginDisabled) {
			loginPresenter.autoLogin();
		}
		AppManager.getInstance().addActivity(this);
		// Logs the JPush registration id for this device, for debugging only.
		Log.d("Login",">>>>--pushId="+JPushInterface.getRegistrationID(this));
	}

}
