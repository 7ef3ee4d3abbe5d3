/*
 * Holds the thumbnail, title, time and content views of one recycled message row for
 * MessageContentAdapter.
 */
package com.garradex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageContentHolder {
    ImageView thumbnail;
    TextView title;
    TextView time;
    TextView detail;
    final MessageContentAdapter owner;

    MessageContentHolder(MessageContentAdapter owner) {
        this.owner = owner;
    }
}
