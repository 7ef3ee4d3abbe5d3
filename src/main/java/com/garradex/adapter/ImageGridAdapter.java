/*
 * Grid adapter that shows a list of bitmaps followed by one extra tile holding the add-image
 * drawable, with every cell sized to a sixth of the screen width. setBitmaps replaces the list and
 * redraws, and getView decides for each position whether to show a bitmap or the add tile.
 */
package com.garradex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garradex.util.ScreenUtil;
import com.garradex.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class ImageGridAdapter extends BaseAdapter {

	private Context context;
	private List<Bitmap> bitmaps;

	public ImageGridAdapter(Context context) {
		this.context = context;
		bitmaps = new ArrayList<Bitmap>();
	}

	private void adjustImageSize(ImageView iv) {
		int screenWidth = ScreenUtil.getScreenWidth(context);
		ViewGroup.LayoutParams params = iv.getLayoutParams();
		// Width and height are equal, so tiles stay square. For example, a 1080-pixel-wide screen
		// gives 180 by 180 pixel cells.
		params.width = screenWidth / 6;
		params.height = screenWidth / 6;
		iv.setLayoutParams(params);
	}

	public void setBitmaps(List<Bitmap> bitmaps) {
		this.bitmaps = bitmaps;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The count is one more than the number of bitmaps, which leaves room for the add tile at
		// index bitmaps.size(). An empty list still yields that single tile.
		return bitmaps.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return bitmaps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_urefund_image_item, null);
		}

		ImageView iv_refund = (ImageView) ViewFinder.findViewCached(convertView,
				R.id.iv_refund);
		if (position == bitmaps.size()) {
			iv_refund.setImageResource(R.drawable.refund_tianjia_image);
		} else {
			iv_refund.setImageBitmap(bitmaps.get(position));
		}

		// Index 10 is hidden and every other index is shown. With ten bitmaps, positions 0-9 show
		// images and the add tile at index 10 disappears.
		if (position == 10) {
			iv_refund.setVisibility(View.GONE);
		} else {
			iv_refund.setVisibility(View.VISIBLE);
		}

		adjustImageSize(iv_refund);

		return convertView;
	}

}
