/*
 * Builds the display settings used for banner images: the same loading_image drawable shows while
 * loading, for an empty URI and on failure, and results are cached in memory and on disk.
 */
package com.garradex.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class ImageOptions {
	/**
	 * 生成默认的配置
	 */
	public static DisplayImageOptions defaultImageOptions() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.loading_image)
				.showImageOnFail(R.drawable.loading_image)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.considerExifParams(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true)
				.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0))
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(0))
				.build();
	}

}
