/*
 * Shows a list of brand names, one text row per entry of the brand list, and reuses recycled rows
 * through a holder stored as the view's tag.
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

public class BrandAdapter2 extends BaseAdapter{

	private Context context;
	private List<EProductSaleCount.c_brand_list> brands = null;
	
	public BrandAdapter2(Context context,List<EProductSaleCount.c_brand_list> brands) {
		this.context=context;
		this.brands=brands;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return brands == null ? 0 : brands.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandViewHolder holder;
		// Only a fresh row is inflated and has its name view looked up; a recycled row already
		// carries its holder as the tag, so the name view comes from there.
		if(convertView == null){
			holder = new BrandViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.right_listview_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.right_item_name);
			convertView.setTag(holder);
		}else{
			holder = (BrandViewHolder) convertView.getTag();
		}
		
		holder.nameView.setText(brands.get(position).getC_brand_name());
		return convertView;
	}

}
