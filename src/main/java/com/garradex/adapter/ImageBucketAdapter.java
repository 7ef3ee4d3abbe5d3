/*
 * Lists photo album groups, each row showing the group name, its item count and a thumbnail from
 * the group's first item. Rows reuse a holder stored as the view's tag. Thumbnails load through a
 * bitmap cache owned by this adapter, which reports each load to a single listener.
 */
package com.garradex.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.activity.BitmapCache;
import com.garradex.activity.BitmapDisplayer;
import com.garradex.util.ItemGroup;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 相册分类
 */
public class ImageBucketAdapter extends BaseAdapter {
	final String tag = getClass().getSimpleName();
	Activity activity;
	List<ItemGroup> buckets;
	BitmapCache imageCache;
	
	public ImageBucketAdapter(Activity act, List<ItemGroup> list) {
		activity = act;
		buckets = list;
		imageCache = new BitmapCache();
	}

	@Override
	public int getCount() {
		return buckets != null ? buckets.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {

		return null;
	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PictureHolder holder = null;
		if (convertView == null) {
			holder = new PictureHolder(this);
			convertView = View.inflate(activity, R.layout.item_image_bucket,
					null);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
			holder.selectIcon = (ImageView) convertView
					.findViewById(R.id.isselected);
			
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.countView = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (PictureHolder) convertView.getTag();
		}
		
		ItemGroup bucket = buckets.get(position);
		holder.countView.setText(bucket.count + "");
		holder.nameView.setText(bucket.name);
		// The selection mark is always hidden in this list.
		holder.selectIcon.setVisibility(View.GONE);
		// The thumbnail comes from the group's first item: its name is passed as the file path and
		// its value as the image path.
		if (bucket.items != null && bucket.items.size() > 0) {
			String filePath = bucket.items.get(0).name;
			String imgPath = bucket.items.get(0).value;
			// the image path serves as the tag the loaded bitmap is matched against
			holder.thumbnail.setTag(imgPath);
			imageCache.loadImage(holder.thumbnail, filePath, imgPath, imageLoadListener);
		} else {
			 
			holder.thumbnail.setImageBitmap(null);
			Log.e(tag, "no images in bucket " + bucket.name);
		}
		return convertView;
	}

	/**
	 * One listener instance, bound to this adapter, receives every thumbnail load started in
	 * getView.
	 */
	BitmapDisplayer imageLoadListener = new RotatedImageCallback(this);
}
