/*
 * Builds the home tab and fills it from a HomePresenter. onCreateView inflates the layout and
 * wires the header, pull-to-refresh, a function grid, three product grids and three promotion
 * layouts. It then creates the presenter and calls loadHome. The presenter answers through the
 * HomeView and ResultCallback methods: some fill an adapter and show its section, and others only
 * hide a section until the matching fill method shows it again. The host activity is cast to
 * BaseActivity for loading and dialogs and to UBaseActivity for tab switching, so the fragment
 * only works inside such an activity.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.adapter.FunctionAdapter;
import com.garradex.adapter.ProductGridAdapter;
import com.garradex.bean.UAdvertise;
import com.garradex.bean.UBean;
import com.garradex.bean.UMiddleFunction;
import com.garradex.bean.UProduct;
import com.garradex.bean.UPromotion;
import com.garradex.config.MessageStore;
import com.garradex.jpush.BadgeView;
import com.garradex.presenter.HomePresenter;
import com.garradex.presenter.TabStatusChecker;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.AutoSwitchPicHolder;
import com.garradex.util.ImageOptions;
import com.garradex.util.ScreenUtil;
import com.garradex.util.ViewFinder;
import com.garradex.view.HomeView;
import com.garradex.view.ResultCallback;
import com.garradex.widget.MyGridView;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableScrollView;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class UHomePageFragment extends Fragment implements OnClickListener,
		ResultCallback, HomeView {
	/**
	 * Set to the host activity in onCreateView and used by every init method; getAppContext
	 * returns null until the first view is created.
	 */
	static Context context;
	private static Thread mainThread;
	private static long mainThreadId;
	private static Looper mainLooper;
	private static Handler mainHandler;
	private AutoSwitchPicHolder picSwitcher;
	private FrameLayout picContainer;
	private LinearLayout searchLayout;
	private FunctionAdapter functionAdapter;
	private MyGridView functionGridView;
	private RelativeLayout salesLayout;
	private MyGridView salesGridView;
	ProductGridAdapter salesAdapter;
	private RelativeLayout sellLayout;
	private MyGridView productGridView;
	ProductGridAdapter productAdapter;
	private RelativeLayout newProductLayout;
	private MyGridView newProductGridView;
	ProductGridAdapter newProductAdapter;
	private View sales1Layout;
	private View sales2Layout;
	private View sales3Layout;
	private ImageView sales1Image;
	private ImageView sales2Image1;
	private ImageView sales2Image2;
	private ImageView sales3Image1;
	private ImageView sales3Image2;
	private ImageView sales3Image3;
	HomePresenter homeLoader;
	private BadgeView badgeView;
	private ImageView messageButton;
	private ImageView badgeIndexImage;
	/**
	 * Seconds since the epoch, recorded in showLoading and handed to TabStatusChecker from
	 * onHiddenChanged; it stays null until showLoading has run.
	 */
	private String timestamp;
	/**
	 * While true, showToast does nothing; in this class it is only ever set back to false, in
	 * onHiddenChanged.
	 */
	boolean suppressToast = false;
	/**
	 * Holds the flag Android passes to onHiddenChanged, which is true when the fragment is hidden;
	 * showResult reloads only while it is false.
	 */
	private boolean visible = true;
	private PullToRefreshLayout refreshLayout;
	private PullableScrollView scrollView;

	public static Context getAppContext() {
		return context;
	}

	/**
	 * Removing the old children first keeps repeated advertisement loads from stacking a second
	 * banner view in the container.
	 */
	private void showPicBanner() {
		picContainer.removeAllViews();
		picContainer.setVisibility(View.VISIBLE);
		View bannerview = picSwitcher.getContentView();
		picContainer.addView(bannerview);
	}

	/**
	 * Needs the static context already set, because BadgeView and AutoSwitchPicHolder are built
	 * with it.
	 */
	private void initHeader(View root) {
		messageButton = (ImageView) ViewFinder.findView(root,
				R.id.right_message);
		messageButton.setOnClickListener(this);
		searchLayout = (LinearLayout) ViewFinder.findView(root,
				R.id.search_layout);
		searchLayout.setOnClickListener(this);
		badgeIndexImage = (ImageView) ViewFinder
				.findView(root, R.id.badgeindex);
		badgeView = new BadgeView(context, badgeIndexImage);
		badgeView.setBadgePosition(2);
		picContainer = (FrameLayout) ViewFinder.findView(root,
				R.id.auto_play_pic_container);
		picSwitcher = new AutoSwitchPicHolder(context);
	}
	
	/**
	 * Load-more is turned off, so the scroll view only supports pull-down refresh, handled by
	 * HomeRefreshListener.
	 */
	private void initRefresh (View root) {
		scrollView = (PullableScrollView) ViewFinder.findView(root,
				R.id.scrollview);
		scrollView.setLoadMore(false);
		refreshLayout = (PullToRefreshLayout) ViewFinder.findView(root,
				R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
	}

	/**
	 * This grid is filled by showNewProducts; clicking its header opens the C_HotSaleProductList
	 * list in onClick.
	 */
	private void initProductSection(View root) {
		sellLayout = (RelativeLayout) ViewFinder
				.findView(root, R.id.rl_sell);
		sellLayout.setOnClickListener(this);
		productGridView = (MyGridView) ViewFinder.findView(root,
				R.id.product_gridview);
		productAdapter = new ProductGridAdapter(context,
				new HomeProductClickListener(this));
		productGridView.setAdapter(productAdapter);
	}
	
	/**
	 * This grid is filled by showProductList; clicking its header switches the host to tab 1.
	 */
	private void initSalesSection(View root) {
		salesLayout = (RelativeLayout) ViewFinder
				.findView(root, R.id.rl_sales);
		salesLayout.setOnClickListener(this);
		salesGridView = (MyGridView) ViewFinder.findView(root,
				R.id.sales_gridview);
		salesAdapter = new ProductGridAdapter(context,
				new RecommendClickListener(this));
		salesGridView.setAdapter(salesAdapter);
	}
	
	/**
	 * This grid is filled by showSales; clicking its header opens the C_NewProduct list.
	 */
	private void initNewProductSection(View root) {
		newProductLayout = (RelativeLayout) ViewFinder.findView(root,
				R.id.rl_newproduct);
		newProductLayout.setOnClickListener(this);
		newProductGridView = (MyGridView) ViewFinder.findView(root,
				R.id.newproduct_gridview);
		newProductAdapter = new ProductGridAdapter(context,
				new HotProductClickListener(this));
		newProductGridView.setAdapter(newProductAdapter);
	}
	
	/**
	 * sales1, sales2 and sales3 hold one, two and three images, and each image gets its own
	 * HomeSalesClickListener; showPromotions shows exactly one of the three layouts.
	 */
	private void initSalesImages (View root) {
		sales1Layout = ViewFinder.findView(root, R.id.sales1);
		sales1Image = (ImageView) ViewFinder.findView(root, R.id.iv_sales1_1);
		sales1Image.setOnClickListener(new HomeSalesClickListener(this));
		sales2Layout = ViewFinder.findView(root, R.id.sales2);
		sales2Image1 = (ImageView) ViewFinder.findView(root, R.id.iv_sales2_1);
		sales2Image1.setOnClickListener(new HomeSalesClickListener(this));
		sales2Image2 = (ImageView) ViewFinder.findView(root, R.id.iv_sales2_2);
		sales2Image2.setOnClickListener(new HomeSalesClickListener(this));
		sales3Layout = ViewFinder.findView(root, R.id.sales3);
		sales3Image1 = (ImageView) ViewFinder.findView(root, R.id.iv_sales3_1);
		sales3Image1.setOnClickListener(new HomeSalesClickListener(this));
		sales3Image2 = (ImageView) ViewFinder.findView(root, R.id.iv_sales3_2);
		sales3Image2.setOnClickListener(new HomeSalesClickListener(this));
		sales3Image3 = (ImageView) ViewFinder.findView(root, R.id.iv_sales3_3);
		sales3Image3.setOnClickListener(new HomeSalesClickListener(this));
	}

	private void initFunctionGrid(View root) {
		functionGridView = (MyGridView) ViewFinder.findView(root,
				R.id.function_gridview);
		// A transparent selector removes the grid's pressed highlight.
		functionGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		functionAdapter = new FunctionAdapter(context, new HomeActionClickListener(this));
		functionGridView
				.setAdapter(functionAdapter);
	}

	/**
	 * 宽度铺满屏幕，高度为屏幕高度的五分之一
	 */
	private void fitToScreenRatio(View picContainer) {
		// For a 1080 by 1920 screen the view becomes 1080 wide and 384 high; integer division
		// drops any remainder. The view must already have layout params, which views from the
		// inflated layout do.
		int screenWidth = ScreenUtil.getScreenWidth(context);
		int screenHeight = ScreenUtil.getScreenHeight(context);
		ViewGroup.LayoutParams params = picContainer.getLayoutParams();
		params.width = screenWidth;
		params.height = screenHeight / 5;
		picContainer.setLayoutParams(params);
	}

	/**
	 * Hides the section that showNewProducts fills; that method makes it visible again.
	 */
	@Override
	public void showHeader() {
		sellLayout.setVisibility(View.GONE);
		productGridView.setVisibility(View.GONE);
	}

	/**
	 * Hides the section that showProductList fills; showProductList restores it.
	 */
	@Override
	public void showFooter() {
		salesLayout.setVisibility(View.GONE);
		salesGridView.setVisibility(View.GONE);
	}
	
	/**
	 * Hides the section that showSales fills; showSales restores it.
	 */
	@Override
	public void showEmpty() {
		newProductLayout.setVisibility(View.GONE);
		newProductGridView.setVisibility(View.GONE);		
	}
	
	/**
	 * Hides all three promotion layouts; showPromotions makes one of them visible again.
	 */
	@Override
	public void hideEmpty() {
		sales1Layout.setVisibility(View.GONE);
		sales2Layout.setVisibility(View.GONE);
		sales3Layout.setVisibility(View.GONE);
	}

	/**
	 * The presenter's product list goes to the search screen through the static UBean.mProductData
	 * rather than intent extras, so it is assigned before startActivity.
	 */
	public void startSearch() {
		UBean.mProductData = this.homeLoader.getAllProducts();
		Intent intent = new Intent(context, USearchActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Ends the pull-to-refresh with code 0 (showErrorMessage passes 1) and closes the activity's
	 * loading indicator, after stamping the current time in seconds.
	 */
	@Override
	public void showLoading() {
		this.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		this.refreshLayout.finishRefresh(0);
		((BaseActivity) context).dismissLoading();
	}

	@Override
	public void hideLoading() {
		Log.w("TAG", "onSuccess");
	}

	/**
	 * Counts the messages MessageStore holds under key "0": zero hides the badge, and otherwise
	 * the count is shown, so three messages show "3".
	 */
	public void updateBadge() {
		int size = MessageStore.getInstance().getMessages("0").size();
		this.badgeView.setTextSize(10);
		if (size == 0 && this.badgeView != null) {
			this.badgeView.hide();
		} else {
			badgeView.setText(String.valueOf(size));
			badgeView.show();
		}
	}

	public void hideBadge() {
		if (this.badgeView != null) {
			this.badgeView.clear();
		}
	}

	/**
	 * Hides the function grid until showMiddleFunctions shows it again.
	 */
	@Override
	public void onRefreshDone() {
		functionGridView.setVisibility(View.GONE);
	}

	/**
	 * Order matters here. The context is assigned before the init methods that build views and
	 * adapters with it. All adapters exist before loadHome, whose callbacks write into them.
	 * updateBadge runs after initHeader has created badgeView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_uhomepage, container,
				false);
		context = this.getActivity();
		mainThread = Thread.currentThread();
		mainThreadId = Process.myTid();
		mainLooper = context.getMainLooper();
		mainHandler = new Handler();
		initHeader(root);
		initRefresh(root);
		initFunctionGrid(root);
		initProductSection(root);
		initSalesImages(root);
		initSalesSection(root);
		initNewProductSection(root);
		homeLoader = new HomePresenter(this);
		homeLoader.loadHome(context);
		updateBadge();
		return root;
	}

	/**
	 * Hides the advertisement banner; showAdvertises shows it again.
	 */
	@Override
	public void refreshAll() {
		picContainer.setVisibility(View.GONE);
	}

	/**
	 * Reloads home data only for a "home" result with state 0 and while the stored onHiddenChanged
	 * flag is false.
	 */
	@Override
	public void showResult(int state, String str) {
		if ("home".equals(str) && state == 0 && !this.visible) {
			homeLoader.loadHome(getActivity());
		}
	}

	public void showDialog(String message) {
		new AlertDialogBuilder(context).builder().setTitle("提示").setMessage(message)
				.setPositiveButton("确定", new HomeNoopClickListener(this)).show();
	}

	/**
	 * The container is made visible and the banner view is reattached before the new
	 * advertisements are handed to picSwitcher.
	 */
	@Override
	public void showAdvertises(List<UAdvertise> listP) {
		picContainer.setVisibility(View.VISIBLE);
		showPicBanner();
		this.picSwitcher.setData(listP);
	}

	/**
	 * Runs the block when the flag is false, which Android passes when the fragment is shown. It
	 * clears suppressToast, checks the home tab status with the stored timestamp and redraws the
	 * three product grids.
	 */
	@Override
	public void onHiddenChanged(boolean isVisibleToUser) {
		super.onHiddenChanged(isVisibleToUser);
		this.visible = isVisibleToUser;
		if (!isVisibleToUser) {
			this.suppressToast = false;
			TabStatusChecker.getInstance(this).checkTabStatus("home", this.timestamp, context);
			productAdapter.notifyDataSetChanged();
			salesAdapter.notifyDataSetChanged();
			newProductAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Passes the text to the activity's showLoading unless suppressToast is set.
	 */
	@Override
	public void showToast(String result) {
		if (!this.suppressToast) {
			((BaseActivity) context).showLoading(result);
		}
	}

	/**
	 * Chooses a layout by list size: one item uses sales1, two use sales2, and three or more use
	 * sales3 with only the first three items. The body ignores i, so with n items the chosen
	 * branch runs n times with the same result. An empty list runs nothing and leaves the layouts
	 * as they were.
	 */
	@Override
	public void showPromotions(List<UPromotion> list) {
		for (int i = 0; i < list.size(); i++) {
			if (list.size() == 1) {
				fitToScreenRatio(sales1Layout);
				sales1Layout.setVisibility(View.VISIBLE);
				sales2Layout.setVisibility(View.GONE);
				sales3Layout.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(
						list.get(0).getIcon_url(),
						sales1Image,
						ImageOptions.defaultImageOptions());
			} else if(list.size() == 2) {
				fitToScreenRatio(sales2Layout);
				sales1Layout.setVisibility(View.GONE);
				sales2Layout.setVisibility(View.VISIBLE);
				sales3Layout.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(
						list.get(0).getIcon_url(),
						sales2Image1,
						ImageOptions.defaultImageOptions());
				ImageLoader.getInstance().displayImage(
						list.get(1).getIcon_url(),
						sales2Image2,
						ImageOptions.defaultImageOptions());
			} else {
				fitToScreenRatio(sales3Layout);
				sales1Layout.setVisibility(View.GONE);
				sales2Layout.setVisibility(View.GONE);
				sales3Layout.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(
						list.get(0).getIcon_url(),
						sales3Image1,
						ImageOptions.defaultImageOptions());
				ImageLoader.getInstance().displayImage(
						list.get(1).getIcon_url(),
						sales3Image2,
						ImageOptions.defaultImageOptions());
				ImageLoader.getInstance().displayImage(
						list.get(2).getIcon_url(),
						sales3Image3,
						ImageOptions.defaultImageOptions());
			}
		}
	}

	/**
	 * Ends the refresh with code 1, unlike the 0 used in showLoading, after showing the text and
	 * closing the loading indicator.
	 */
	@Override
	public void showErrorMessage(String errorMessage) {
		Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
		((BaseActivity) context).dismissLoading();
		refreshLayout.finishRefresh(1);
	}

	/**
	 * setMaxCount(3) is applied before setData, which caps this grid at three products; then every
	 * grid is made non-focusable and the section under rl_sell is shown.
	 */
	@Override
	public void showNewProducts(List<UProduct.Product> list) {
		productAdapter.setMaxCount(3);
		productAdapter.setData(list);
		this.functionGridView.setFocusable(false);
		this.productGridView.setFocusable(false);
		this.salesGridView.setFocusable(false);
		this.newProductGridView.setFocusable(false);
		this.sellLayout.setFocusable(false);
		this.sellLayout.setVisibility(View.VISIBLE);
		this.productGridView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showError(String message) {
		((BaseActivity) context).showUpdateDialog(message);
	}

	/**
	 * Same steps as showNewProducts, but for the rl_sales section and salesAdapter.
	 */
	@Override
	public void showProductList(List<UProduct.Product> list) {
		salesAdapter.setMaxCount(3);
		salesAdapter.setData(list);
		this.functionGridView.setFocusable(false);
		this.productGridView.setFocusable(false);
		this.salesGridView.setFocusable(false);
		this.newProductGridView.setFocusable(false);
		this.salesLayout.setFocusable(false);
		this.salesLayout.setVisibility(View.VISIBLE);
		this.salesGridView.setVisibility(View.VISIBLE);
	}

	/**
	 * Same steps as showNewProducts, but for the rl_newproduct section and newProductAdapter.
	 */
	@Override
	public void showSales(List<UProduct.Product> list) {
		newProductAdapter.setMaxCount(3);
		newProductAdapter.setData(list);
		this.functionGridView.setFocusable(false);
		this.productGridView.setFocusable(false);
		this.salesGridView.setFocusable(false);
		this.newProductGridView.setFocusable(false);
		this.newProductLayout.setFocusable(false);
		this.newProductLayout.setVisibility(View.VISIBLE);
		this.newProductGridView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showMiddleFunctions(List<UMiddleFunction> list) {
		functionGridView.setVisibility(View.VISIBLE);
		functionAdapter.setData(list);
	}

	/**
	 * The badge is cleared and then recounted so it matches the message store on return; the grids
	 * are redrawn with the data they already hold.
	 */
	@Override
	public void onResume() {
		super.onResume();
		hideBadge();
		updateBadge();
		productAdapter.notifyDataSetChanged();
		salesAdapter.notifyDataSetChanged();
		newProductAdapter.notifyDataSetChanged();
	}

	/**
	 * Message and search clicks act at once, and rl_sales switches the host's tab. The two list
	 * headers only build an intent with "res" and "title" extras, which is started once after the
	 * switch; any other id leaves intent null and nothing starts.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.right_message:
			startActivity(new Intent(context, MessageActivity.class));
			break;
		case R.id.search_layout:
			startSearch();
			break;
		case R.id.rl_sales:
			((UBaseActivity) context).switchTab(1);
			break;
		case  R.id.rl_sell:
			intent = new Intent(context, UProductListActivity.class);
			intent.putExtra("res", "C_HotSaleProductList");
			intent.putExtra("title", "企业热卖");
			break;
		case  R.id.rl_newproduct:
			intent = new Intent(context, UProductListActivity.class);
			intent.putExtra("res", "C_NewProduct");
			intent.putExtra("title", "新品上架");
			break;
		default:
			break;
		}
		if(intent != null) {
			startActivity(intent);
		}
	}
}
