/*
 * Drives a product detail screen: it fetches the product, shows its parts through the view,
 * toggles collection and creates an order from a chosen SKU. Each request builds its URL from
 * ServerConfig and saved preferences. A callback answers it by calling back into this class:
 * ProductDetailCallback calls parseProductDetail, CollectCallback updates the collected flag and
 * CartCallback calls parseOrderDetails. parseProductDetail stores the product in model, which the
 * three dialog methods read later. It also sets collected, which requestCollection reads to choose
 * between collect and cancel.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.garradex.api.RestUrlBuilder;
import com.garradex.bean.UBean;
import com.garradex.bean.UOrderDetails;
import com.garradex.bean.UProduct.Product;
import com.garradex.bean.UProduct.activityInfo;
import com.garradex.bean.UProduct.skuInfo;
import com.garradex.bean.UProductAttributeList.SkuPath;
import com.garradex.bean.UProductStandard;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.model.UProductDetailsModel;
import com.garradex.util.ApiResponse;
import com.garradex.util.NameValuePair2;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.ProductDetailView;
import com.garradex.view.ProductHolder;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ProductDetailPresenter {

	ProductDetailView view;
	private ProductHolder model;
	/**
	 * Set from collection_status on each detail load and flipped by CollectCallback only after a
	 * successful request.
	 */
	boolean collected;
	public ProductDetailPresenter(ProductDetailView view){
		this.view = view;
		model = new UProductDetailsModel();
	}
	
	/** 解析创建订单的返回结果，保存结算信息 */
	final void parseOrderDetails(String body) {
		// A non-success result is shown through showTip, and an empty callInfo is ignored.
		ApiResponse resultBody = new ApiResponse();
		resultBody.parseJson(body);
		if (resultBody.getSuccess() != 1) {
			view.showTip(resultBody.getErrorMsg());
		} else {
			String callInfo = resultBody.getCallInfo();
			if ("".equals(callInfo))
				;
			else {
				// When Gson cannot parse callInfo, the null result is still stored and
				// openSubmitOrder still runs.
				UOrderDetails orderDetailsData = null;
				Gson gson = new Gson();
				try {
					orderDetailsData = gson.fromJson(callInfo,
							UOrderDetails.class);
				} catch (Exception e) {
					orderDetailsData = null;
				}
				// The result is kept in the static UBean.mOrderDetailsData, not passed to the
				// view. On success, openSubmitOrder is the only view call.
				UBean.mOrderDetailsData = orderDetailsData;
				view.openSubmitOrder();
			}
		}
	}
	
	public void submitOrder(Product productInfo, UProductStandard usInfo,
			SkuPath skuPath, int currentCount, Context context) {
		String productId = productInfo.getId()+"";
		String productNum =currentCount + "";
		String productChannelId = PrefsHelper.getString(context, PrefKeys.CHANNEL_ID, "");
		String productEnterpriseId =PrefsHelper
		.getString(context, PrefKeys.ENTERPRISE_ID, "");
		String skuId =skuPath.sku_id + "";
		String standardId = usInfo.id + "";
		
		// Builds one order entry of six semicolon-separated fields. For example, product 12, count
		// 2, channel "c", enterprise "e", sku 5 and standard 7 give "12;2;c;e;5;7,", and the
		// substring below drops the trailing comma.
		String item = productId +";"
				+ productNum +";"
				+ productChannelId +";"
				+ productEnterpriseId +";"
				+ skuId +";"
				+ standardId +",";
		
		createOrder(item.substring(0,item.length()-1),context);		
	}
	/**
	 * 解析商品详情 拿到product对象 后开始展示详情
	 * **/
	void parseProductDetail(Context context, String content) {
		ApiResponse response = new ApiResponse();
		response.parseJson(content);
		
		// When checkAndShowError returns false, the method does nothing more, so the view gets no
		// further error from here.
		if (response.checkAndShowError(context)) {
			if (response.getSuccess() != 1) {
				view.showError(response.getErrorMsg());
			} else {
				
				String callInfo = response.getCallInfo();
				if ("".equals(callInfo)) {
					view.showError("获取产品详情失败");
				} else {
					Product product = null;
					Gson gson = new Gson();
					try {
						product = gson.fromJson(callInfo, Product.class);
					} catch (Exception e) {
						product = null;
					}
					if (product == null) {
						view.showError("获取产品详情失败");
						return;
					}
					//更新数据
					model.setProduct(product);
					// The standard index is reset to "-1" after the product is stored and before
					// the view sees it, so every load starts from the same index.
					product.setStandardCheckIndex("-1");
					//展示解析后数据
					view.showProduct(product);

					List<skuInfo> skuList = product.getSku_info();
					skuInfo skuInfo = null;
					// Only the first SKU is shown, and an empty list skips showSku.
					if (skuList.size() > 0) {
						skuInfo = skuList.get(0);
					}
					if (skuInfo != null) {
						view.showSku(skuInfo);
					}

					List<activityInfo> activityInfoList = product
							.getActivity_info();
					
					if (activityInfoList.size() > 0) {
						view.showActivities(activityInfoList);
					}
					
					List<String> scrollImageList = product
							.getScroller_imgs();

					// An empty image list gets one fixed entry, so showPictures is never handed an
					// empty list.
					if (scrollImageList.size() == 0) {
						scrollImageList.add("2130837668");
					}
					view.showPictures(scrollImageList);
					String image_url = product.getRich_text_url();
					view.loadDetail(image_url);
					// Any nonzero collection_status counts as collected; for example, 2 sets true.
					collected = product.getCollection_status()==0?false:true;					
					view.showCollected(collected);
				}
				
			}
		}
	}

	private void requestProductDetail(String itemId, Context context) {
		RestUrlBuilder restHelper = new RestUrlBuilder(
				ServerConfig.getInstance().getServerUrl(), ServerConfig.getInstance()
						.getAppKey());
		List<NameValuePair> nameParams = new ArrayList<NameValuePair>();
		nameParams.add(new BasicNameValuePair("userType", PrefsHelper.getString(
				context, PrefKeys.USER_TYPE, "")));
		nameParams.add(new BasicNameValuePair("enterpriseId",PrefsHelper.getString(context, PrefKeys.ENTERPRISE_ID, "")));
		nameParams.add(new BasicNameValuePair("channelId",PrefsHelper.getString(context, PrefKeys.CHANNEL_ID, "")));
		String urlProduct = restHelper.buildUrl("E_Product", itemId, nameParams);
		
		Log.w("Rest", "E_Product>>>url>>>" + urlProduct);
		OkHttpUtils.get(urlProduct,
				new ProductDetailCallback(ProductDetailPresenter.this,context));
	}
	
	
	private void requestCollection(Context context, String product_id) {
		String hint;
		int type ;
		// The request type follows the current flag: not collected sends type 1 with a collecting
		// hint, and collected sends type 0 with a cancel hint.
		if (!collected) {
			hint = "收藏中，请稍等...";
			type=1;
		} else {
			hint = "取消中，请稍等...";
			type=0;
		}
		view.showEmpty(hint);
		// userType goes into headers, and the other values go into nameParams, which feed both the
		// Base64 payload and buildPostUrl.
		List<NameValuePair> headers = new ArrayList<NameValuePair>();
		List<NameValuePair> nameParams = new ArrayList<NameValuePair>();
		RestUrlBuilder restHelper = new RestUrlBuilder(
				ServerConfig.getInstance().getServerUrl(), ServerConfig.getInstance()
						.getAppKey());
		headers.add(new BasicNameValuePair("userType", PrefsHelper.getString(
				context, PrefKeys.USER_TYPE, "")));
		nameParams.add(new BasicNameValuePair("product_id", product_id));
		nameParams.add(new BasicNameValuePair("channel_id", PrefsHelper.getString(
				context, PrefKeys.CHANNEL_ID, "")));
		nameParams.add(new BasicNameValuePair("enterprise_id",PrefsHelper
				.getString(context, PrefKeys.ENTERPRISE_ID, "")));
		nameParams.add(new BasicNameValuePair("type", type + ""));

		String payLoad = restHelper.buildPayload(nameParams);
		List<NameValuePair2> gobalParams = new ArrayList<NameValuePair2>();
		try {
			// Flag 0 is Base64.DEFAULT, and every Java runtime must support UTF-8, so the catch
			// below is not reached in practice.
			gobalParams.add(new NameValuePair2("payload", Base64.encodeToString(payLoad.getBytes("UTF-8"), 0)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String urlString = restHelper.buildPostUrl("C_Collection", "", headers,
				nameParams);
		OkHttpUtils.postForm(urlString, new CollectCallback(this), gobalParams);
	}
	
	private void createOrder(String productList,Context context) {

		// showEmpty carries the progress text here and in requestCollection, and CartCallback
		// hides loading when the reply comes.
		view.showEmpty("正在创建订单...");
		List<NameValuePair> headers = new ArrayList<NameValuePair>();
		List<NameValuePair> nameParams = new ArrayList<NameValuePair>();
		RestUrlBuilder restHelper = new RestUrlBuilder(
				ServerConfig.getInstance().getServerUrl(), ServerConfig.getInstance()
						.getAppKey());
		// This request also sends uid in the headers, and the orderList string from submitOrder is
		// its only body parameter.
		headers.add(new BasicNameValuePair("userType", PrefsHelper.getString(
				context, PrefKeys.USER_TYPE, "")));
		headers.add(new BasicNameValuePair("uid", PrefsHelper.getString(context,
				PrefKeys.UID, "")));
		nameParams.add(new BasicNameValuePair("orderList", productList));
		String payLoad = restHelper.buildPayload(nameParams);
		
		List<NameValuePair2> gobalParams = new ArrayList<NameValuePair2>();
		try {
			gobalParams.add(new NameValuePair2("payload", Base64.encodeToString(payLoad.getBytes("UTF-8"), 0)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// createOrder uses buildUrlWithBody and post, while requestCollection uses buildPostUrl
		// and postForm for the same kind of Base64 payload.
		String urlString = restHelper.buildUrlWithBody("C_Order", "",
				headers, nameParams);
		Log.d("rrcc", "结算==" + urlString + "===" + nameParams);
		OkHttpUtils.post(urlString, new CartCallback(this), gobalParams);
	}
	
	public void loadProduct(String productId,Context context){
		// The loading shown here is hidden by ProductDetailCallback on success.
		view.showLoading("加载中...");
		requestProductDetail(productId, context);
	}
	
	/**
	 * These three methods open dialogs with the product stored by the last successful
	 * parseProductDetail.
	 */
	public void showProduct(){
		view.showAttributeDialog(model.getProduct());
	}
	
	/**
	 * Whether this collects or cancels depends on the value of collected at call time.
	 */
	public void toggleCollect(Context context,String productId){
		requestCollection(context, productId);
	}
	
	public void showSkuSelector(){
		view.showCartAttributeDialog(model.getProduct());
	}
	
	public void showDetailImages(){
		view.showBuyAttributeDialog(model.getProduct());
	}
}
