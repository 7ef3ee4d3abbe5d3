/*
 * Holds the name view of one recycled brand row for BrandListAdapter.
 */
package com.garradex.adapter;

import android.widget.TextView;

class BrandItemHolder {
    TextView nameView;
    final BrandListAdapter owner;

    BrandItemHolder(BrandListAdapter owner) {
        this.owner = owner;
    }
}
