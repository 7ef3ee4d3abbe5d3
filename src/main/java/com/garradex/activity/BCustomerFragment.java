/*
 * Shows a paged customer list fetched from the server and filtered by the text in the search box.
 * Search, resume, pull-down refresh, taps on the failure view and load-more each call
 * loadCustomers with an offset and a page size. showCustomers takes the JSON of a response, merges
 * its rows into customers and rebuilds the adapter. The paging mode lives in the static PrefKeys
 * flags refreshing, loading and noMoreData and in the static pageIndex: they are set before a
 * request and cleared as results arrive. A badge on the message icon shows the stored message
 * count.
 */
package com.garradex.activity;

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

import com.garradex.adapter.CustomerListAdapter;
import com.garradex.bean.BCustomerBean;
import com.garradex.bean.BCustomerBean.CallInfoDetails;
import com.garradex.bean.BCustomerBean.Customer;
import com.garradex.bean.UBean;
import com.garradex.config.ServerConfig;
import com.garradex.config.PrefKeys;
import com.garradex.config.MessageStore;
import com.garradex.config.PrefsHelper;
import com.garradex.view.AccountView;
import com.garradex.jpush.BadgeView;
import com.garradex.api.RestUrlBuilder;
import com.garradex.util.LogUtil;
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

/**
 * Customer list with keyword search, pull-down refresh and load-more. The paging flags live in
 * static PrefKeys fields, so every list that uses them shares one paging state.
 */
public class BCustomerFragment extends Fragment implements View.OnClickListener, AccountView, PullRefreshListener {

	private CustomerListAdapter adapter;		        // list适配器
	private List<Customer> customers=new ArrayList<Customer>(); //list数据集合
	private List<Customer> displayedCustomers=new ArrayList<Customer>(); //list数据集合
	private EditText serchEdit;
	private String customerType = "customer";
	private int currentPage=1;
	private TextWatcher searchWatcher=new SearchTextWatcher2(this);
	private ImageView messageImg;
	private BadgeView bv;
    /**
     * Static, so it is shared by every instance. showCustomers uses it as the row to scroll to
     * after new rows are added.
     */
    public static int pageIndex = 0;	//当前已经加载的条数
    public static int pageSize = 20; // 每页显示的条数
	RefreshListView listView;// 数据展示的listview
	LinearLayout failureView;// 当加载数据失败时显示的View

	/**
	 * 按关键字搜索
	 */
	final void search() {
		try{
			// The list is cleared before the first page is requested, so results for a new keyword
			// replace the old rows instead of being added to them.
			resetList();
			loadCustomers(0,pageSize,serchEdit.getText().toString());
			// The keyword is also kept in UBean.searchName.
			UBean.searchName = serchEdit.getText().toString();
		}catch(Exception e){
			e.printStackTrace();
			return;
		}
		try{
			adapter.notifyDataSetChanged();
		}catch(Exception e){

		}
	}

	private BCustomerBean parseCustomerBean(String customerBeanJson) {
		Gson gson=new Gson();
		BCustomerBean customerBean=gson.fromJson(customerBeanJson,BCustomerBean.class);
		return customerBean;
	}

    /**
     * 下拉刷新
     */
	@Override
	public void onRefresh() {
		// These flags are set before resetList, which then leaves the current rows on screen.
		// showCustomers clears the old rows and the refreshing flag only when the response
		// arrives.
		PrefKeys.refreshing = true;
		PrefKeys.loading = false;
		resetList(); //重置列表数据
		Log.i("rrcc", "onPullDownRefresh");
		loadCustomers(0,pageSize,serchEdit.getText().toString());
	}

    /**
     * 上拉加载更多
     */
	@Override
	public void onLoadMore() {
		PrefKeys.loading = true;
		PrefKeys.refreshing = false;
		if (!PrefKeys.noMoreData) { //还有更多数据
			Log.i("rrcc", "onLoadingMore");
			// The offset is the number of rows already held. For example, with 40 customers the
			// request asks for o=40 and l=20.
			loadCustomers(customers.size(), pageSize, serchEdit.getText().toString());
		} else {
			// No request is sent in this branch, so the list's refresh state is stopped here.
			listView.stopRefresh();
		}
	}

	/**
	 * 更新消息总数
	 */
	public void updateBadge(){

		// Counts the messages MessageStore returns for the key "0". A nonzero count is shown as
		// the badge text and zero hides the badge.
		int msgSum=MessageStore.getInstance().getMessages("0").size();
		bv.setTextSize(10);
		if(msgSum!=0||bv==null){
			bv.setText(msgSum+"");
			bv.show();
		}else{
			bv.hide();
		}

	}
	/**
	 * 清空消息条数
	 */
	public void clearBadge(){
		if(bv!=null){
			bv.clear();
		}
	}

    /**
     * 重置list
     */
    public void resetList() {
        //下拉刷新的时候没必要去清空数据
        if (!PrefKeys.refreshing) {
            if (customers != null && adapter != null) {
                customers.clear();
                adapter.notifyDataSetChanged();
            }
        }
        // Both values are reset in every case, so a load-more that follows is not blocked by an
        // earlier end of data.
        pageIndex = 0;
        PrefKeys.noMoreData = false;
    }

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showToast(String resId) {

	}

	@Override
	public void showErrorMessage(String error) {

	}

	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them.
	 */
	public BCustomerFragment() {
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View customerFragmentView = inflater.inflate(
				R.layout.fragment_bcustomer, container, false);

        // Views must be bound before any load, because loadCustomers and showCustomers read
        // serchEdit and listView.
        initViews(customerFragmentView);
		initData();
        return customerFragmentView;
	}

	public void initData() {
		
	}

    /**
     * 加载数据
     */
	public void loadCustomers(int o,int l,String customer_name) {
		boolean isOk;
		isOk = new NetworkUtils().isNetworkAvailable(getActivity());
		// With no network, only a dialog is shown and no request is sent.
		if (!isOk) {
			AlertDialogBuilder alertDialog = new AlertDialogBuilder(
					getActivity());
			alertDialog.setMessage("网络异常请重新设置");
			alertDialog.setTitle("提示");
			alertDialog.setPositiveButton("确定", new WifiSettingsClickListener2(this));
			alertDialog.setNegativeButton("取消", new BCustomerClearListener(this));
			alertDialog.create().show();
		} else {
			// The activity's loading indicator appears only when neither paging flag is set, as on
			// a search, a resume or a retry.
			if(!PrefKeys.refreshing&&!PrefKeys.loading){
				((BBaseActivity)getActivity()).showLoading("数据加载中...");
			}

			RestUrlBuilder o2ORestUrlBuilder = new RestUrlBuilder(
					ServerConfig.getInstance().getBaseUrl(),
					ServerConfig.getInstance()
							.getAccessToken());
			List<NameValuePair> params = new ArrayList<>();
			// The identity parameters are read from preferences and default to an empty string.
			params.add(new BasicNameValuePair("uid", PrefsHelper.getString(getActivity(),
					PrefKeys.uidKey, "")));
			params.add(new BasicNameValuePair("userType", PrefsHelper.getString(getActivity(),
					PrefKeys.userTypeKey, "")));
			params.add(new BasicNameValuePair("enterpriseId", PrefsHelper.getString(getActivity(),
					PrefKeys.enterpriseIdKey, "")));
			params.add(new BasicNameValuePair("Type", "CustomerList"));
			// o and l carry the offset and the count passed in by the caller.
			params.add(new BasicNameValuePair("o", o+""));
			params.add(new BasicNameValuePair("l", l+""));
			params.add(new BasicNameValuePair("customer_name", customer_name));
			String url = o2ORestUrlBuilder.buildQueryUrl(
					"E_CustomerList",
					"", params);
			LogUtil.debug("rrcc", ">>>>--BCustomerFragment--url="+url);
			// The request runs asynchronously, and CustomerRequestCallback holds this fragment for
			// the reply.
			OkHttpUtils.get(url, new CustomerRequestCallback(this));
		}
	}

	void initViews(View customerFragmentView) {
		listView = (RefreshListView) ViewFinder.findView(customerFragmentView, R.id.customer_listview);
		serchEdit=(EditText)ViewFinder.findView(customerFragmentView, R.id.search_edt);
		messageImg=(ImageView)ViewFinder.findView(customerFragmentView, R.id.message_customer_image);
		messageImg.setOnClickListener(this);
		serchEdit.addTextChangedListener(searchWatcher);
		bv=new BadgeView(getActivity(),messageImg);
		bv.setBadgePosition(2);
		listView.setPullRefreshEnabled(true);
		listView.setLoadMoreEnabled(true);
		// This fragment receives onRefresh and onLoadMore from the list.
		listView.setOnRefreshListener(this);
		failureView= (LinearLayout) ViewFinder.findView(customerFragmentView, R.id.failureView);
		failureView.setOnClickListener(this);
	}
	
	void showCustomers(String customerList) {
		CallInfoDetails callInfoDetails=parseCustomerBean(customerList).CallInfo;
		// The end of data is detected only during a load-more where the server reports total "0"
		// and an empty list. After that, onLoadMore sends no request until resetList clears the
		// flag.
		if (PrefKeys.loading && callInfoDetails.total.equals("0") && callInfoDetails.lists.size() == 0) { //没有更多数据
			PrefKeys.noMoreData = true;
			PrefKeys.loading = false;
		}
		// A refresh replaces all rows and scrolls back to the top.
		if (PrefKeys.refreshing) {
			PrefKeys.refreshing = false;
			customers.clear();
			pageIndex = 0;
		} else {
			// Otherwise the selection is the row count before appending, so the view lands on the
			// first new row. With 20 rows held and 20 more arriving, the selection is 20.
			pageIndex = customers.size();
		}

		for (Customer customer : callInfoDetails.getLists()) {
			// contains uses Customer.equals, so rows already present are not added twice.
			if (!customers.contains(customer)) {
				customers.add(customer);
			}
		}
		displayedCustomers.clear();
		displayedCustomers.addAll(customers);
		// A new adapter is created over customers on every response.
		adapter = new CustomerListAdapter(getActivity(), customers);
		listView.setAdapter(adapter);
        listView.setSelection(pageIndex);
        adapter.notifyDataSetChanged();

	}
	@Override
	public void onHiddenChanged(boolean isVisibleToUser) {
		super.onHiddenChanged(isVisibleToUser);
			// When the fragment is hidden, the current keyword is saved to UBean.searchName.
			if (!isVisibleToUser) {
				UBean.searchName=serchEdit.getText().toString();

			}
	}
	@Override
	public void onResume() {
		// Each resume reloads the first page using the current keyword.
		resetList();
		UBean.searchName=serchEdit.getText().toString();
		loadCustomers(0,pageSize,serchEdit.getText().toString());
		super.onResume();
		try{
			adapter.notifyDataSetChanged();
		}catch(Exception e){

		}
		updateBadge();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_customer_image:
			startActivity(new Intent(getActivity(),MessageActivity.class));
			break;
		case R.id.failureView:
			Log.i("rrcc", "加载失败。。。。。");
			// A tap on the failure view retries from offset 0.
			loadCustomers(0,pageSize,serchEdit.getText().toString());
			break;
		default:
			break;
		}
	}
}
