/*
 * Binds one function cell per item, each showing an icon loaded from its address and a title.
 * Every bind gives the cell a new FunctionClickListener built with this adapter and the cell's
 * item, and that listener passes the tap on.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.UMiddleFunction;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewFinder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * Cells of the home page's middle function area: icon and title. A tap passes the cell's action
 * on.
 */
public class FunctionAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts as an empty list, so the grid has no cells until setData is called.
	 */
	private List<UMiddleFunction> functions;
	ActionClickListener listener;

	public FunctionAdapter(Context context, ActionClickListener listener) {
		this.context = context;
		this.listener = listener;
		functions = new ArrayList<UMiddleFunction>();
	}

	public void setData(List<UMiddleFunction> functions) {
		// Keeps the caller's list itself. It must not be null, since getCount calls size on it.
		this.functions = functions;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return functions.size();
	}

	@Override
	public Object getItem(int position) {
		return functions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// position runs from 0 to getCount() - 1, so get never goes past the end.
		UMiddleFunction function = functions.get(position);
		if (convertView == null) {
			// Only a new cell is inflated, and a recycled one is rebound below.
			convertView = View.inflate(context, R.layout.fragment_uhomepage_function_item, null);
		}
		ImageView iv_icon = (ImageView) ViewFinder.findViewCached(convertView, R.id.iv_icon);
		TextView tv_title = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_title);

		tv_title.setText(function.getTitle());
		// The icon is loaded from its address into the recycled ImageView, so the cell shows the
		// current function.
		ImageLoader.getInstance().displayImage(function.getIcon_url(), iv_icon,
				ImageOptions.defaultImageOptions());
		// Rebound on every bind so a recycled cell passes the action it shows now.
		convertView.setOnClickListener(new FunctionClickListener(this, function));
		return convertView;
	}
}
