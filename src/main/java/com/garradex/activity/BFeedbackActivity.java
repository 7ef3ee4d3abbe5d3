/*
 * Lets the user type feedback and submit it to the server. The submit button shows a loading
 * indicator and calls Feedback. Feedback puts userType and enterpriseId in the URL, turns the text
 * into a "content" query string, Base64-encodes its UTF-8 bytes and posts the result as the
 * "payload" field. FeedbackSubmitCallback3 receives the reply. The back image and the back key
 * both finish the activity.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.garradex.config.ServerConfig;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.api.RestUrlBuilder;
import com.garradex.util.LogUtil;
import com.garradex.util.NameValuePair2;
import com.garradex.util.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class BFeedbackActivity extends BaseActivity implements View.OnClickListener {
	
	private EditText inputEdit;
	private Button submitButton;
	private ImageView backImg;
	/**
	 * 意见反馈
	 */
	private void Feedback(String text) {
		// nvps holds the identity parameters and conparam holds the feedback text.
		List<NameValuePair> nvps=new ArrayList<NameValuePair>(),conparam = new ArrayList<NameValuePair>();
		RestUrlBuilder o2ORestUrlBuilder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(), ServerConfig.getInstance().getAccessToken());
		
		nvps.add(new BasicNameValuePair("userType", PrefsHelper.getString(this, PrefKeys.userTypeKey, "")));
		nvps.add(new BasicNameValuePair("enterpriseId", PrefsHelper.getString(this, PrefKeys.enterpriseIdKey, "")));

		conparam.add(new BasicNameValuePair("content", text));
		// The text is first encoded as a query string, and that string is what gets Base64-encoded
		// below.
		String content = o2ORestUrlBuilder.toQueryString(conparam);
		List<NameValuePair2> contentP = new ArrayList<NameValuePair2>();
		try {
			contentP.add(new NameValuePair2("payload", Base64.encodeToString(
					content.getBytes("UTF-8"), Base64.DEFAULT)));
			LogUtil.debug("rrcc",
					">>>>--UserFeedback--payload="
							+ Base64.encodeToString(
									content.getBytes("UTF-8"),
									android.util.Base64.DEFAULT));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = o2ORestUrlBuilder.buildPayloadUrl("UserFeedback",
				"", nvps, conparam);

		LogUtil.debug("rrcc", ">>>>-A-UserFeedback--url="+url);
		// The POST runs asynchronously, and FeedbackSubmitCallback3 holds this activity for the
		// response.
		OkHttpUtils.post(url, new FeedbackSubmitCallback3(this),
				contentP);
	}
	void initViews() {
		inputEdit=(EditText)findViewById(R.id.inputedt);
		submitButton=(Button)findViewById(R.id.tijao_btn);
		backImg=(ImageView)findViewById(R.id.backimg);
		submitButton.setOnClickListener(this);
		backImg.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backimg:
			finish();
			break;
		case R.id.tijao_btn:
			String inputText=inputEdit.getText().toString();
			// An empty input still passes this check and is submitted.
			if(inputText!=null){
				showLoading("数据加载中...");
				Feedback(inputText);
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bfeedback);
		initViews();
	}
	
	 /**
     * Finishes the activity when the back key is pressed
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed here by returning true after finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            finish();
            return true ;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
