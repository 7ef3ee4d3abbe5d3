/*
 * Talks to the E_Order endpoint for three payment steps: prePay asks for a signed order, postPay
 * reports the payment result, offlinePay confirms an offline payment. Each step stores its
 * listener, posts asynchronously through OkHttpUtils with a callback object that calls back into
 * this manager, and treats an ApiResponse success of 1 as success. prePay must come first: it sets
 * the static orderType and saves out_trade_no in UBean.mOutTradeNo, both read by postPay.
 */
package com.garradex.pay;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.garradex.api.RestUrlBuilder;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.bean.UBean;
import com.garradex.util.ApiResponse;
import com.garradex.util.NameValuePair2;
import com.garradex.util.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {
	
	/**
	 * These are replaced on each call and read only when a reply arrives, so two overlapping calls
	 * of one step both report to the newer listener.
	 */
	PrePayListener prePayListener;
	PostPayListener postPayListener;
	OfflinePayListener offlinePayListener;
	/**
	 * Set by prePay and reused by postPay. Kept across instances, so the result screen's own
	 * PayManager posts the result for the order of the last prepay.
	 */
	private static String orderType;
	
	/**
	 * Identity fields read from preferences; a missing key becomes an empty string rather than
	 * being omitted.
	 */
	private ArrayList<NameValuePair> buildBaseParams(Context context) {
		ArrayList<NameValuePair> baseParams = new ArrayList<NameValuePair>();
		
		baseParams.add(new BasicNameValuePair("userType", 
				PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
		baseParams.add(new BasicNameValuePair("uid", 
				PrefsHelper.getString(context, PrefKeys.UID, "")));
		baseParams.add(new BasicNameValuePair("customer_id", 
				PrefsHelper.getString(context, PrefKeys.CUSTOMER_ID, "")));
		
		return baseParams;
	}
	
	/**
	 * outTradeNo is added only when non-empty: prePay passes "" so its payload has no trade
	 * number, while postPay passes the one saved from the prepay reply.
	 */
	private ArrayList<NameValuePair> buildPayParams(Context context, String actionType, 
			String platform, String outTradeNo) {
		ArrayList<NameValuePair> payParams = new ArrayList<NameValuePair>();
			
		payParams.add(new BasicNameValuePair("actionType", actionType));
		payParams.add(new BasicNameValuePair("platform", platform));
		payParams.add(new BasicNameValuePair("uid", 
				PrefsHelper.getString(context, PrefKeys.UID, "")));
		payParams.add(new BasicNameValuePair("channelId", 
				PrefsHelper.getString(context, PrefKeys.CHANNEL_ID, "")));
		payParams.add(new BasicNameValuePair("enterpriseId", 
				PrefsHelper.getString(context, PrefKeys.ENTERPRISE_ID, "")));
		payParams.add(new BasicNameValuePair("customer_id",
				PrefsHelper.getString(context, PrefKeys.CUSTOMER_ID, "")));
		if (!"".equals(outTradeNo)) {
			payParams.add(new BasicNameValuePair("outTradeNo", outTradeNo));
		}
		return payParams;
	}
	
	/**
	 * 处理同步支付结果请求返回的response
	 * @param response 返回的response
	 */
	void onPostPayResponse(String response) {
		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parseJson(response);
		// Any success value other than 1 counts as failure and forwards the server's error
		// message.
		if (apiResponse.getSuccess() == 1) {
			postPayListener.onPostPaySuccess();
		} else {
			postPayListener.onPostPayError(apiResponse.getErrorMsg());
			return;
		}
	}
	
	/**
	 * Builds its own parameter list instead of buildPayParams, so the payload has no platform,
	 * enterpriseId or customer_id, and the orderType argument shapes only this URL without
	 * changing the stored static value.
	 */
	public void offlinePay(Context context, String orderType, String offlinePayItemId, 
			OfflinePayListener listener) {
		offlinePayListener = listener;
		List<NameValuePair2> mParams = null;	
		String url;
		
		RestUrlBuilder restUrlBuilder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(), 
				ServerConfig.getInstance().getAppKey());
		
		ArrayList<NameValuePair> payParams = new ArrayList<NameValuePair>();
		payParams.add(new BasicNameValuePair("actionType", "OfflinePay"));
		payParams.add(new BasicNameValuePair("uid", 
				PrefsHelper.getString(context, PrefKeys.UID, "")));
		payParams.add(new BasicNameValuePair("channelId", 
				PrefsHelper.getString(context, PrefKeys.CHANNEL_ID, "")));
		payParams.add(new BasicNameValuePair("offline_pay_item_id", offlinePayItemId));
		
		// The parameters are serialized by RestUrlBuilder, then their UTF-8 bytes are
		// Base64-encoded with DEFAULT flags, which wrap long output and end it with a newline.
		final String STR_PAYLOAD = restUrlBuilder.toQueryString(payParams);
		
		mParams = new ArrayList<NameValuePair2>();
		try {
			mParams.add(new NameValuePair2("payload", 
					Base64.encodeToString(STR_PAYLOAD.getBytes("UTF-8"), Base64.DEFAULT)));
		} catch (UnsupportedEncodingException e13) {
			e13.printStackTrace();
		}
		
		
		
		ArrayList<NameValuePair> baseParams = buildBaseParams(context);
		
		url = restUrlBuilder.buildEncodedUrl("E_Order", orderType, 
				baseParams, payParams);
		Log.i("rrcc", "线下支付确认"+ url);
		OkHttpUtils.post(url, new OfflinePayCallback(this), mParams);
	}
	
	final void onOfflinePayResponse(String response) {
		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parseJson(response);
		if (apiResponse.getSuccess() == 1) {
			offlinePayListener.onOfflinePaySuccess();
			
		} else {
			offlinePayListener.onOfflinePayError(apiResponse.getErrorMsg());
			return;
		}
	}
	
	/**
	 * Depends on an earlier prePay: the trade number comes from UBean.mOutTradeNo and the URL uses
	 * the orderType stored by the last prePay on any instance.
	 */
	public void postPay(Context context, String payType, PostPayListener listener) {
		postPayListener = listener;
		List<NameValuePair2> mParams = null;	
		String url;
		
		RestUrlBuilder restUrlBuilder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(), 
				ServerConfig.getInstance().getAppKey());
		
		ArrayList<NameValuePair> baseParams = buildBaseParams(context);
		
		ArrayList<NameValuePair> payParams = buildPayParams(context, "postPay", payType,
				UBean.mOutTradeNo);
		
		final String STR_PAYLOAD = restUrlBuilder.toQueryString(payParams);
		
		mParams = new ArrayList<NameValuePair2>();
		try {
			mParams.add(new NameValuePair2("payload", 
					Base64.encodeToString(STR_PAYLOAD.getBytes("UTF-8"), Base64.DEFAULT)));
		} catch (UnsupportedEncodingException e13) {
			e13.printStackTrace();
		}
		
		url = restUrlBuilder.buildEncodedUrl("E_Order", orderType, baseParams,
				payParams);
		
		Log.i("rrcc", "同步支付结果"+ url);
		OkHttpUtils.post(url, new PostPayCallback(this), mParams);
	}
	
	public void prePay(Context context, String orderType, String payType, 
			PrePayListener listener) {
		this.orderType = orderType;
		prePayListener = listener;
		List<NameValuePair2> mParams = null;	
		String url;
		
		RestUrlBuilder restUrlBuilder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(), 
				ServerConfig.getInstance().getAppKey());
		
		ArrayList<NameValuePair> baseParams = buildBaseParams(context);
					
		ArrayList<NameValuePair> payParams = buildPayParams(context, "prePay", payType, "");
		
		final String STR_PAYLOAD = restUrlBuilder.toQueryString(payParams);
		
		mParams = new ArrayList<NameValuePair2>();
		try {
			mParams.add(new NameValuePair2("payload", 
					Base64.encodeToString(STR_PAYLOAD.getBytes("UTF-8"), Base64.DEFAULT)));
		} catch (UnsupportedEncodingException e13) {
			e13.printStackTrace();
		}
		
		url = restUrlBuilder.buildEncodedUrl("E_Order", this.orderType,
				baseParams, payParams);
		
		Log.i("rrcc", "预支付"+ url);
		// payType travels with the callback so the reply can be routed to the ZFB or WX listener
		// method.
		OkHttpUtils.post(url, new PrePayCallback(this, payType), mParams);
	}
	
	/**
	 * On success the reply's callInfo is parsed as JSON: rsa is the signed order string handed to
	 * the listener and out_trade_no is saved in UBean for postPay.
	 */
	final void onPrePayResponse(String payType, String response) {
		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parseJson(response);
		if (apiResponse.getSuccess() != 1) {
			prePayListener.onPrePayError("预支付订单失败！！！");
			return;
		} else {
			String signedOrderInfo = null;
			try {
				JSONObject jsonObject = new JSONObject(apiResponse.getCallInfo());
				signedOrderInfo = jsonObject.getString("rsa");
				UBean.mOutTradeNo = jsonObject.getString("out_trade_no");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Example: payType "ZFB" calls onPrePaySuccess("ZFB", rsa), "WX" calls
			// onWxPayRequest(rsa); any other type gets no callback at all.
			if ("ZFB".equals(payType)) {
				prePayListener.onPrePaySuccess(payType, signedOrderInfo);
			} else if ("WX".equals(payType)) {
				prePayListener.onWxPayRequest(signedOrderInfo);
			}
		}
	}
	
}
