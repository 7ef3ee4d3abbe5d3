/*
 * Binds order rows. setOrders swaps the backing list and refreshes, and getView reuses or inflates
 * a row, fills its text fields, rebuilds its action buttons and then sets the row tap. Two
 * listener types share the callback field: OrderListActionClickListener reports an action with its
 * order, and OrderListItemClickListener reports the order id.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.bean.UOrderBean;
import com.garradex.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * Order rows of the user's order list: code, status, company, amount, time, pay and delivery
 * status, and one button per action the order offers.
 */
public class OrderListAdapter extends BaseAdapter {

	private Context context;
	private List<UOrderBean.Order> orders;
	/**
	 * Package-visible so the click listeners in this package can read it when a tap happens.
	 */
	OrderItemCallback callback;

	public OrderListAdapter(Context context, OrderItemCallback callback) {
		this.context = context;
		this.callback = callback;
		// Empty until setOrders is called, so getCount starts at 0.
		this.orders = new ArrayList<UOrderBean.Order>();
	}

	/**
	 * Keeps the caller's list itself, not a copy. It must not be null.
	 */
	public void setOrders(List<UOrderBean.Order> orders) {
		this.orders = orders;
		this.notifyDataSetChanged();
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
		UOrderBean.Order order = orders.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_uorderlist_item, null);
		}

		LinearLayout item_layout = (LinearLayout) ViewFinder.findViewCached(convertView, R.id.item_layout);
		TextView tv_code = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_code);
		TextView tv_status = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_status);
		TextView tv_company = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_company);
		TextView tv_price = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_price);
		TextView tv_time = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_time);
		TextView tv_pay_status = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_pay_status);
		TextView tv_delivery_status = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_delivery_status);
		LinearLayout ll_action = (LinearLayout) ViewFinder.findViewCached(convertView, R.id.ll_action);

		// Code and price carry fixed prefixes, while status, company, time, pay and delivery
		// status are shown as the order gives them.
		tv_code.setText("订单号：" + order.getOrdercode());
		tv_status.setText(order.getStatus_string());
		tv_company.setText(order.getCompany());
		tv_price.setText("¥" + order.getPrice());
		tv_time.setText(order.getInsert_time());
		tv_pay_status.setText(order.getPay_status_string());
		tv_delivery_status.setText(order.getDelivery_status_string());

		// The buttons are rebuilt on every bind, since a recycled row may hold another order's.
		ll_action.removeAllViews();
		// An order with a null action list gets no buttons, and the container stays empty after
		// the clear above.
		if (order.actionList != null) {
			for (UOrderBean.actionList action : order.actionList) {
				// Buttons are inflated fresh rather than recycled, so a row with three actions
				// creates three button views on each bind.
				View view = View.inflate(context, R.layout.view_order_action_button, null);
				Button button = (Button) ViewFinder.findView(view, R.id.btn_action);
				button.setText(action.title);
				button.setOnClickListener(new OrderListActionClickListener(this, order, action));
				ll_action.addView(view);
			}
		}

		// The row layout and each button get separate listeners, so a button tap reports the
		// action and not the order id.
		item_layout.setOnClickListener(new OrderListItemClickListener(this, order));
		return convertView;
	}
}
