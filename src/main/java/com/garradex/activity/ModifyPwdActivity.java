/*
 * Lets the user set a new password, entered twice, and hands the check and request to
 * PasswordPresenter. The activity is the presenter's CartView, so its cart-named methods carry
 * password meanings. getCartNo and getConfirmPassword read the two fields. clearCart is the
 * success path, which stores the new password and closes the screen. refreshCart clears the
 * fields, and showFailure reports an error.
 */
package com.garradex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.crypto.PasswordEncoder;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.presenter.PasswordPresenter;
import com.garradex.util.ClickThrottle;
import com.garradex.util.ViewFinder;
import com.garradex.view.CartView;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener, CartView{

	private Context context;
	private PasswordPresenter presenter;

	private TextView confirmPwdView,newPwdView;
	private Button saveButton;

	@Override
	public void showFailure(String pMessage) {
		// The presenter's message is appended to the "修改失败" prefix in a short toast.
		Toast.makeText(context, "修改失败"+pMessage, Toast.LENGTH_SHORT).show();
	}

	@Override
	public String getCartNo() {
		// Returns the trimmed new-password field, which clearCart later saves as the password.
		return newPwdView.getText().toString().trim();
	}

	@Override
	public String getConfirmPassword() {
		return confirmPwdView.getText().toString().trim();
	}

	@Override
	public void clearCart() {
		Toast.makeText(context,"修改密码成功",Toast.LENGTH_SHORT).show();
		// The field still holds the new password here, so the three getCartNo calls all read the
		// same value. The encoded form goes to ServerConfig and to encodedPasswordKey, and the
		// plain form to passwordKey, which LoginActivity uses to pre-fill its field.
		ServerConfig.getInstance().setPassword(
				PasswordEncoder.encode(this.getCartNo()));//保存编译后的密码
		PrefsHelper.putString(context, PrefKeys.passwordKey, this.getCartNo());//保存原密码
		PrefsHelper.putString(context, PrefKeys.encodedPasswordKey,PasswordEncoder.encode(this.getCartNo()));
		finish();
	}

	@Override
	public void refreshCart() {
		// Empties both fields and puts the cursor back in the new-password field for another
		// attempt.
		newPwdView.setText("");
		confirmPwdView.setText("");
		newPwdView.requestFocus();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.btn_save:
			// The save click is dropped whenever ClickThrottle.isThrottled reports the key
			// R.id.btn_refund as throttled.
			if (ClickThrottle.isThrottled(R.id.btn_refund)) {
				break;
			}
			presenter.changePassword(this);
			break;
		}
	}

	/**
	 * Views are looked up in the inflated root passed from onCreate, not through the activity.
	 */
	void initViews(View view) {
		View backButton = ViewFinder.findView(view,R.id.back_btn);
		backButton.setOnClickListener(this);
		newPwdView = (TextView) ViewFinder.findView(view, R.id.et_new_pwd);
		confirmPwdView = (TextView) ViewFinder.findView(view,R.id.et_again_pwd);
		saveButton = (Button) ViewFinder.findView(view,R.id.btn_save);
		saveButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_modify_pwd, null);
		setContentView(view);
		// context and presenter must exist before any click, since both onClick and the toasts use
		// them.
		context = this;
		presenter = new PasswordPresenter(this);
		initViews(view);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
