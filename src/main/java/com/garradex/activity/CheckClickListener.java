/*
 * Click handler bound to one row of the ECustomAdapter list, keeping that row's check icon and its
 * savedValues entry in step.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.ImageView;

class CheckClickListener implements View.OnClickListener {
    final ECustomAdapter adapter;
    /**
     * Index into savedValues; getView creates one listener per row with that row's position and
     * icon.
     */
    private final int position;
    private final ImageView checkIcon;

    CheckClickListener(ECustomAdapter adapter, int position,
                       ImageView checkIcon) {
        this.adapter = adapter;
        this.position = position;
        this.checkIcon = checkIcon;
    }

    @Override
    public void onClick(View view) {
        // Toggles savedValues: 0 marks checked, -1 unchecked. The preference itself is not
        // written here.
        if (this.adapter.activity.savedValues[this.position] == 0) {
            this.checkIcon.setVisibility(View.GONE);
            this.adapter.activity.savedValues[this.position] = -1;
        } else {
            this.checkIcon.setVisibility(View.VISIBLE);
            this.adapter.activity.savedValues[this.position] = 0;
        }
    }
}
