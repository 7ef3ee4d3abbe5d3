/*
 * Logs, under the tag "mallapp", why a banner image failed to load; the start, completion and
 * cancel callbacks do nothing. The banner adapter creates one for each page image, and it keeps a
 * reference to that adapter.
 */
package com.garradex.util;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadErrorListener implements ImageLoadingListener {
	final BannerPagerAdapter adapter;

	ImageLoadErrorListener(BannerPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Each failure type is logged at info level under its own name.
		switch (failReason.getType()) {
		case IO_ERROR:
			Log.i("mallapp","IO_ERROR");
			break;
		case DECODING_ERROR:
			Log.i("mallapp","DECODING_ERROR");
			break;
		case NETWORK_DENIED:
			Log.i("mallapp","NETWORK_DENIED");
			break;
		case OUT_OF_MEMORY:
			Log.i("mallapp","OUT_OF_MEMORY");
			break;
		case UNKNOWN:
			Log.i("mallapp","UNKNOWN");
			break;
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
}
