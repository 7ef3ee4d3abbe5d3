/*
 * Shows a pull-to-refresh list of products. onCreate binds the header and list and creates a
 * ProductListPresenter2, and onResume asks it to load. The page is therefore reloaded each time it
 * comes back to the front. Results come back through showProducts, showErrorMessage or onLoadMore,
 * which switch between the list and a failure panel, and getKeyword returns the "res" extra for
 * the view interface.
 */
package com.garradex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.ProductAdapter2;
import com.garradex.bean.UProduct;
import com.garradex.presenter.ProductListPresenter2;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.ViewFinder;
import com.garradex.view.ProductListView;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableListView;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**********
 * 商品列表活动 显示相应类型商品列表
 *********/
public class UProductListActivity extends BaseActivity implements
		ProductListView {
	Context context;
	ProductListPresenter2 presenter;

	/*************
	 * 控件
	 *************/
	private LinearLayout failureLayout;
	private TextView failureText;
	private PullableListView listView;
	private PullToRefreshLayout refreshLayout;

	/************
	 * 适配器
	 ************/
	ProductAdapter2 adapter;

	/*************
	 * 创建
	 *************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootView = View.inflate(this, R.layout.activity_uproductlist, null);
		setContentView(rootView);

		context = this;
		initHeader(rootView);
		initListView(rootView);

		presenter = new ProductListPresenter2(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only after onCreate, so returning to the page reloads the
		// list.
		presenter.loadProducts(this);
	}

	// 初始化头部
	private void initHeader(View v) {
		((TextView) ViewFinder.findView(v, R.id.tv_collection))
				.setText(getPageTitle());
		failureLayout = (LinearLayout) ViewFinder.findView(v,
				R.id.load_failure_layout);
		failureText = (TextView) ViewFinder.findView(v, R.id.tv_load_failure);
		refreshLayout = (PullToRefreshLayout) ViewFinder.findView(v,
				R.id.refresh_view);
		// Pulling down goes through ProductListRefreshListener, which holds this activity.
		refreshLayout.setOnRefreshListener(new ProductListRefreshListener(this));
	}

	// 初始化ListView
	private void initListView(View v) {
		listView = (PullableListView) ViewFinder.findView(v, R.id.lv_collection);
		// Loading more is switched off, so only a pull-down refresh reloads.
		listView.setLoadMore(false);// 关闭加载更多
		// 设置适配器
		adapter = new ProductAdapter2(context, new ProductListItemListener(this));
		listView.setAdapter(adapter);

	}

	/* ("title") 标题名 */
	public String getPageTitle() {
		return getIntent().getStringExtra("title");
	}

	/* ("res") 商品标签 */
	@Override
	public String getKeyword() {
		return getIntent().getStringExtra("res");
	}

	/*********************
	 * 返回
	 ********************/
	public void back(View v) {
		finish();
	}

	// 为true时不显示加载界面
	boolean suppressErrors = false;

	/**********
	 * 加载失败
	 *********/
	@Override
	public void showErrorMessage(String error) {
		hideLoading();
		// Code 1 is passed on failure here and 0 on success in showProducts.
		refreshLayout.finishRefresh(1);
		failureLayout.setVisibility(View.VISIBLE);
		failureText.setText("亲，网络开小车咯~_~");
		Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
	}

	/************
	 * 没有商品
	 ************/
	@Override
	public void onLoadMore() {
		// Reuses the failure panel with a no-products message.
		failureLayout.setVisibility(View.VISIBLE);
		failureText.setText("没有商品哦");
	}

	/***********
	 * 绑定商品成功
	 **********/
	@Override
	public void showProducts(List<UProduct.Product> products) {
		// Code 0 ends the refresh as a success; the failure panel is hidden before the adapter
		// gets the new list.
		refreshLayout.finishRefresh(0);
		failureLayout.setVisibility(View.GONE);
		adapter.setProducts(products);
	}

	/**********
	 * 创建提示信息
	 *********/
	public void showTip(String message) {
		new AlertDialogBuilder(context).builder().setTitle("提示").setMessage(message)
				.setPositiveButton("确定", new ProductListBlankClickListener(this)).show();

	}

	/*********************
	 * 显示加载界面
	 *********************/
	@Override
	public void showToast(String emptyinfo) {
		// Shows the loading dialog with the given text unless suppressErrors is true.
		if (!suppressErrors) {
			showLoading(emptyinfo);
		}
	}

	/*********************
	 * 完成加载界面显示
	 *********************/
	@Override
	public void hideLoading() {
		dismissLoading();
	}

	/****************************
	 * 结束商品加载
	 ***************************/
	@Override
	public void showLoading() {
		// Calls dismissLoading, the same as hideLoading.
		dismissLoading();
	}

	// 后退键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the page and consumes the key; other keys keep the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
