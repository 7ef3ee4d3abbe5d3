/*
 * List adapter for refund orders that fills each row with code, status, item count, refund time
 * and refund amount under fixed Chinese labels. Tapping a row's item_layout goes through
 * RefundClickListener to the RefundSelectListener supplied at construction, carrying the refund's
 * id. setRefunds swaps the list and redraws.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.bean.URefundOrder;
import com.garradex.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class RefundOrderAdapter extends BaseAdapter {

	private Context context;
	private List<URefundOrder.Refund> refunds;
	/**
	 * Package-visible so RefundClickListener can read it at tap time.
	 */
	RefundSelectListener listener;

	public RefundOrderAdapter(Context context, RefundSelectListener listener) {
		this.context = context;
		this.listener = listener;
		// Starts empty, so no rows appear until setRefunds is called.
		this.refunds = new ArrayList<URefundOrder.Refund>();
	}

	public void setRefunds(List<URefundOrder.Refund> refunds) {
		this.refunds = refunds;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return refunds.size();
	}

	@Override
	public Object getItem(int position) {
		return refunds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		URefundOrder.Refund refund = refunds.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_uorder_refundlist_item, null);
		}

		TextView tv_code = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_code);
		TextView tv_status = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_status);
		TextView tv_amount = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_amount);
		TextView tv_refund_time = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_refund_time);
		TextView tv_total = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_total);
		LinearLayout item_layout = (LinearLayout) ViewFinder.findViewCached(convertView, R.id.item_layout);

		// Fields are concatenated directly into the labels, so a null field appears as the text
		// "null".
		tv_code.setText("退单号：" + refund.ordercode);
		tv_status.setText(refund.status);
		tv_amount.setText("商品数量：" + refund.refund_sku_amout);
		tv_refund_time.setText("退单时间：" + refund.insert_time);
		tv_total.setText("退单金额：¥" + refund.refund_sku_price);

		// A new listener on every bind keeps a recycled row tied to the refund it currently shows.
		item_layout.setOnClickListener(new RefundClickListener(this, refund));

		return convertView;
	}

}
