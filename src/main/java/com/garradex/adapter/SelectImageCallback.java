/*
 * Puts a loaded bitmap into a grid thumbnail for ImageSelectAdapter, rotated by the file's EXIF
 * reading, and only while the thumbnail's tag equals the bitmap's path.
 */
package com.garradex.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;
import android.widget.ImageView;

import com.garradex.activity.BitmapDisplayer;
import com.garradex.util.ImageUtil;

class SelectImageCallback implements BitmapDisplayer {
    final ImageSelectAdapter adapter;

    SelectImageCallback(ImageSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void display(ImageView view, Bitmap bitmap, Object... objects) {
        if (view != null && bitmap != null) {
            // The first extra argument must be the String path; an empty array throws.
            String path = (String) objects[0];
            if (path != null && path.equals((String) view.getTag())) {
                int rotation = ImageUtil.readExifRotation(path);
                Matrix matrix = new Matrix();
                // A reading of 270 turns a 640x480 bitmap into a new 480x640 one; 0 keeps it
                // unchanged.
                matrix.postRotate(rotation);
                view.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
            } else {
                // A different tag means the grid cell now shows another image, so the bitmap is
                // dropped.
                Log.e(this.adapter.tag, "callback, bmp not match");
            }
        } else {
            Log.e(this.adapter.tag, "callback, bmp null");
        }
    }
}
