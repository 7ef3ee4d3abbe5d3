/*
 * Opens a detail popup for the tapped notice in MessageActivity2. It skips the call when the
 * notice list is null or holds null at that position, and otherwise casts the element to Notice
 * for showDetailPopup.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garradex.bean.Notice;

class Message2ItemClickListener implements AdapterView.OnItemClickListener {
    final MessageActivity2 activity;

    Message2ItemClickListener(MessageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.notices != null && this.activity.notices.get(position) != null) {
            this.activity.showDetailPopup(view, (Notice) this.activity.notices.get(position));
        }
    }
}
