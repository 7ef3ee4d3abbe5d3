/*
 * ImageLoader callback for product images that tags the target ImageView with the product's icon
 * URL only when loading completes. ProductAdapter2 compares that tag to decide whether to load
 * again. The start, failure and cancel callbacks do nothing.
 */
package com.garradex.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.garradex.bean.UProduct.Product;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ProductImageLoadListener implements ImageLoadingListener {

	final ProductAdapter2 adapter;
	private final ImageView imageView;
	private final Product product;

	ProductImageLoadListener(ProductAdapter2 adapter, ImageView imageView,
			Product product) {
		this.adapter = adapter;
		this.imageView = imageView;
		this.product = product;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The tag is the product's URL rather than imageUri, so it is exactly the string
		// ProductAdapter2 compares against.
		imageView.setTag(product.getIcon_url());
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
}
