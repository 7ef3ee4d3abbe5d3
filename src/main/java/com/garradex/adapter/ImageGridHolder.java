/*
 * Holds the thumbnail, tick icon and caption views of one recycled grid row for ImageSelectAdapter
 * and its click listener.
 */
package com.garradex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageGridHolder {
    ImageView thumbnail;
    ImageView selectIcon;
    TextView nameView;
    final ImageSelectAdapter owner;

    ImageGridHolder(ImageSelectAdapter owner) {
        this.owner = owner;
    }
}
