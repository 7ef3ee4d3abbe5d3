/*
 * Shows one product's details. onCreate binds the views and asks a ProductDetailPresenter to load
 * the product named by the "ProductId" extra. The presenter then calls back through the
 * ProductDetailView methods to fill in the name, price, pictures, sales policies, collection state
 * and the HTML detail page. Taps are routed in onClick to presenter calls, and each attribute
 * dialog reports back through a listener object built around this activity. The picture switcher
 * is created only when pictures arrive, so onDestroy has to cope with it being absent.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.bean.UAdvertise;
import com.garradex.bean.UProduct;
import com.garradex.presenter.ProductDetailPresenter;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.DetailsAutoSwitchPicHolder;
import com.garradex.util.ProductAttributeDialog;
import com.garradex.util.ProductCart;
import com.garradex.util.ViewFinder;
import com.garradex.view.ProductDetailView;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/*********
 * 商品详情页
 * 获取商品数据
 ********/
public class UProductDetailsActivity extends BaseActivity implements OnClickListener,ProductDetailView{
	/**
	 * Set to this activity in onCreate and used for toasts, dialogs and the views built at run
	 * time.
	 */
	Context context;
	/**
	 * Created in onCreate; all data loading and click handling go through it.
	 */
	ProductDetailPresenter presenter;
	/**
	 * Kept so initPicSwitcher can find the picture container after onCreate has finished.
	 */
	private View rootView;

	/** 商品id **/
	private String productId;

	/*** root layout***/
	/** 主内容区域整体 **/
	private LinearLayout contentLayout;
	/** 底部按钮页面 **/
	private LinearLayout bottomLayout;

	/** (顶部)切换图片布局容器 **/
	private FrameLayout picContainer;
	/** 轮播图控制 **/
	private DetailsAutoSwitchPicHolder autoSwitchPicHolder;

	/** 商品名 **/
	private TextView nameText;
	/** 商品规格 **/
	private TextView weightText;
	/*** 销量 ***/
	private TextView salesVolumeText;
	/** 价格 **/
	private TextView priceText;
	/*** 划线(原)价格 ***/
	private TextView oldPriceText;

	/*** 销售政策 ***/
	private LinearLayout salesLayout;
	/**
	 * Rows built by showActivities are appended here, while salesLayout is the outer block that is
	 * made visible.
	 */
	private LinearLayout salesListParent;

	/** 规格参数 ***/
	TextView attributeText;
	/** 备注信息 **/
	private LinearLayout remarkLayout;
	private TextView remarkText;
	/** 详情图文描述 **/
	private WebView detailWebView;

	/*** bottom layout***/

	/** 加入收藏 **/
	private ImageView collectionIcon;
	private TextView collectionText;

	/** 加入购物车 **/
	ImageView shopcartIcon;

	/*****
	 * 响应返回键
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 *****/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and returns true, so the event goes no further; other keys
		// keep the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/*****
	 * 绑定控件
	 * 
	 * @param v
	 *            布局载体View
	 *****/
	private void bindViews(View v) {
		// Every view that a presenter callback later writes to is bound here, so bindViews must
		// run before presenter.loadProduct in onCreate.
		contentLayout = (LinearLayout) ViewFinder.findView(v,
				R.id.content_layout);
		bottomLayout = (LinearLayout) ViewFinder
				.findView(v, R.id.bottom_layout);
		nameText = (TextView) ViewFinder.findView(v, R.id.name_text);
		weightText = (TextView) ViewFinder.findView(v, R.id.weight_text);
		salesVolumeText = (TextView) ViewFinder.findView(v, R.id.sales_valume);
		priceText = (TextView) ViewFinder.findView(v, R.id.price_text);
		oldPriceText = (TextView) ViewFinder.findView(v, R.id.tv_old_price);

		salesLayout = (LinearLayout) ViewFinder.findView(v, R.id.sales_layout);
		salesListParent = (LinearLayout) ViewFinder.findView(v,
				R.id.saleslist_parent);

		attributeText = (TextView) ViewFinder.findView(v, R.id.attribute_text);
		attributeText.setOnClickListener(this);
		remarkLayout = (LinearLayout) ViewFinder.findView(v, R.id.ll_remark);
		remarkText = (TextView) ViewFinder.findView(v, R.id.tv_remark);
		detailWebView = (WebView) ViewFinder.findView(v, R.id.wb_detail);

		// bottom
		ViewFinder.findView(v, R.id.left_back).setOnClickListener(this);
		ViewFinder.findView(v, R.id.buynow_btn).setOnClickListener(this);
		ViewFinder.findView(v, R.id.add_shopcart_btn).setOnClickListener(this);
		shopcartIcon = (ImageView) ViewFinder.findView(v, R.id.iv_shopcart);
		ViewFinder.findView(v, R.id.cll_collection).setOnClickListener(this);
		collectionIcon = (ImageView) ViewFinder.findView(v, R.id.iv_collection);
		collectionText = (TextView) ViewFinder.findView(v, R.id.tv_collection);
	}

	/**********
	 * 初始化图片轮播
	 ***********/
	private void initPicSwitcher() {
		// 动态添加布局
		picContainer = (FrameLayout) ViewFinder.findView(rootView,
				R.id.auto_play_pic_container);
		// Created here rather than in onCreate, so autoSwitchPicHolder stays null until
		// showPictures runs, which is why onDestroy checks for null. Each call builds a new holder
		// and adds its view to the container.
		autoSwitchPicHolder = new DetailsAutoSwitchPicHolder(context);
		View customLayout = autoSwitchPicHolder.getContentView();
		picContainer.addView(customLayout);
	}

	/*********
	 * 初始化文本浏览器
	 ********/
	private void initWebView() {
		// Called from onStart, so these settings are applied again each time the activity becomes
		// visible.
		detailWebView.requestFocus();
		detailWebView.getSettings().setSupportZoom(false);
		detailWebView.getSettings().setBuiltInZoomControls(false);
		detailWebView.getSettings().setJavaScriptEnabled(true); // 启用JS脚本
		// Cached content is used whenever present, even if expired, and the network only when
		// there is no cached copy.
		detailWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// Wide viewport together with overview mode lays the page out at its own width and then
		// zooms it out to fit the screen.
		detailWebView.getSettings().setUseWideViewPort(true);
		detailWebView.getSettings().setLoadWithOverviewMode(true);
	}

	/*********
	 * 刷新界面
	 *********/
	@Override
	public void loadDetail(String data) {
		// The string is handed to loadUrl, so the presenter must pass a URL, which loads with the
		// settings from initWebView.
		detailWebView.loadUrl(data);
	}

	@Override
	public void showError(String loadinfo) {
		// A failed load ends the loading state before the message is toasted.
		hideLoading(); // 退出loading状态
		Toast.makeText(context, loadinfo, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showLoading(String loadinfo) {
		super.showLoading(loadinfo);
	}

	@Override
	public void hideLoading() {
		dismissLoading();// 退出loading状态
	}

	@Override
	public void showEmpty(String emptyinfo) {
		// The empty message is shown through the loading indicator rather than a separate empty
		// view.
		showLoading(emptyinfo);
	}

	/************
	 * 刷新商品信息
	 * 
	 * @param product
	 *            商品实体
	 ************/
	@Override
	public void showProduct(UProduct.Product product) {
		// The content and bottom areas are made visible only once a product arrives.
		contentLayout.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
		nameText.setText("名称：" + product.getName());
		weightText.setText(product.getMass_packing());
		salesVolumeText.setText(product.getSales_valume_string());

		remarkText.setText(product.getRemark());
		// Only an empty string hides the remark block; a null remark leaves it visible.
		if ("".equals(product.getRemark())) {
			remarkLayout.setVisibility(View.GONE);
		}

		// 是否在购物车中
		int num = ProductCart.getInstance().getQuantity(product);
		if (num > 0) {
			shopcartIcon.setImageResource(R.drawable.details_add_selector);
		} else {
			shopcartIcon.setImageResource(R.drawable.details_add_normal);
		}

		// 售价和对比
		priceText.setText("¥" + product.getChannel_price());
		// The original price is shown only when origin_channel_price is neither null nor empty;
		// "12.5" shows as ¥12.5 struck through. setFlags replaces the paint flags with exactly
		// strike-through plus anti-aliasing.
		if (!(product.origin_channel_price == null)
				&& !"".equals(product.origin_channel_price)) {
			oldPriceText.setVisibility(View.VISIBLE);
			oldPriceText.setText("¥" + product.origin_channel_price);
			oldPriceText.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}
	}

	/**********
	 * 刷新图片轮播
	 * 
	 * @param icons
	 *            图像链接列表
	 *********/
	@Override
	public void showPictures(List<String> icons) {
		// Each picture URL is wrapped in a UAdvertise carrying only its icon_url, the form the
		// switcher takes.
		List<UAdvertise> advas = new ArrayList<UAdvertise>();
		for (int i = 0; i < icons.size(); i++) {
			UAdvertise adva = new UAdvertise();
			adva.setIcon_url(icons.get(i));
			advas.add(adva);
		}
		// The switcher is created, then given the list and started; onDestroy stops it.
		initPicSwitcher();
		autoSwitchPicHolder.setData(advas);
		autoSwitchPicHolder.start();
	}

	/************
	 * 刷新销售政策
	 * 
	 * @param infos
	 *            销售信息列表
	 ************/
	@Override
	public void showActivities(List<UProduct.activityInfo> infos) {
		salesLayout.setVisibility(View.VISIBLE);
		// 动态添加多个销售政策
		for (int i = 0; i < infos.size(); i++) {
			UProduct.activityInfo info = infos.get(i);
			// 单条政策框 线性布局
			LinearLayout salesView = new LinearLayout(context);
			salesView.setOrientation(LinearLayout.HORIZONTAL);
			// setPadding takes pixels, and setTextSize with one argument takes scaled pixels.
			salesView.setPadding(0, 10, 0, 5);
			ImageView salesIcon = new ImageView(context);
			salesIcon.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
			TextView salesText = new TextView(context);
			salesText.setTextSize(13);
			salesText.setTextColor(getResources().getColor(R.color.color_00));
			salesText.setPadding(15, 0, 0, 0);

			String content = "";
			int resId;

			// The type picks text and icon. Type 1 with condition 5, unit "1" and rewards 3 reads
			// 月销售额满5万元返点3%; any other unit adds no unit word. Types 3, 4 and unknown types share
			// sales_icon3.
			if (info.getType() == 1) {
				// 月销售满返点 返点 type=1，unit=1\2(万元\元)
				String money = "";
				if ("1".equals(info.getUnit())) {
					money = "万元";
				} else if ("2".equals(info.getUnit())) {
					money = "元";
				}
				content = "月销售额满" + info.getCondition() + money + "返点"
						+ info.getRewards() + "%";
				resId = R.drawable.sales_icon1;
			} else if (info.getType() == 2) {
				// 单笔订单满赠送 赠品 type=2
				resId = R.drawable.sales_icon2;
				content = "单笔订单满" + info.getCondition() + "赠本品"
						+ info.getRewards() + "份";
			} else if (info.getType() == 3) {
				// 折扣 type=3
				double temp = Double.valueOf(info.getDiscount()) * 100;
				content = "折扣" + temp+"%";
				resId = R.drawable.sales_icon3;
			} else if (info.getType() == 4) {
				// 统一价格 type=4
				content = "统一价格" + info.getUniform_price();
				resId = R.drawable.sales_icon3;
			} else {
				// 其他活动
				content = "其他活动";
				resId = R.drawable.sales_icon3;
			}
			salesIcon.setImageResource(resId);
			salesText.setText(content);
			salesView.addView(salesIcon);
			salesView.addView(salesText);
			salesListParent.addView(salesView);// 添加到政策容器
		}
	}

	/************
	 * 规格参数刷新
	 * 
	 * @param sku
	 *            规格参数
	 *************/
	@Override
	public void showSku(UProduct.skuInfo sku) {
		/** 规格、属性 商品Id **/
		attributeText.setText("请选择商品属性");
	}

	/***************
	 * 唤出属性单品
	 * 
	 * @param product
	 *            商品实体
	 **************/
	@Override
	public void showAttributeDialog(UProduct.Product product) {
		// A new dialog is built on each call and set up as in the cart and buy-now variants; only
		// the listener and the callback differ. Here the confirm callback is set after show().
		ProductAttributeDialog dialog = new ProductAttributeDialog(context,
				new ProductDetailsNoticeListener(this));
		dialog.build();
		// 整体配置
		dialog.setProduct(product);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setStandards(product.standard_list);
		dialog.setAttributes2(product.attribute_list);
		dialog.show();
		// 操作
		dialog.setConfirmCallback(new ProductSkuTextListener(this));
	}

	/**************
	 * 唤出属性单品,购物车专用
	 * 
	 * @param product
	 *            商品实体
	 **************/
	@Override
	public void showCartAttributeDialog(UProduct.Product product) {
		// Cart variant: uses ProductDetailsMessageListener and registers a cart callback.
		ProductAttributeDialog dialog = new ProductAttributeDialog(context,
				new ProductDetailsMessageListener(this));
		dialog.build();
		// 整体配置
		dialog.setProduct(product);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setStandards(product.standard_list);
		dialog.setAttributes2(product.attribute_list);
		dialog.show();
		// 操作
		dialog.setCartCallback(new ProductImageSelectListener(this));
	}

	/******************
	 * 唤出属性单品,立即购买专用
	 * 
	 * @param product
	 *            商品实体
	 ******************/
	@Override
	public void showBuyAttributeDialog(UProduct.Product product) {
		// Buy-now variant: the sku callback also receives the product.
		ProductAttributeDialog dialog = new ProductAttributeDialog(context,
				new ProductDetailsErrorListener(this));
		dialog.build();
		// 整体配置
		dialog.setProduct(product);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setStandards(product.standard_list);
		dialog.setAttributes2(product.attribute_list);
		dialog.show();
		// 操作
		dialog.setSkuCallback(new ProductSkuSelectListener(this,product));
	}
	
	/**************
	 * 刷新收藏图标
	 * 
	 * @param isCollection
	 *            是否已收藏
	 **************/
	@Override
	public void showCollected(boolean isCollection) {
		if (isCollection) {
			collectionIcon.setImageResource(R.drawable.details_collection_selector);
			collectionText.setText("已收藏");
		} else {
			collectionIcon.setImageResource(R.drawable.details_collection_normal);
			collectionText.setText("收藏");
		}
	}

	/*************************
	 * 提示信息
	 * 
	 * @param message
	 *            提示信息
	 *************************/
	@Override
	public void showTip(String message) {
		// One-button alert whose confirm action is ProductDetailsBlankClickListener.
		new AlertDialogBuilder(context).builder()
				.setTitle("提示").setMessage(message)
				.setPositiveButton("确定", new ProductDetailsBlankClickListener(this)).show();
	}
	
	/*****************************
	 * 购物车商品
	 ****************************/
	@Override
	public void openSubmitOrder() {
		// 显示订单提交界面
		Intent it = new Intent(context, USubmitOrderActivity.class);
		// Starts USubmitOrderActivity with no extras and leaves this page on the back stack.
		startActivity(it);
	}
	
	/*********
	 * 刷新生命周期
	 *******/
	@Override
	protected void onStart() {
		super.onStart();
		initWebView();
	}

	/*********
	 * 创建
	 *********/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated once and kept in rootView, so later callbacks can look up views in it.
		rootView = View.inflate(this, R.layout.activity_uproduct_details, null);
		setContentView(rootView);

		context = this;
		bindViews(rootView);
		
		// 初始化
		productId = getIntent().getStringExtra("ProductId");
		// productId comes straight from the "ProductId" extra and is null if the caller did not
		// set it. It is passed on unchecked here and in toggleCollect.
		presenter = new ProductDetailPresenter(this);
		presenter.loadProduct(productId, this);
	}

	@Override
	protected void onDestroy() {
		// The picture switcher exists once the product has loaded.
		if (autoSwitchPicHolder != null) {
			autoSwitchPicHolder.stop();
		}
		super.onDestroy();
	}


	/********
	 * 处理单击事件
	 *********/
	@Override
	public void onClick(View v) {
		// The buy-now button calls presenter.showDetailImages and the add-to-cart button
		// presenter.showSkuSelector; which dialog, if any, appears is decided in the presenter.
		switch (v.getId()) {
		case R.id.left_back:
			finish();
			break;
		case R.id.cll_collection:
			// 请求
			presenter.toggleCollect(context, productId);
			break;
		case R.id.add_shopcart_btn:
			presenter.showSkuSelector();
			break;
		case R.id.buynow_btn:
			// 先选择规格
			presenter.showDetailImages();
			break;
		case R.id.attribute_text:
			// 先选择规格、属性
			presenter.showProduct();
			break;
		}
	}
}
