/*
 * Holds one notice row's child views, so NoticeAdapter can rebind a recycled row without repeated
 * findViewById lookups.
 */
package com.garradex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NoticeViewHolder {

    final NoticeAdapter adapter;

    NoticeViewHolder(NoticeAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView imageView;
    TextView nameText;
    TextView timeText;
    TextView detailText;
}
