package com.garradex.util;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.a.a.b.a.b_2;
import com.a.a.b.f.a_2;

/**
 * Only the overload taking a reason does anything: it logs the reason's constant name under the
 * "mallapp" tag. The other callbacks are empty.
 */
class ImageLoadErrorListener implements a_2 {
	final BannerPagerAdapter adapter;

	ImageLoadErrorListener(BannerPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap bitmap) {
	}

	@Override
	public void a(String imageUri, View view, b_2 failReason) {
		switch (failReason.a()) {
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
	public void b(String imageUri, View view) {

	}
}
