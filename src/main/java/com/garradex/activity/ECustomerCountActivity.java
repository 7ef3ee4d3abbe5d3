/*
 * Shows a customer order statistics screen. It fetches a summary from the
 * E_CustomerOrderCountDetail endpoint, filtered by channel, time range and sort order, then fills
 * in the totals, a region pie chart with a matching legend list, and an order ranking list.
 * onCreate builds the time labels, wires the views in initViews and sends the first request with
 * the default filters. Clicking the price sort header re-requests at once, while the channel and
 * time pickers hand the choice to their listeners. parseResponse turns a response body into data,
 * rebuilds the channel picker lists and calls bindData.
 */
package com.garradex.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.CountLegendAdapter;
import com.garradex.adapter.OrderRankingAdapter;
import com.garradex.bean.EOrderCount;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.api.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.NetworkUtils;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.TopListDialog;
import com.garradex.view.AlertDialogBuilder;
import com.garradex.widget.DatePickerPopup;
import com.garradex.widget.FilterType;
import com.garradex.widget.PieChartBuilder;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 *
 * 客户订单统计
 */
public class ECustomerCountActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * These filter views are static and are only assigned in initViews. resetFilterStyles reads
	 * them without an instance, so it depends on initViews having already run.
	 */
	private static TextView channelFilterText;// 渠道类型
	static TextView timeTypeText;// 时间类型
	private static ImageView channelArrow;// 渠道箭头
	private static ImageView timeTypeArrow;// 时间箭头
	private ListView customerListView;
	private PieChart pieChart;

	private TextView orderNumText;// 订单数

	private CountLegendAdapter regionAdapter;
	private TextView orderCountText;// 总计

	private ListView sortListView;

	private ImageView backImage;
	private TextView titleText;
	private TextView  priceSortText;// 金额排序
	private ImageView  priceSortArrow;// 金额箭头
	EOrderCount orderCountData;
	private PieChartBuilder pieChartHelper;
	TextView emptyChartText;
	/**
	 * setupPieChart returns these indices, and they are passed on to the legend adapter so the
	 * list rows line up with the chart slices.
	 */
	int[] highlightIndices;
	/**
	 * channelNames and channelIds are parallel lists. Index 0 always holds the all-channels label
	 * with id "-1", and each following index holds one channel from the response, in response
	 * order. A picker index therefore maps directly to an id.
	 */
	List<EOrderCount.channel_list> channelList;
	List<EOrderCount.order_ranking> orderRanking = new ArrayList<EOrderCount.order_ranking>();
	List<String> timeTypeLabels = new ArrayList<String>();
	List<String> channelNames = new ArrayList<String>();
	List<String> channelIds = new ArrayList<String>();
	/**
	 * Starts as the id paired with the all-channels entry in channelIds.
	 */
	String selectedChannelId = "-1";
	String selectedTimeType = "today";
	/**
	 * startTime and endTime are only sent when selectedTimeType is "time_slot".
	 */
	String startTime = "";
	String endTime = "";
	DatePickerPopup filterPopup;
	/**
	 * Same order as timeTypeLabels in onCreate: today, week, month, custom.
	 */
	String[] timeTypes = new String[]{"today", "week", "month", "time_slot"};
	int sortOrder = 1;// [0/1] 默认1, 0：升序; 1: 降序

	private OrderRankingAdapter rankingAdapter;

	/**
	 * Produces a four-digit year, two-digit month and two-digit day, separated by dots.
	 */
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

	public static String formatDate(Date date) {
		return dateFormat.format(date);
	} 
	/**
	 * Returns silently on an empty message, when checkAndShowError returns false, when success is
	 * not 1, or when callInfo is empty. Parse or bind exceptions are only logged.
	 */
	void parseResponse(Context context, String message) {
		if (!message.isEmpty()) {
			ApiResponse resp = new ApiResponse();
			resp.parseJson(message);
			if (resp.checkAndShowError(context)) {
				if (resp.getSuccess() == 1) {
					String callInfo = resp.getCallInfo();
					if (!"".equals(callInfo)) {
						Gson gson = new Gson();
						try {
							// Set to null before parsing, so if fromJson throws, no earlier
							// response remains in place.
							orderCountData = null;
							orderCountData = gson.fromJson(callInfo, EOrderCount.class);
							channelList = orderCountData.getChannel_list();
							// Both lists are rebuilt from scratch so repeated responses never
							// duplicate entries. For example, two channels a and b give ids ["-1",
							// a, b].
							channelNames.clear();
							channelNames.add("全部渠道");
							channelIds.clear();
							channelIds.add("-1");
							for (int i = 0; i < channelList.size(); i++) {
								channelIds.add(channelList.get(i).getChannel_id());
								channelNames.add(channelList.get(i).getChannel_name());
							}
							// bindData runs inside this try. An exception there, such as an empty
							// order_count list or a non-numeric total_price, is caught and logged
							// here.
							bindData();
						} catch (Exception e) {
							Log.w("TAG", ">>>>>>>>>>>>>>>>>>>>>>解析出错>>>>>"+e.toString());
						}
					}
				}
			}
		}
	}
	/**
	 * A value of 1 (descending) shows paixu_xia and 0 shows paixu_shang. Any other value, or a
	 * null view, leaves the image unchanged.
	 */
	private void setSortArrow(ImageView arrowImage,int arrowType){
		if ((arrowType==1)&&(arrowImage!=null)) {
			arrowImage.setImageResource(R.drawable.paixu_xia);
		}else if ((arrowType==0)&&(arrowImage!=null)){
			arrowImage.setImageResource(R.drawable.paixu_shang);
		}
	}
	public static void resetFilterStyles() {
		channelFilterText.setTextColor(Color.parseColor("#888888"));channelArrow.setBackgroundResource(R.drawable.moren_jiao);
		timeTypeText.setTextColor(Color.parseColor("#888888"));timeTypeArrow.setBackgroundResource(R.drawable.moren_jiao);

	}

	/**
	 * With no network, this only shows a dialog offering Wi-Fi settings or cancel, and no request
	 * is sent.
	 */
	public void requestCustomerCount(final Context context,
									 String channelIds, String timeType, String sort,String startTime,String endTime) {
		NetworkUtils networkUtils = new NetworkUtils();
		if (!networkUtils.isNetworkAvailable(this)) {
			AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
			dialogBuilder.setMessage("网络异常请重新设置");
			dialogBuilder.setTitle("提示");
			dialogBuilder.setPositiveButton("确定", new CustomerCountWifiListener(this));
			dialogBuilder.setNegativeButton("取消", new CustomerCountDismissListener(this));
			dialogBuilder.create().show();
		} else {
			// The loading indicator is skipped when either the silentLoad or backgroundLoad flag
			// is set.
			if (!(PrefKeys.silentLoad || PrefKeys.backgroundLoad)) {
				showLoading("数据加载中...");
			}
			RestUrlBuilder restUrlBuilder = new RestUrlBuilder(ServerConfig
					.getInstance().getServerUrl(), ServerConfig.getInstance().getAppVersion());
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			String userType = PrefsHelper.getString(appContext,
					PrefKeys.USER_TYPE, "");
			final String enterpriseId = PrefsHelper.getString(appContext,
					PrefKeys.ENTERPRISE_ID, "");

			params.add(new BasicNameValuePair("enterpriseId", enterpriseId));
			params.add(new BasicNameValuePair("userType", userType));
			params.add(new BasicNameValuePair("channel_ids", channelIds));
			params.add(new BasicNameValuePair("time_type", timeType));
			// The start_time and end_time keys are always present. They carry real values only for
			// "time_slot" and are empty otherwise.
			if (timeType.equals("time_slot")) {
				params.add(new BasicNameValuePair("start_time", startTime));
				params.add(new BasicNameValuePair("end_time", endTime));
			}else{
				params.add(new BasicNameValuePair("start_time", ""));
				params.add(new BasicNameValuePair("end_time", ""));
			}
			params.add(new BasicNameValuePair("sort", sort));

			String url = restUrlBuilder.buildQueryUrl(
					"E_CustomerOrderCountDetail", "", params);
			Log.w("Rest", "E_CustomerOrderCountDetail>>>url>>>--" + url);
			// The request is asynchronous, and the callback receives both this activity and the
			// caller's context.
			OkHttpUtils.getAsync(url, new CustomerCountCallback(this,
					context));
		}
	}
	/**
	 * selectValue ("channel" or "timeType") tells the listener which filter is being changed.
	 * tempList supplies the rows, and the chosen label goes into view.
	 */
	public void showPicker(TextView view,List<String> tempList,String selectValue, String title) {
		new TopListDialog(ECustomerCountActivity.this).build()
				.setPadding(30, 50, 30, 0).setCancelable(true)
				.setCanceledOnTouchOutside(true)
				.setItems(tempList, title,new CustomerCountSelectListener(this,selectValue,view,tempList)).show();
	}

	void showPieChart(List<String> xValues, List<Float> yValues, float sum) {
		pieChart.setVisibility(View.VISIBLE);
		emptyChartText.setVisibility(View.GONE);
		// A new builder is created for every call. The returned indices replace the old ones, so
		// the legend always matches the latest chart.
		pieChartHelper= new PieChartBuilder(this);
		com.github.mikephil.charting.data.PieData pieData=pieChartHelper.createPieData(5, 50f, xValues, yValues, sum, true);
		pieData.notifyDataChanged();
		highlightIndices=null;
		highlightIndices = pieChartHelper.setupPieChart(pieChart, pieData, "");
	}
	void initViews() {
		emptyChartText = (TextView) findViewById(R.id.piechart_null);
		customerListView = (ListView) findViewById(R.id.customer_listview);
		sortListView = (ListView) findViewById(R.id.customer_sort_listview);
		View headView = View.inflate(this, R.layout.activity_ecustomer_sort_head, null);
		sortListView.addHeaderView(headView);
		pieChart = (PieChart) findViewById(R.id.customer_piechart);
		backImage= (ImageView)findViewById(R.id.back_img);
		backImage.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("客户订单统计");
		orderCountText=(TextView)findViewById(R.id.order_count);
		orderNumText=(TextView)findViewById(R.id.order_num);
		priceSortText=(TextView)findViewById(R.id.tv_orderprice_sort);
		priceSortText.setOnClickListener(this);
		priceSortArrow=(ImageView)findViewById(R.id.iv_price_sort);
		channelFilterText = (TextView)findViewById(R.id.tv_channel_ids);
		channelFilterText.setOnClickListener(this);
		timeTypeText = (TextView)findViewById(R.id.tv_time_type);
		timeTypeText.setOnClickListener(this);
		channelArrow= (ImageView)findViewById(R.id.iv_channel_ids);
		timeTypeArrow= (ImageView)findViewById(R.id.iv_time_type);
		filterPopup=  new DatePickerPopup(this,FilterType.ALL);
		filterPopup.setOnDatePickListener(new CustomRangeSelectListener(this));
		filterPopup.setOnDismissListener(new CountPopupDismissListener(this));
	}

	/**
	 * Totals come from the first order_count entry. The chart starts hidden with the empty text
	 * shown, and showPieChart reverses that only if it runs, so any failure inside the try leaves
	 * the empty state and shows a toast.
	 */
	void bindData(){
		orderCountText.setText(orderCountData.getOrder_count().get(0).getOrder_money());
		orderNumText.setText(orderCountData.getOrder_count().get(0).getOrder_num());
		pieChart.setVisibility(View.GONE);
		emptyChartText.setVisibility(View.VISIBLE);			
		List<String> xValues = new ArrayList<String>();
		List<Float> yValues = new ArrayList<Float>();
		// The adapters are detached first so stale rows do not remain if building the new ones
		// fails.
		customerListView.setAdapter(null);
		sortListView.setAdapter(null);
		List<EOrderCount.region_count> regionCounts =orderCountData.getRegion_count();
		for (int i = 0; i < regionCounts.size(); i++) {				
			xValues.add(regionCounts.get(i).getRegion());
			// Float.valueOf runs outside the try, so a malformed price aborts bindData entirely.
			yValues.add(Float.valueOf(regionCounts.get(i).getTotal_price()));
		}
		orderRanking = null;
		orderRanking = orderCountData.getOrder_ranking();
		try {				
			// A sum of 0 is passed straight to createPieData.
			showPieChart(xValues, yValues, 0);			
			regionAdapter = new CountLegendAdapter(this,regionCounts, 0f, highlightIndices);				
			customerListView.setAdapter(regionAdapter);
			rankingAdapter =  new OrderRankingAdapter(this,orderRanking);			
			sortListView.setAdapter(rankingAdapter);
		} catch (Exception e) {
			Toast.makeText(this, "没有完整数据", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.back_img:
			try {
				finish();
			} catch (Exception e) {
			}
			break;		
		case R.id.tv_orderprice_sort:
			// Toggles 1 to 0 and 0 to 1. The arrow updates immediately, and the request reuses the
			// current channel, time type and dates.
			if (sortOrder==1) {
				sortOrder = 0;
			} else {
				sortOrder = 1;
			}
			setSortArrow(priceSortArrow, sortOrder);			
			requestCustomerCount(ECustomerCountActivity.this, selectedChannelId, selectedTimeType, sortOrder+"",startTime,endTime);
			break;		
		case R.id.tv_channel_ids:			
			// The title argument is empty. "channel" tells the listener to update the channel
			// selection.
			showPicker(channelFilterText,channelNames,"channel","");
			break;
		case R.id.tv_time_type:				
			showPicker(timeTypeText,timeTypeLabels,"timeType","");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ecustomercount);
		timeTypeLabels.clear();
		// The labels must stay in the same order as timeTypes, because positions correspond.
		timeTypeLabels.add("今天");timeTypeLabels.add("本周");timeTypeLabels.add("本月");timeTypeLabels.add("自定义");
		initViews();
		// The first load uses all channels, "today" and descending order, with empty dates.
		requestCustomerCount(ECustomerCountActivity.this, selectedChannelId, selectedTimeType, sortOrder+"",startTime,endTime);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean backResult = true;
		// Back finishes the activity directly and returns true, which consumes the event. Other
		// keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
        	backResult=super.onKeyDown(keyCode,event);
        }
		return backResult;
	}	
	@Override
	protected void onResume() {
		super.onResume();
	} 
}
