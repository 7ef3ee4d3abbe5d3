/*
 * Runnable that, when run, passes the stored exception to the callback's onFailure; with a null
 * callback it does nothing.
 */
package com.garradex.util;

class CallbackFailureRunnable implements Runnable {
	final OkHttpUtils utils;
	private final ResultCallback callback;
	private final Exception exception;

	CallbackFailureRunnable(OkHttpUtils utils, ResultCallback callback, Exception exception) {
		this.utils = utils;
		this.callback = callback;
		this.exception = exception;
	}

	@Override
	public void run() {
		if (this.callback != null) {
			this.callback.onFailure(this.exception);
		}
	}
}
