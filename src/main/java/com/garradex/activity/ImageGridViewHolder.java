/*
 * Holds the ImageView of one grid cell, stored in the cell's tag so recycled cells skip
 * findViewById.
 */
package com.garradex.activity;

import android.widget.ImageView;

public class ImageGridViewHolder {
    public ImageView imageView;
    final FeedbackImageGridAdapter imageGridAdapter;

    public ImageGridViewHolder(FeedbackImageGridAdapter adapter) {
        imageGridAdapter = adapter;
    }
}
