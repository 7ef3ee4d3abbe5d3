/*
 * Opens the detail screen for a tapped message. For business messages, order_type picks an order
 * screen or a refund screen, and both are opened with the message's order_id. Every other type
 * opens UMessageDetail with the message's status, title, time, content, id and the adapter's type
 * as extras.
 */
package com.garradex.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.garradex.activity.UMessageDetail;
import com.garradex.activity.UOrderDetailsActivity;
import com.garradex.activity.UOrderRefundDetailsActivity;
import com.garradex.bean.MmsContentListBean;

class MessageContentClickListener implements View.OnClickListener {
    final MessageContentAdapter owner;
    private final int position;
    private final MmsContentListBean.MssContent message;

    MessageContentClickListener(MessageContentAdapter owner, int position, MmsContentListBean.MssContent message) {
        this.owner = owner;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Log.d("applog", ">>>--AAABBB--position=" + position);
        if (this.message != null) {
            if (this.owner.messageType.equals("business")) {
                String order_type = this.message.order_type;//1订单2退货
                String order_id = this.message.order_id;
                // Any order_type other than "1" goes to the refund screen; order_type must not be
                // null.
                if (order_type.equals("1")) {
                    Intent intent = new Intent(this.owner.activity, UOrderDetailsActivity.class);
                    // The same order_id is sent as OrderId here and as RefundId below, so that
                    // field carries either kind of id.
                    intent.putExtra("OrderId", order_id);
                    this.owner.activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(this.owner.activity, UOrderRefundDetailsActivity.class);
                    intent.putExtra("RefundId", order_id);
                    this.owner.activity.startActivity(intent);
                }
            } else {
                String status = this.message.status;
                String title = this.message.title;
                String time = this.message.insert_time;
                String detail = this.message.content;
                String id = this.message.id;
                Intent intent = new Intent();
                intent.setClass(this.owner.activity, UMessageDetail.class);
                intent.putExtra("message_status", status);
                intent.putExtra("message_name", title);
                intent.putExtra("message_time", time);
                intent.putExtra("message_detail", detail);
                // All extras are strings taken straight from the message, so a null field arrives
                // as null.
                intent.putExtra("message_type", this.owner.messageType);
                intent.putExtra("id", id);
                this.owner.activity.startActivity(intent);
            }
        }
    }
}
