package com.garradex.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.garradex.util.FileUtil;
import com.garradex.util.ImageUtil;

import java.io.IOException;

class ImageLoadRunnable implements Runnable {
    final FeedbackImageGridAdapter imageGridAdapter;

    ImageLoadRunnable(FeedbackImageGridAdapter adapter) {
        imageGridAdapter = adapter;
    }

    public void run() {
        // sampleSize counts the paths already decoded; the loop decodes until it reaches the size
        // of pathCache.
        while (ImageUtil.sampleSize != ImageUtil.pathCache.size()) {
            try {
                String path = ImageUtil.pathCache.get(ImageUtil.sampleSize);
                Bitmap bm = ImageUtil.loadScaledBitmap(path);
                // The name is the file name without its extension. With no dot after the last
                // slash, the whole file name is used.
                int slash = path.lastIndexOf("/");
                int dot = path.lastIndexOf(".");
                String name = path.substring(slash + 1,
                        dot > slash ? dot : path.length());
                ImageUtil.bitmapCache.add(bm);
                FileUtil.saveBitmap(bm, "" + name);
                // The count rises after a successful save. On an IOException it rises in the
                // catch, so the failing path is skipped.
                ImageUtil.sampleSize++;
                Message message = new Message();
                message.what = 1;
                imageGridAdapter.imageHandler.sendMessage(message);
            } catch (IOException e) {
                e.printStackTrace();
                ImageUtil.sampleSize++;
            }
        }
        // A final redraw is sent even when no path needed decoding.
        Message message = new Message();
        message.what = 1;
        imageGridAdapter.imageHandler.sendMessage(message);
    }
}
