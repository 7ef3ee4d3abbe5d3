/*
 * Stand-in for the WeChat Open SDK's IWXAPI implementation (handed out by WXAPIFactory). Part of
 * the WeChat billing stand-in: no WeChat app is reached; a pay request is answered at once as
 * cancelled by the user (errCode -2) unless a test switched WXAPIFactory to paid.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

class WXApiImpl implements IWXAPI {

	private static final String TAG = "WXApiStandIn";
	private static final String ENTRY_SUFFIX = ".wxapi.WXPayEntryActivity";
	private static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
	private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";

	private final Context context;
	private String appId;

	WXApiImpl(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	@Override
	public boolean registerApp(String appId) {
		this.appId = appId;
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (appId == null || !req.checkArgs()) {
			Log.e(TAG, "sendReq: app not registered or request incomplete");
			return false;
		}
		ComponentName entry = findPayEntry();
		if (entry == null) {
			Log.e(TAG, "sendReq: no activity named *" + ENTRY_SUFFIX + " in the manifest");
			return false;
		}
		// WeChat answers by opening the app's pay entry activity with the result in the extras.
		boolean paid = WXAPIFactory.isPaidForTest();
		Intent intent = new Intent();
		intent.setComponent(entry);
		intent.putExtra(EXTRA_COMMAND_TYPE, req.getType());
		intent.putExtra(EXTRA_ERR_CODE, paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
		intent.putExtra(EXTRA_ERR_STR, paid ? "" : "用户取消");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
			return false;
		}
		PayResp resp = new PayResp();
		resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
		resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
		handler.onResp(resp);
		return true;
	}

	/**
	 * WeChat opens <app package>.wxapi.WXPayEntryActivity. The app's class sits in its own Java
	 * package, so the activity is looked up among the manifest's activities by that suffix.
	 */
	private ComponentName findPayEntry() {
		try {
			ActivityInfo[] activities = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
			if (activities != null) {
				for (ActivityInfo info : activities) {
					if (info.name.endsWith(ENTRY_SUFFIX)) {
						return new ComponentName(context.getPackageName(), info.name);
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "findPayEntry", e);
		}
		return null;
	}
}
