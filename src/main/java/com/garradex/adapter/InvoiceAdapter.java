/*
 * Binds invoice rows for a list view. setData swaps the backing list and refreshes, and getView
 * inflates a row only when none is recycled, then fills every field from the invoice at that
 * position. Row taps go through InvoiceClickListener, which reads this adapter's listener field
 * and passes on the invoice id.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.bean.UInvoice;
import com.garradex.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * Invoice rows: apply code, title, type, status, time and amount. A tap reports the invoice id.
 */
public class InvoiceAdapter extends BaseAdapter {

	private Context context;
	private List<UInvoice.Invoice> invoices;
	InvoiceItemListener listener;

	public InvoiceAdapter(Context context, InvoiceItemListener listener) {
		this.context = context;
		this.listener = listener;
		// Starting with an empty list lets getCount return 0 before setData is called.
		this.invoices = new ArrayList<UInvoice.Invoice>();
	}

	/**
	 * Keeps the caller's list itself, not a copy. It must not be null.
	 */
	public void setData(List<UInvoice.Invoice> invoices) {
		this.invoices = invoices;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return invoices.size();
	}

	@Override
	public Object getItem(int position) {
		return invoices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UInvoice.Invoice invoice = invoices.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_uinvoicelist_item, null);
		}

		LinearLayout item_layout = (LinearLayout) ViewFinder.findViewCached(convertView, R.id.item_layout);
		TextView tv_code = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_code);
		TextView tv_status = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_status);
		TextView tv_title = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_title);
		TextView tv_type = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_type);
		TextView tv_time = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_time);
		TextView tv_price = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_price);

		// Each caption is fixed text joined to the field, so a null field prints as "null" after
		// its caption.
		tv_code.setText("申请单号：" + invoice.apply_code);
		tv_status.setText(invoice.status);
		tv_title.setText("发票抬头：" + invoice.title);
		tv_type.setText("发票类型：" + invoice.receipt_type);
		tv_time.setText("申请时间：" + invoice.create_time);
		// The price is shown after a yen sign with no formatting, e.g. a price of 12.5 shows as
		// ¥12.5.
		tv_price.setText("¥" + invoice.price);

		// Rebound on every bind so a recycled row reports the invoice it shows now.
		item_layout.setOnClickListener(new InvoiceClickListener(this, invoice));
		return convertView;
	}
}
