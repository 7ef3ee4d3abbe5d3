/*
 * Handles messages for the image grid: a message whose what is 0 shows a toast that names
 * maxImages as the selection limit, and every other code is ignored.
 */
package com.garradex.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ImageGridToastHandler extends Handler {
    final ImageGridActivity activity;

    ImageGridToastHandler(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(this.activity, "最多选择" + this.activity.maxImages + "张图片", 400).show();
                return;
            default:
                return;
        }
    }
}
