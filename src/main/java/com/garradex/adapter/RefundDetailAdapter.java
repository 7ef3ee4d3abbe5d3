/*
 * Shows the product lines of one refund in a read-only list. setDetails swaps the backing list and
 * refreshes, and getView reuses or inflates a row, then fills its image, name, attributes,
 * quantity and price from the detail at that position. No click handling is set on any row.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.URefundDetail;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewFinder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * Refunded product lines of a refund: image, name, SKU attributes and unit, quantity and price.
 */
public class RefundDetailAdapter extends BaseAdapter {

	private Context context;
	private List<URefundDetail.Detail> details;

	public RefundDetailAdapter(Context context) {
		this.context = context;
		// Starts empty so getCount returns 0 until setDetails is called.
		this.details = new ArrayList<URefundDetail.Detail>();
	}

	/**
	 * Keeps the caller's list itself, not a copy. It must not be null.
	 */
	public void setDetails(List<URefundDetail.Detail> details) {
		this.details = details;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay with a detail across a setDetails that reorders
		// the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		URefundDetail.Detail detail = details.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_uorderrefunddetails_body_item, null);
		}
		ImageView iv_product = (ImageView) ViewFinder.findViewCached(convertView, R.id.iv_product);
		TextView tv_name = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_name);
		TextView tv_sku_attr = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_sku_attr);
		TextView tv_amount = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_amount);
		TextView tv_price = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_price);

		// The shared ImageLoader loads the picture asynchronously into this row's image view.
		ImageLoader.getInstance().displayImage(detail.product_img, iv_product,
				ImageOptions.defaultImageOptions());
		tv_name.setText(detail.product_name);
		// Attributes and sell unit are joined by one space, e.g. "500g" and "bag" give "500g bag",
		// and a null part prints as "null".
		tv_sku_attr.setText(detail.product_sku_attr + " " + detail.sell_unit_string);
		// The quantity is shown after an x, e.g. 3 gives "x3".
		tv_amount.setText("x" + detail.refund_sku_amout);
		tv_price.setText("¥" + detail.price);
		return convertView;
	}
}
