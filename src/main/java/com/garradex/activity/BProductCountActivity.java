/*
 * Shows one sales breakdown, picked by the "main" intent extra (month, product, customer, channel
 * or territory), as a pie chart in a list header above a list of the same rows. onCreate builds
 * the views and attaches the chart header. onResume then calls loadData, which reads the matching
 * list from the DeliverManager singleton, turns each row into a label and a float value, and draws
 * the chart. The colours returned by the chart setup go, with the rows and the total, to that
 * breakdown's adapter. The back icon and the back key both close the screen.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.ChannelAdapter;
import com.garradex.adapter.CustomerAdapter;
import com.garradex.adapter.EnterpriseMonthlyAdapter;
import com.garradex.adapter.EnterpriseProductAdapter;
import com.garradex.adapter.EnterpriseTerritoryAdapter;
import com.garradex.bean.BEnterpriseBean;
import com.garradex.bean.DeliverManager;
import com.garradex.widget.PieChartBuilder;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

//统计页：月度、产品、客户、渠道、地区
public class BProductCountActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView listView;
	private EnterpriseProductAdapter productAdapter;
	private EnterpriseMonthlyAdapter monthlyAdapter;
	private CustomerAdapter customerAdapter;
	private ChannelAdapter channelAdapter;
	private EnterpriseTerritoryAdapter territoryAdapter;

	private ImageView backImg;
	private TextView titleText;
	private PieChart pieChart;
	List<BEnterpriseBean.Monthly> monthlys;
	List<BEnterpriseBean.Territory> territorys;
	List<BEnterpriseBean.Product> products;
	List<BEnterpriseBean.Customer> customers;
	List<BEnterpriseBean.Channel> channels;
	/**
	 * Filled by drawPieChart and passed to whichever adapter loadData builds next, so each branch
	 * must draw the chart before it creates its adapter.
	 */
	int[] chartColors;
	private PieChartBuilder pieChartHelper;

	/**
	 * Creates a new chart helper on each call and builds pie data from the parallel label and
	 * value lists plus the total. It then keeps the colours that the chart setup returns in
	 * chartColors, replacing those from any earlier call.
	 */
	void drawPieChart(List<String> xValues,List<Float> yValues, float totalMoney){
		pieChartHelper = new PieChartBuilder(BProductCountActivity.this);
		com.github.mikephil.charting.data.PieData pieDataSet = pieChartHelper.createPieData(5, 50f, xValues, yValues, totalMoney, true);
		pieDataSet.notifyDataChanged();

		chartColors = null;
		chartColors = pieChartHelper.setupPieChart(pieChart, pieDataSet, "");
	}

	/**
	 * Runs on every onResume, so coming back to the screen rereads the singleton's lists and
	 * rebuilds the chart and the adapter. The extra is checked against five distinct keys in turn,
	 * so at most one branch runs. An unknown key leaves the title and list unchanged, and a null
	 * list from DeliverManager skips that branch.
	 */
	void loadData(){
		if(getIntent().getStringExtra("main").equals("month")){
			titleText.setText("月度销售");
			if (DeliverManager.getInstance().getMonthlys() != null) {
				monthlys = DeliverManager.getInstance().getMonthlys();
				List<String> xValues = new ArrayList<String>();
				List<Float> yValues = new ArrayList<Float>();
				float totalMoney = 0;
				// Month strings go through Integer.valueOf, so "03" becomes the label "3月". The
				// total adds up all-order prices while each slice uses the complete-order price,
				// so the slices can sum to less than the total. Amounts are parsed with
				// Float.valueOf before the try block, so a non-numeric value throws out of
				// loadData.
				for (int i = 0; i < monthlys.size(); i++) {
					totalMoney += Float.valueOf(monthlys.get(i).getAll_order_price());
					xValues.add(Integer.valueOf(monthlys.get(i).getMonth()) + "月");
					yValues.add(Float.valueOf(monthlys.get(i).getComplete_order_price()));
				}
				
				try {
					drawPieChart(xValues, yValues, totalMoney);
					monthlyAdapter = new EnterpriseMonthlyAdapter(
							BProductCountActivity.this , monthlys , totalMoney, chartColors);
					//加载统计列表listview
					listView.setAdapter(monthlyAdapter);
				} catch (Exception e) {
					// Only the month branch reports a failure in drawing or adapter setup; the
					// other four branches catch it silently and leave the list as it was.
					Toast.makeText(BProductCountActivity.this, "没有完整数据", Toast.LENGTH_SHORT).show();
				}
			}
		} 
		if(getIntent().getStringExtra("main").equals("product")) {
			titleText.setText("产品统计");
			if (DeliverManager.getInstance().getProducts() != null) {
				products = DeliverManager.getInstance().getProducts();
				List<String> xValues = new ArrayList<String>();
				List<Float> yValues = new ArrayList<Float>();
				float totalMoney = 0;
				// The product, customer, channel and territory branches use total_money both for
				// the slice and for the running total, and differ only in which name field labels
				// the slice.
				for (int i = 0; i < products.size(); i++) {
					totalMoney += Float.valueOf(products.get(i).getTotal_money());
					xValues.add(products.get(i).getShop_name());
					yValues.add(Float.valueOf(products.get(i).getTotal_money()));
				}
				
				//加载产品统计对应的饼图
				try {
					drawPieChart(xValues, yValues, totalMoney);
	
					productAdapter = new EnterpriseProductAdapter(
							BProductCountActivity.this ,products,totalMoney, chartColors);
	
					//加载产品统计列表listview
					listView.setAdapter(productAdapter);
				} catch (Exception e) {
				}
			}
		}
		
		if(getIntent().getStringExtra("main").equals("customer")) {
			titleText.setText("客户统计");
			if (DeliverManager.getInstance().getCustomers() != null) {
				customers = DeliverManager.getInstance().getCustomers();
				List<String> xValues = new ArrayList<String>();
				List<Float> yValues = new ArrayList<Float>();
				float totalMoney = 0;
				for (int i = 0; i < customers.size(); i++) {
					totalMoney += Float.valueOf(customers.get(i).getTotal_money());
					xValues.add(customers.get(i).getCompany());
					yValues.add(Float.valueOf(customers.get(i).getTotal_money()));
				}
				
				//加载客户统计对应的饼图
				try {
					drawPieChart(xValues, yValues, totalMoney);
					customerAdapter = new CustomerAdapter(BProductCountActivity.this , 
							customers,totalMoney, chartColors);
	
					//加载客户统计列表listview
					listView.setAdapter(customerAdapter);
				} catch (Exception e) {
				}
			}
		}
		
		if(getIntent().getStringExtra("main").equals("channel")) {
			titleText.setText("渠道统计");
			if (DeliverManager.getInstance().getChannels() != null) {
				channels = DeliverManager.getInstance().getChannels();
				List<String> xValues = new ArrayList<String>();
				List<Float> yValues = new ArrayList<Float>();
				float totalMoney = 0;
				for (int i = 0; i < channels.size(); i++) {
					totalMoney += Float.valueOf(channels.get(i).getTotal_money());
					xValues.add(channels.get(i).getChannelname());
					yValues.add(Float.valueOf(channels.get(i).getTotal_money()));
				}
				
				//加载渠道统计对应的饼图
				try {
					drawPieChart(xValues, yValues, totalMoney);
					channelAdapter = new ChannelAdapter(BProductCountActivity.this , 
							channels,totalMoney, chartColors);
	
					//加载渠道统计列表listview
					listView.setAdapter(channelAdapter);
				} catch (Exception e) {
				}
			}
		}
		
		if(getIntent().getStringExtra("main").equals("territory")) {
			titleText.setText("地区统计");
			if (DeliverManager.getInstance().getTerritorys() != null) {
				territorys = DeliverManager.getInstance().getTerritorys();
				List<String> xValues = new ArrayList<String>();
				List<Float> yValues = new ArrayList<Float>();
				float totalMoney = 0;
				for (int i = 0; i < territorys.size(); i++) {
					totalMoney += Float.valueOf(territorys.get(i).getTotal_money());
					xValues.add(territorys.get(i).getRegionName());
					yValues.add(Float.valueOf(territorys.get(i).getTotal_money()));
				}
				
				//加载地区统计对应的饼图
				try {
					drawPieChart(xValues, yValues, totalMoney);
	
					territoryAdapter = new EnterpriseTerritoryAdapter(
							BProductCountActivity.this ,territorys,totalMoney, chartColors);
	
					//加载地区统计列表listview
					listView.setAdapter(territoryAdapter);
				} catch (Exception e) {
				}
			}
		}
				
		}
	/**
	 * The chart lives in an inflated header view added here during onCreate, before loadData sets
	 * any adapter in onResume.
	 */
	void initViews() {
		listView = (ListView) findViewById(R.id.fragment_product_listview);
		View head = View.inflate(this, R.layout.activity_bproductcount_head,
				null);
		//统计对应的饼图
		pieChart = (PieChart) head.findViewById(R.id.product_piechart);
		listView.addHeaderView(head);
		backImg = (ImageView) findViewById(R.id.back_img);
		backImg.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title_text);
	}

	@Override
	public void onClick(View v) {
		// Only the back icon registers this listener, so the default case does nothing.
		switch (v.getId()) {
		case R.id.back_img:
			try {
				BProductCountActivity.this.finish();
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bproductcount);

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and returns true so the event is not passed on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}
}
