/*
 * Decodes a bitmap off the caller's thread, either from a local file path with the cache's sampled
 * url decode as fallback, or straight from the url. The result, or the shared default bitmap when
 * nothing was decoded, is stored in the cache under the key. If a displayer was given, a
 * BitmapDisplayRunnable is then posted to the cache's handler.
 */
package com.garradex.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

class BitmapLoadThread extends Thread {
    /**
     * Set in run and read later by the posted BitmapDisplayRunnable.
     */
    Bitmap bitmap;
    final BitmapCache cache;
    private final boolean fromFile;
    private final String path;
    private final String url;
    private final String key;
    private final BitmapDisplayer displayer;
    private final ImageView view;

    BitmapLoadThread(BitmapCache cache, boolean fromFile, String path,
                     String url, String key,
                     BitmapDisplayer displayer, ImageView view) {
        this.cache = cache;
        this.fromFile = fromFile;
        this.path = path;
        this.url = url;
        this.key = key;
        this.displayer = displayer;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (this.fromFile) {
                // 读取本地
                bitmap = BitmapFactory.decodeFile(this.path);
                // A null from decodeFile falls back to decoding from the url.
                if (bitmap == null) {
                    bitmap = this.cache.decodeSampledBitmap(this.url);
                }
            } else {
                bitmap = this.cache.decodeSampledBitmap(this.url);
            }
        } catch (Exception e) {
        }

        // Bitmap is still null here when decoding threw or returned nothing. In that case the
        // default bitmap is cached under this key and displayed instead.
        if (bitmap == null)
            bitmap = TestPicActivity.defaultBitmap;
        Log.e(cache.logTag, "-------thumb------" + bitmap);
        cache.cacheBitmap(this.key, bitmap);
        if (this.displayer != null) {
            cache.handler.post(new BitmapDisplayRunnable(this, this.displayer,
                    this.view, this.url));
        }
    }
}
