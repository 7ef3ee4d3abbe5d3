/*
 * Handles taps in the feedback photo grid. The add slot opens a PhotoPickPopup anchored at the
 * held view. Any other cell opens PhotoActivity with the cell position as the ID extra.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garradex.util.ImageUtil;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    private final View view;
    private final Context context;
    final UFeedbackDetailActivity activity;

    PhotoItemClickListener(UFeedbackDetailActivity activity, View view, Context context) {
        this.activity = activity;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The last cell is the "add picture" slot
        if (position == ImageUtil.bitmapCache.size()) {
            // The popup shows itself in its constructor, so the instance is not kept.
            new PhotoPickPopup(activity,activity, view);
        } else {
            Intent intent = new Intent(context, PhotoActivity.class);
            intent.putExtra("ID", position);
            activity.startActivity(intent);
        }
    }
}
