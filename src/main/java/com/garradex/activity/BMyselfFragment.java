/*
 * Shows the signed-in user's profile and settings menu. initViews fills the phone and identity
 * text from stored preferences and registers the rows and logout button, and onClick routes each
 * tap to its activity. Logout resets the login flag in memory and in preferences, clears stored
 * session values, cached messages and bitmaps, then opens LoginActivity and finishes the host
 * activity.
 */
package com.garradex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garradex.config.MessageStore;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.util.BitmapCacheUtil;
import com.garradex.util.ViewFinder;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class BMyselfFragment extends Fragment implements View.OnClickListener{

	private Button cancelLoginButton;
	private RelativeLayout messageListLayout;
	private RelativeLayout modifyPasswordLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout versionLayout;
	
	private ImageView avatarImage;
	private TextView phoneText;
	private TextView identityText;
	

	/**
	 * Clears the static PrefKeys.loggedIn flag and the persisted KEY_LOGGED_IN flag, so both read
	 * false afterwards.
	 */
	private void logout(){
		Intent loginIntent = new Intent(getActivity(),LoginActivity.class);
		PrefKeys.loggedIn = false;
		PrefsHelper.putBoolean(getActivity(), PrefKeys.KEY_LOGGED_IN, false);
		
		PrefsHelper.putString(getActivity(), PrefKeys.cartNo, "");
		// Clears the in-memory message store and bitmap cache as well as the stored token, server
		// URL and user fields.
		MessageStore.getInstance().clearAll();
		BitmapCacheUtil.clearCache();
		PrefsHelper.putString(getActivity(), PrefKeys.accessToken, "");
		PrefsHelper.putString(getActivity(), PrefKeys.restServerUrl, "");
		PrefsHelper.putString(getActivity(), PrefKeys.userType, "");
		PrefsHelper.putString(getActivity(), PrefKeys.userType, "");
		PrefsHelper.putString(getActivity(), PrefKeys.enterpriseId, "");
		PrefsHelper.putString(getActivity(), PrefKeys.userId, "");
		PrefsHelper.putString(getActivity(), PrefKeys.userName, "");
		PrefsHelper.putString(getActivity(), PrefKeys.identity, "");
		
		// Preferences are reset before login starts; finishing the host removes it from the back
		// stack, so Back from the login screen does not return here.
		startActivity(loginIntent);
		getActivity().finish();
	
	}

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bmyself, container, false);
		initViews(view);
		return view;
	}

	/**
	 * 初始化BMyselfFragment组件
	 * @param view
	 */
	void initViews(View view) {
		
		avatarImage = (ImageView) ViewFinder.findView(view, R.id.user_img);
		phoneText = (TextView) ViewFinder.findView(view, R.id.user_phon);
		identityText = (TextView) ViewFinder.findView(view, R.id.user_identity);
		messageListLayout = (RelativeLayout) ViewFinder.findView(view, R.id.rl_message_list);
		modifyPasswordLayout = (RelativeLayout) ViewFinder.findView(view, R.id.rl_modify_password);
		feedbackLayout = (RelativeLayout) ViewFinder.findView(view, R.id.rl_feedback);
		versionLayout = (RelativeLayout) ViewFinder.findView(view, R.id.rl_version);
		cancelLoginButton = (Button) ViewFinder.findView(view, R.id.btn_cancel_login);
		messageListLayout.setOnClickListener(this);
		modifyPasswordLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
		
		// Phone and identity are read only when the view is created, so later changes to the
		// stored values show once the view is rebuilt; an empty default gives blank text.
		String phone = PrefsHelper.getString(getActivity(), PrefKeys.phone, "");
		String identity = PrefsHelper.getString(getActivity(), PrefKeys.identity, "");
		phoneText.setText(phone);
		identityText.setText(identity);
		cancelLoginButton.setOnClickListener(this);
	}

	

	

	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Each registered row opens its own activity; the logout button runs logout, and any other
		// id does nothing.
		switch (v.getId()) {
		case R.id.message_image:
			intent = new Intent(getActivity(), MessageActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_message_list:
			Log.d("rrcc", ">>>-消息列表--");
			intent = new Intent(getActivity(), UMessageActivityFirst.class);
			startActivity(intent);
			break;
		case R.id.rl_modify_password:
			intent = new Intent(getActivity(), ModifyPwdActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_feedback:
			startActivity(new Intent(getActivity(), BFeedbackActivity.class));
			break;
		case R.id.rl_version:
			startActivity(new Intent(getActivity(), BVersionActivity.class));
			break;
		case R.id.btn_cancel_login:
			logout();
			break;
			
		default:
			break;
		}

	}
}
