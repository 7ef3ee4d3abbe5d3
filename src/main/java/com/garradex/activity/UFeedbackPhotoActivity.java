/*
 * Full-screen pager for browsing images loaded from URLs. onCreate reads a serialized list of
 * image URL beans from the "ImageUrlBundle" extra, builds one black, full-size ImageView per URL
 * and lets Universal Image Loader fill each one asynchronously. The views go to PhotoPagerAdapter2
 * in list order, and the pager opens at the position given by the "index" extra, or 0 when that
 * extra is absent. Page changes are reported to PhotoPageChangeListener2 and the exit button to
 * PhotoCloseClickListener, both holding this activity.
 */
package com.garradex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garradex.bean.UFeedbackDetailBean;
import com.garradex.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 网络获取原始大图专用图片浏览界面
 */
public class UFeedbackPhotoActivity extends Activity {
    /**
     * 父容器
     */
    RelativeLayout rootLayout;
    /**
     * 图片展示
     */
    private ViewPager viewPager;
    /**
     * 图片视图缓存列表
     */
    private ArrayList<View> imageViews = null;

    int photoIndex;
    private PhotoPagerAdapter2 pagerAdapter;

    /**
     * ViewPager 的事件监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener2(this);

    /**
     * 添加图片视图
     *
     * @param url
     */
    private void addImageView(String url) {
        // The list is created on the first add, so pages keep the order of the URLs passed in.
        if (imageViews == null) {
            // 图片视图缓存列表
            imageViews = new ArrayList<View>();
        }
        ImageView imageView = new ImageView(this);
        // Opaque black shows behind images that are still loading or that don't fill the screen.
        imageView.setBackgroundColor(0xFF000000);
        // displayImage returns at once and sets the bitmap once downloading and decoding finish.
        ImageLoader.getInstance().displayImage(url, imageView, ImageOptions.defaultImageOptions());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        imageViews.add(imageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedbackphoto);
        // The extra has to be a serialized ArrayList of UFeedbackDetailBean.Imageurl, because the
        // cast is unchecked.
        ArrayList<UFeedbackDetailBean.Imageurl> ImageUrls = (ArrayList<UFeedbackDetailBean.Imageurl>) getIntent()
                .getSerializableExtra("ImageUrlBundle");
        rootLayout = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
        // 0x70000000 is semi-transparent black in ARGB, so the screen below shows through faintly.
        rootLayout.setBackgroundColor(0x70000000);

        // 关闭
        Button exit = (Button) findViewById(R.id.photo_bt_exit);
        exit.setOnClickListener(new PhotoCloseClickListener(this));

        // 显示的图片
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(pageChangeListener);

        // 循环遍历列表 加载图片
        for (int i = 0; i < ImageUrls.size(); i++) {
            //加载图片
            addImageView(ImageUrls.get(i).getImgurl());
        }
        // 设置适配器数据
        pagerAdapter = new PhotoPagerAdapter2(this, imageViews);
        viewPager.setAdapter(pagerAdapter);

        //传递索引值 对ViewPager 设定位置
        int index = getIntent().getIntExtra("index", 0);
        // The index counts from 0 in the same order as the URL list, e.g. 2 opens the third image.
        viewPager.setCurrentItem(index);
 }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
