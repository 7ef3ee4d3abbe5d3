/*
 * Shows the market product list together with a brand list, a sort bar, a screening drawer and an
 * unread-message badge, acting as the view that ProductListPresenter drives. onCreateView wires
 * every view and then asks the presenter to load. Results come back through the ProductListView,
 * BrandView and ResultCallback methods here, which switch between the brand list, the product list
 * and the empty layout, and recolor the sort and screening controls. Sort and back-brand clicks
 * are only forwarded to the presenter. Several callbacks cast the context to BaseActivity to show
 * or dismiss its loading dialog, so the fragment must be hosted by a BaseActivity.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.BrandAdapter;
import com.garradex.adapter.ProductAdapter;
import com.garradex.config.MessageStore;
import com.garradex.bean.UBean;
import com.garradex.bean.UBrand;
import com.garradex.bean.UProduct;
import com.garradex.jpush.BadgeView;
import com.garradex.presenter.ProductListPresenter;
import com.garradex.presenter.TabStatusChecker;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.ViewFinder;
import com.garradex.view.BrandView;
import com.garradex.view.ResultCallback;
import com.garradex.widget.PinnedHeaderExpandableListView;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableListView;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 商品列表
 */
public class UMarketFragment extends Fragment implements View.OnClickListener, ProductListView, ResultCallback, BrandView {
    private DrawerLayout drawerLayout;
    private FrameLayout drawerContent;
    private LinearLayout backBrandLayout;
    private ImageView screeningImage;
    private TextView screeningText;
    private TextView resetText;
    /**
     * Set to getActivity() in onCreateView and null before it; it is used for the badge, the
     * adapters, dialogs and the BaseActivity casts.
     */
    Context context;

    private TextView salesText;
    private ImageView salesImage;
    private TextView priceText;
    private ImageView priceImage;
    private PinnedHeaderExpandableListView brandListView;
    ProductAdapter productAdapter;
    BrandAdapter brandAdapter;
    private PullableListView productListView;
    private PullToRefreshLayout refreshLayout;
    private LinearLayout productNullLayout;
    ProductListPresenter marketPresenter;
    private ImageView messageImage;
    private BadgeView badgeView;
    private ImageView badgeIndexImage;
    /**
     * Seconds since the epoch as a string, stamped by showLoading; it is passed to
     * TabStatusChecker in onHiddenChanged and stays null until showLoading first runs.
     */
    private String updateTime;
    /**
     * While false, showToast shows its text as a loading dialog; onHiddenChanged resets it to
     * false.
     */
    boolean errorShown = false;
    /**
     * Holds the raw flag last given to onHiddenChanged and starts as true; showResult reloads only
     * while it is false.
     */
    private boolean visibleToUser = true;

    /**
     * Must run after context is set, because the BadgeView is built with it and attached to the
     * badgeindex image; the sort and screening widgets are kept for later recoloring.
     */
    private void bindHeaderViews(View v) {
        ViewFinder.findView(v, R.id.left_menu).setOnClickListener(this);
        messageImage = ViewFinder.<ImageView>findView(v, R.id.right_message);
        messageImage.setOnClickListener(this);
        badgeIndexImage = ViewFinder.findView(v, R.id.badgeindex);
        badgeView = new BadgeView(context, badgeIndexImage);
        badgeView.setBadgePosition(2);
        productNullLayout = ViewFinder.findView(v, R.id.product_null);
        ViewFinder.findView(v, R.id.search_layout).setOnClickListener(this);
        // 排序

        resetText = ViewFinder.findView(v, R.id.tv_reset);
        resetText.setOnClickListener(this);
        ViewFinder.findView(v, R.id.rl_sales).setOnClickListener(this);
        ViewFinder.findView(v, R.id.rl_price).setOnClickListener(this);
        ViewFinder.findView(v, R.id.rl_screening).setOnClickListener(this);

        salesImage = ViewFinder.findView(v, R.id.iv_sales);
        salesText = ViewFinder.findView(v, R.id.tv_sales);
        priceImage = ViewFinder.findView(v, R.id.iv_price);
        priceText = ViewFinder.findView(v, R.id.tv_price);
        screeningImage = ViewFinder.findView(v, R.id.iv_screening);
        screeningText = ViewFinder.findView(v, R.id.tv_screening);
    }

    /**
     * Greys the reset, sales and price labels and puts the default sort icon on sales and price;
     * the screening control is handled separately by resetScreeningState.
     */
    private void resetSortState() {
        resetText.setTextColor(Color.parseColor("#888888"));
        salesText.setTextColor(Color.parseColor("#888888"));
        salesImage.setImageResource(R.drawable.paixu_moren);
        priceText.setTextColor(Color.parseColor("#888888"));
        priceImage.setImageResource(R.drawable.paixu_moren);
    }

    /**
     * Always greys the screening control first, then highlights the given pair only if both are
     * non-null; passing (null, null) just clears it, and showProducts2 passes the screening pair
     * itself so it ends up highlighted.
     */
    private void resetScreeningState(TextView btnName, ImageView imageView) {
        screeningText.setTextColor(Color.parseColor("#888888"));
        screeningImage.setImageResource(R.drawable.shaixuan_moren);
        if (btnName == null || imageView == null)
            return;
        btnName.setTextColor(Color.parseColor("#000000"));
        imageView.setImageResource(R.drawable.shaixuan_dianji);
    }

    /**
     * Resets every sort control first so only one stays black; direction 1 gives the up icon, -1
     * the down icon, and any other value keeps the default icon from the reset; e.g. hideEmptyView
     * passes (resetText, null, 0), making only the reset label black.
     */
    private void sortBy(TextView textView, ImageView imageView, int direction) {
        resetSortState();
        textView.setTextColor(Color.parseColor("#000000"));
        if (direction == 1 && imageView != null) {
            imageView.setImageResource(R.drawable.paixu_shang);
        } else if (direction == -1 && imageView != null) {
            imageView.setImageResource(R.drawable.paixu_xia);
        }
    }

    // --------------- 筛选 ----------------

    private void initDrawer(View v) {
        backBrandLayout = ViewFinder.findView(v, R.id.ll_back_brand);
        backBrandLayout.setOnClickListener(this);
        drawerLayout = ViewFinder.findView(v, R.id.drawer_layout);
        drawerContent = ViewFinder.findView(v, R.id.drawer_content);
        // The screening fragment reports back to this fragment; replace puts it in drawer_content
        // in place of anything already there, using the activity's fragment manager.
        UScreeningFragment screeningFragment = new UScreeningFragment();
        screeningFragment.setListener(this);
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.drawer_content, screeningFragment).commit();
    }

    // ==========品牌 ============
    private void initBrandList(View v) {
        brandListView = ViewFinder.findView(v, R.id.lv_brands);
        // The header is inflated against brandListView for its layout params but not attached, so
        // it can be handed to setHeaderView as the pinned header.
        View head = getActivity().getLayoutInflater().inflate(R.layout.group_head, brandListView, false);
        brandListView.setHeaderView(head);
        brandAdapter = new BrandAdapter(context, brandListView);
        brandListView.setAdapter(brandAdapter);
        // The count and child-click listeners wrap this fragment so brand events are routed back
        // here.
        brandAdapter.setCountListener(new MarketFragmentCountListener(this));
        brandListView.setOnChildClickListener(new MarketFragmentChildClickListener(this));
    }

    // ============ 产品 =============
    private void initProductList(View v) {
        refreshLayout = ViewFinder.findView(v, R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new MarketFragmentRefreshListener(this));
        productListView = ViewFinder.findView(v, R.id.lv_products);
        // Load-more is off, so the list only refreshes by pull, through a listener that wraps this
        // fragment.
        productListView.setLoadMore(false);
        productAdapter = new ProductAdapter(context, new MarketFragmentProductActionListener(this));
        productListView.setAdapter(productAdapter);
    }

    // ============ 通知信息 ===============

    public void updateBadge() {
        // Counts messages with status "0" in the shared MessageStore; e.g. 3 such messages show
        // the badge text "3", and 0 hides the badge.
        List<?> list = MessageStore.getInstance().getMessagesByStatus("0");
        int total = list.size();
        badgeView.setTextSize(10);
        if (total == 0 && badgeView != null) {
            badgeView.hide();
        } else {
            String totalString = total + "";
            badgeView.setText(totalString);
            badgeView.show();
        }
    }

    /**
     * onResume calls this before updateBadge, so the badge is cleared and then rebuilt from the
     * current count.
     */
    public void hideBadge() {
        if (badgeView != null)
            badgeView.clear();
    }

    @Override
    public void showLoading() {
        // Stamps updateTime, e.g. 12345678 ms gives "12345", then dismisses the host's loading
        // dialog and ends the pull refresh with 0, where showErrorMessage passes 1.
        updateTime = System.currentTimeMillis() / 1000 + "";
        ((BaseActivity) context).dismissLoading();
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void hideLoading() {
        // Only logs; no view changes here.
        Log.w("TAG", "onSuccess()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_umarket, container, false);
        // The context is set first because the badge and adapters built below need it.
        this.context = getActivity();
        marketPresenter = new ProductListPresenter(this);
        bindHeaderViews(view);
        initDrawer(view);
        initBrandList(view);
        initProductList(view);
        updateBadge();
        // Loading starts last, so every view field is already set when presenter results are
        // applied.
        marketPresenter.loadData(context);
        return view;
    }

    public void openSearch() {
        // 将商品信息在全局变量mProductData中备份一份
        UBean.mProductData = marketPresenter.getProductList2();
        // The static product backup is set just before, so it holds the current list when the
        // search activity starts.
        context.startActivity(new Intent(context, USearchActivity.class));
    }

    @Override
    public void selectBrand(int direction) {
        // Highlights the sales control with the icon for the given direction.
        sortBy(salesText, salesImage, direction);
    }

    @Override
    public void showResult(int type, String content) {
        // Reloads only for content "market" with type 0, and only while visibleToUser is false.
        if ("market".equals(content) && type == 0 && !visibleToUser) {
            marketPresenter.loadData(getActivity());
        }
    }

    /**
     * 展示自定义dialog框
     */
    public void showDialog(String msg) {
        // The single confirm button uses a listener that wraps this fragment.
        new AlertDialogBuilder(context).builder().setTitle("提示")
                .setMessage(msg).setPositiveButton("确定", new MarketFragmentNoopClickListener(this)).show();
    }

    @Override
    public void showProducts(List<UProduct.Product> productList) {
        refreshLayout.setVisibility(View.VISIBLE);
        // Each displayed list resets the shared UBean.mBrandId to -1 and scrolls back to the first
        // item.
        UBean.mBrandId = -1;
        productAdapter.setProducts(productList);
        productListView.smoothScrollToPositionFromTop(0, 0);
    }

    @Override
    public void showBrands(List<UBrand> brands, int selectPostion) {
        // Clears only the screening highlight; the back-brand row is hidden because the brand list
        // itself becomes visible.
        resetScreeningState(null, null);
        backBrandLayout.setVisibility(View.GONE);
        brandListView.setVisibility(View.VISIBLE);
        // The selection is cleared to -1 before setBrands applies selectPostion.
        brandAdapter.setSelectedPosition(-1);
        brandAdapter.setBrands(brands, selectPostion);
    }

    @Override
    public void showEmptyView() {
        // Hides both lists, shows the empty layout and dismisses the host's loading dialog.
        refreshLayout.setVisibility(View.GONE);
        brandListView.setVisibility(View.GONE);
        productNullLayout.setVisibility(View.VISIBLE);
        ((BaseActivity) context).dismissLoading();
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        // The framework passes true when the fragment becomes hidden; the value is stored as
        // given, so the branch below runs when it is shown again. It then clears errorShown, hides
        // the empty layout, reloads products and checks the tab status against the last
        // updateTime.
        this.visibleToUser = isVisibleToUser;
        if (!visibleToUser) {
            errorShown = false;
            productNullLayout.setVisibility(View.GONE);
            marketPresenter.reloadProducts(context);
            TabStatusChecker.getInstance(this).checkTabStatus("market", updateTime, getActivity());
        }
    }

    @Override
    public void scrollToBrand(int direction) {
        // Highlights the price control with the icon for the given direction.
        sortBy(priceText, priceImage, direction);
    }

    @Override
    public void showToast(String toast) {
        // Text is shown through the host's loading dialog, and only while errorShown is false.
        if (!errorShown) {
            ((BaseActivity) context).showLoading(toast);
        }
    }

    @Override
    public void hideEmptyView() {
        // Highlights the reset label alone, with no icon change.
        sortBy(resetText, null, 0);
    }

    @Override
    public void showProducts2(List<UProduct.Product> productList) {
        // showLoading dismisses the dialog and stamps updateTime; then screening is highlighted,
        // the back-brand row replaces the brand list, and the list goes to the presenter.
        showLoading();
        resetScreeningState(screeningText, screeningImage);
        backBrandLayout.setVisibility(View.VISIBLE);
        brandListView.setVisibility(View.GONE);
        marketPresenter.showProducts(productList);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // Ends the pull refresh with 1, where showLoading ends it with 0.
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        ((BaseActivity) context).dismissLoading();
        refreshLayout.finishRefresh(1);
    }

    @Override
    public void onLoadStart() {
        // Closes the screening drawer when a load begins.
        drawerLayout.closeDrawers();
    }

    @Override
    public void showError(String toast) {
        ((BaseActivity) context).showUpdateDialog(toast);
    }

    /**
     * onLoadFinish shows the host's screening-in-progress loading dialog.
     */
    @Override
    public void onLoadFinish() {
        ((BaseActivity) context).showLoading("筛选中...");
    }

    @Override
    public void onLoadFailed() {
        // Clears the screening highlight, uses showLoading to dismiss the dialog and stamp the
        // time, then asks the user to screen again.
        resetScreeningState(null, null);
        showLoading();
        new AlertDialogBuilder(context).builder().setTitle("提示")
                .setMessage("当前筛选无结果，请重新筛选").setPositiveButton("确定", new MarketFragmentIdleClickListener(this))
                .show();
    }

    @Override
    public void onResume() {
        Log.d("applog", ">>>-UMarketFragment--onResume-");
        super.onResume();
        // Clears and recounts the badge on every resume; productAdapter exists here because
        // onCreateView runs before onResume.
        hideBadge();
        updateBadge();
        productAdapter.notifyDataSetChanged();
    }

    // =============override-click==================

    @Override
    public void onClick(View v) {
        // left_menu only backs up the product list into UBean.mProductData; search backs it up and
        // opens search; the sort and back-brand clicks only call the presenter and change no view
        // here.
        switch (v.getId()) {
            case R.id.left_menu:
                UBean.mProductData = marketPresenter.getProductList2();
                break;
            case R.id.search_layout:
                openSearch();
                break;
            case R.id.tv_reset:
                marketPresenter.resetSorting();
                break;
            case R.id.rl_sales:
                marketPresenter.toggleSalesSort();
                break;
            case R.id.rl_price:
                marketPresenter.togglePriceSort();
                break;
            case R.id.rl_screening:
                // Opens the drawer that holds the screening fragment added in initDrawer.
                drawerLayout.openDrawer(drawerContent);
                break;
            case R.id.ll_back_brand:
                marketPresenter.selectFirstBrand();
                break;
            case R.id.right_message:
                startActivity(new Intent(context, MessageActivity.class));
                break;
            default:
                break;
        }
    }
}
