/*
 * Each click builds a new UpdateManager on the activity's appContext and passes it the text given
 * at construction through start2.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.util.UpdateManager;

class CopyOnClickListener implements View.OnClickListener {
    final BaseActivity activity;
    private final String text;

    CopyOnClickListener(BaseActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        new UpdateManager(this.activity.appContext).start2(this.text);
    }
}
