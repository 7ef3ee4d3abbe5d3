/*
 * Binds one product image per row from the order body list, using a row layout that holds only the
 * image view.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garradex.bean.UOrderDetails;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewFinder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * Product thumbnails of an order, shown side by side in a horizontal list. Taps are handled by
 * the screen holding the list.
 */
public class BodyListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty, so getCount gives 0 until setBodies is called.
	 */
	private List<UOrderDetails.orderBody> bodies;

	public BodyListAdapter(Context context) {
		this.context = context;
		this.bodies = new ArrayList<UOrderDetails.orderBody>();
	}

	public void setBodies(List<UOrderDetails.orderBody> bodies) {
		// Keeps the caller's list itself, with no copy. It must not be null, because getCount
		// calls size on it.
		this.bodies = bodies;
		this.notifyDataSetChanged();
	}

	public void setData(List<UOrderDetails.orderBody> bodies) {
		setBodies(bodies);
	}

	@Override
	public int getCount() {
		return bodies.size();
	}

	@Override
	public Object getItem(int position) {
		return bodies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as it is; only a new row is inflated.
			convertView = View.inflate(context, R.layout.activity_uorderdetails_body_item, null);
		}
		ImageView iv_product = (ImageView) ViewFinder.findViewCached(convertView, R.id.iv_product);
		// A recycled row gets the new image address for the same ImageView, so the loader shows
		// the current product.
		ImageLoader.getInstance().displayImage(bodies.get(position).getImg(), iv_product,
				ImageOptions.defaultImageOptions());
		return convertView;
	}
}
