/*
 * Holds the icon, dot, title and button views of one recycled notice type row.
 */
package com.garradex.adapter;

import android.widget.TextView;

class NoticeTypeHolder {
    TextView icon;
    TextView circle;
    TextView title;
    TextView button;
    final NoticeTypeAdapter owner;

    NoticeTypeHolder(NoticeTypeAdapter owner) {
        this.owner = owner;
    }
}
