/*
 * Click handler for a channel's close button. It asks the hosting BProductDetailActivity to set
 * that channel's status to "0" for the product, reading both ids from the adapter's list at click
 * time.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.activity.BProductDetailActivity;

class ChannelCloseListener implements View.OnClickListener {
    private final int position;
    final ChannelAdapter2 adapter;
    ChannelCloseListener(ChannelAdapter2 adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((BProductDetailActivity)adapter.context).updateProductChannel(adapter.channels.get(position).getProduct_id(),"0",adapter.channels.get(position).getChannel_id());
    }
}
