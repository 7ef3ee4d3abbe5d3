/*
 * Loads invoices page by page from C_InvoiceList and pushes them to an InvoiceListView. reload
 * fetches from offset 0 and replaces the held list; loadMore fetches a later offset and appends.
 * Both set loadMoreMode before requesting, and handleResponse reads that flag when the reply
 * arrives to choose between replacing and appending and which empty-result message to show.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.api.RestUrlBuilder;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.bean.UInvoice;
import com.garradex.bean.UInvoice.Invoice;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.InvoiceListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InvoiceLoader {
	
	InvoiceListView view;
	/**
	 * The accumulated list; the view receives this same instance each time rather than a copy.
	 */
	private List<Invoice> invoices = new ArrayList<Invoice>();
	private boolean loadMoreMode = false;
	
	public InvoiceLoader(InvoiceListView view) {
		this.view = view;
	}
	
	/**
	 * 处理http请求返回的结果
	 * @param response 返回的response
	 */
	final void handleResponse(String response) {
		
		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parseJson(response);
		if (apiResponse.getSuccess() != 1) {
			view.showErrorMessage(apiResponse.getErrorMsg());
			return;
		}
		
		String callInfo = apiResponse.getCallInfo();
					
		// An empty callInfo means no data: on reload it is shown as an error, on load more as a
		// plain message, and the held list is untouched.
		if ("".equals(callInfo)) {
			if (!loadMoreMode) {
				view.showError("没有发票");
			} else {
				view.showMessage("没有更多发票信息了");
			}
			return;
		}
		Gson gson = new Gson();
		UInvoice uInvoice;
		try {
			uInvoice = gson.fromJson(callInfo, UInvoice.class);
		} catch (Exception e) {
			view.showErrorMessage("网络异常！！！");
			return;
		}
		
		List<Invoice> _invoices = uInvoice.list;
		if (!loadMoreMode) {		
			// On reload a null list is an error and the old invoices stay, while an empty non-null
			// list clears them and shows an empty list.
			if (_invoices == null) {
				view.showErrorMessage("没有发票。");
				return;
			}
			invoices.clear();
			invoices.addAll(_invoices);
		} else {
			
			// On load more, a null or empty page leaves the list unchanged and skips showInvoices.
			if (_invoices != null && _invoices.size() != 0) {
				for (Invoice invoice : _invoices) {
					invoices.add(invoice);
				}
			} else {
				view.showMessage("没有更多发票信息了");
				return;
			}
		}
		view.showInvoices(loadMoreMode, invoices);
	}
	
	private void requestInvoices(Context context, int limit, int offset) {
		String url;
		RestUrlBuilder restUrlBuilder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(), 
				ServerConfig.getInstance().getAppKey());
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("userType", 
				PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
		params.add(new BasicNameValuePair("channelId", 
				PrefsHelper.getString(context, PrefKeys.CHANNEL_ID, "")));
		params.add(new BasicNameValuePair("enterpriseId", 
				PrefsHelper.getString(context, PrefKeys.ENTERPRISE_ID, "")));
		// l and o carry the page size and starting offset; for example reload(ctx, 20, false)
		// sends l=20, o=0 and a following loadMore(ctx, 20, 20) asks for the next 20.
		params.add(new BasicNameValuePair("l", 
				String.valueOf(limit)));
		params.add(new BasicNameValuePair("o", 
				String.valueOf(offset)));
		
		url = restUrlBuilder.buildQueryUrl("C_InvoiceList", "", params);
		Log.w("Rest", "C_InvoiceList>>>url>>>" + url);
		OkHttpUtils.get(url, new ReportCallback(this));
	}
	
	public void loadMore(Context context, int limit, int offset) {
		loadMoreMode = true;
		requestInvoices(context, limit, offset);
	}
	
	public void reload(Context context, int pageSize, boolean silent) {
		loadMoreMode = false;
		if (!silent) {
			view.showToast("加载中...");
		}
		requestInvoices(context, pageSize, 0);
	}
	
}
