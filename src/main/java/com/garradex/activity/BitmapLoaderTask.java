/*
 * Runs on a worker thread and loads the paths in ImageUtil.pathCache, starting at index
 * ImageUtil.sampleSize and continuing until that counter reaches the list size. Each path's scaled
 * bitmap is appended to ImageUtil.bitmapCache and saved through FileUtil. After each image, and
 * once more at the end, a what=1 message goes to the adapter's handler so the grid redraws.
 */
package com.garradex.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.garradex.util.FileUtil;
import com.garradex.util.ImageUtil;

import java.io.IOException;

class BitmapLoaderTask implements Runnable {
    final PhotoGridAdapter adapter;

    BitmapLoaderTask(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {

        while (ImageUtil.sampleSize != ImageUtil.pathCache.size()) {
            try {
                String path = ImageUtil.pathCache.get(ImageUtil.sampleSize);
                Bitmap bm = ImageUtil.loadScaledBitmap(path);
                int start = path.lastIndexOf("/") + 1;
                int end = path.lastIndexOf(".");
                // The file name is the text between the last slash and the last dot, so /a/pic.jpg
                // gives pic. With no dot after the slash, /a.b/pic gives pic.
                String st = path.substring(start, end < start ? path.length() : end);
                ImageUtil.bitmapCache.add(bm);
                FileUtil.saveBitmap(bm, "" + st);
                ImageUtil.sampleSize++;
                Message message = new Message();
                message.what = 1;
                adapter.handler.sendMessage(message);
            } catch (IOException e) {
                e.printStackTrace();
                // The counter advances on failure too, so the same path is not retried endlessly.
                ImageUtil.sampleSize++;
            }
        }
        Message message = new Message();
        message.what = 1;
        adapter.handler.sendMessage(message);
    }
}
