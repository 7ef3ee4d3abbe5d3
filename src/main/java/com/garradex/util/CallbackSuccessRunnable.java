/*
 * Runnable that, when run, hands the stored result to the callback's onSuccess; with a null
 * callback it does nothing.
 */
package com.garradex.util;

class CallbackSuccessRunnable implements Runnable {
	final OkHttpUtils utils;
	private final ResultCallback callback;
	private final Object data;

	CallbackSuccessRunnable(OkHttpUtils utils, ResultCallback callback, Object data) {
		this.utils = utils;
		this.callback = callback;
		this.data = data;
	}

	@Override
	public void run() {
		if (this.callback != null) {
			this.callback.onSuccess(this.data);
		}
	}
}
