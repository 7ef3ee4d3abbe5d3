/*
 * Lists the business's orders in a pull-to-refresh list with paging and a local text filter, plus
 * a message icon with an unread badge. The static pageOffset and pageSize, together with the
 * shared flags PrefKeys.refreshing, loading and noMoreData, coordinate onRefresh, onLoadMore,
 * resetPaging and onOrdersLoaded. Every loaded row accumulates in allOrders, and filterOrders
 * copies the matching subset into orders, which is the list the adapter displays. onResume resets
 * paging, reloads the first page and updates the badge.
 */
package com.garradex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garradex.adapter.OrderAdapter;
import com.garradex.api.RestUrlBuilder;
import com.garradex.bean.BOrderBean;
import com.garradex.bean.BOrderBean.order;
import com.garradex.config.MessageStore;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.jpush.BadgeView;
import com.garradex.util.NetworkUtils;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ViewFinder;
import com.garradex.view.AlertDialogBuilder;
import com.garradex.view.PullRefreshListener;
import com.garradex.view.RefreshListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class BOrderFragment extends Fragment implements View.OnClickListener,PullRefreshListener{
	RefreshListView listView;
	private EditText searchEdit;
	private ImageView messageImage;
	private BadgeView badgeView;
	LinearLayout failureView;
	/**
	 * Static, so every instance shares it. onOrdersLoaded sets it to the row position the list
	 * scrolls to.
	 */
	public static int pageOffset=0;
	public static int pageSize=20;

	/**
	 * orders backs the adapter and holds only the rows that pass the filter. allOrders holds every
	 * row loaded so far.
	 */
	List<order> orders = new ArrayList<order>();
	List<order> allOrders = new ArrayList<order>();
	private int currentPage = 1;
	private OrderAdapter orderAdapter;
	private String orderCacheKey="order";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootV=inflater.inflate(R.layout.fragment_border, container, false);
		bindViews(rootV);
		return rootV;
	}
	
	@Override
	public void onRefresh() {
		// Setting refreshing before resetPaging keeps the current rows on screen. onOrdersLoaded
		// later clears allOrders when the response arrives.
		PrefKeys.refreshing=true;
		pageOffset=0;
		resetPaging();
		loadOrders(pageOffset,pageSize);
	}

	@Override
	public void onLoadMore() {
		PrefKeys.loading=true;
		if(!PrefKeys.noMoreData){
			Log.d("rrcc",">>>>-onLoadingMore----orderlist="+orders.size());

			// The next offset is the number of rows already loaded. For example, with 40 rows
			// loaded the request asks for o=40 and l=20.
			loadOrders(allOrders.size(),pageSize); 
		}else {
			listView.stopRefresh();

		}

		
	}

	public void clearBadge(){
		if(badgeView!=null){
			badgeView.clear();
		}
	}
	/**
	 * When no refresh is in progress, this clears both lists and notifies the adapter, but only
	 * once an adapter exists. It always resets the offset and clears noMoreData.
	 */
	public void resetPaging(){
		if(!PrefKeys.refreshing){
			if(orders!=null&&orderAdapter!=null){
				orders.clear();				
				allOrders.clear();
				orderAdapter.notifyDataSetChanged();
			}
		}
		pageOffset=0;
		PrefKeys.noMoreData=false;
	}
	public void refreshBadge(){
		// The badge count is the number of messages MessageStore returns for "0". A count of zero
		// hides the badge; any other count is shown as text.
		int unReadCount=MessageStore.getInstance().getMessages("0").size();
		badgeView.setTextSize(10);
		if(unReadCount==0&&badgeView!=null){
			badgeView.hide();
		}else{
			badgeView.setText(unReadCount+"");
			badgeView.show();
		}
	}

	/**
	 * Loads one page of orders, or asks the user to fix the network settings when offline.
	 */
	public void loadOrders(int offset,int size) {
		PrefsHelper.getString(getActivity(), orderCacheKey,"");

		NetworkUtils network = new NetworkUtils();
		Activity activity=getActivity();
		// When offline, this only shows a dialog offering the network settings or cancel, and no
		// request is sent.
		if (network.isNetworkAvailable(activity)==false)
		{
			AlertDialogBuilder alert=new AlertDialogBuilder(activity);
			alert.setMessage("网络异常请重新设置");
			alert.setTitle("提示");
			alert.setPositiveButton("确定", new WifiSettingsClickListener(this));
			alert.setNegativeButton("取消", new ConfirmDialogListener(this));
			alert.create().show();
		}
		else
		{
			// The full-screen loading indicator appears only when neither a pull refresh nor a
			// load-more is running. The host activity must be a BBaseActivity or this cast throws.
			if(!PrefKeys.refreshing&&!PrefKeys.loading)
				((BBaseActivity)getActivity()).showLoading("数据加载中...");
			RestUrlBuilder restBuilder = new RestUrlBuilder(ServerConfig.getInstance().getAppSecret(),ServerConfig.getInstance().getAppKey());
			List<NameValuePair> requestParams=new ArrayList<NameValuePair>();
			requestParams.add(new BasicNameValuePair("userType", PrefsHelper.getString(getActivity(), PrefKeys.USER_TYPE,"" )));
			requestParams.add(new BasicNameValuePair("enterpriseId", PrefsHelper.getString(getActivity(), PrefKeys.ENTERPRISE_ID,"" )));
			requestParams.add(new BasicNameValuePair("ordercode", ""));
			requestParams.add(new BasicNameValuePair("uid", PrefsHelper.getString(getActivity(), PrefKeys.UID,"" )));
			// Offset and limit for paging. The ordercode parameter is left empty, so the request
			// is not narrowed to one order.
			requestParams.add(new BasicNameValuePair("o", offset +""));
			requestParams.add(new BasicNameValuePair("l", size+""));


			String url=restBuilder.buildUrl("E_OrderList", "", requestParams);
			Log.i("Rest", "E_OrderList url=="+url);

			OkHttpUtils.get(url, new OrderListCallback(this));
		}
	}

	void bindViews(View rootV){
		listView=(RefreshListView) rootV.findViewById(R.id.fragment_border_listview);
		searchEdit=(EditText) rootV.findViewById(R.id.search_border_edt);
		messageImage=(ImageView) rootV.findViewById(R.id.message_border_image);
		badgeView=new BadgeView(getActivity(), messageImage);
		badgeView.setBadgePosition(2);
		messageImage.setOnClickListener(this);
		searchEdit.addTextChangedListener(searchWatcher);
		listView.setPullRefreshEnabled(true);
		listView.setLoadMoreEnabled(true);
		listView.setOnRefreshListener(this);
		failureView=(LinearLayout) ViewFinder.find(rootV, R.id.failureView);
		failureView.setOnClickListener(this);
	}


	private TextWatcher searchWatcher=new SearchWatcher(this);

	/**
	 * Rebuilds orders from allOrders. An empty filter copies every row; otherwise a row is kept
	 * when its order code or company contains the text, which is case-sensitive. Any exception,
	 * including from a missing adapter, is printed and swallowed.
	 */
	final void filterOrders(){
		try{
			String filter=searchEdit.getText().toString();
			orders.clear();
			if(filter.length()==0){
				orders.addAll(allOrders);
			}else {
				for(order o:allOrders){
					if(o.getOrdercode().contains(filter)||o.getCompany().contains(filter)){
						orders.add(o);
					}
				}
			}
			orderAdapter.notifyDataSetChanged();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	void onOrdersLoaded(String json){
		BOrderBean bean=parseOrders(json);
		BOrderBean.CallInfoOrder callInfo=bean.CallInfo;

		// noMoreData is set only during a load-more, and only when the server reports a total of
		// "0" together with an empty list.
		if(PrefKeys.loading&&callInfo.total.equals("0")&&callInfo.lists.size()==0){
			PrefKeys.noMoreData=true;
			PrefKeys.loading=false;

		}
		// A refresh response replaces allOrders. Otherwise pageOffset becomes the current visible
		// count, so with 20 rows shown a load-more scrolls the list to row 20.
		if(PrefKeys.refreshing){
			PrefKeys.refreshing=false;
			allOrders.clear();
			pageOffset=0;
		}else{
			pageOffset= orders.size(); 
		}
		for(BOrderBean.order o:callInfo.getLists()){
			// Duplicate detection relies on order.equals.
			if(!allOrders.contains(o)){
				allOrders.add(o);
			}
		}
		// allOrders holds every loaded row, giving the search filter the full set.
		orderAdapter=new OrderAdapter(getActivity(),orders);
		listView.setAdapter(orderAdapter);
		listView.setSelection(pageOffset);
		filterOrders();
		try
		{
			orderAdapter.notifyDataSetChanged();
		}		
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	BOrderBean parseOrders(String json){
		Gson gson=new Gson();
		return gson.fromJson(json, BOrderBean.class);
	}

	@Override
	public void onResume() {
		super.onResume();
		resetPaging();
		// The first page is always requested from offset 0 here, whatever was loaded before.
		loadOrders(0,pageSize);
		try
		{
			orderAdapter.notifyDataSetChanged();
		}
		catch(Exception ex)
		{
		}
		refreshBadge();

	}

	@Override
	public void onClick(View v) {
		Intent intent=null;
		switch(v.getId())
		{
		case R.id.failureView:
			loadOrders(0,pageSize);
			break;
		case R.id.message_border_image:
			intent = new Intent(getActivity(), MessageActivity.class);
			startActivity(intent);
			break;
		}
	}

}
