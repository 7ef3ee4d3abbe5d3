/*
 * Receives the what=1 messages from BitmapLoaderTask. On this handler's looper thread it notifies
 * the activity's photoAdapter so the grid redraws. Other message codes only reach the base
 * handler.
 */
package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

class GridRefreshHandler extends Handler {
    final PhotoGridAdapter adapter;

    GridRefreshHandler(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                adapter.activity.photoAdapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
