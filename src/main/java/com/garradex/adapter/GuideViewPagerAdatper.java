/*
 * Serves a fixed list of ready-made page views to a ViewPager, adding a page to the container when
 * the pager asks for it and removing it when the pager drops it.
 */
package com.garradex.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuideViewPagerAdatper extends PagerAdapter {
	private List<View> pages;
	
	public GuideViewPagerAdatper(List<View> viewList) {  
        this.pages = viewList;
    }

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		 container.addView(pages.get(position));
	     // The page view itself is returned as the key object, which lets isViewFromObject match
	     // pages by identity.
	     return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		 container.removeView(pages.get(position));
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
