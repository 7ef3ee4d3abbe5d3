/*
 * Hosts five tab pages (home, orders, customers, products, self) in one container and switches
 * among them when a tab is clicked. A tab click calls TabStateController.select with the tab's
 * index to swap its icon and text, then calls showFragment with the same index. showFragment hides
 * every existing fragment and either creates or re-shows the chosen one in a single transaction.
 * Fragments are created on first visit and kept in fields, so later visits reuse them and reload
 * their data. A broadcast receiver registered in onCreate and unregistered in onDestroy calls
 * refreshCurrentFragment on each matching message, and a tap outside a focused EditText hides the
 * soft keyboard.
 */
package com.garradex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.garradex.AppManager;
import com.garradex.bean.UBean;
import com.garradex.config.PrefKeys;
import com.garradex.util.StringUtils;
import com.garradex.util.TabStateController;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class BBaseActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Static, so it is shared across instances and readable without a reference to the activity;
	 * onResume sets it and onPause clears it.
	 */
	public static boolean isResumed = false;
	// 定义图标
	private Integer[] normalIcons;
	private Integer[] selectedIcons;

	private BMainFragment2 mainFragment;
	
	private BOrderFragment orderFragment;

	private BCustomerFragment customerFragment;
	
	private BProductFragment productFragment;
	
	private BMyselfFragment myselfFragment;

	private android.support.v4.app.FragmentManager fragmentManager;
	private RelativeLayout homepageLayout;
	private ImageView homepageImage;
	private TextView homepageText;

	private RelativeLayout orderLayout;
	private ImageView orderImage;
	private TextView orderText;
	private RelativeLayout userLayout;
	private ImageView userImage;
	private TextView userText;

	private RelativeLayout productLayout;
	private ImageView productImage;
	private TextView productText;
	private RelativeLayout myselfLayout;
	private ImageView myselfImage;
	private TextView myselfText;

	private List<ImageView> imageViews;
	private List<TextView> textViews;

	/**
	 * Static tab index from 0 to 4 that onCreate selects and shows; for any other value
	 * showFragment leaves every fragment hidden.
	 */
	public static int initialTab = 0;
	// 标签状态控制

	TabStateController tabController;
	// 广播接收器
	private BBaseActivity.MessageReceiver messageReceiver;

	public BBaseActivity(){

		// Icon index i belongs to tab i, so this order must match imageViews from initTabViews and
		// the indices used in onClick and showFragment.
		normalIcons = new Integer[] { R.drawable.home, R.drawable.order,
				R.drawable.clientele, R.drawable.commodity,
				R.drawable.mine };
		
		selectedIcons =  new Integer[] { R.drawable.home_selected,
				R.drawable.order_selected, R.drawable.clientele_selected,
				R.drawable.commodity_selected, R.drawable.mine_selected };
		
	}
	
	/**
	 * 根据index显示Fragment
	 * 
	 * @param index
	 *            从0开始
	 * 
	 */
	void showFragment(int index) {
		// All the hides, the add or show, and the commit share one transaction, so the switch is
		// applied together.
		android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();

		// 先全部隐藏
		if (mainFragment != null) {
			transaction.hide(mainFragment);
		}
		if (orderFragment != null) {
			transaction.hide(orderFragment);
		}
		if (customerFragment != null) {
			transaction.hide(customerFragment);
		}
		if (productFragment != null) {
			transaction.hide(productFragment);
		}
		if (myselfFragment != null) {
			transaction.hide(myselfFragment);
		}
		// 显示选择的界面
		switch (index) {
		case 0:
			// On the first visit the new fragment is only added; the reload calls in the other tab
			// cases run only when the fragment already exists.
			if (mainFragment == null) {
				mainFragment = new BMainFragment2();
				transaction.add(R.id.fragment_content, mainFragment);
			} else {
				transaction.show(mainFragment);
			}
			break;
			
		case 1:
			// 取消橘色订单
			PrefKeys.orderHighlight = false;
			// 取消橘色客户
			PrefKeys.customerHighlight = false;

			if (orderFragment == null) {
				orderFragment = new BOrderFragment();
				transaction.add(R.id.fragment_content, orderFragment);
			} else {
				transaction.show(orderFragment);
				Log.d("rrcc", "case1--mOrderFragment--");
				// Paging is reset before asking for rows starting at offset 0 with pageSize rows,
				// then the badge is cleared and computed again.
				orderFragment.resetPaging();
				orderFragment.loadOrders(0,BOrderFragment.pageSize);
				orderFragment.clearBadge();
				orderFragment.refreshBadge();
			}

			break;
		case 2:
			// 取消橘色订单
			PrefKeys.orderHighlight = false;
			// 取消橘色客户
			PrefKeys.customerHighlight = false;

			if (customerFragment == null) {
				customerFragment = new BCustomerFragment();
				transaction.add(R.id.fragment_content, customerFragment);
			} else {
				transaction.show(customerFragment);
				customerFragment.resetList();
				Log.d("rrcc", "case2--mBCustomerFragment--"+UBean.searchName);
				// The reload passes whatever UBean.searchName holds at that moment as the search
				// term.
				customerFragment.loadCustomers(0,BCustomerFragment.pageSize,UBean.searchName);
				customerFragment.clearBadge();
				customerFragment.updateBadge();
			}

			break;
		case 3:
			// 取消橘色订单
			PrefKeys.orderHighlight = false;
			// 取消橘色客户
			PrefKeys.customerHighlight = false;

			if (productFragment == null) {
				productFragment = new BProductFragment();
				transaction.add(R.id.fragment_content, productFragment);
			} else {
				transaction.show(productFragment);
				productFragment.resetList();
				productFragment.loadProducts(0,BProductFragment.pageSize);
				productFragment.hideBadge();
				productFragment.updateBadge();
			}

			break;
		case 4:
			// The self tab has no reload step; an existing fragment is only shown again.
			if (myselfFragment == null) {
				myselfFragment = new BMyselfFragment();
				transaction.add(R.id.fragment_content, myselfFragment);
			} else {
				transaction.show(myselfFragment);
			}
			break;

		// Any other index leaves all fragments hidden but still commits the hides.
		default:
			break;
		}

		transaction.commit();
	}
	/**
	 * Returns true only when v is an EditText and the touch lies outside its window bounds; a null
	 * or non-EditText view gives false, so no keyboard hiding happens. The bounds are exclusive,
	 * so a touch exactly on an edge counts as outside. Example: an edit at (100,200) sized 300x80
	 * covers x 100..400 and y 200..280, so a touch at (250,240) is inside and one at (250,300) is
	 * outside.
	 */
	public boolean isOutsideEditText(View v, MotionEvent event) {
		boolean isOutside = false;
		if (v == null || !(v instanceof EditText)) {
			return false;
		}
		int[] editCoords = new int[2];
		v.getLocationInWindow(editCoords);
		int x = editCoords[0];
		int y = editCoords[1];
		int bottomY = y + v.getHeight();
		int rightX = x + v.getWidth();
		if ((event.getX() > x) && (event.getX() < rightX)
				&& (event.getY() > y) && (event.getY() < bottomY)) {
			isOutside = false;
		} else {
			isOutside = true;
		}
		return isOutside;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) { // 把操作放在用户点击的时候
			View v = getCurrentFocus(); // 得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
			if (isOutsideEditText(v, ev)) { // 判断用户点击的是否是输入框以外的区域
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘
				}
			}
			// Down events always continue through the normal activity dispatch after the keyboard
			// check.
			return super.dispatchTouchEvent(ev);
		}
		// Every other event skips the superclass dispatch and goes straight to the window, falling
		// back to onTouchEvent when nothing consumes it.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}
	/**
	 * Refreshes at most one fragment: the first in tab order that exists and whose isHidden() is false.
	 * The myself tab only logs.
	 */
	public void refreshCurrentFragment() {
		if(mainFragment != null && !mainFragment.isHidden()){
			Log.d("rrcc", ">>>>--mMainFragment--");
			mainFragment.hideBadge();
			mainFragment.updateBadge();
		}else if(orderFragment != null && !orderFragment.isHidden()){
			Log.d("rrcc", ">>>>--mOrderFragment--");
			// Unlike the switch in showFragment, this path resets paging and updates the badge but
			// requests no new page.
			orderFragment.clearBadge();
			orderFragment.resetPaging();
			orderFragment.refreshBadge();
		}else if(customerFragment != null && !customerFragment.isHidden()){
			Log.d("rrcc", ">>>>---mUserFragment--");
			customerFragment.clearBadge();
			customerFragment.resetList();
			customerFragment.updateBadge();
		}else if(productFragment != null && !productFragment.isHidden()){
			Log.d("rrcc", ">>>>---mProductFragment--");
			productFragment.hideBadge();
			productFragment.resetList();
			productFragment.updateBadge();
		}else if(myselfFragment != null && !myselfFragment.isHidden()){
			Log.d("rrcc", ">>>>--mMyselfFragment--");
		}
		
	}
	// 初始化视图
	void bindViews() {
		// Must run after setContentView, because each lookup searches the layout that call set.
		homepageLayout = (RelativeLayout) findViewById(R.id.homepage_layout);
		homepageImage = (ImageView) findViewById(R.id.homepage_image);
		homepageText = (TextView) findViewById(R.id.homepage_text);

		orderLayout = (RelativeLayout) findViewById(R.id.order_layout);
		orderImage = (ImageView) findViewById(R.id.order_image);
		orderText = (TextView) findViewById(R.id.order_text);

		userLayout = (RelativeLayout) findViewById(R.id.user_layout);
		userImage = (ImageView) findViewById(R.id.user_image);
		userText = (TextView) findViewById(R.id.user_text);

		productLayout = (RelativeLayout) findViewById(R.id.product_layout);
		productImage = (ImageView) findViewById(R.id.product_image);
		productText = (TextView) findViewById(R.id.product_text);

		myselfLayout = (RelativeLayout) findViewById(R.id.myself_layout);
		myselfImage = (ImageView) findViewById(R.id.myself_image);
		myselfText = (TextView) findViewById(R.id.myself_text);
	}

	void setClickListeners() {
		// Every tab layout routes to this activity's onClick, which tells them apart by view id.
		homepageLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		userLayout.setOnClickListener(this);
		productLayout.setOnClickListener(this);
		myselfLayout.setOnClickListener(this);
	}

	// 收集标签的图标和文字
	void initTabViews() {
		// The list order defines tab indices 0 to 4 and must match normalIcons and selectedIcons.
		imageViews = new ArrayList<ImageView>();
		imageViews.add(homepageImage);
		imageViews.add(orderImage);
		imageViews.add(userImage);

		imageViews.add(productImage);
		imageViews.add(myselfImage);

		textViews = new ArrayList<TextView>();
		textViews.add(homepageText);
		textViews.add(orderText);
		textViews.add(userText);
		textViews.add(productText);
		textViews.add(myselfText);
	}

	public void registerMessageReceiver() {
		// The receiver keeps a reference to this activity and is unregistered in onDestroy.
		messageReceiver = new BBaseActivity.MessageReceiver(BBaseActivity.this);
		IntentFilter filter = new IntentFilter();
		// The priority only matters among receivers of an ordered broadcast; the action added here
		// must match the one onReceive checks.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("com.garradex.MESSAGE_RECEIVED_ACTION");
		registerReceiver(messageReceiver, filter);
	}

	@Override
	public void onClick(View v) {

		// Each case selects the tab state first and then swaps the fragment, always with the same
		// index.
		switch (v.getId()) {
		case R.id.homepage_layout:
			tabController.select(0);
			showFragment(0);
			break;

		case R.id.order_layout:
			tabController.select(1);
			showFragment(1);
			break;
		case R.id.user_layout:
			tabController.select(2);
			showFragment(2);

			break;
		case R.id.product_layout:
			tabController.select(3);
			showFragment(3);

			break;

		case R.id.myself_layout:
			tabController.select(4);
			showFragment(4);

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbase);

		// Views must be bound before listeners are set and the tab lists are built, and the lists
		// must exist before TabStateController is created from them.
		bindViews();
		setClickListeners();

		initTabViews();
		// 初始化
		tabController = new TabStateController(imageViews, normalIcons,
				selectedIcons, textViews, 0);
		// The controller is built with index 0 and then moved to initialTab.
		tabController.select(initialTab);

		// The fragment manager must be set before showFragment, which begins its transaction from
		// it.
		fragmentManager = getSupportFragmentManager();
		dropRestoredFragments(savedInstanceState);
		// 显示第一个界面 initialTab
		showFragment(initialTab);

		registerMessageReceiver();
		// 添加Activity到堆栈
		AppManager.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// 注销广播
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}

	 @Override
		protected void onPause() {
			// Cleared before the superclass and push SDK pause calls, just as onResume sets it
			// before its own calls.
			isResumed = false;
			super.onPause();
			JPushInterface.onPause(this);
		}

		@Override
		protected void onResume() {
			isResumed = true;
			super.onResume();
			JPushInterface.onResume(this);
		}

/**
 * 广播接收器
 */
public static class MessageReceiver extends BroadcastReceiver {
	/**
	 * Strong reference to the activity that registered it; onReceive calls refreshCurrentFragment
	 * on it directly.
	 */
	final BBaseActivity activity;

	public MessageReceiver(BBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("rrcc", ">>>>-aa1-MessageReceiver-BBaseActivity-" + intent.getAction());
		// Any other action is only logged.
		if ("com.garradex.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			String messge = intent.getStringExtra("message");
			// Read as an int, with 0 when the extra is missing.
			int extras = intent.getIntExtra("extras", 0);
			// The refresh runs for every matching broadcast, before the message text is built and
			// whatever that message contains.
			activity.refreshCurrentFragment();

			Log.d("rrcc", ">>>>-aa2-MessageReceiver-BBaseActivity-"
					+ messge + "-extras=" + extras);
			StringBuilder showMsg = new StringBuilder();
			showMsg.append("message" + " : " + messge + "\n");
			// The extras line is appended only for a nonzero value, and showMsg is only written to
			// the log.
			if (!StringUtils.isEmpty(extras + "") && extras != 0) {
				showMsg.append("extras" + " : " + extras + "\n");
				Log.d("rrcc", ">>>>-bb1-MessageReceiver-BBaseActivity-"
						+ showMsg.toString());

			}

		}
	}
}
}
