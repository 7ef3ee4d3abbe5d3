/*
 * Holds a grid cell's ImageView, which PhotoGridAdapter stores as the cell view's tag for reuse.
 */
package com.garradex.activity;

import android.widget.ImageView;

public class GridViewHolder {
    public ImageView imageView;
    final PhotoGridAdapter adapter;

    public GridViewHolder(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }
}
