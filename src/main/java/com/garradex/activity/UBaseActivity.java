/*
 * Shows one fragment at a time under a bottom bar of four tabs, and keeps the tab icons and texts
 * in step with the fragment shown. onCreate must run its steps in order: set the layout, look up
 * and wire the tab views, gather their icons and texts into index-ordered lists, build the tab
 * styler and the presenter, show tab 0, then register for message broadcasts and join the
 * AppManager stack. A tab tap only asks the presenter to switch, and the tab styling changes when
 * the presenter calls back scrollToPosition. The nested receiver holds this activity and drives
 * the presenter when a message broadcast arrives, until onDestroy unregisters it.
 */
package com.garradex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garradex.AppManager;
import com.garradex.presenter.FragmentPresenter;
import com.garradex.util.TabStateController;
import com.garradex.view.ScrollListener;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * Hosts the four bottom tabs of the customer side. Index 0-3 means home, market, shop cart and
 * myself throughout this class, in the same order as UFragmentModel. FragmentPresenter swaps the
 * fragments and calls back scrollToPosition to highlight the tab.
 */
public class UBaseActivity extends BaseActivity implements
		View.OnClickListener, ScrollListener {

	// 定义图标
	private Integer[] normalIcons;
	/**
	 * Entry i pairs with normalIcons[i] and with the views at index i of imageViews and textViews.
	 */
	private Integer[] selectedIcons;

	private RelativeLayout homepageLayout;
	private ImageView homepageImage;
	private TextView homepageText;

	private RelativeLayout marketLayout;
	private ImageView marketImage;
	private TextView marketText;

	private RelativeLayout shopcartLayout;
	private ImageView shopcartImage;
	private TextView shopcartText;

	private RelativeLayout myselfLayout;
	private ImageView myselfImage;
	private TextView myselfText;

	/**
	 * Filled by initTabViews and null before it, so they must not be used until onCreate has
	 * called it.
	 */
	private List<ImageView> imageViews;
	private List<TextView> textViews;

	// 标签状态控制
	TabStateController tabController;

	/**
	 * Package-private because MessageReceiver reaches the presenter through its activity
	 * reference.
	 */
	FragmentPresenter presenter;
	// 广播接收器
	private UBaseActivity.MessageReceiver messageReceiver;

	/**
	 * Only the icon arrays are set here, since no layout exists yet to look views up in.
	 */
	public UBaseActivity() {

		normalIcons = new Integer[] { R.drawable.home, R.drawable.commodity,
				R.drawable.addcart_normal, R.drawable.mine };

		selectedIcons = new Integer[] { R.drawable.home_selected,
				R.drawable.commodity_selected, R.drawable.addcart_selector,
				R.drawable.mine_selected };
	}

	/**
	 * 根据index切换标签，从0开始
	 */
	public void switchTab(int index) {
		// Nothing here changes the tab look, so a switch shows in the bar only once the presenter
		// calls back.
		presenter.selectFragment(index);
	}

	/**
	 * Called back by FragmentPresenter with the index now shown.
	 */
	@Override
	public void scrollToPosition(int index) {
		tabController.select(index);
	}

	// 初始化视图
	void bindViews() {
		// findViewById finds these only after setContentView, so this must follow it in onCreate.
		homepageLayout = (RelativeLayout) findViewById(R.id.homepage_layout);
		homepageImage = (ImageView) findViewById(R.id.homepage_image);
		homepageText = (TextView) findViewById(R.id.homepage_text);

		marketLayout = (RelativeLayout) findViewById(R.id.market_layout);
		marketImage = (ImageView) findViewById(R.id.market_image);
		marketText = (TextView) findViewById(R.id.market_text);

		shopcartLayout = (RelativeLayout) findViewById(R.id.shopcart_layout);
		shopcartImage = (ImageView) findViewById(R.id.shopcart_image);
		shopcartText = (TextView) findViewById(R.id.shopcart_text);

		myselfLayout = (RelativeLayout) findViewById(R.id.myself_layout);
		myselfImage = (ImageView) findViewById(R.id.myself_image);
		myselfText = (TextView) findViewById(R.id.myself_text);
	}

	void setClickListeners() {
		// One listener serves all four tabs, and onClick tells them apart by view id.
		homepageLayout.setOnClickListener(this);
		marketLayout.setOnClickListener(this);
		shopcartLayout.setOnClickListener(this);
		myselfLayout.setOnClickListener(this);
	}

	// 收集标签的图标和文字
	void initTabViews() {
		// The order must match the icon arrays.
		imageViews = new ArrayList<ImageView>();
		// Must run after bindViews, otherwise these lists would hold nulls.
		imageViews.add(homepageImage);
		imageViews.add(marketImage);
		imageViews.add(shopcartImage);
		imageViews.add(myselfImage);

		textViews = new ArrayList<TextView>();
		textViews.add(homepageText);
		textViews.add(marketText);
		textViews.add(shopcartText);
		textViews.add(myselfText);
	}

	/**
	 * The action must equal the one checked in MessageReceiver.onReceive.
	 */
	public void registerMessageReceiver() {
		messageReceiver = new UBaseActivity.MessageReceiver(UBaseActivity.this);
		IntentFilter filter = new IntentFilter();
		// The priority only decides where this receiver comes in the delivery order of an ordered
		// broadcast.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("com.garradex.MESSAGE_RECEIVED_ACTION");
		// Registered once per onCreate and paired with the unregisterReceiver call in onDestroy.
		registerReceiver(messageReceiver, filter);
	}

	@Override
	public void onClick(View v) {

		// For example, a tap on shopcart_layout leads to switchTab(2), and so to
		// presenter.selectFragment(2).
		switch (v.getId()) {
		case R.id.homepage_layout:
			switchTab(0);
			break;
		case R.id.market_layout:
			switchTab(1);
			break;
		case R.id.shopcart_layout:
			switchTab(2);
			break;
		case R.id.myself_layout:
			switchTab(3);
			break;
		// Taps on any other view that uses this listener are ignored.
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ubase);

		bindViews();
		setClickListeners();

		initTabViews();
		// 1: white text on the dark tab bar, gold for the selected tab
		tabController = new TabStateController(imageViews, normalIcons,
				selectedIcons, textViews, 1);

		presenter = new FragmentPresenter(this, getSupportFragmentManager());
		// Gets the saved state once the presenter exists and before the first tab is shown.
		dropRestoredFragments(savedInstanceState);
		// 显示第一个界面
		switchTab(0);

		// Registered only after the presenter is built, because onReceive uses it at once.
		registerMessageReceiver();
		// 添加Activity到堆栈
		AppManager.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// 注销广播
		unregisterReceiver(messageReceiver);
		// The receiver is dropped before the framework teardown, since it holds a reference to
		// this activity.
		super.onDestroy();
	}

/**
 * 广播接收器
 */
public static class MessageReceiver extends BroadcastReceiver {
	/**
	 * Every matching broadcast re-draws the message badge of the visible home or market tab.
	 */
	final UBaseActivity activity;

	/**
	 * Keeps a strong reference to the activity for as long as the receiver stays registered.
	 */
	public MessageReceiver(UBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("rrcc", ">>>>-MessageReceiver-UBaseActivity-" + intent.getAction());
		if ("com.garradex.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			activity.presenter.toggleFragment();
		}
	}
}
}
