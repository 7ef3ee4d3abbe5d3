/*
 * Runs a product market screen that has a brand list, a pull-to-refresh product list, sort
 * controls and a drawer holding a screening fragment. onCreate empties the shared ProductCart,
 * creates ProductListPresenter with this activity, builds each view group, then asks the presenter
 * to load. The presenter, the drawer fragment and the adapters call back through the
 * ProductListView, BrandView and ResultCallback methods. Several of those names do not match their
 * effect: selectBrand, scrollToBrand and hideEmptyView only restyle the sort controls. The static
 * shopCartAmount lets updateCartBadge redraw the cart count from anywhere, and onResume reloads
 * the products and refreshes that badge.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.BrandAdapter;
import com.garradex.adapter.ProductAdapter;
import com.garradex.bean.UBean;
import com.garradex.bean.UBrand;
import com.garradex.bean.UProduct;
import com.garradex.presenter.ProductListPresenter;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.ProductCart;
import com.garradex.util.ViewFinder;
import com.garradex.view.BrandView;
import com.garradex.view.ResultCallback;
import com.garradex.widget.PinnedHeaderExpandableListView;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableListView;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class UMarketActivity extends BaseActivity implements View.OnClickListener, ProductListView, ResultCallback, BrandView {
	private ImageView backImage;
	private ImageView messageImage;
	private ImageView salesImage;
	private ImageView priceImage;
	private ImageView screeningImage;
	private ImageView badgeImage;
    
	private TextView resetText;
	private TextView salesText;
	private TextView priceText;
	/**
	 * Static so that the static updateCartBadge can reach it. It holds the view from the most
	 * recent bindViews; it stays null on the customer side, which never opens this screen.
	 */
	private static TextView shopCartAmount;
	private TextView screeningText;
    
	private DrawerLayout drawerLayout;
	private FrameLayout drawerContent;
	Context context;

	private PullableListView productListView;
	private PinnedHeaderExpandableListView brandListView;
	private PullToRefreshLayout refreshView;
	private LinearLayout brandBackLayout;
	private LinearLayout emptyLayout;
	/**
	 * Seconds since the epoch, as a string, taken each time showLoading runs.
	 */
	private String requestTime;
	/**
	 * The shared cart singleton; onCreate clears it, so every new market screen starts with an
	 * empty cart.
	 */
	private ProductCart cartManager = ProductCart.getInstance();
	/**
	 * When true, showToast opens no loading dialog; onResume sets it back to false.
	 */
	boolean loading = false;
	/**
	 * Cleared by the first showProducts; while it is true, showResult ignores "market" results.
	 */
	private boolean firstLoad = true;
	BrandAdapter brandAdapter;
	ProductAdapter productAdapter;
	ProductListPresenter productPresenter;

	/**
	 * viewbind
	 */
	private void bindViews(View rootView) {
		this.backImage = ((ImageView) ViewFinder.findView(rootView, R.id.back_img));
		this.backImage.setOnClickListener(this);
		ViewFinder.findView(rootView, R.id.left_menu).setOnClickListener(this);
		this.messageImage = ((ImageView) ViewFinder.findView(rootView, R.id.right_message));
		this.messageImage.setOnClickListener(this);
		this.badgeImage = ((ImageView) ViewFinder.findView(rootView, R.id.badgeindex));
		this.emptyLayout = ((LinearLayout) ViewFinder.findView(rootView, R.id.product_null));
		ViewFinder.findView(rootView, R.id.search_layout).setOnClickListener(this);
		this.resetText = ((TextView) ViewFinder.findView(rootView, R.id.tv_reset));
		this.resetText.setOnClickListener(this);
		ViewFinder.findView(rootView, R.id.rl_sales).setOnClickListener(this);
		ViewFinder.findView(rootView, R.id.rl_price).setOnClickListener(this);
		ViewFinder.findView(rootView, R.id.rl_screening).setOnClickListener(this);
		this.salesImage = ((ImageView) ViewFinder.findView(rootView, R.id.iv_sales));
		this.salesText = ((TextView) ViewFinder.findView(rootView, R.id.tv_sales));
		this.priceImage = ((ImageView) ViewFinder.findView(rootView, R.id.iv_price));
		this.priceText = ((TextView) ViewFinder.findView(rootView, R.id.tv_price));
		this.screeningImage = ((ImageView) ViewFinder.findView(rootView, R.id.iv_screening));
		this.screeningText = ((TextView) ViewFinder.findView(rootView, R.id.tv_screening));
		shopCartAmount = ((TextView) ViewFinder.findView(rootView, R.id.shopcart_amount));
	}

	/**
	 * Always greys the screening label and icon first, then highlights the given pair only if both
	 * are non-null, so passing (null, null) just clears the highlight.
	 */
	private void setScreeningSelected(TextView clickedText, ImageView clickedIcon) {
		this.screeningText.setTextColor(Color.parseColor("#888888"));
		this.screeningImage.setImageResource(R.drawable.shaixuan_moren);
		if ((clickedText != null) && (clickedIcon != null)) {
			clickedText.setTextColor(Color.parseColor("#000000"));
			clickedIcon.setImageResource(R.drawable.shaixuan_dianji);
		}
	}

	/**
	 * Resets all sort labels and icons, then blackens the clicked label. An icon value of 1 sets
	 * the up arrow, -1 the down arrow, and any other value (such as 0 from hideEmptyView) leaves
	 * the default icon from resetSortStyles.
	 */
	private void setSortSelected(TextView clickedText, ImageView clickedIcon, int icon) {
		resetSortStyles();
		clickedText.setTextColor(Color.parseColor("#000000"));
		if ((icon == 1) && (clickedIcon != null)) {
			clickedIcon.setImageResource(R.drawable.paixu_shang);
		} else if ((icon == -1) && (clickedIcon != null)) {
			clickedIcon.setImageResource(R.drawable.paixu_xia);
		}
	}

	private void initDrawer(View rootView) {
		brandBackLayout = (LinearLayout) ViewFinder.findView(rootView, R.id.ll_back_brand);
		brandBackLayout.setOnClickListener(this);

		drawerLayout = (DrawerLayout) ViewFinder.findView(rootView, R.id.drawer_layout);
		drawerContent = (FrameLayout) ViewFinder.findView(rootView, R.id.drawer_content);
		UScreeningFragment screeningView = new UScreeningFragment();
		// The fragment is given this activity as its ProductListView, so its results come back
		// through the callbacks below.
		screeningView.setListener((ProductListView) this);
		// place the screening fragment inside the drawer
		getSupportFragmentManager().beginTransaction().replace(R.id.drawer_content, screeningView).commit();
	}

	private void initBrandList(View rootView) {
		this.brandListView = ((PinnedHeaderExpandableListView) ViewFinder.findView(rootView, R.id.lv_brands));
		// Inflated with the list as parent but not attached, so the header gets the list's layout
		// parameters without being added as a child.
		this.brandListView.setHeaderView(getLayoutInflater().inflate(R.layout.group_head, this.brandListView, false));
		this.brandAdapter = new BrandAdapter(this.context, this.brandListView);
		this.brandListView.setAdapter(this.brandAdapter);
		this.brandAdapter.setCountListener(new MarketCountListener(this));
		this.brandListView.setOnChildClickListener(new MarketChildClickListener(this));
	}

	private void initProductList(View rootView) {
		this.refreshView = ((PullToRefreshLayout) ViewFinder.findView(rootView, R.id.refresh_view));
		this.refreshView.setOnRefreshListener(new MarketRefreshListener(this));
		this.productListView = ((PullableListView) ViewFinder.findView(rootView, R.id.lv_products));
		// Load-more is turned off here, so only pull-down refresh reaches MarketRefreshListener.
		this.productListView.setLoadMore(false);
		this.productAdapter = new ProductAdapter(this.context, new MarketProductActionListener(this));
		this.productListView.setAdapter(this.productAdapter);
	}

	/**
	 * Static so that other screens can refresh the badge without holding this activity. It hides
	 * the count when the cart is empty; with 3 items it shows the text "3". The constants 8 and 0
	 * are View.GONE and View.VISIBLE.
	 */
	public static void updateCartBadge() {
		if (shopCartAmount == null) {
			return;
		}
		int total = ProductCart.getInstance().size();
		if (total <= 0) {
			shopCartAmount.setVisibility(8);
		} else {
			shopCartAmount.setVisibility(0);
			shopCartAmount.setText(total+"");
		}
	}

	private void resetSortStyles() {
		this.resetText.setTextColor(Color.parseColor("#888888"));
		this.salesText.setTextColor(Color.parseColor("#888888"));
		this.salesImage.setImageResource(R.drawable.paixu_moren);
		this.priceText.setTextColor(Color.parseColor("#888888"));
		this.priceImage.setImageResource(R.drawable.paixu_moren);
	}

	@Override
	public void showLoading() {
		// Besides stamping requestTime, this dismisses the loading dialog and finishes the refresh
		// with 0, so it acts as the end of a load.
		this.requestTime = (System.currentTimeMillis() / 1000L + "");
		((BaseActivity) this.context).dismissLoading();
		this.refreshView.finishRefresh(0);
	}

	@Override
	public void hideLoading() {
		Log.w("TAG", "onSuccess()");
	}

	@Override
	public void selectBrand(int brandId) {
		// The int is used as the sort direction code for the sales control, so 1 shows the up
		// arrow and -1 the down arrow.
		setSortSelected(this.salesText, this.salesImage, brandId);
	}

	@Override
	public void showResult(int code, String module) {
		// All three conditions must hold; a result that arrives before the first product list is
		// ignored, because onCreate has already started a load.
		if (("market".equals(module)) && (code == 0) && (!this.firstLoad)) {
			this.productPresenter.loadData(this);
		}
	}

	@Override
	public void showProducts(List<UProduct.Product> productList) {
		this.refreshView.setVisibility(View.VISIBLE);
		// Sets the static brand id back to -1 each time a product list is shown.
		UBean.mBrandId = -1;
		this.firstLoad = false;
		this.productAdapter.setData(productList);
		this.productListView.smoothScrollToPositionFromTop(0, 0);
	}

	@Override
	public void showBrands(List<UBrand> brandList, int defaultBrand) {
		setScreeningSelected(null, null);
		this.brandBackLayout.setVisibility(View.GONE);
		this.brandListView.setVisibility(View.VISIBLE);
		// The selection is cleared before the new data is set, so the adapter starts from
		// defaultBrand rather than an old index.
		this.brandAdapter.setSelectedIndex(-1);
		this.brandAdapter.setData(brandList, defaultBrand);
	}

	@Override
	public void showEmptyView() {
		// Hides both lists; onResume hides the empty layout again before reloading.
		this.refreshView.setVisibility(View.GONE);
		this.brandListView.setVisibility(View.GONE);
		this.emptyLayout.setVisibility(View.VISIBLE);
		((BaseActivity) this.context).dismissLoading();
	}

	@Override
	public void scrollToBrand(int brandId) {
		// Same direction code as selectBrand, applied to the price label and icon.
		setSortSelected(this.priceText, this.priceImage, brandId);
	}

	@Override
	public void showToast(String message) {
		if (!loading) {
			((BaseActivity) this.context).showLoading(message);
		}
	}

	@Override
	public void showProducts2(List<UProduct.Product> productList) {
		// Ends any dialog and refresh first, then switches from the brand list to the
		// back-to-brands bar and hands the filtered list to the presenter.
		showLoading();
		setScreeningSelected(screeningText, screeningImage);

		this.brandBackLayout.setVisibility(View.VISIBLE);
		this.brandListView.setVisibility(View.GONE);
		this.productPresenter.showProducts(productList);
	}

	@Override
	public void hideEmptyView() {
		// Highlights the reset label with no icon; 0 matches neither arrow.
		setSortSelected(resetText, null, 0);
	}

	@Override
	public void showErrorMessage(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		((BaseActivity) context).dismissLoading();
		refreshView.finishRefresh(1);
	}

	@Override
	public void onLoadStart() {
		drawerLayout.closeDrawers();
	}

	@Override
	public void showError(String message) {
		((BaseActivity) this.context).showUpdateDialog(message);
	}

	@Override
	public void onLoadFinish() {
		((BaseActivity) this.context).showLoading("筛选中...");
	}

	@Override
	public void onLoadFailed() {
		setScreeningSelected(null, null);

		// Clears the screening highlight and stops the dialog and refresh before the no-results
		// alert is shown.
		showLoading();
		new AlertDialogBuilder(this.context).builder().setTitle("提示").setMessage("当前筛选无结果，请重新筛选").setPositiveButton("确定", new MarketIdleClickListener(this)).show();
	}

	public void openSearch() {
		// The static field is filled first, so it holds the current list by the time
		// USearchActivity starts.
		UBean.mProductData = this.productPresenter.getProductList2();
		this.context.startActivity(new Intent(this.context, USearchActivity.class));
	}

	public void showAlert(String message) {
		new AlertDialogBuilder(this.context).builder().setTitle("提示").setMessage(message).setPositiveButton("确定", new MarketNoopClickListener(this)).show();
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.back_img:
			// Any exception thrown by finish is swallowed, so the back image never crashes the
			// screen.
			try {
				finish();
			} catch (Exception localException) {
			}
			break;
		case R.id.left_menu:
			// This only copies the current product list into the static field; no screen is
			// opened.
			UBean.mProductData = this.productPresenter.getProductList2();
			break;
		case R.id.right_message:
			startActivity(new Intent(context, UShopCartActivity.class));
			break;
		case R.id.search_layout:
			openSearch();
			break;
		case R.id.tv_reset:
			productPresenter.resetSorting();
			break;
		case R.id.rl_sales:
			productPresenter.toggleSalesSort();
			break;
		case R.id.rl_price:
			productPresenter.togglePriceSort();
			break;
		case R.id.rl_screening:
			// Screening is opened through the drawer; the fragment inside it reports through
			// onLoadStart, onLoadFinish and onLoadFailed.
			drawerLayout.openDrawer(drawerContent);
			break;
		case R.id.ll_back_brand:
			productPresenter.selectFirstBrand();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		View rootView = View.inflate(this, R.layout.fragment_umarket, null);
		setContentView(rootView);
		// Assigned before the init methods, because the adapters and the brand list are built from
		// this.context.
		this.context = this;
		this.cartManager.clear();
        this.productPresenter = new ProductListPresenter(this);
        this.bindViews(rootView);
		this.initDrawer(rootView);
		this.initBrandList(rootView);
		this.initProductList(rootView);
		// Runs last so that every view, list and adapter the callbacks touch already exists.
		this.productPresenter.loadData(this.context);
	}

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		boolean status = false;
		// The back key finishes the activity and reports the event as handled.
		if (paramInt == KeyEvent.KEYCODE_BACK) {
			finish();
			status = true;
		} else {
			status = super.onKeyDown(paramInt, paramKeyEvent);
		}

		return status;
	}

	@Override
	public void onResume() {
		Log.d("rrcc", ">>>-UMarketFragment--onResume-");
		super.onResume();
        // Redraws the existing rows before the reload arrives, and loading is reset so showToast
        // can open its dialog again.
        this.productAdapter.notifyDataSetChanged();
        this.loading = false;
        this.emptyLayout.setVisibility(View.GONE);
        this.productPresenter.reloadProducts(this.context);
		// Reads the cart size again, since the cart may have changed while another screen was in
		// front.
		updateCartBadge();
	}
}
