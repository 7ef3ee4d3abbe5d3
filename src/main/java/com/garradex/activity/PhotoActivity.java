/*
 * Shows a full-screen, swipeable preview of the images held in ImageUtil's static caches. onCreate
 * copies bitmapCache and pathCache into this activity's lists and wraps each bitmap in a
 * black-backed ImageView page. It then hands the pages to PhotoPagerAdapter and opens the page
 * given by the intent's "ID" extra. The public lists and selectedIndex are shared with the exit,
 * delete, confirm and page-change listeners, which each receive this activity.
 */
package com.garradex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garradex.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class PhotoActivity extends Activity {
	RelativeLayout rootLayout;
	ViewPager viewPager;// 页卡内容
	PhotoPagerAdapter pagerAdapter;// 适配器
	int pageIndex; // 页卡标识
	ArrayList<View> pageViews = null; // Tab页面列表
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public List<String> paths = new ArrayList<String>();
	public List<String> titles = new ArrayList<String>();

	public int selectedIndex;//初始化时选择的图片

	/**
	 * pageViews is created on the first call, so when bitmapCache is empty it is still null when
	 * passed to PhotoPagerAdapter.
	 */
	private void addPageView(Bitmap bitmap) {
		if (pageViews == null)
			pageViews = new ArrayList<View>();

		ImageView imageView = new ImageView(PhotoActivity.this);
		  // 0xff000000 is opaque black, filling any area the bitmap leaves uncovered.
		  imageView.setBackgroundColor(0xff000000);
		imageView.setImageBitmap(bitmap);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		pageViews.add(imageView);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);

		rootLayout  = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
		// 0x70000000 is black at alpha 0x70 (112 of 255), a partly see-through dark backdrop.
		rootLayout.setBackgroundColor(0x70000000);

		// The lists get the same Bitmap objects as the cache, so the pages show the cached images
		// themselves rather than copies.
		for (int i = 0; i < ImageUtil.bitmapCache.size(); i++) {
			bitmaps.add(ImageUtil.bitmapCache.get(i));
		}
		for (int i = 0; i < ImageUtil.pathCache.size(); i++) {
			String filename = ImageUtil.pathCache.get(i); // 获得文件的路径
			paths.add(filename);
		}
		// selectedIndex takes ImageUtil.sampleSize as it stands.
		selectedIndex = ImageUtil.sampleSize;
		
		
		Button bt_enter = (Button) findViewById(R.id.photo_bt_enter);// 完成按钮

		Button bt_exit = (Button) findViewById(R.id.photo_bt_exit);
		//退出预览
		bt_exit.setOnClickListener(new PhotoBackClickListener(this));
		Button bt_del = (Button) findViewById(R.id.photo_bt_del);
		//删除照片
		bt_del.setOnClickListener(new PhotoDeleteClickListener(this));
		bt_enter.setOnClickListener(new PhotoConfirmClickListener(this));
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener);

		// 把bitmap转为ImageView并设置为pageView
		for (int i = 0; i < bitmaps.size(); i++) {
			addPageView(bitmaps.get(i));
		}

		pagerAdapter = new PhotoPagerAdapter(this,pageViews);

		viewPager.setAdapter(pagerAdapter);

		// 获取点击事件传递过来的intent
		Intent intent = getIntent();
		// A missing "ID" extra opens the first page, index 0.
		int index = intent.getIntExtra("ID", 0);
		viewPager.setCurrentItem(index);
	}
	/**
	 * A field initializer runs when the activity is constructed, before onCreate, so this listener
	 * already exists when onCreate attaches it, even though it is declared after that method.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);


}
