/*
 * Shows one customer's details and lets the user toggle the customer's status or open the market
 * screen for it. onCreate stores the account from the launch intent, and each onResume fetches it
 * from the E_Customer endpoint. A result string passed to onCustomerLoaded is parsed with Gson,
 * and its CallInfo is kept in customerDetail and written into the views. Tapping the status text
 * posts an update whose is_use is chosen from the loaded is_del. The product button copies the
 * channel, enterprise and customer ids into preferences before starting UMarketActivity.
 */
package com.garradex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.BCustomerDetailBean;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.api.RestUrlBuilder;
import com.garradex.util.LogUtil;
import com.garradex.util.NameValuePair2;
import com.garradex.util.OkHttpUtils;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 客户详情
 */
public class BCustomerDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backImage;
	private Button productButton;
	private TextView nameText;
	private TextView statusText;
	private TextView channelText;
	private TextView provinceText;
	private TextView contactText;
	private TextView telText;
	private TextView areaText;
	private TextView remarkText;
	private TextView customerCodeText;

	/**
	 * Taken from the launch intent's account extra and passed unchanged to loadCustomer; null if
	 * the extra is absent.
	 */
	String account;

	/**
	 * Null until onCustomerLoaded runs; onClick reads it for the status and product actions.
	 */
	BCustomerDetailBean.CustomerDetail customerDetail;

	private void updateCustomer(String customerId, String isAuditing,
			String isUse, String concat, String ConcatPhone,
			String provinceName, String channelName, String cityName,
			String address) {

		List<NameValuePair2> formparams = new ArrayList<NameValuePair2>();// 创建参数队列
		List<NameValuePair> headerparams = new ArrayList<NameValuePair>();

		RestUrlBuilder mUrlBuilder = new RestUrlBuilder(ServerConfig.getInstance()
				.getServerUrl(), ServerConfig.getInstance().getApiKey());
		// Each request sends the same three session values from preferences as header parameters;
		// an unset value is sent as an empty string.
		headerparams.add(new BasicNameValuePair("enterpriseId",
				PrefsHelper.getString(this, PrefKeys.enterpriseId, "")));
		headerparams.add(new BasicNameValuePair("uid",
				PrefsHelper.getString(this, PrefKeys.uid, "")));
		headerparams.add(new BasicNameValuePair("userType",
				PrefsHelper.getString(this, PrefKeys.userType, "")));
		headerparams.add(new BasicNameValuePair("customerid",
				customerId));

		List<NameValuePair> postParams = new ArrayList<NameValuePair>();// 创建参数队列
		// The body holds is_use and a fixed v of 9, and the same list goes to both buildPayload
		// and buildPostUrl.
		postParams.add(new BasicNameValuePair("is_use", isUse));
		postParams.add(new BasicNameValuePair("v", "9"));

		String payload = mUrlBuilder.buildPayload(postParams);
		try {
			// The payload is UTF-8 encoded and then Base64 encoded (DEFAULT adds line breaks) into
			// the single form field; if encoding fails, the field is left out and the post is
			// still sent.
			formparams.add(new NameValuePair2("payload", Base64.encodeToString(
					payload.getBytes("UTF-8"), Base64.DEFAULT)));
			LogUtil.debug("rrcc", ">>>>--updateE_Customer--payload="
					+ Base64.encodeToString(payload.getBytes("UTF-8"),
							Base64.DEFAULT));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = mUrlBuilder.buildPostUrl("E_Customer", "", headerparams,
				postParams);
		LogUtil.debug("rrcc", ">>>>--updateE_Customer--url=" + url);
		OkHttpUtils.post(url, new CancelOrderCallback(this),
				formparams);
	}
	private BCustomerDetailBean parseCustomerDetail(String result) {
		// Gson maps the JSON onto BCustomerDetailBean and throws on malformed input.
		BCustomerDetailBean bean = new Gson().fromJson(
				result, BCustomerDetailBean.class);
		return bean;
	}

	void showDetail(BCustomerDetailBean.CustomerDetail detail) {
		nameText.setText(detail.getCompany());
		// An is_del of "1" shows the product button and the open background; any other value hides
		// the button and uses the closed background.
		if (detail.getIs_del().equals("1")) {
			productButton.setVisibility(View.VISIBLE);
			statusText.setBackgroundResource(R.drawable.del_open);
		} else {
			productButton.setVisibility(View.GONE);
			statusText.setBackgroundResource(R.drawable.del_close);
		}
		channelText.setText(detail.getChannelname());
		provinceText.setText(detail.getProvincename());
		contactText.setText(detail.getContact());
		telText.setText(detail.getTel());
		areaText.setText(detail.getAddress());
		remarkText.setText(detail.getRemark());
		customerCodeText.setText(detail.getCustomer_code());
	}

	void loadCustomer(String user) {
		showLoading("数据加载中...");
		RestUrlBuilder mUrlBuilder = new RestUrlBuilder(
				ServerConfig.getInstance().getServerUrl(), ServerConfig.getInstance()
						.getApiKey());

		List<NameValuePair> headerparams = new ArrayList<NameValuePair>();
		headerparams.add(new BasicNameValuePair("enterpriseId",
				PrefsHelper.getString(this, PrefKeys.enterpriseId, "")));
		headerparams.add(new BasicNameValuePair("uid",
				PrefsHelper.getString(this, PrefKeys.uid, "")));
		headerparams.add(new BasicNameValuePair("userType",
				PrefsHelper.getString(this, PrefKeys.userType, "")));
		headerparams.add(new BasicNameValuePair("account", user));


		// The GET request carries the account only as a header parameter and has no body.
		String url = mUrlBuilder.buildGetUrl("E_Customer", "", headerparams);
		Log.i("rrcc", "E_Customer---url--" + url);

		OkHttpUtils.get(url,
				new CustomerDetailCallback(this));
	}

	void onCustomerLoaded(String result) {
		customerDetail = parseCustomerDetail(result).CallInfo;
		showDetail(customerDetail);
	}
	
	void initViews() {
		nameText = (TextView) findViewById(R.id.customer_name);
		statusText = (TextView) findViewById(R.id.customer_status);
		// The status text, the back image and the product button are clickable, and onClick tells
		// them apart by id.
		statusText.setOnClickListener(this);
		channelText = (TextView) findViewById(R.id.channelname);
		provinceText = (TextView) findViewById(R.id.provincename);
		contactText = (TextView) findViewById(R.id.account);
		telText = (TextView) findViewById(R.id.tel);
		areaText = (TextView) findViewById(R.id.areaname);
		remarkText = (TextView) findViewById(R.id.remark);
		customerCodeText = (TextView) findViewById(R.id.customer_code);
		backImage = (ImageView) findViewById(R.id.back_img);
		backImage.setOnClickListener(this);
		productButton = (Button) findViewById(R.id.product_btn);
		productButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;
		case R.id.customer_status:
			// Relies on customerDetail having been loaded. An is_del of "0" posts is_use "1", and
			// any other value posts "0"; this method itself does not touch the views.
			if (customerDetail.getIs_del().equals("0")) {
				updateCustomer(customerDetail.getId(), "", "1", "", "", "",
						"", "", "");
			} else {
				updateCustomer(customerDetail.getId(), "", "0", "", "", "", "",
						"", "");
			}
			break;
		// 打开商品市场界面
		case R.id.product_btn:
			// The three ids are stored before UMarketActivity starts; the enterpriseId written
			// here replaces the value that later request headers read.
			PrefsHelper.putString(appContext, PrefKeys.channelId,
					customerDetail.getChannel_id());
			PrefsHelper
					.putString(appContext, PrefKeys.enterpriseId, customerDetail.getEnterprise_id());
			PrefsHelper.putString(appContext, PrefKeys.customerId, customerDetail.getId());
			startActivity(new Intent(this, UMarketActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bcustomer_detail);
		initViews();
		// Only the account is stored here; loading waits for onResume, which follows onCreate.
		account = getIntent().getStringExtra("account");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue = false;
		// Back finishes the activity and returns true to consume the key; other keys go to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			BCustomerDetailActivity.this.finish();
			retValue = true;
		} else {
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, including the first one after onCreate and each return from
		// UMarketActivity.
		loadCustomer(account);
	}

}
