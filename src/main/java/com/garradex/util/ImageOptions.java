package com.garradex.util;

import android.graphics.Bitmap;

import com.a.a.b.f_2;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class ImageOptions {
	/**
	 * 生成默认的配置
	 */
	public static com.a.a.b.d_2 defaultImageOptions() {
		// Builds fresh options on each call. RGB_565 stores two bytes per pixel, half of
		// ARGB_8888.
		return new f_2()
				.a(R.drawable.loading_image)
				.b(R.drawable.loading_image)
				.c(R.drawable.loading_image)
				.b(true)
				.c(true)
				.e(true)
				.a(com.a.a.b.a.e.EXACTLY_STRETCHED)
				.a(Bitmap.Config.RGB_565)
				.a(true)
				.a(new com.a.a.b.c.c_2(0))
				.a(new com.a.a.b.c.b_2(0))
				.a();
	}

}
