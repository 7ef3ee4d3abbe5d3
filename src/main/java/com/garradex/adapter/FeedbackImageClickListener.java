/*
 * Starts the photo screen for one feedback row's images. The list and the tapped index are fixed
 * when the row is bound, so onClick needs nothing from the row. The adapter's context both builds
 * and starts the intent.
 */
package com.garradex.adapter;

import android.content.Intent;
import android.view.View;

import com.garradex.activity.UFeedbackPhotoActivity;
import com.garradex.bean.UFeedbackDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the pictures of one feedback row full screen, starting at the tapped one.
 */
class FeedbackImageClickListener implements View.OnClickListener {

	final FeedbackDetailAdapter adapter;
	private final List<UFeedbackDetailBean.Imageurl> images;
	private final int index;

	FeedbackImageClickListener(FeedbackDetailAdapter adapter,
			List<UFeedbackDetailBean.Imageurl> images, int index) {
		this.adapter = adapter;
		this.images = images;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, UFeedbackPhotoActivity.class);
		// Copying into an ArrayList makes the call resolve to the Serializable overload of
		// putExtra, which a plain List cannot.
		intent.putExtra("ImageUrlBundle", new ArrayList<UFeedbackDetailBean.Imageurl>(images));
		intent.putExtra("index", index);
		adapter.context.startActivity(intent);
	}
}
