package com.garradex.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.garradex.bean.UAdvertise;

import java.util.List;

/**
 * 首页轮播图
 * Endless ad banner: pages forward every 3 s, pauses while touched, a tap opens the ad's action.
 */
public class AutoSwitchPicHolder extends BaseHolder<List<UAdvertise>> {

    // createView runs inside the BaseHolder constructor, so these fields take no initializers,
    // which would run after it and overwrite them.
    List<UAdvertise> adList;
    ViewPager viewPager;
    AutoSwitchTask autoSwitchTask;

    public AutoSwitchPicHolder(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        viewPager = new ViewPager(context);
        autoSwitchTask = new AutoSwitchTask(this);
        return viewPager;
    }

    public View getContentView() {
        return getView();
    }

    /**
     * An empty list leaves adList null, so the pager shows no page.
     */
    @Override
    protected void bindData(List<UAdvertise> data) {
        adList = data.isEmpty() ? null : data;
        viewPager.setAdapter(new AutoSwitchAdapter(this));
        if (adList != null) {
            // Start far from position 0 on the first ad, so the banner can be swiped both ways.
            viewPager.setCurrentItem(adList.size() * 1000);
            autoSwitchTask.start();
        }
    }

    /**
     * container is the pager; touching it pauses the paging.
     */
    void onPageInstantiated(ViewGroup container) {
        container.setOnTouchListener(new TouchPauseListener(this));
    }
}
