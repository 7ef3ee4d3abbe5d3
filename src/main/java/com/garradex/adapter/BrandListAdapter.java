/*
 * Feeds a list of parent brands to a left-hand list view. The row at selectedIndex gets the
 * highlight colour and every other row gets the normal selector. A right arrow marks brands that
 * have child brands, and rows are recycled through a BrandItemHolder kept in the view tag.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garradex.bean.EProductSaleCount;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class BrandListAdapter extends BaseAdapter {
	private List<EProductSaleCount.brand_list> brands;
	private Context context;
	/**
	 * Starts at 0, so the first row shows as selected before setSelectedIndex is called.
	 */
	private int selectedIndex = 0;// 选中的第几项

	public BrandListAdapter(Context context, List<EProductSaleCount.brand_list> brands) {
		this.context = context;
		this.brands = brands;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Does not redraw the list; the caller must call notifyDataSetChanged for the new highlight to
	 * appear.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		// A null list shows as empty rather than failing.
		return brands == null ? 0 : brands.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandItemHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.left_listview_item, null);
			holder = new BrandItemHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.left_item_name);
			convertView.setTag(holder);
		} else {
			holder = (BrandItemHolder) convertView.getTag();
		}
		// Both branches set a background because a recycled row may still carry the previous row's
		// highlight.
		if (position == selectedIndex) {
			convertView.setBackgroundResource(R.color.popup_right_bg);
		} else {
			convertView.setBackgroundResource(R.drawable.selector_left_normal);
		}
		holder.nameView.setText(brands.get(position).getP_brand_name());
		// The arrow appears only when the child list is non-null and non-empty; the else clears it
		// on recycled rows.
		if (brands.get(position).getC_brand_list() != null && brands.get(position).getC_brand_list().size() > 0) {
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
		} else {
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}

		return convertView;
	}
}
