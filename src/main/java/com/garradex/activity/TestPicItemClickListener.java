/*
 * Opens ImageGridActivity for the tapped album. It passes on the MAX_IMAGE limit from this
 * activity's intent, or 5 when absent, and sends that album's items list as the imagelist extra.
 */
package com.garradex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class TestPicItemClickListener implements AdapterView.OnItemClickListener {
    final TestPicActivity activity;

    TestPicItemClickListener(TestPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, ImageGridActivity.class);
        intent.putExtra("MAX_IMAGE", this.activity.getIntent().getIntExtra("MAX_IMAGE", 5));
        // The list object must implement Serializable at runtime, or the cast throws
        // ClassCastException.
        intent.putExtra("imagelist", (Serializable) this.activity.imageItems.get(position).items);
        this.activity.startActivity(intent);
    }
}
