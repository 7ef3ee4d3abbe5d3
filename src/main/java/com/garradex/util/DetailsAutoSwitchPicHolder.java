package com.garradex.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.garradex.bean.UAdvertise;

import java.util.List;

/**
 * 商品详情轮播图
 * Endless picture banner; after start() it pages forward every 3 s until stop(), and pauses while
 * touched.
 */
public class DetailsAutoSwitchPicHolder extends BaseHolder<List<UAdvertise>> {

    // createView runs inside the BaseHolder constructor, so these fields take no initializers,
    // which would run after it and overwrite them.
    List<UAdvertise> advertiseList;
    ViewPager viewPager;
    AutoSwitchTask2 switchTask;
    boolean autoSwitchEnabled;

    public DetailsAutoSwitchPicHolder(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        viewPager = new ViewPager(context);
        switchTask = new AutoSwitchTask2(this);
        return viewPager;
    }

    public View getContentView() {
        return getView();
    }

    /**
     * An empty list leaves advertiseList null, so the pager shows no page.
     */
    @Override
    protected void bindData(List<UAdvertise> data) {
        advertiseList = data.isEmpty() ? null : data;
        viewPager.setAdapter(new BannerPagerAdapter(this));
        if (advertiseList != null) {
            // Start far from position 0 on the first picture, so it can be swiped both ways.
            viewPager.setCurrentItem(advertiseList.size() * 1000);
        }
    }

    public void start() {
        autoSwitchEnabled = true;
        switchTask.start();
    }

    public void stop() {
        switchTask.stop();
    }

    /**
     * container is the pager; touching it pauses the paging.
     */
    static void onPageAdded(DetailsAutoSwitchPicHolder holder, ViewGroup container) {
        container.setOnTouchListener(new AutoSwitchTouchListener(holder));
    }
}
