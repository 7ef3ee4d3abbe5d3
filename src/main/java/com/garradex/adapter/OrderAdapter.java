/*
 * Shows one order per row: its code, status, company, amount due, pay and delivery status, order
 * time and delivery time. Each bind first blanks these fields and then writes only the values
 * present, so a recycled row never shows another order's data. The detail area gets an
 * OrderClickListener holding this row's order, which opens the order detail screen through the
 * adapter's package-visible context.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.bean.BOrderBean;
import com.garradex.util.ViewFinder;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 订单
 */
public class OrderAdapter extends BaseAdapter {
    /**
     * Package-visible because OrderClickListener starts the detail activity from this context.
     */
    Context context;
    private List<BOrderBean.order> orders;
    public OrderAdapter(Context context,List<BOrderBean.order> orders){
       this.context=context;
       this.orders = orders;

    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }




    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if(view == null){
            view = View.inflate(context, R.layout.fragment_border_item,null);
        }
        TextView order_type = (TextView)ViewFinder.findViewCached(view,R.id.order_type);
        TextView order_id = (TextView)ViewFinder.findViewCached(view,R.id.order_id);
        TextView order_status = (TextView)ViewFinder.findViewCached(view,R.id.order_status);
        TextView order_userName = (TextView)ViewFinder.findViewCached(view,R.id.order_userName);
        TextView order_money = (TextView) ViewFinder.findViewCached(view, R.id.order_money);
        TextView order_paystatus = (TextView)ViewFinder.findViewCached(view,R.id.order_paystatus);
        TextView order_distributionstatus = (TextView)ViewFinder.findViewCached(view,R.id.order_distributionstatus);
        TextView order_time = (TextView)ViewFinder.findViewCached(view,R.id.order_time);
        TextView delivery_time = (TextView)ViewFinder.findViewCached(view,R.id.delivery_time);
        LinearLayout imv_order_detail = (LinearLayout)ViewFinder.findViewCached(view,R.id.imv_order_detail);

        // Each field is set only when the order and that value are non-null; otherwise the
        // TextView is left empty.
        BOrderBean.order order = orders.get(position);
        // Blanking before filling is what keeps a reused row from showing the previous order's
        // text when a value is missing.
        order_id.setText("");
        order_status.setText("");
        order_userName.setText("");
        order_money.setText("");
        order_paystatus.setText("");
        order_distributionstatus.setText("");
        order_time.setText("");
        delivery_time.setText("");
        if (order!=null&&order.getOrdercode()!=null) {
        	 order_id.setText(order.getOrdercode());
		}
        if (order!=null&&order.getStatus_string()!=null) {
        	order_status.setText(order.getStatus_string());
		}
        if (order!=null&&order.getCompany()!=null) {
        	order_userName.setText(order.getCompany());
		}
        if (order!=null&&order.getNeed_pay_price()!=null) {
       	 	// The amount due is prefixed with a yen sign, so "12.50" is shown as "¥12.50".
       	 	order_money.setText("¥"+order.getNeed_pay_price());
		}
        if (order!=null&&order.getPay_status_string()!=null) {
        	order_paystatus.setText(order.getPay_status_string());
		}
        if (order!=null&&order.getDelivery_status_string()!=null) {
        	order_distributionstatus.setText(order.getDelivery_status_string());
		}
        if (order!=null&&order.getInsert_time()!=null) {
        	order_time.setText(order.getInsert_time());
		}
        if (order!=null&&order.getDelivery_time()!=null) {
        	delivery_time.setText(order.getDelivery_time());
		}
        // The listener captures the order object itself rather than the position, so a click opens
        // the order bound at this moment.
        imv_order_detail.setOnClickListener(new OrderClickListener(this,order));
        return view;
    }

}
