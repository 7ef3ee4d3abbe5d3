/*
 * Keeps decoded bitmaps in memory, keyed by local file path or URL, and loads missing ones on a
 * background thread. loadImage serves a cache hit straight away; otherwise it blanks the ImageView
 * and starts a BitmapLoadThread. cacheBitmap stores an EXIF-rotated bitmap under a soft reference,
 * so the garbage collector can reclaim it under memory pressure, and the next lookup is then a
 * miss.
 */
package com.garradex.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.garradex.util.ImageUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache extends Activity{
    public final String logTag = getClass().getSimpleName();
    public Handler handler = new Handler();

    private HashMap<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();

    public Bitmap decodeSampledBitmap(String bitmapPath) throws IOException {
		/*
		 * 首先使bounds属性值为true，解码这个位图,以避免为这个位图分配内
		 * 存。返回值将是空，但仍outWidth / outHeigh / outMimeType有输出。有了这个信息，
		 * 我们能自己计算缩放,如果bounds = true，则该函数返回NULL。
		 */
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(bitmapPath)));
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        // Calculate inSampleSize 计算抽样
        int inSampleSize = 0;
        // Finds the smallest shift that brings both sides to 256 or less. For 1000x600, shifts 0
        // and 1 fail and shift 2 gives 250x150, so inSampleSize becomes 2 to the power 2, which is
        // 4.
        while (options.outWidth >> inSampleSize > 256 || options.outHeight >> inSampleSize > 256) {
            ++inSampleSize;
        }

        in = new BufferedInputStream(new FileInputStream(new File(bitmapPath)));
        options.inSampleSize = (int) Math.pow(2.0D, inSampleSize);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }

    public void loadImage(final ImageView imageView, String filePath, String url,
                          final BitmapDisplayer displayer) {

        final String key;
        final boolean isLocal;

        if (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(url)) {
            Log.e(logTag, "no paths pass in");
            return;
        }

        // A file path wins over a URL when both are given, and becomes the cache key.
        if (!TextUtils.isEmpty(filePath)) {
            key = filePath;
            isLocal = true;
        } else if (!TextUtils.isEmpty(url)) {
            key = url;
            isLocal = false;
        } else {
            return;
        }

        if (bitmapCache.containsKey(key)) {//如果当前缓存包含对应key(filePath/URL)的bitmap,即重用
            // An entry whose soft reference has been cleared yields null and falls through to a
            // fresh load.
            Bitmap b = bitmapCache.get(key).get();
            if (b != null) {//SoftReference内赋予了key的bitmap
                if (displayer != null) {
                    // On a hit the displayer is called first, and the bitmap is then also set
                    // directly on the view.
                    displayer.display(imageView, b, url);
                }
                imageView.setImageBitmap(b);
                return;
            }
        }

        // Clears the previous image while the load runs.
        imageView.setImageBitmap(null);

        BitmapLoadThread mTask =
                new BitmapLoadThread(this, isLocal, filePath, url, key, displayer, imageView);
        mTask.start();

    }

    public void cacheBitmap(String key, Bitmap bitmap) {
        // Empty keys and null bitmaps are ignored.
        if (TextUtils.isEmpty(key) || bitmap == null) {
            return;
        }

        //read EXIF rotation
        int rotation = ImageUtil.readExifRotation(key);

        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);

        Bitmap rotatedBitmap =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        bitmapCache.put(key, new SoftReference<Bitmap>(rotatedBitmap));
    }
}
