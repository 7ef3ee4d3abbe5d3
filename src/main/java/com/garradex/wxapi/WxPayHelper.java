package com.garradex.wxapi;

import android.content.Context;

import com.garradex.util.LogUtil;
import com.garradex.util.StringUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付辅助类
 * pay() only sends the request and returns at once. WeChat answers later by opening
 * WXPayEntryActivity, which shows the outcome.
 */
public class WxPayHelper {

	private final IWXAPI api;

	public WxPayHelper(Context context) {
		api = WXAPIFactory.createWXAPI(context, null);
	}

	/**
	 * @param info the prepay reply's "rsa": a JSON object with appid, partnerid, prepayid,
	 *             noncestr, timestamp, package and sign. Empty or unreadable info sends nothing.
	 */
	public void pay(String info) {
		if (StringUtils.isEmpty(info)) {
			LogUtil.error("rrcc", "微信支付参数为空");
			return;
		}
		try {
			JSONObject json = new JSONObject(info);
			PayReq req = new PayReq();
			req.appId = json.getString("appid");
			req.partnerId = json.getString("partnerid");
			req.prepayId = json.getString("prepayid");
			req.nonceStr = json.getString("noncestr");
			req.timeStamp = json.getString("timestamp");
			req.packageValue = json.getString("package");
			req.sign = json.getString("sign");
			api.registerApp(req.appId);
			if (!api.sendReq(req)) {
				LogUtil.error("rrcc", "微信支付请求发送失败");
			}
		} catch (JSONException e) {
			LogUtil.logError("rrcc", "微信支付参数错误", e);
		}
	}
}
