/*
 * Runs a three-page introduction in a ViewPager with a depth transition. Three clickable dots and
 * a moving light dot sit below the pages, plus a start button. onCreate must find the views before
 * the pages, adapter, dots and listeners are set up, because each later step uses them. Pressing
 * back twice within one second finishes the screen and sets the static exitConfirmed flag.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garradex.adapter.GuideViewPagerAdatper;
import com.garradex.util.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 引导页面activity
 */

public class GuideActivity extends BaseActivity {

    /**
     * Starts at 0, so the first back press always just records its time.
     */
    private long lastBackTime;
    ViewPager viewPager;
    private List<View> pageViews;

    ImageView lightDots;
    int currentPage;
    private ImageView dotFirst, dotSecond, dotThird;// 点
    LinearLayout dotsLayout;
    /**
     * Static, so it outlives this screen. Only a confirmed double back press sets it here, and
     * nothing here resets it.
     */
    public static boolean exitConfirmed = false;

    Button experienceButton; // 立即体验
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View guideView = View.inflate(this, R.layout.guide_viewpager, null);
        setContentView(guideView);
        // Runs first because the later steps use viewPager, dotsLayout and lightDots.
        findViews();//控件
        createPages();//创建引导页面
        viewPager.setAdapter(new GuideViewPagerAdatper(pageViews));//绑定适配器
        addDots();//底部白点
        bindPageListeners();
        // 页面切换动画
        viewPager.setPageTransformer(true, new DepthPageTransformer());

    }

    /**
     * 创建各引导页面
     */
    private void createPages() {
        pageViews = new ArrayList<View>();
        getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(this);
        pageViews.add(inflater.inflate(R.layout.guide_pager1, null));
        pageViews.add(inflater.inflate(R.layout.guide_pager2, null));
        pageViews.add(inflater.inflate(R.layout.guide_pager3, null));
    }

    private void findViews() {
        viewPager = (ViewPager) findViewById(R.id.vPager);
        dotsLayout = (LinearLayout) findViewById(R.id.in_ll);
        lightDots = (ImageView) findViewById(R.id.iv_light_dots);
        experienceButton = (Button) findViewById(R.id.experience);
        experienceButton.setOnClickListener(new GuideStartClickListener(this));
    }

    /**
     * 初始化底部白点
     */
    private void addDots() {
        dotFirst = new ImageView(this);
        dotFirst.setImageResource(R.drawable.guide_point_normal);
        LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(//创建布局
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // One params object with a 20-pixel right margin is shared by all three dots.
        linearParams.setMargins(0, 0, 20, 0);
        dotsLayout.addView(dotFirst, linearParams);// 添加视图
        dotSecond = new ImageView(this);
        dotSecond.setImageResource(R.drawable.guide_point_normal);
        dotsLayout.addView(dotSecond, linearParams);
        dotThird = new ImageView(this);
        dotThird.setImageResource(R.drawable.guide_point_normal);
        dotsLayout.addView(dotThird, linearParams);
        bindDotListeners();
    }

    private void bindDotListeners() {
        dotFirst.setOnClickListener(new GuideFirstPageClickListener(this));
        dotSecond.setOnClickListener(new GuideSecondPageClickListener(this));
        dotThird.setOnClickListener(new GuideThirdPageClickListener(this));
    }

    private void bindPageListeners() {
        lightDots.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutListener(this));
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    /**
     * 监听返回键事件
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 1秒内连按两次返回键才退出
            long curTime = System.currentTimeMillis();
            // A second press 800 ms after the first finishes the screen. At 1200 ms it only
            // restarts the timer.
            if ((curTime - lastBackTime) > 1000) {
                lastBackTime = curTime;
            }
            else {
                exitConfirmed = true;
                finish();
            }
        }
        // Returns true for every key-up, so no key-up reaches the default handling.
        return true;
    }
}
