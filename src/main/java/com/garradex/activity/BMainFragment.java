/*
 * Shows a business home dashboard: order totals and a line chart for today, this week or this
 * month, plus short preview lists of monthly, product, customer, channel and territory figures.
 * onResume refreshes the message badge and calls loadData, which builds an E_Home query from
 * stored preferences and sends it through OkHttpUtils with a MainFragmentLoadCallback. fillData
 * parses a JSON response into the shared fields home, callInfo and the full lists. showChart and
 * selectTab then read home to draw the chosen period, so both need fillData to have run first.
 * Taps on the preview sections open BProductCountActivity with a "main" extra naming the section.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garradex.adapter.ChannelAdapter;
import com.garradex.adapter.CustomerAdapter;
import com.garradex.adapter.EnterpriseMonthlyAdapter;
import com.garradex.adapter.EnterpriseProductAdapter;
import com.garradex.adapter.EnterpriseTerritoryAdapter;
import com.garradex.api.RestUrlBuilder;
import com.garradex.bean.BEnterpriseBean;
import com.garradex.bean.DeliverManager;
import com.garradex.config.MessageStore;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.jpush.BadgeView;
import com.garradex.util.NetworkUtils;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ViewFinder;
import com.garradex.view.AlertDialogBuilder;
import com.garradex.view.PullRefreshListener;
import com.garradex.widget.ChartMarkerView;
import com.garradex.widget.LineChartBuilder;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class BMainFragment extends Fragment implements View.OnClickListener,
		PullRefreshListener {
	private LinearLayout monthLayout;
	private LinearLayout channelLayout;
	private LinearLayout territoryLayout;
	private Context context;
	private ListView monthListView;
	private ListView productListView;
	private ListView customerListView;
	private ListView channelListView;
	private ListView territoryListView;
	private EnterpriseMonthlyAdapter monthAdapter;
	private EnterpriseProductAdapter productAdapter;
	private CustomerAdapter customerAdapter;
	private ChannelAdapter channelAdapter;
	private EnterpriseTerritoryAdapter territoryAdapter;
	private BadgeView badgeView;
	private LinearLayout productLayout;
	private LinearLayout customerLayout;
	TextView todayBtn, weeksBtn, monthBtn;
	TextView orderAmountView, totalAmountView, completionAmountView;
	ImageView messageImage;
	BEnterpriseBean.CallInfoDetails callInfo;
	BEnterpriseBean.Home home;
	/**
	 * Full lists from the latest response; the *Items lists below hold at most their first three
	 * entries and are the lists the preview adapters show.
	 */
	List<BEnterpriseBean.Monthly> monthlies;
	List<BEnterpriseBean.Product> products;
	List<BEnterpriseBean.Customer> customers;
	List<BEnterpriseBean.Channel> channels;
	List<BEnterpriseBean.Territory> territories;
	// items for display
	List<BEnterpriseBean.Monthly> monthItems = new ArrayList<>();
	List<BEnterpriseBean.Channel> channelItems = new ArrayList<>();
	List<BEnterpriseBean.Customer> customerItems = new ArrayList<>();
	List<BEnterpriseBean.Product> productItems = new ArrayList<>();
	List<BEnterpriseBean.Territory> territoryItems = new ArrayList<>();
	ScrollView loadView;
	/**
	 * Tapping this view calls loadData again, so it acts as a retry.
	 */
	LinearLayout failureView;
	LineChart spreadLineChart;

	// 初始化BMainFragment组件
	private void initViews(View view) {
		orderAmountView = (TextView) ViewFinder.findView(view,
				R.id.order_amount);
		totalAmountView = (TextView) ViewFinder.findView(view,
				R.id.total_amount);
		completionAmountView = (TextView) ViewFinder.findView(view,
				R.id.completion_amount);
		monthListView = (ListView) ViewFinder.findView(view, R.id.month_listview);
		productListView = (ListView) ViewFinder.findView(view, R.id.productcount_listview);
		customerListView = (ListView) ViewFinder.findView(view, R.id.customer_listview);
		channelListView = (ListView) ViewFinder.findView(view, R.id.channel_listview);
		territoryListView = (ListView) ViewFinder.findView(view, R.id.territory_listview);
		todayBtn = (TextView) ViewFinder.findView(view, R.id.today_btn);
		weeksBtn = (TextView) ViewFinder.findView(view, R.id.weeks_btn);
		monthBtn = (TextView) ViewFinder.findView(view, R.id.month_btn);
		todayBtn.setOnClickListener(this);
		weeksBtn.setOnClickListener(this);
		monthBtn.setOnClickListener(this);

		monthLayout = (LinearLayout) ViewFinder.findView(view, R.id.monthlayout);
		productLayout = (LinearLayout) ViewFinder.findView(view, R.id.productlayout);
		customerLayout = (LinearLayout) ViewFinder.findView(view, R.id.customerlayout);
		channelLayout = (LinearLayout) ViewFinder.findView(view, R.id.channellayout);
		territoryLayout = (LinearLayout) ViewFinder.findView(view, R.id.territorylayout);
		spreadLineChart = (LineChart) ViewFinder.findView(view, R.id.spread_line_chart);
		messageImage = (ImageView) ViewFinder.findView(view,
				R.id.message_image);
		loadView = (ScrollView) ViewFinder.findView(view, R.id.loadview);
		failureView = (LinearLayout) ViewFinder.findView(view, R.id.failureView);

		// context must already be set here; onCreateView assigns it before calling initViews.
		badgeView = new BadgeView(context, messageImage);
		badgeView.setBadgePosition(2);
		monthLayout.setOnClickListener(this);
		productLayout.setOnClickListener(this);
		customerLayout.setOnClickListener(this);
		channelLayout.setOnClickListener(this);
		territoryLayout.setOnClickListener(this);
		messageImage.setOnClickListener(this);
		failureView.setOnClickListener(this);

	}

	// 网络异常
	private void alertNet() {
		// Shown instead of a request when loadData finds no network; both button listeners are
		// given this fragment.
		AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
		builder.setMessage("网络异常请重新设置");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new WifiSettingsListener(this));
		builder.setNegativeButton("取消", new DialogDismissListener(this));
		builder.create().show();
	}

	// 讲json转为对象
	private BEnterpriseBean parseBean(String result) {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		// Gson maps the JSON onto BEnterpriseBean by field name; malformed input throws
		// JsonSyntaxException, which fillData does not catch.
		BEnterpriseBean bean = gson.fromJson(result, BEnterpriseBean.class);
		return bean;
	}

	// 修改/选中线状图表
	private void showChart(String dayData) {
		// Builds the x labels and y values for one period from home, then hands them to
		// LineChartBuilder to draw spreadLineChart with a marker view; home must not be null.
		LineChartBuilder builder = new LineChartBuilder();
		List<String> xValues = new ArrayList<String>();
		List<Float> yValues = new ArrayList<Float>();
		// Only "months" and "weeks" are matched; any other string, such as the "days" passed by
		// fillData, takes the hourly today branch.
		if (dayData.equals("months")) {
			for (int i = 0; i < home.getThis_month().getItems().size(); i++) {
				// Drops the first five characters of the day, so a "YYYY-MM-DD" value is labelled
				// "MM-DD"; a day shorter than five characters would throw.
				xValues.add(home.getThis_month().getItems().get(i).getDay()
						.substring(5, home.getThis_month().getItems().get(i)
								.getDay().length()));
				// Float.valueOf throws NumberFormatException if a price string is not numeric.
				yValues.add(Float.valueOf(home.getThis_month().getItems().get(i)
						.getAll_order_price()));
			}
		} else if (dayData.equals("weeks")) {
			for (int i = 0; i < home.getThis_week().getItems().size(); i++) {
				xValues.add(home.getThis_week().getItems().get(i).getDay()
						.substring(5, home.getThis_week().getItems().get(i)
								.getDay().length()));
				yValues.add(Float.valueOf(home.getThis_week().getItems().get(i)
						.getAll_order_price()));
			}
		} else {
			for (int i = 0; i < home.getToday().getItems().size(); i++) {
				// Today's points are hourly, labelled by hour plus "点", for example 9 becomes
				// "9点".
				xValues.add(home.getToday().getItems().get(i).getHour() + "点");
				yValues.add(Float.valueOf(home.getToday().getItems().get(i)
						.getAll_order_price()));
			}
		}
		List<String> textArray = new ArrayList<String>();
		// The point count passed is the number of x labels, which always equals the number of y
		// values since both lists grow in the same loop.
		com.github.mikephil.charting.data.LineData data = builder.createLineData(xValues, xValues.size(), yValues);
		ChartMarkerView mv = new ChartMarkerView(context,
				R.layout.fragment_bmain_marker);
		builder.setupChart(spreadLineChart, data,
				R.drawable.linechart_bgimage, mv);
	}

	// 再次加载
	@Override
	public void onRefresh() {
		// Setting the flag makes loadData skip the loading overlay, since the pull-to-refresh
		// already shows progress.
		PrefKeys.refreshing = true;
		loadData();
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * 消息有数字标
	 */
	public void updateMsgBadge() {

		// Counts stored messages whose state is "0" and shows that number on the badge over the
		// message icon.
		int num = MessageStore.getInstance().getMessagesByState("0").size();
		Log.d("rrcc", ">>>-BMainFragment-showNum-num=" + num);

		badgeView.setTextSize(10);
		// Zero hides the badge; any other count is shown as text, for example 4 shows "4".
		if (num == 0) {
			if (badgeView != null) {
				badgeView.hide();
			}
		} else {
			badgeView.setText(num + "");
			badgeView.show();
		}
	}

	/**
	 * 消息未读数清空
	 */
	public void clearMsgBadge() {
		Log.d("rrcc", ">>>-BMainFragment-clearMsgNum=");
		if (badgeView != null) {
			badgeView.clear();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_bmain, container, false);
		// Captured before initViews because the badge and later the adapters are built with this
		// context.
		context = getActivity();
		initViews(view);
		return view;
	}

	// 加载数据
	public void loadData() {
		NetworkUtils networkUtils = new NetworkUtils();
		// Without a network only the dialog is shown and no request is made.
		if (!networkUtils.isNetworkAvailable(getActivity())) {
			alertNet();
		} else {
			// The overlay is shown only when neither a refresh nor a background load is under way;
			// the cast requires the host activity to be a BBaseActivity.
			if (!PrefKeys.refreshing && !PrefKeys.backgroundLoading) {
				((BBaseActivity) getActivity()).showLoading("数据加载中...");
			}
			// Missing preferences fall back to empty strings, so the URL is still built with empty
			// values.
			String accessToken = PrefsHelper.getString(context, PrefKeys.accessToken,
					"");
			String restServerURL = PrefsHelper.getString(context,PrefKeys.restServerUrl,"");
			RestUrlBuilder urlBuilder = new RestUrlBuilder(restServerURL,
					accessToken);
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();

			String userType = PrefsHelper.getString(context,
					PrefKeys.userType, "");
			String enterpriseId = PrefsHelper.getString(context,
					PrefKeys.enterpriseId, "");
			pairs.add(new BasicNameValuePair("userType", userType));
			pairs.add(new BasicNameValuePair("enterpriseId", enterpriseId));

			// The request carries userType and enterpriseId as query pairs; the response is
			// handled by the callback, which is handed this fragment.
			String url = urlBuilder.buildQueryUrl("E_Home", "", pairs);
			Log.d("rrcc", "BMainFragment--loadData--url=" + url);
			OkHttpUtils.get(url,
					new MainFragmentLoadCallback(this));
		}
	}

	// 填充数据
	void fillData(String result) {
		// Replaces all shared state from one response; a null CallInfo or null list would throw
		// here or at the size checks below.
		callInfo = parseBean(result).CallInfo;
		home = callInfo.getHome();
		monthlies = callInfo.getMonthly();
		products = callInfo.getProduct();
		customers = callInfo.getCustomer();
		channels = callInfo.getChannel();
		territories = callInfo.getTerritory();
		// Clearing first keeps a reload from adding the new entries after the old ones.
		monthItems.clear();
		productItems.clear();
		customerItems.clear();
		channelItems.clear();
		territoryItems.clear();

		// Keeps at most three entries: a list of five gives entries 0 to 2, a list of two is
		// copied whole.
		if (monthlies.size() > 3) {
			for (int i = 0; i < 3; i++) {
				monthItems.add(monthlies.get(i));
			}
		} else {
			monthItems.addAll(monthlies);
		}

		if (products.size() > 3) {
			for (int i = 0; i < 3; i++) {
				productItems.add(products.get(i));
			}
		} else {
			productItems.addAll(products);
		}

		if (customers.size() > 3) {
			for (int i = 0; i < 3; i++) {
				customerItems.add(customers.get(i));
			}
		} else {
			customerItems.addAll(customers);
		}

		if (channels.size() > 3) {
			for (int i = 0; i < 3; i++) {
				channelItems.add(channels.get(i));
			}
		} else {
			channelItems.addAll(channels);
		}

		if (territories.size() > 3) {
			for (int i = 0; i < 3; i++) {
				territoryItems.add(territories.get(i));
			}
		} else {
			territoryItems.addAll(territories);
		}

		// The full, untrimmed lists go to the DeliverManager singleton, while this screen shows
		// only the three-item previews.
		DeliverManager.getInstance().setMonthlys(monthlies);
		DeliverManager.getInstance().setProducts(products);
		DeliverManager.getInstance().setCustomers(customers);
		DeliverManager.getInstance().setChannels(channels);
		DeliverManager.getInstance().setTerritorys(territories);
		// Fresh adapters are created on each load, so each list shows the newly filled preview
		// list.
		monthAdapter = new EnterpriseMonthlyAdapter(context, monthItems);
		monthListView.setAdapter(monthAdapter);
		productAdapter = new EnterpriseProductAdapter(context, productItems);
		productListView.setAdapter(productAdapter);
		customerAdapter = new CustomerAdapter(context, customerItems);
		customerListView.setAdapter(customerAdapter);
		channelAdapter = new ChannelAdapter(context, channelItems);
		channelListView.setAdapter(channelAdapter);
		territoryAdapter = new EnterpriseTerritoryAdapter(context,
				territoryItems);
		territoryListView.setAdapter(territoryAdapter);
		// Each load resets the chart and totals to today and highlights the today button.
		showChart("days");
		selectTab("days", todayBtn, weeksBtn, monthBtn);
	}

	// 本日按钮，本周按钮，本月按钮的点击事件
	void selectTab(String dayData, TextView cur, TextView before,
			TextView later) {
		// Highlights cur and resets the other two; the order of before and later does not matter.
		cur.setBackgroundResource(R.drawable.date_selected);
		before.setBackgroundResource(R.drawable.date_normal);
		later.setBackgroundResource(R.drawable.date_normal);
		if (dayData.equals("months")) {
			orderAmountView.setText(home.getThis_month().getCollect()
					.getAll_order_cnt() + "笔");
			totalAmountView.setText(home.getThis_month().getCollect()
					.getAll_order_price() + "元");
			// A proportion of "false" shows "0%"; otherwise the value is scaled by 100, so "0.25"
			// shows "25.0%".
			if (home.getThis_month().getCollect().getComplete_order_proportion().equals("false")) {
				completionAmountView.setText("0%");
			} else {
				completionAmountView.setText(Float.valueOf(home.getThis_month()
						.getCollect().getComplete_order_proportion())
						* 100
						+ "%");
			}
		} else if (dayData.equals("weeks")) {
			orderAmountView.setText(home.getThis_week().getCollect()
					.getAll_order_cnt() + "笔");
			totalAmountView.setText(home.getThis_week().getCollect()
					.getAll_order_price() + "元");
			if (home.getThis_week().getCollect().getComplete_order_proportion().equals("false")) {
				completionAmountView.setText("0%");
			} else {
				completionAmountView.setText(Float.valueOf(home.getThis_week()
						.getCollect().getComplete_order_proportion())
						* 100
						+ "%");
			}
		} else {
			orderAmountView.setText(home.getToday().getCollect()
					.getAll_order_cnt() + "笔");
			totalAmountView.setText(home.getToday().getCollect()
					.getAll_order_price() + "元");
			if (home.getToday().getCollect().getComplete_order_proportion().equals("false")) {
				completionAmountView.setText("0%");
			} else {
				completionAmountView.setText(Float.valueOf(home.getToday()
						.getCollect().getComplete_order_proportion())
						* 100
						+ "%");
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// The badge is cleared and then set from the stored count, and every resume starts a new
		// load.
		clearMsgBadge();
		updateMsgBadge();
		loadData();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onClick(View v) {
		// One intent serves the five preview sections, which differ only by the "main" extra.
		Intent intent = new Intent(getActivity(), BProductCountActivity.class);
		switch (v.getId()) {
		case R.id.monthlayout:

			intent.putExtra("main", "month");
			startActivity(intent);

			break;
		case R.id.message_image:
			Intent intentTwo = new Intent(getActivity(), MessageActivity.class);
			startActivity(intentTwo);
			break;
		case R.id.failureView:
			loadData();
			break;

		case R.id.productlayout:

			intent.putExtra("main", "product");
			startActivity(intent);
			break;
		case R.id.customerlayout:

			intent.putExtra("main", "customer");
			startActivity(intent);
			break;
		case R.id.channellayout:

			intent.putExtra("main", "channel");
			startActivity(intent);
			break;
		case R.id.territorylayout:

			intent.putExtra("main", "territory");
			startActivity(intent);
			break;
		case R.id.today_btn:

			// showChart and selectTab read home, which stays null until the first load succeeds,
			// so a tap before then would throw; the catch makes that tap do nothing.
			try {
				showChart("days");
				selectTab("days", todayBtn, weeksBtn, monthBtn);
			} catch (Exception e) {
			}
			break;
		case R.id.weeks_btn:

			try {
				showChart("weeks");
				selectTab("weeks", weeksBtn, todayBtn, monthBtn);
			} catch (Exception e) {
			}
			break;
		case R.id.month_btn:
			try {
				showChart("months");
				selectTab("months", monthBtn, weeksBtn, todayBtn);
			} catch (Exception e) {
			}
			break;

		}
	}

}
