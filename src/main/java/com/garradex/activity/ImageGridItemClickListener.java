/*
 * Redraws the image grid on every item tap by notifying the grid adapter; the tapped position and
 * id are not used.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.AdapterView;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
    final ImageGridActivity activity;

    ImageGridItemClickListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.gridAdapter.notifyDataSetChanged();
    }
}
