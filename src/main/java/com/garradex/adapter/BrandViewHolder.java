/*
 * Holds the name text view of one brand row so it can be reused.
 */
package com.garradex.adapter;

import android.widget.TextView;

class BrandViewHolder{
	final BrandAdapter2 adapter;

	BrandViewHolder(BrandAdapter2 adapter) {
		this.adapter = adapter;
	}

	TextView nameView;
}
