/*
 * Builds legend rows for a chart, each showing a name, a percentage with a yen total, and a round
 * colour dot. One constructor takes region counts and the other takes category counts. Whichever
 * list is set supplies the count, the items and the row text. The colour at the row's position in
 * the colors array paints the dot.
 */
package com.garradex.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garradex.bean.EOrderCount;
import com.garradex.bean.EProductSaleCount;
import com.garradex.util.ViewFinder;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class CountLegendAdapter extends BaseAdapter{
    private Context context;
    private List<EOrderCount.region_count> regionList;
    private List<EProductSaleCount.category_count> categoryList;
    private Float baseValue;
    private int[] colors;
    
	public CountLegendAdapter(Context context,
			List<EOrderCount.region_count> regionList,Float baseValue,int[] colors) {
			this.context=context;
			this.regionList=regionList;
			this.baseValue=baseValue;
			this.colors=colors;
	}

	public CountLegendAdapter(Context context,
			List<EProductSaleCount.category_count> categoryList,int[] colors){
		this.context=context;
		this.categoryList=categoryList;
		this.colors=colors;
	}
	
	@Override
	public int getCount() {
		// The region list takes priority; with no region list, the category list is used.
		return regionList != null? regionList.size() : categoryList.size();
	}

	@Override
	public Object getItem(int position) {
		return regionList != null? regionList.get(position) : categoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=convertView;
		if(view==null){
			view=View.inflate(context, R.layout.activity_ecustomer_count_item, null);
		}
		TextView countRegion=ViewFinder.findView(view, R.id.name_text_count);
		TextView proportion=ViewFinder.findView(view, R.id.proportion_count);
		View view1=ViewFinder.findViewCached(view, R.id.dot2);
		if (regionList != null){
				countRegion.setText(regionList.get(position).getRegion());
				// Region proportions may arrive already formatted with a percent sign, and then
				// they are shown as given. Otherwise they are a fraction: "0.256" gives
				// round(25.6) = 26, and the cast to float makes the text read "26.0%".
				if(regionList.get(position).getProportion().contains("%")){
					proportion.setText(regionList.get(position).getProportion()+"     "+"¥"+regionList.get(position).getTotal_price());
				}else{
					float per=Float.valueOf(regionList.get(position).getProportion());
					proportion.setText((float) Math.round(per*100)+"%"+"     "+"¥"+regionList.get(position).getTotal_price());
				}
		}else if (categoryList != null){
			countRegion.setText(categoryList.get(position).getCategory_name());
			// Category proportions are always treated as fractions and formatted the same way as
			// region proportions without a percent sign.
			float per2=Float.valueOf(categoryList.get(position).getProportion());
			proportion.setText((float) Math.round(per2*100)+"%"+"     "+"¥"+categoryList.get(position).getTotal_price());
		}

		// The colors array is indexed by position, so it needs at least as many entries as there
		// are rows.
		int color = colors[position];
		GradientDrawable shape=new GradientDrawable();
		shape.setColor(color);
		// A corner radius this large rounds the shape fully, so a square dot shows as a circle.
		shape.setCornerRadius(360);
		view1.setBackgroundDrawable(shape);
		return view;
	}

}
