/*
 * Serves an endlessly scrolling banner pager. Each page is a new ImageView that shows the ad at
 * position modulo the list size, carries a click listener for that ad, and is removed again in
 * destroyItem.
 */
package com.garradex.util;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.bean.UAdvertise;

class AutoSwitchAdapter extends PagerAdapter {
   final AutoSwitchPicHolder holder;

   AutoSwitchAdapter(AutoSwitchPicHolder holder) {
      this.holder = holder;
   }

   @Override
   public int getCount() {
      // Integer.MAX_VALUE pages make the pager look endless for any non-empty list. A null or
      // empty list gives zero pages.
      return holder.adList != null && holder.adList.size() > 0
         ? 0x7fffffff
         : 0;
   }

   @Override
   public Object instantiateItem(ViewGroup viewgroup, int i1) {
      // Maps the virtual position to a real ad; for example, with 3 ads, position 7 gives 7 % 3 =
      // 1.
      int j1 = i1 % holder.adList.size();
      ImageView imageview = new ImageView(UiUtils.getAppContext());
      imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
      ImageLoader.getInstance().displayImage(((UAdvertise) holder.adList.get(j1)).getIcon_url(),
         imageview, ImageOptions.defaultImageOptions());
      // The listener gets the reduced index, not the virtual position, so it can index adList
      // directly.
      imageview.setOnClickListener(new AdClickListener(this, j1));
      viewgroup.addView(imageview);
      holder.onPageInstantiated(viewgroup);
      return imageview;
   }

   @Override
   public void destroyItem(ViewGroup viewgroup, int i1, Object obj) {
      viewgroup.removeView((View)obj);
   }

   @Override
   public boolean isViewFromObject(View view, Object obj) {
      // An identity check is enough because instantiateItem returns the same ImageView it added.
      return view == obj;
   }
}
