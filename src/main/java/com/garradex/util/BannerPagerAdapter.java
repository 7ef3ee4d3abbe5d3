/*
 * Supplies a view pager with one ImageView per advertisement, loading each icon URL through the
 * image loader and wrapping positions around the list so paging can go on and on.
 */
package com.garradex.util;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.bean.UAdvertise;

class BannerPagerAdapter extends PagerAdapter {
	final DetailsAutoSwitchPicHolder holder;

	BannerPagerAdapter(DetailsAutoSwitchPicHolder holder) {

		this.holder = holder;
	}

	@Override
	public int getCount() {
		if (this.holder.advertiseList != null && this.holder.advertiseList.size() > 0) {
			// Integer.MAX_VALUE pages let the pager keep moving forward, which the auto-switch
			// task relies on when it adds one to the current item; a null or empty list gives no
			// pages.
			return 2147483647;
		}
		return 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Maps the page position onto the list, e.g. with 3 ads position 7 shows index 1.
		int i = position % this.holder.advertiseList.size();

		ImageView imageview = new ImageView(UiUtils.getActivityContext());
		imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage(((UAdvertise) this.holder.advertiseList.get(i)).getIcon_url(), imageview,
				ImageOptions.defaultImageOptions(), new ImageLoadErrorListener(
						this));
		container.addView(imageview);
		DetailsAutoSwitchPicHolder.onPageAdded(this.holder, container);

		return imageview;
	}

	@Override
	public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
		viewGroup.removeView((View) obj);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		// The page object is the ImageView itself, so identity is the match.
		return view == object;
	}
}
