/*
 * Adapts an OkHttp callback to a ResultCallback. Network errors, non-success status codes and
 * parse errors all go to OkHttpUtils.deliveryFailure, while bodies that read and convert go to
 * deliverySuccess.
 */
package com.garradex.util;

import java.io.IOException;

class JsonResponseCallback implements okhttp3.Callback {
	final OkHttpUtils utils;
	private final ResultCallback callback;

	JsonResponseCallback(OkHttpUtils utils, ResultCallback callback) {
		this.utils = utils;
		this.callback = callback;
	}

	@Override
	public void onFailure(okhttp3.Call call, IOException e) {
		this.utils.deliveryFailure(this.callback, e);
	}

	@Override
	public void onResponse(okhttp3.Call call, okhttp3.Response response) {
		try {
			// A 404 reply, for example, closes the response unread and reports "Unexpected code
			// 404".
			if (!response.isSuccessful()) {
				response.close();
				this.utils.deliveryFailure(this.callback, new IOException("Unexpected code " + response.code()));
				return;
			}
			// string() reads the whole body into memory and closes it.
			String string = response.body().string();
			// A callback declared with String gets the raw body; any other type is parsed by Gson
			// into the callback's resolved type.
			if (this.callback.type == String.class) {
				this.utils.deliverySuccess(this.callback, string);
				return;
			} else {
				Object data = GsonUtil.fromJson(string, this.callback.type);
				this.utils.deliverySuccess(this.callback, data);
				return;
			}
		} catch (Exception e) {
			// Any exception here, such as a body Gson cannot parse, is logged and then reported as
			// a failure.
			LogUtil.logError("OkHttpUtils", "convert json failure", e);
			this.utils.deliveryFailure(this.callback, e);
		}
	}
}
