/*
 * Opens the order detail screen for the order captured when its row was bound, using the adapter's
 * context to start BOrderDetailActivity.
 */
package com.garradex.adapter;

import android.content.Intent;
import android.view.View;

import com.garradex.activity.BOrderDetailActivity;
import com.garradex.bean.BOrderBean;

class OrderClickListener implements View.OnClickListener {
    private final BOrderBean.order order;
    final OrderAdapter adapter;
    OrderClickListener(OrderAdapter adapter,BOrderBean.order order) {
        this.adapter = adapter;
        this.order=order;
    }

        @Override
        public void onClick(View v) {
            // The order's id, not its order code, is what is sent under the "rodercode" extra key.
            String  ordercode= order.getId();
            //点击查看详情按钮，跳转到订单详情页面
            Intent intent = new Intent(adapter.context,BOrderDetailActivity.class);
            intent.putExtra("rodercode", ordercode);
            adapter.context.startActivity(intent);
        }
    }
