/*
 * For message what 1, redraws the feedback activity's image adapter on the handler's thread.
 * ImageLoadRunnable posts one such message after each loaded bitmap and one more when its loop
 * ends.
 */
package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

class ImageGridHandler extends Handler {
    final FeedbackImageGridAdapter imageGridAdapter;

    ImageGridHandler(FeedbackImageGridAdapter adapter) {
        imageGridAdapter = adapter;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Every other message code is ignored.
            case 1:
                imageGridAdapter.feedbackActivity.imageAdapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
