/*
 * Opens UMessageActivitySecond for a tapped message type and passes that type's getMessage_type
 * value as the message_type extra.
 */
package com.garradex.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class MessageTypeItemClickListener implements AdapterView.OnItemClickListener {
    final UMessageActivityFirst messageFirstActivity;

    MessageTypeItemClickListener(UMessageActivityFirst first) {
        messageFirstActivity = first;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The type list must exist and hold a non-null entry at the tapped position; otherwise the
        // tap is ignored.
        if (messageFirstActivity.messageTypes != null && messageFirstActivity.messageTypes.get(position) != null) {
            Log.d("rrcc", ">>>-UMessageActivityFirst--position=" + position);

            Intent intent = new Intent();
            // The intent is built from the activity's appContext field, while the start goes
            // through the activity itself.
            intent.setClass(messageFirstActivity.appContext, UMessageActivitySecond.class);
            intent.putExtra("message_type", messageFirstActivity.messageTypes.get(position).getMessage_type());
            messageFirstActivity.startActivity(intent);
        }
    }
}
