/*
 * Contract for putting a bitmap into an image view, with loosely typed extra arguments.
 */
package com.garradex.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

public abstract interface BitmapDisplayer {
    public abstract void display(ImageView imageView, Bitmap bitmap,
                                 Object... args);
}
