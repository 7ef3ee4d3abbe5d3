/*
 * Binds each invoice detail item to a row of label and value, taken straight from the item's label
 * and value fields.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garradex.bean.UInvoiceDetails;
import com.garradex.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * Label and value rows of an invoice's details.
 */
public class InvoiceDetailsAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty, so the list shows no rows before setData.
	 */
	private List<UInvoiceDetails.Item> items;

	public InvoiceDetailsAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<UInvoiceDetails.Item>();
	}

	public void setData(List<UInvoiceDetails.Item> items) {
		// The given list replaces the old one without a copy, and it must not be null because
		// getCount reads its size.
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The item is read first; the row is inflated only when there is no recycled view.
		UInvoiceDetails.Item item = items.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_uinvoice_details_item, null);
		}
		TextView tv_label = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_label);
		TextView tv_value = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_value);
		// The separator is a full-width colon, as in the header line.
		tv_label.setText(item.label + "：");
		// Shown as given; for example, label "Title" with value "ABC" shows "Title：" and then
		// "ABC".
		tv_value.setText(item.value);
		return convertView;
	}
}
