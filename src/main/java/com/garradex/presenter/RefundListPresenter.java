/*
 * Pages through the user's refund orders and filters the loaded ones by order code. refreshRefunds
 * and loadMoreRefunds set loadingMore and send the same GET. parseRefundList, reached through
 * RefundListCallback, reads that flag when the reply arrives: it replaces the stored list for a
 * first page and appends to it for later pages. searchRefunds only reads the stored list and sends
 * no request.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.api.RestUrlBuilder;
import com.garradex.bean.URefundOrder.CallInfoRefund;
import com.garradex.bean.URefundOrder.Refund;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.model.URefundModel;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.RefundListView;
import com.garradex.view.RefundStore;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RefundListPresenter {

	/**
	 * Read only in parseRefundList, so it reflects whichever of refresh or load-more was called
	 * last when the reply arrives.
	 */
	private boolean loadingMore = false;
	private RefundStore model;
	RefundListView view;
	private Context context;
	public RefundListPresenter(RefundListView view,Context context){
		this.view = view;
		model = new URefundModel();
		this.context = context;
	}
	/**
	 * 请求退单列表
	 * **/
	private void requestRefundList(int limit,int offset){
		RestUrlBuilder restHelper = new RestUrlBuilder(
				ServerConfig.getInstance().getServerUrl(), ServerConfig.getInstance()
						.getAppKey());
		List<NameValuePair> nameParams = new ArrayList<NameValuePair>();
		nameParams.add(new BasicNameValuePair("userType", PrefsHelper.getString(
				context, PrefKeys.USER_TYPE, "")));
		// "l" carries the page size and "o" the offset, and refreshRefunds always passes offset 0.
		nameParams.add(new BasicNameValuePair("l", limit+""));
		nameParams.add(new BasicNameValuePair("o", offset+""));
		String urlRefundOrderList = restHelper.buildUrl("C_RefundOrderList", "",
				nameParams);
		Log.w("Rest", "C_RefundOrderList>>>url>>>" + urlRefundOrderList);
		OkHttpUtils.get(urlRefundOrderList,
				new RefundListCallback(RefundListPresenter.this));
	}

	/**
	 * 解析 ,更新 model,刷新view
	 * **/
	final void parseRefundList(String body) {
		ApiResponse resultBody = new ApiResponse();
		resultBody.parseJson(body);
		if (resultBody.getSuccess() != 1) {
			view.showErrorMessage(resultBody.getErrorMsg());
		} else {
			String callInfo = resultBody.getCallInfo();
			// An empty callInfo ends a refresh quietly but tells a load-more that there are no
			// more refunds.
			if ("".equals(callInfo)) {
				if (!loadingMore) {
					view.onRefreshDone();
				} else {
					view.showError("没有更多退单信息了");
				}
			} else {
				CallInfoRefund callInfoRefund = null;
				Gson gson = new Gson();
				try {
					callInfoRefund = gson.fromJson(callInfo, CallInfoRefund.class);
				} catch (Exception e) {
					callInfoRefund = null;
				}
				if (callInfoRefund == null) {
					view.showError("退单信息解析失败");
					return;
				}
				List<Refund> refunds = callInfoRefund.getLists();

				// 加载第一页数据
				if (!loadingMore) {
					// A first page with no items calls onRefreshDone without calling
					// setRefundList, so the list stored by an earlier load is kept.
					if (refunds == null || refunds.size() <= 0) {
						view.onRefreshDone();
					} else {
						// 更新数据
						model.setRefundList(refunds);
						// 刷新view
						view.showRefundsResult(loadingMore,model.getRefundList());
					}
				} else { // 加载更多
					if (refunds == null || refunds.size() <= 0) {
						view.showError("没有更多订单信息了");					
					} else {
						
						// Passing loadingMore as true lets the view tell an added page from a
						// first page.
						for (Refund refund : refunds) {
							model.addRefund(refund);
						}
						// 刷新view
						view.showRefundsResult(loadingMore,model.getRefundList());
					}
				}

			}
		}
	}
	
	/**
	 * 加载更多退单
	 * **/
	public void loadMoreRefunds(int limit, int offset) {
		loadingMore = true;
		requestRefundList(limit, offset);
		
	}

	public void refreshRefunds(int count, boolean hidden) {
		loadingMore = false;
		// hidden suppresses only the toast; the request is sent either way, with count as the
		// limit and offset 0.
		if (!hidden) {
			
			view.showToast("加载中...");
		}
		requestRefundList(count, 0);
	}
	
	public void searchRefunds(String ordercode) {
		List<Refund> searchRefunds = new ArrayList<Refund>();
		List<Refund> totalRefunds = model.getRefundList();
		
		Pattern p;
		try {
			// The search text is compiled as a regular expression, so an invalid one such as "("
			// shows the not-found message, and "." matches any character.
			p=Pattern.compile(ordercode);
		} catch (PatternSyntaxException e) {
			view.showError("未搜索到" + ordercode + "订单记录");
			return;
		}
		// find() matches anywhere in the order code; for example, "12" matches "A1203".
		if (ordercode.length() !=0) {
			for (Refund refund : totalRefunds) {
				String orderCode = refund.ordercode;
				Matcher match  = p.matcher(orderCode);
				if (match.find()) {
					searchRefunds.add(refund);
				}
			}
		}

		// An empty search text shows the whole stored list instead, and if that list is empty the
		// not-found message appears.
		if(ordercode.isEmpty()){
			searchRefunds = model.getRefundList();
		}
		if (searchRefunds != null && searchRefunds.size() != 0) {
			view.showRefunds(searchRefunds);
			
		} else {
			view.showError("未搜索到" + ordercode + "订单记录");
		}
	}
}
