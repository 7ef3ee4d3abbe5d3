/*
 * Routes taps on the feedback image grid. The cell whose index equals the cached bitmap count is
 * the add cell and opens a PhotoPickerPopup anchored to the activity's imageGrid. Any other cell
 * opens PhotoActivity.
 */
package com.garradex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garradex.util.ImageUtil;

/**
 * 图片的点击事件
 */
class FeedbackImageItemClickListener implements AdapterView.OnItemClickListener {
    final UNewFeedbackActivity feedbackActivity;

    FeedbackImageItemClickListener(UNewFeedbackActivity activity) {
        feedbackActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == ImageUtil.bitmapCache.size()) {
            new PhotoPickerPopup(feedbackActivity, feedbackActivity, feedbackActivity.imageGrid);
        } else {
            Intent intent = new Intent(feedbackActivity, PhotoActivity.class);
            // The ID extra is the index into ImageUtil.bitmapCache, the same order the adapter
            // draws.
            intent.putExtra("ID", position);
            feedbackActivity.startActivity(intent);
        }
    }
}
