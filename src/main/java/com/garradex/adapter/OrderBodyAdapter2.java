/*
 * Lists the items of one order. Each row shows an image loaded through Universal Image Loader, the
 * product name with its amount, and the packing spec. If reading an item fails, the error is
 * logged and the row is emptied rather than left showing a recycled row's content.
 */
package com.garradex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.bean.BOrderDetailBean;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewFinder;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class OrderBodyAdapter2 extends BaseAdapter{

	private Context context;
	private List<BOrderDetailBean.OrderBody> items;
	
	public OrderBodyAdapter2(Context context,List<BOrderDetailBean.OrderBody> items){
		this.context = context;
		this.items = items;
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
		View view = convertView;
		if(view == null){
			view = View.inflate(context, R.layout.include_order_detail_foot_item_colume,null);
		}
		ImageView imageView = (ImageView) ViewFinder.findViewCached(view, R.id.product_img_new);
		TextView nameText = (TextView) ViewFinder.findViewCached(view, R.id.product_name_new);
		TextView specText = (TextView) ViewFinder.findViewCached(view, R.id.product_spec_new);

		try{
			ImageLoader.getInstance().displayImage(items.get(position).getImg(), imageView, ImageOptions.defaultImageOptions());
	        // Name and amount are joined as name + "x " + amount, so "Tea" with amount "2" shows
	        // as "Teax 2".
	        nameText.setText(items.get(position).getProduct_name() + "x " + items.get(position).getAmount());
	        specText.setText(items.get(position).getIndividual_packing());
		}catch (Exception e){
			Log.e("OrderBodyAdapter2", "Failed to bind order item at " + position, e);
			// Cancelling first stops a pending load from an earlier bind from filling the image
			// after it has been cleared.
			ImageLoader.getInstance().cancelDisplayTask(imageView);
			imageView.setImageDrawable(null);
			nameText.setText("");
			specText.setText("");
		}

		return view;
	}

}
