/*
 * Holds the thumbnail, name, count and tick views of one row for ImageBucketAdapter.
 */
package com.garradex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PictureHolder {
    ImageView thumbnail;
    TextView nameView;
    TextView countView;
    ImageView selectIcon;
    final ImageBucketAdapter owner;

    PictureHolder(ImageBucketAdapter owner) {
        this.owner = owner;
    }
}
