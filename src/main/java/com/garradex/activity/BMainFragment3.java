/*
 * Shows a sales dashboard that requests seven statistics sections from the "E_Home" endpoint and
 * fills text views, line charts and pie charts from the answers. onCreateView binds the views,
 * sends one request for each action type "1" to "7", and hands a ChartDataCallback to OkHttpUtils
 * for each; handleResult takes a response string plus the same type, parses it with Gson into that
 * section's bean, and picks between today's data and custom time-slot data using loadStates.
 * onClick then redraws sections from the stored beans for today, week, month and metric tabs, and
 * opens the date and period pickers. onResume shows or hides six blocks from preferences and
 * updates the message badge.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.api.RestUrlBuilder;
import com.garradex.config.MessageStore;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.bean.ECustomerBehaviorCount;
import com.garradex.bean.ECustomerOrderCount;
import com.garradex.bean.ECustomerUnitPriceAnalysis;
import com.garradex.bean.EHomeOrderCount;
import com.garradex.bean.EHomeProductSaleCount;
import com.garradex.bean.ERefundProductCount;
import com.garradex.bean.ERevenue;
import com.garradex.jpush.BadgeView;
import com.garradex.util.ApiResponse;
import com.garradex.util.BottomListDialog;
import com.garradex.util.DateUtils2;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ViewFinder;
import com.garradex.view.PullRefreshListener;
import com.garradex.widget.ChartMarkerView;
import com.garradex.widget.DatePickerPopup;
import com.garradex.widget.FilterType;
import com.garradex.widget.LineChartBuilder;
import com.garradex.widget.PieChartBuilder;
import com.garradex.widget.TabPopupWindow;
import com.github.mikephil.charting.charts.LineChart;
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
 * Also serves as the view click listener and the pull-refresh listener, and the two refresh
 * callbacks do nothing. State is shared through instance fields written by the response handler
 * and read by the click handler, plus static fields set in onCreateView.
 */
public class BMainFragment3 extends Fragment implements View.OnClickListener, PullRefreshListener {
	 /**
	  * Bean parsed from the action type "4" response. It is replaced on every such response and
	  * read only by the "product" branch of fillPieChart.
	  */
	 EHomeProductSaleCount productSaleCount;
	    /**
	     * Bean parsed from the action type "5" response and read by fillUnitPriceStats.
	     */
	    ECustomerUnitPriceAnalysis customerUnitPrice;
	    /**
	     * Bean parsed from the action type "6" response and read by fillRefundStats.
	     */
	    ERefundProductCount refundProductCount;
	    /* 第一部分 */
	    TextView orderNumTab, receivablesPriceTab, orderPriceTab;
	    // 推广折线图
	    LineChart revenueLineChart;
	    /**
	     * Drawn only by drawBehaviorChart, as three series built from the action type "7" bean.
	     */
	    LineChart behaviorLineChart;

	    /* 第二部分 */
	    // 用户分布
	    TextView customerRegionTab, customerChannelTab;
	    /**
	     * Filled by the "customer" branch of fillPieChart. bindViews attaches a value-selected
	     * listener that holds this fragment.
	     */
	    PieChart customerPieChart;
	    // 商品销售
	    TextView productRegionTab, productChannelTab;
	    /**
	     * Filled by the "product" branch of fillPieChart, with its own value-selected listener set
	     * in bindViews.
	     */
	    PieChart productPieChart;

	    /**
	     * onClick sets selectedTab to the period tab tapped in sections 1 to 6. todayTab, weekTab
	     * and monthTab are the order-total range tabs that switchRangeTab restyles.
	     */
	    TextView selectedTab, todayTab, weekTab, monthTab;
	    /**
	     * Passed as the timeType argument of the fill methods, where "1" picks today, "2" the week
	     * and "3" the month. Within this file it is only read, so every default fill uses the
	     * today branch.
	     */
	    String defaultRangeType = "1";
	    /**
	     * Holds one entry per block layout and starts at all zeros. updateBlockVisibility shows
	     * block i only while entry i is 0 and the matching preference is "0".
	     */
	    int[] blockShown = new int[6];
	    /**
	     * Holds seven entries, and index n is for action type n+1. -1 means no response for that
	     * section has been handled yet, and handleResult sets the entry to 0 after the first one,
	     * so later responses take the time-slot path.
	     */
	    int[] loadStates = { -1, -1, -1, -1, -1, -1, -1 };
	    // 为"0"时表示对应模块使用自定义时间段
	    String revenueCustomFlag = "-1";
	    /**
	     * Same rule for the customer pie. While the flag is not "0", fillPieChart follows its
	     * timeType argument instead of the time-slot data.
	     */
	    String customerCustomFlag = "-1";
	    /**
	     * Same rule for the product pie. Within this file the three flags are only read and never
	     * assigned.
	     */
	    String productCustomFlag = "-1";
	    
	    /**
	     * Order count, order total and received money, filled from orderCountData for today, the
	     * week, the month or the time slot.
	     */
	    TextView orderNumView,orderTotalPriceView,receivablesMoneyView;
	    /**
	     * Bean from the action type "2" response. fillLineChart reads it for the revenue chart and
	     * the metric tabs.
	     */
	    ERevenue revenueData;
	    /**
	     * Bean from the action type "1" response. It stays null until that response is parsed, and
	     * the today, week and month clicks check for that.
	     */
	    EHomeOrderCount orderCountData;
	    /**
	     * Bean from the action type "3" response, read by the "customer" branch of fillPieChart.
	     */
	    ECustomerOrderCount customerOrderData;
	    /**
	     * Bean from the action type "7" response, read by drawBehaviorChart and by the three
	     * behavior total views.
	     */
	    ECustomerBehaviorCount customerBehaviorCount;
	    /* 自定义 */
	    LinearLayout customLayout;
	    // 日期选择器
	    DatePickerPopup datePicker;
	    /**
	     * Each section has a period tab (the WeekTab field) that opens a period chooser, and a
	     * time label that opens the date picker. The fill methods set the period tab's text to the
	     * custom label when time-slot data is shown.
	     */
	    private TextView revenueWeekTab, revenueTimeLabel;
	    private TextView customerWeekTab, customerTimeLabel;
	    private TextView productWeekTab;
	    TextView productTimeLabel;
	    private TextView unitPriceWeekTab, unitPriceTimeLabel;
	    private TextView refundWeekTab, refundTimeLabel;
	    private TextView behaviorWeekTab, behaviorTimeLabel;
	    
	    /**
	     * Set to the hosting activity in onCreateView. It is used for preference reads, the chart
	     * marker view and the message screen intent. Because it is static, the last created view's
	     * activity wins.
	     */
	    private static Context appContext;
	    
	    /**
	     * Date range label of the order-total block. It is index 6 of the label arrays in
	     * updateTimeLabels and updateRecentLabels.
	     */
	    private TextView timeLabel;
	    /**
	     * Today's date formatted by dateFormat, recomputed on each onCreateView. It is the end of
	     * every range label the fragment writes, for example "<today>--<today>".
	     */
	    static String currentDate;
	    /**
	     * onCreateView captures these four from the calling thread. Within this file they are only
	     * assigned.
	     */
	    private static Handler mainHandler;
	    private static long mainThreadId;
	    private static Looper mainLooper;
	    private static Thread mainThread;
	    
	    	/**
	    	 * Colors returned by the latest setupPieChart call. drawPie clears the field to null
	    	 * before each draw.
	    	 */
	    	int[] pieColors;
	    /**
	     * Created in onCreateView. initTimeTabs calls methods on it, so it must exist before
	     * initTimeTabs runs.
	     */
	    TabPopupWindow timePopup;
	    // 周期弹窗的时间tab
	    ArrayList<String> tabTitles = new ArrayList<String>();
	    /**
	     * Static and shared by all instances. The pattern gives a four-digit year, a two-digit
	     * month and a two-digit day joined by dots, the same form used in every range label.
	     */
	    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
	    /**
	     * Formats with the shared static formatter. onCreateView uses it to build currentDate from
	     * the current time.
	     */
	    public static String formatDate(Date date) {
			return dateFormat.format(date);
		}
	    /**
	     * Rebuilt on every drawPie call, so it only holds the builder from the most recent pie.
	     */
	    private PieChartBuilder pieChartHelper;
	    /**
	     * Text views of the unit price, refund and behavior sections. The fill methods write the
	     * strings from the beans into them as they are, without any formatting.
	     */
	    private TextView unitPriceView, orderAveragePriceView, customerAverageOrderNumView;
	    private TextView refundPriceView, refundProductNumView;
	    private TextView behaviorOrderTotalView;
	    private TextView behaviorPaymentCustomerView;
	    private TextView behaviorVisitNumView;

	   

		/**
		 * Tapping it opens MessageActivity, and the message badge is attached to it.
		 */
		private ImageView messageImage;
		/**
		 * Indexed 0 to 5 in this order by updateBlockVisibility, and matched one to one with
		 * blockShown and the block preference keys.
		 */
		private LinearLayout blockLayout1, blockLayout2, blockLayout3, blockLayout4, blockLayout5, blockLayout6;
	    /**
	     * Shows the count of stored messages whose state is "0".
	     */
	    private BadgeView messageBadge;
	    /**
	     * Three labels for today, the last 7 days and the last 30 days, rebuilt in onCreateView.
	     * They are the list passed to showTimePicker for sections 1, 4 and 6.
	     */
	    List<String> periodNames = new ArrayList<String>();
	    // 弹窗tab
	    public void initTimeTabs() {
	        // 周期弹窗
	        tabTitles.clear();
	        // Cleared just before, so a repeated call still leaves exactly these three titles for
	        // today, this week and this month.
	        tabTitles.add("今天");
	        tabTitles.add("本周");
	        tabTitles.add("本月");

	        // timePopup must already be constructed, which is why onCreateView creates it before
	        // calling this method.
	        timePopup.setTabs(tabTitles);
	        int margin = 0;
	        timePopup.setMargins(margin, 0, 0);
	        // The listener gets this fragment, so a tab choice can reach the fragment's fields and
	        // methods.
	        timePopup.setOnTabSelectedListener(new MainFragment3SelectListener(this));
	    }

	    /**
	     * Asks MessageStore for the messages whose state is "0" and uses the size of that list. A
	     * count of 0 hides the badge; any other count, for example 3, sets the text to "3" and
	     * shows it.
	     */
	    public void updateMessageBadge() {
	        int messageCount = MessageStore.getInstance().queryByState("0").size();
	        messageBadge.setTextSize(10);
	        if (messageCount == 0 && messageBadge != null) {
	            messageBadge.hide();
	        } else {
	            messageBadge.setText(messageCount + "");
	            messageBadge.show();
	        }
	    }


		/**
		 * Runs on every resume, so preference changes made while the fragment was away show up
		 * when it returns.
		 */
		void updateBlockVisibility() {
	        LinearLayout[] layouts = { blockLayout1, blockLayout2, blockLayout3, blockLayout4, blockLayout5, blockLayout6 };
	        for(int i = 0; i <6; i++){
	          // The key is the prefix text followed by the index 0 to 5. A missing key reads as
	          // "", which is not "0", so that block is hidden.
	          String flag = PrefsHelper.getString(appContext, String.valueOf(PrefKeys.BLOCK_STATE_PREFIX) + i, "");
	          // 模块设置为"0"且blockShown中对应项为0时才显示
	          if (flag.equals("0") && blockShown[i] == 0) {
	              // Example: the preference for index 2 is "0" and blockShown[2] is 0, so
	              // blockLayout3 becomes visible; a stored "1" would set it to GONE.
	              layouts[i].setVisibility(View.VISIBLE);
	          } else {
	              layouts[i].setVisibility(View.GONE);
	          }
	        }
	    }


	    /**
	     * The order matters here. currentDate and appContext are set before bindViews and the
	     * requests because the response handler and the fill methods read them, and bindViews runs
	     * before requestAllStats so that responses find their views.
	     */
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        // Inflated without attaching, because the fragment manager adds the returned view to
	        // the container itself.
	        View mainView = inflater.inflate(R.layout.fragment_bmain2, container, false);
	        Date d = new Date(System.currentTimeMillis());
	        // Recomputed on every new view, so labels use the date on which the view was created.
	        currentDate = formatDate(d);
	        // Later preference reads in requestStats and updateBlockVisibility go through this
	        // context.
	        appContext = getActivity();
	        // Cleared first so that recreating the view does not append the three labels again.
	        periodNames.clear();
	        periodNames.add("今天");
	        periodNames.add("近7天");
	        periodNames.add("近30天");
	        mainThread = Thread.currentThread();
	        mainThreadId = android.os.Process.myTid();
	        mainLooper = appContext.getMainLooper();
	        // The no-argument constructor binds the Handler to the looper of the current thread,
	        // which here is the thread running onCreateView.
	        mainHandler = new Handler();
	        // Must come before any fill or handler code, since those dereference the view fields
	        // without null checks.
	        bindViews(mainView);
	        // A new view has no data yet, so the next responses fill the today view again.
	        loadStates = new int[] { -1, -1, -1, -1, -1, -1, -1 };
	        // Sent before timePopup exists; the response handlers only touch views bound above,
	        // not the popup.
	        requestAllStats();
	        // Created after the requests; initTimeTabs on the next line needs it.
	        timePopup = new TabPopupWindow(getActivity());
	        initTimeTabs();
			return mainView;
	    }

	    /**
	     * Each resume re-applies the block preferences and the badge count, neither of which is
	     * kept in sync anywhere else in this file.
	     */
	    @Override
	    public void onResume() {
	        super.onResume();
	        updateBlockVisibility();
	        updateMessageBadge();
	    }

	    /**
	     * A pull-to-refresh does nothing here; data is only requested when the view is created.
	     */
	    @Override
	    public void onRefresh() {
	    }

	    /**
	     * Loading more is also a no-op.
	     */
	    @Override
	    public void onLoadMore() {
	    }

	    /**
	     * Sends one request per section, action types "1" to "7", each with empty start and end
	     * times. Each response is handled by its own type branch, so the sections do not depend on
	     * one another.
	     */
	    public void requestAllStats() {
	        requestStats(getActivity(), "", "", "1");
	        requestStats(getActivity(), "", "", "2");
	        requestStats(getActivity(), "", "", "3");
	        requestStats(getActivity(), "", "", "4");
	        requestStats(getActivity(), "", "", "5");
	        requestStats(getActivity(), "", "", "6");
	        requestStats(getActivity(), "", "", "7");
	    }

	    /**
	     * Builds query parameters from two stored preferences (an empty string if missing) plus
	     * the start time, end time and action type. It turns them into an "E_Home" URL and issues
	     * a GET with a callback carrying this fragment, the context and the type. Any exception is
	     * printed and swallowed, and that section then keeps whatever it showed before.
	     */
	    void requestStats(final Context context, final String startTime, final String endTime, final String initType) {
	        try {
	          // The base URL and API key come from the ServerConfig singleton on every call, so a
	          // configuration change applies to the next request.
	          RestUrlBuilder urlBuilder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(), ServerConfig.getInstance().getApiKey());
	          List<NameValuePair> params = new ArrayList<NameValuePair>();
	          params.add(new BasicNameValuePair("enterpriseId", PrefsHelper.getString(context, PrefKeys.ENTERPRISE_ID, "")));
	          params.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
	          params.add(new BasicNameValuePair("start_time", startTime));
	          params.add(new BasicNameValuePair("end_time", endTime));
	          params.add(new BasicNameValuePair("action_type", initType));
	          // The empty second argument goes to the builder unchanged, and the method name and
	          // parameter list define the query.
	          String url = urlBuilder.buildQueryUrl("E_Home", "", params);

	          // Logged at warning level with the action type, so each section's URL can be found
	          // in the log.
	          Log.w("Rest", "E_Home>>>url>>>" + initType + "--" + url);

	          // The callback object receives the action type, so the response can be matched to
	          // its section.
	          OkHttpUtils.get(url, new ChartDataCallback(this, context, initType));
	        }
	        catch (Exception e) {
	          // Only the stack trace is printed. The callback is never registered, so no handling
	          // follows for this section.
	          e.printStackTrace();
	        }
	    }
	    
	    /**
	     * Passes only when four checks hold: the string is not empty, checkAndShowError returns
	     * true, the success field is 1, and the call info is not "". If any check fails the method
	     * does nothing. Otherwise the type, "1" to "7", picks the bean class and the views to
	     * fill, and loadStates for that type decides between today's data and time-slot data.
	     */
	    void handleResult(Context context, String result1, String type) {
	        if (!result1.isEmpty()) {
	          ApiResponse apiResult = new ApiResponse();
	          apiResult.parseJson(result1);
	          // checkAndShowError takes the context, so an error can be reported in the UI before
	          // this method gives up.
	          if (apiResult.checkAndShowError(context)) {
	            if (apiResult.getSuccess() == 1) {
	              String info = apiResult.getCallInfo();

	              if (!"".equals(info)) {
	                Gson gson = new Gson();
	                try {
	                  // Order totals. The field is cleared before parsing, so a parse failure
	                  // leaves it null and the today, week and month clicks stop at their null
	                  // check.
	                  if (type.equals("1")) {
	                      orderCountData = null;
	                      orderCountData = gson.fromJson(info, EHomeOrderCount.class);

	                      // The first response for this section fills today's values. Any later
	                      // one, such as one sent after a custom range was picked, fills the
	                      // time-slot values.
	                      if (loadStates[0] == -1) {
	                          // 根据数据填值
	                          timeLabel.setText(currentDate + "--" + currentDate);
	                          // Marked as handled before the today fields are read. If a today
	                          // getter throws, the next response still takes the time-slot path.
	                          loadStates[0] = 0;
	                          orderNumView.setText(orderCountData.getOrder_count().getToday().getOrder_num());
	                          orderTotalPriceView.setText(orderCountData.getOrder_count().getToday().getOrder_total_price()+"元");
	                          receivablesMoneyView.setText(orderCountData.getOrder_count().getToday().getReceivables_money());
	                          // The "left" state highlights the today tab and also writes the
	                          // today range into timeLabel again, through updateTimeLabels(6, 0).
	                          switchRangeTab("left", todayTab, weekTab, monthTab);
	                      } else {
	                          // 根据数据填值
	                          orderNumView.setText(orderCountData.getOrder_count().getThis_time_slot().getOrder_num());
	                          orderTotalPriceView.setText(orderCountData.getOrder_count().getThis_time_slot().getOrder_total_price()+"元");
	                          receivablesMoneyView.setText(orderCountData.getOrder_count().getThis_time_slot().getReceivables_money());
	                          // The "null" state clears all three highlights and leaves timeLabel
	                          // as it is.
	                          switchRangeTab("null", todayTab, weekTab, monthTab);
	                      }
	                  } else if (type.equals("2")) {
	                      revenueData = null;
	                      revenueData = gson.fromJson(info, ERevenue.class);
	                      // The first revenue response draws today's order-price series, because
	                      // type "1" is the order-price metric.
	                      if (loadStates[1] == -1) {
	                          revenueTimeLabel.setText(currentDate + "--" + currentDate);
	                          loadStates[1] = 0;
	                          fillLineChart("revenue", revenueLineChart, defaultRangeType, "1");
	                      } else {
	                          // "-11" matches none of the today, week or month branches. Unless
	                          // revenueCustomFlag is "0", the chart is built from empty lists.
	                          fillLineChart("revenue", revenueLineChart, "-11", "1");
	                      }
	                  } else if (type.equals("3")) {
	                      customerOrderData = null;
	                      customerOrderData = gson.fromJson(info, ECustomerOrderCount.class);
	                      // The first response draws the region pie for today. The time label is
	                      // set afterwards, so an exception in the fill keeps this entry at -1.
	                      if (loadStates[2] == -1) {
	                          // 根据数据填值
	                          fillPieChart("customer", customerPieChart, defaultRangeType, "1");
	                          customerTimeLabel.setText(currentDate + "--" + currentDate);
	                          loadStates[2] = 0;
	                      } else {
	                          // "c" matches no timeType branch. Only when customerCustomFlag is
	                          // "0" does the pie get time-slot data; otherwise drawPie receives
	                          // empty lists and shows the no-data caption.
	                          fillPieChart("customer", customerPieChart, "c", "1");
	                      }

	                  } else if (type.equals("4")) {
	                      productSaleCount = null;
	                      productSaleCount = gson.fromJson(info, EHomeProductSaleCount.class);

	                      // Same pattern as the customer pie, but for the product category pie.
	                      if (loadStates[3] == -1) {
	                          // 根据数据填值
	                          fillPieChart("product", productPieChart, defaultRangeType, "1");
	                          productTimeLabel.setText(currentDate + "--" + currentDate);
	                          loadStates[3] = 0;
	                      } else {
	                          // As with the customer pie, "c" only produces data while
	                          // productCustomFlag is "0".
	                          fillPieChart("product", productPieChart, "c", "1");
	                      }
	                  } else if (type.equals("5")) {
	                      customerUnitPrice = null;
	                      customerUnitPrice = gson.fromJson(info, ECustomerUnitPriceAnalysis.class);

	                      // "1" reads today's unit price figures. A later response uses "c", which
	                      // reads the time slot and relabels the period tab as custom.
	                      if (loadStates[4] == -1) {
	                          fillUnitPriceStats("1");
	                          unitPriceTimeLabel.setText(currentDate + "--" + currentDate);
	                          loadStates[4] = 0;
	                      } else {
	                          fillUnitPriceStats("c");
	                      }
	                  } else if (type.equals("6")) {
	                      refundProductCount = null;
	                      refundProductCount = gson.fromJson(info, ERefundProductCount.class);

	                      // Same first-versus-later pattern for the refund totals.
	                      if (loadStates[5] == -1) {
	                          fillRefundStats("1");
	                          refundTimeLabel.setText(currentDate + "--" + currentDate);
	                          loadStates[5] = 0;
	                      } else {
	                          fillRefundStats("c");
	                      }
	                  } else if (type.equals("7")) {
	                      customerBehaviorCount = null;
	                      customerBehaviorCount = gson.fromJson(info, ECustomerBehaviorCount.class);

	                      // On the first response the three totals come from today's total, and
	                      // the chart comes from today's list.
	                      if (loadStates[6] == -1) {

	                          behaviorOrderTotalView.setText(customerBehaviorCount.getCustomer_behavior_count().getToday().getTotal().getOrder_total_price());
	                          behaviorPaymentCustomerView.setText(customerBehaviorCount.getCustomer_behavior_count().getToday().getTotal().getPayment_customer_num());
	                          behaviorVisitNumView.setText(customerBehaviorCount.getCustomer_behavior_count().getToday().getTotal().getVisit_num());
	                          drawBehaviorChart("1");
	                          // 根据数据填值
	                          behaviorTimeLabel.setText(currentDate + "--" + currentDate);
	                          loadStates[6] = 0;
	                      } else {
	                          // Later responses draw the time-slot series first, then fill the
	                          // totals from the time-slot total.
	                          drawBehaviorChart("c");
	                          behaviorOrderTotalView.setText(customerBehaviorCount.getCustomer_behavior_count().getTime_slot().getTotal().getOrder_total_price());
	                          behaviorPaymentCustomerView.setText(customerBehaviorCount.getCustomer_behavior_count().getTime_slot().getTotal().getPayment_customer_num());
	                          behaviorVisitNumView.setText(customerBehaviorCount.getCustomer_behavior_count().getTime_slot().getTotal().getVisit_num());
	                      }
	                  }
	                }
	                catch (Exception e) {
	                	// The exception is logged and the views keep earlier values. loadStates
	                	// may or may not have changed already, depending on which step threw.
	                	Log.w("TAG", ">>>>>>>>>>>>>>>>>>>>>>解析出错>>>>>" + e.toString());
	                }
	              }
	            }
	          }
	        }
	    }

	    /**
	     * Looks up every view by id through ViewFinder and registers this fragment as the click
	     * listener for each tab and label. It also creates the message badge and the date picker
	     * once per view. Every field it assigns is dereferenced later without null checks, so it
	     * must run before any request or fill.
	     */
	    public void bindViews(View mainView) {
	        // 消息按钮图标
	        messageImage = (ImageView) ViewFinder.find(mainView, R.id.message_image);
	        messageImage.setOnClickListener(this);
	        // The badge is anchored to the message icon. setBadgePosition receives the constant 2.
	        messageBadge = new BadgeView(getActivity(), messageImage);
	        messageBadge.setBadgePosition(2);
	        // 用户分布饼图
	        customerPieChart = (PieChart) ViewFinder.find(mainView, R.id.customer_piechart);
	        // The listener holds this fragment, so chart selections can reach the fragment's data.
	        customerPieChart.setOnChartValueSelectedListener(new CustomerCountChartListener(this));
	        // 自定义
	        customLayout = (LinearLayout) ViewFinder.find(mainView, R.id.ll_custom);
	        customLayout.setOnClickListener(this);
	        // The revenue chart is drawn by fillLineChart. The second chart on the next line
	        // belongs to drawBehaviorChart.
	        revenueLineChart = (LineChart) ViewFinder.find(mainView, R.id.spread_line_chart);
	        behaviorLineChart = (LineChart) ViewFinder.find(mainView, R.id.spread_line_chart2);
	        // 推广、用户、组合并存的tab、订单数
	        todayTab = (TextView) ViewFinder.find(mainView, R.id.tv_today);
	        todayTab.setOnClickListener(this);
	        weekTab = (TextView) ViewFinder.find(mainView, R.id.tv_week);
	        weekTab.setOnClickListener(this);
	        monthTab = (TextView) ViewFinder.find(mainView, R.id.tv_month);
	        monthTab.setOnClickListener(this);
	        orderNumView = (TextView) ViewFinder.find(mainView, R.id.tv_order_num);
	        orderTotalPriceView = (TextView) ViewFinder.find(mainView, R.id.tv_order_total_price);
	        receivablesMoneyView = (TextView) ViewFinder.find(mainView, R.id.tv_receivables_money);
	        timeLabel = (TextView) ViewFinder.find(mainView, R.id.tv_time);
	        // Opens the date picker for the order-total section with type "1".
	        timeLabel.setOnClickListener(this);
	        // 第一部分tab切换
	        orderPriceTab = (TextView) ViewFinder.find(mainView, R.id.order_price);
	        orderPriceTab.setOnClickListener(this);//点击订单额
	        receivablesPriceTab = (TextView) ViewFinder.find(mainView, R.id.receivables_price);
	        receivablesPriceTab.setOnClickListener(this);//点击实收款
	        orderNumTab = (TextView) ViewFinder.find(mainView, R.id.order_num);
	        orderNumTab.setOnClickListener(this);//点击订单数
	        // 推广分布时间tab
	        revenueWeekTab = (TextView) ViewFinder.find(mainView, R.id.tv_week_1);
	        revenueWeekTab.setOnClickListener(this);
	        revenueTimeLabel = (TextView) ViewFinder.find(mainView, R.id.tv_time_1);
	        revenueTimeLabel.setOnClickListener(this);
	        // 用户返回地区tab、时间tab
	        customerRegionTab = (TextView) ViewFinder.find(mainView, R.id.tv_region);
	        customerRegionTab.setOnClickListener(this);//用户返回地区
	        customerChannelTab = (TextView) ViewFinder.find(mainView, R.id.tv_channel);
	        customerChannelTab.setOnClickListener(this);//用户分销渠道

	        customerWeekTab = (TextView) ViewFinder.find(mainView, R.id.tv_week_2);
	        customerWeekTab.setOnClickListener(this);
	        customerTimeLabel = (TextView) ViewFinder.find(mainView, R.id.tv_time_2);
	        customerTimeLabel.setOnClickListener(this);

	        // The product pie tabs work the same way for category data and sale money.
	        productRegionTab = (TextView) ViewFinder.find(mainView, R.id.tv_product_region);
	        productRegionTab.setOnClickListener(this);
	        productChannelTab = (TextView) ViewFinder.find(mainView, R.id.tv_product_channel);
	        productChannelTab.setOnClickListener(this);

	        productWeekTab = (TextView) ViewFinder.find(mainView, R.id.tv_week_3);
	        productWeekTab.setOnClickListener(this);
	        productTimeLabel = (TextView) ViewFinder.find(mainView, R.id.tv_time_3);
	        productTimeLabel.setOnClickListener(this);

	        productPieChart = (PieChart) ViewFinder.find(mainView, R.id.product_piechart);
	        productPieChart.setOnChartValueSelectedListener(new ProductCountChartListener(this));

	        unitPriceWeekTab = (TextView) ViewFinder.find(mainView, R.id.tv_week_4);
	        unitPriceWeekTab.setOnClickListener(this);
	        unitPriceTimeLabel = (TextView) ViewFinder.find(mainView, R.id.tv_time_4);
	        unitPriceTimeLabel.setOnClickListener(this);

	        refundWeekTab = (TextView) ViewFinder.find(mainView, R.id.tv_week_5);
	        refundWeekTab.setOnClickListener(this);
	        refundTimeLabel = (TextView) ViewFinder.find(mainView, R.id.tv_time_5);
	        refundTimeLabel.setOnClickListener(this);

	        behaviorWeekTab = (TextView) ViewFinder.find(mainView, R.id.tv_week_6);
	        behaviorWeekTab.setOnClickListener(this);
	        behaviorTimeLabel = (TextView) ViewFinder.find(mainView, R.id.tv_time_6);
	        behaviorTimeLabel.setOnClickListener(this);
	        // 客户单价等
	        unitPriceView = (TextView) ViewFinder.find(mainView, R.id.tv_unit_price);
	        orderAveragePriceView = (TextView) ViewFinder.find(mainView, R.id.tv_order_average_price);
	        customerAverageOrderNumView = (TextView) ViewFinder.find(mainView, R.id.tv_customer_average_order_num);
	        refundPriceView = (TextView) ViewFinder.find(mainView, R.id.tv_refund_price);
	        refundProductNumView = (TextView) ViewFinder.find(mainView, R.id.tv_refund_product_num);
	        behaviorOrderTotalView = (TextView) ViewFinder.find(mainView, R.id.tv_behavior_1);
	        behaviorPaymentCustomerView = (TextView) ViewFinder.find(mainView, R.id.tv_behavior_2);
	        behaviorVisitNumView = (TextView) ViewFinder.find(mainView, R.id.tv_behavior_3);
	        // date picker
	        datePicker = new DatePickerPopup(getActivity(), FilterType.ALL);
	        // Both listeners are built with this fragment, so the result of a pick and the dismiss
	        // event can reach it.
	        datePicker.setOnDatePickListener(new StatsDatePickListener(this));
	        datePicker.setOnDismissListener(new PopupDismissListener2(this));

	        // These six are the blocks that updateBlockVisibility toggles on every resume.
	        blockLayout1 = (LinearLayout) ViewFinder.find(mainView, R.id.ll_1);
	        blockLayout2 = (LinearLayout) ViewFinder.find(mainView, R.id.ll_2);
	        blockLayout3 = (LinearLayout) ViewFinder.find(mainView, R.id.ll_3);
	        blockLayout4 = (LinearLayout) ViewFinder.find(mainView, R.id.ll_4);
	        blockLayout5 = (LinearLayout) ViewFinder.find(mainView, R.id.ll_5);
	        blockLayout6 = (LinearLayout) ViewFinder.find(mainView, R.id.ll_6);
	    }

	    /**
	     * The first view is styled as selected (color_00 background, white text) and the other two
	     * as unselected (color_FF background, black text). For two-tab groups onClick passes the
	     * other tab twice.
	     */
	    void highlightTab(TextView tv1, TextView tv2, TextView tv3) {
	        tv1.setBackgroundResource(R.color.color_00);
	        tv1.setTextColor(Color.parseColor("#FFFFFF"));
	        tv2.setBackgroundResource(R.color.color_FF);
	        tv2.setTextColor(Color.parseColor("#000000"));
	        tv3.setBackgroundResource(R.color.color_FF);
	        tv3.setTextColor(Color.parseColor("#000000"));
	    }

	    /**
	     * select时间选择控件
	     */
	    public void showTimePicker(TextView from, List<String> tabList, String type, String emptyWord) {
	      // Opens a bottom list dialog with the given items. The item listener gets the section
	      // kind, the tapped tab and the list. Tapping outside cancels the dialog. onClick uses it
	      // for sections 1, 4 and 6.
	      new BottomListDialog(getActivity())//
	            .build()//
	            .setPadding(0, 0, 0, 0)//
	            .setCancelable(true)//
	            .setCanceledOnTouchOutside(true)//
	            .setItems(tabList, emptyWord, new MainFragment3ItemClickListener(this, type, from, tabList))//
	            .show();

	    }

	    /**
	     * Maps initType "1", "2", "3" and "c" to the today, this_week, this_month and
	     * this_time_slot figures. Any other value leaves the three views unchanged.
	     * customerUnitPrice must already be parsed.
	     */
	    void fillUnitPriceStats(String initType) {
	        if (initType.equals("1")) {
	            unitPriceView.setText(customerUnitPrice.getCustomer_unit_price_analysis().getToday().getCustomer_unit_price());
	            orderAveragePriceView.setText(customerUnitPrice.getCustomer_unit_price_analysis().getToday().getOrder_average_price());
	            customerAverageOrderNumView.setText(customerUnitPrice.getCustomer_unit_price_analysis().getToday().getCustomer_average_order_num());
	        }
	        else if (initType.equals("2")) {
	            unitPriceView.setText(customerUnitPrice.getCustomer_unit_price_analysis().getThis_week().getCustomer_unit_price());
	            orderAveragePriceView.setText(customerUnitPrice.getCustomer_unit_price_analysis().getThis_week().getOrder_average_price());
	            customerAverageOrderNumView.setText(customerUnitPrice.getCustomer_unit_price_analysis().getThis_week().getCustomer_average_order_num());
	        }
	        else if (initType.equals("3")) {
	            unitPriceView.setText(customerUnitPrice.getCustomer_unit_price_analysis().getThis_month().getCustomer_unit_price());
	            orderAveragePriceView.setText(customerUnitPrice.getCustomer_unit_price_analysis().getThis_month().getOrder_average_price());
	            customerAverageOrderNumView.setText(customerUnitPrice.getCustomer_unit_price_analysis().getThis_month().getCustomer_average_order_num());
	        }
	        else if (initType.equals("c")) {
	            unitPriceView.setText(customerUnitPrice.getCustomer_unit_price_analysis().getThis_time_slot().getCustomer_unit_price());
	            orderAveragePriceView.setText(customerUnitPrice.getCustomer_unit_price_analysis().getThis_time_slot().getOrder_average_price());
	            customerAverageOrderNumView.setText(customerUnitPrice.getCustomer_unit_price_analysis().getThis_time_slot().getCustomer_average_order_num());

	            // Only the time-slot case relabels the period tab as custom, since that data
	            // covers a chosen range.
	            unitPriceWeekTab.setText("自定义");
	        }
	    }

	    /**
	     * Styles the three range tabs and sets timeLabel to match. "null" clears every highlight,
	     * "left" selects today, "right" selects the month, and any other string selects the week.
	     * Example: tapping tv_week passes "", which falls to the last branch and writes the
	     * week-start to today range into timeLabel.
	     */
	    void switchRangeTab(String state, TextView tv1, TextView tv2, TextView tv3) {
	        // 控制状态变化
	        if (state.equals("null")) {
	            tv1.setBackgroundResource(R.drawable.tv_left_shap2);
	            tv1.setTextColor(Color.parseColor("#000000"));
	            tv2.setBackgroundResource(R.color.color_FF);
	            tv2.setTextColor(Color.parseColor("#000000"));
	            tv3.setBackgroundResource(R.drawable.tv_right_shap2);
	            tv3.setTextColor(Color.parseColor("#000000"));
	        }
	        else if (state.equals("left")) {
	            // Index 6 of the label array is timeLabel, and range index 0 gives today to today.
	            updateTimeLabels(6, 0);
	            tv1.setBackgroundResource(R.drawable.tv_left_shap);
	            tv1.setTextColor(Color.parseColor("#FFFFFF"));
	            tv2.setBackgroundResource(R.color.color_FF);
	            tv2.setTextColor(Color.parseColor("#000000"));
	            tv3.setBackgroundResource(R.drawable.tv_right_shap2);
	            tv3.setTextColor(Color.parseColor("#000000"));
	        }
	        else if (state.equals("right")) {
	            // Range index 2 gives the start of the month to today.
	            updateTimeLabels(6, 2);
	            tv3.setBackgroundResource(R.drawable.tv_right_shap);
	            tv3.setTextColor(Color.parseColor("#FFFFFF"));
	            tv2.setBackgroundResource(R.color.color_FF);
	            tv2.setTextColor(Color.parseColor("#000000"));
	            tv1.setBackgroundResource(R.drawable.tv_left_shap2);
	            tv1.setTextColor(Color.parseColor("#000000"));
	        }
	        else {
	            // Range index 1 gives the start of the week to today.
	            updateTimeLabels(6, 1);
	            tv2.setBackgroundResource(R.color.color_00);
	            tv2.setTextColor(Color.parseColor("#FFFFFF"));
	            tv1.setBackgroundResource(R.drawable.tv_left_shap2);
	            tv1.setTextColor(Color.parseColor("#000000"));
	            tv3.setBackgroundResource(R.drawable.tv_right_shap2);
	            tv3.setTextColor(Color.parseColor("#000000"));
	        }
	    }

	    /**
	     * Builds three range strings (today, the last 7 days, the last 30 days) and writes
	     * labels[timeType] into the label at index lines. Index 0 to 5 are the section time labels
	     * in section order and 6 is timeLabel. Values outside 0..6 or 0..2 throw
	     * ArrayIndexOutOfBoundsException.
	     */
	    void updateRecentLabels(int lines, int timeType) {
	        // 近7天
	        String time7 = DateUtils2.getDaysBefore(7) + "--" + currentDate;
	        // 近30天
	        String time30 = DateUtils2.getDaysBefore(30) + "--" + currentDate;
	        // All three strings end at currentDate; only the start date differs.
	        String[] labels = { currentDate + "--" + currentDate, time7, time30 };
	        TextView recentLabels[] = { revenueTimeLabel, customerTimeLabel, productTimeLabel, unitPriceTimeLabel, refundTimeLabel, behaviorTimeLabel, timeLabel };
	        for (int i = 0; i < recentLabels.length; i++) {
	            recentLabels[lines].setText(labels[timeType]);
	        }
	    }

	    /**
	     * Same as updateRecentLabels, but the ranges start at the beginning of the current week or
	     * month. Example: (6, 2) sets timeLabel to the month start followed by "--" and
	     * currentDate.
	     */
	    void updateTimeLabels(int lines, int timeType) {
	        // 本周
	        String time7 = DateUtils2.getWeekStart() + "--" + currentDate;
	        // 本月
	        String time30 = DateUtils2.getMonthStart() + "--" + currentDate;
	        String[] labels = { currentDate + "--" + currentDate, time7, time30 };
	        // The loop runs once per entry of this six-element array, but each pass writes only
	        // recentLabels[lines].
	        TextView allLabels[] = { revenueWeekTab, customerWeekTab, productWeekTab, unitPriceWeekTab, refundWeekTab, behaviorWeekTab };
	        TextView recentLabels[] = { revenueTimeLabel, customerTimeLabel, productTimeLabel, unitPriceTimeLabel, refundTimeLabel, behaviorTimeLabel, timeLabel };
	        for (int i = 0; i < allLabels.length; i++) {
	            recentLabels[lines].setText(labels[timeType]);
	        }
	    }

	    /**
	     * Maps "1", "2", "3" and "c" to today, this week, this month and the time slot for the
	     * refund amount and count. Other values change nothing. refundProductCount must already be
	     * parsed.
	     */
	    void fillRefundStats(String initType) {
	        if (initType.equals("1")) {
	            refundPriceView.setText(refundProductCount.getRefund_product_count().getToday().getRefund_price());
	            refundProductNumView.setText(refundProductCount.getRefund_product_count().getToday().getRefund_product_num());
	        }
	        else if (initType.equals("2")) {
	            refundPriceView.setText(refundProductCount.getRefund_product_count().getThis_week().getRefund_price());
	            refundProductNumView.setText(refundProductCount.getRefund_product_count().getThis_week().getRefund_product_num());
	        }
	        else if (initType.equals("3")) {
	            refundPriceView.setText(refundProductCount.getRefund_product_count().getThis_month().getRefund_price());
	            refundProductNumView.setText(refundProductCount.getRefund_product_count().getThis_month().getRefund_product_num());
	        }
	        else if (initType.equals("c")) {
	            refundPriceView.setText(refundProductCount.getRefund_product_count().getThis_time_slot().getRefund_price());
	            refundProductNumView.setText(refundProductCount.getRefund_product_count().getThis_time_slot().getRefund_product_num());

	            // Like the unit price section, only the time-slot case relabels the period tab as
	            // custom.
	            refundWeekTab.setText("自定义");
	        }
	    }

	    /**
	     * Collects x labels and float y values, then hands them to LineChartBuilder. For
	     * "revenue", a revenueCustomFlag of "0" picks the time slot and ignores timeType;
	     * otherwise timeType "1", "2" or "3" picks today, week or month. type picks the metric:
	     * "1" order price, "2" received money, "3" order count. Values go through Float.valueOf,
	     * so a non-numeric string throws NumberFormatException to the caller.
	     */
	    void fillLineChart(String category, LineChart lineChart, String timeType, String type) {
	        LineChartBuilder lineBuilder = new LineChartBuilder();
	        List<String> xAxisValues = new ArrayList<String>();
	        List<Float> yAxisValues = new ArrayList<Float>();
	        // Holds a resource id from R.color, not an ARGB value, and is passed to setupChart as
	        // is.
	        int color = R.color.color_FF;
	        if (category.equals("revenue")) {
	            if (revenueCustomFlag.equals("0")) {
	                if (type.equals("1")) {
	                    // Each point pairs the entry's time as the x label with its order total
	                    // price, parsed as a float.
	                    for (int i = 0; i < revenueData.getRevenue_trends().getTime_slot().getOrder_price().size(); i++) {
	                        xAxisValues.add(revenueData.getRevenue_trends().getTime_slot().getOrder_price().get(i).getTime());
	                        yAxisValues.add(Float.valueOf(revenueData.getRevenue_trends().getTime_slot().getOrder_price().get(i).getOrder_total_price()));
	                    }
	                }
	                else if (type.equals("2")) {
	                    for (int i = 0; i < revenueData.getRevenue_trends().getTime_slot().getReceivables_money().size(); i++) {
	                        xAxisValues.add(revenueData.getRevenue_trends().getTime_slot().getReceivables_money().get(i).getTime());
	                        yAxisValues.add(Float.valueOf(revenueData.getRevenue_trends().getTime_slot().getReceivables_money().get(i).getReceivables_money()));
	                    }
	                }
	                else if (type.equals("3")) {
	                    for (int i = 0; i < revenueData.getRevenue_trends().getTime_slot().getOrder_num().size(); i++) {
	                        xAxisValues.add(revenueData.getRevenue_trends().getTime_slot().getOrder_num().get(i).getTime());
	                        yAxisValues.add(Float.valueOf(revenueData.getRevenue_trends().getTime_slot().getOrder_num().get(i).getOrder_num()));
	                    }
	                }
	                // Relabels the revenue period tab as custom while time-slot data is shown.
	                revenueWeekTab.setText("自定义");
	            }
	            else {
	                // With the today, week or month data, a timeType outside "1" to "3" adds no
	                // points.
	                if (timeType.equals("1")) {
	                    if (type.equals("1")) {
	                        for (int i = 0; i < revenueData.getRevenue_trends().getToday().getOrder_price().size(); i++) {
	                            xAxisValues.add(revenueData.getRevenue_trends().getToday().getOrder_price().get(i).getTime());
	                            yAxisValues.add(Float.valueOf(revenueData.getRevenue_trends().getToday().getOrder_price().get(i).getOrder_total_price()));
	                        }
	                    }
	                    else if (type.equals("2")) {
	                        for (int i = 0; i < revenueData.getRevenue_trends().getToday().getReceivables_money().size(); i++) {
	                            xAxisValues.add(revenueData.getRevenue_trends().getToday().getReceivables_money().get(i).getTime());
	                            yAxisValues.add(Float.valueOf(revenueData.getRevenue_trends().getToday().getReceivables_money().get(i).getReceivables_money()));
	                        }
	                    }
	                    else if (type.equals("3")) {
	                        for (int i = 0; i < revenueData.getRevenue_trends().getToday().getOrder_num().size(); i++) {
	                            xAxisValues.add(revenueData.getRevenue_trends().getToday().getOrder_num().get(i).getTime());
	                            yAxisValues.add(Float.valueOf(revenueData.getRevenue_trends().getToday().getOrder_num().get(i).getOrder_num()));
	                        }
	                    }

	                }
	                else if (timeType.equals("2")) {
	                    if (type.equals("1")) {
	                        for (int i = 0; i < revenueData.getRevenue_trends().getWeek().getOrder_price().size(); i++) {
	                            xAxisValues.add(revenueData.getRevenue_trends().getWeek().getOrder_price().get(i).getTime());
	                            yAxisValues.add(Float.valueOf(revenueData.getRevenue_trends().getWeek().getOrder_price().get(i).getOrder_total_price()));
	                        }
	                    }
	                    else if (type.equals("2")) {
	                        for (int i = 0; i < revenueData.getRevenue_trends().getWeek().getReceivables_money().size(); i++) {
	                            xAxisValues.add(revenueData.getRevenue_trends().getWeek().getReceivables_money().get(i).getTime());
	                            yAxisValues.add(Float.valueOf(revenueData.getRevenue_trends().getWeek().getReceivables_money().get(i).getReceivables_money()));
	                        }
	                    }
	                    else if (type.equals("3")) {
	                        for (int i = 0; i < revenueData.getRevenue_trends().getWeek().getOrder_num().size(); i++) {
	                            xAxisValues.add(revenueData.getRevenue_trends().getWeek().getOrder_num().get(i).getTime());
	                            yAxisValues.add(Float.valueOf(revenueData.getRevenue_trends().getWeek().getOrder_num().get(i).getOrder_num()));
	                        }
	                    }

	                }
	                else if (timeType.equals("3")) {
	                    if (type.equals("1")) {
	                        for (int i = 0; i < revenueData.getRevenue_trends().getMonth().getOrder_price().size(); i++) {
	                            xAxisValues.add(revenueData.getRevenue_trends().getMonth().getOrder_price().get(i).getTime());
	                            yAxisValues.add(Float.valueOf(revenueData.getRevenue_trends().getMonth().getOrder_price().get(i).getOrder_total_price()));
	                        }
	                    }
	                    else if (type.equals("2")) {
	                        for (int i = 0; i < revenueData.getRevenue_trends().getMonth().getReceivables_money().size(); i++) {
	                            xAxisValues.add(revenueData.getRevenue_trends().getMonth().getReceivables_money().get(i).getTime());
	                            yAxisValues.add(Float.valueOf(revenueData.getRevenue_trends().getMonth().getReceivables_money().get(i).getReceivables_money()));
	                        }
	                    }
	                    else if (type.equals("3")) {
	                        for (int i = 0; i < revenueData.getRevenue_trends().getMonth().getOrder_num().size(); i++) {
	                            xAxisValues.add(revenueData.getRevenue_trends().getMonth().getOrder_num().get(i).getTime());
	                            yAxisValues.add(Float.valueOf(revenueData.getRevenue_trends().getMonth().getOrder_num().get(i).getOrder_num()));
	                        }
	                    }

	                }
	            }
	        }
	        else if (category.equals("behavior")) {
	            // For "day", plots payment customer counts from today's behavior list against
	            // their times.
	            if (timeType.equals("day")) {
	                for (int i = 0; i < customerBehaviorCount.getCustomer_behavior_count().getToday().getList().size(); i++) {
	                    xAxisValues.add(customerBehaviorCount.getCustomer_behavior_count().getToday().getList().get(i).getTime());
	                    yAxisValues.add(Float.valueOf(customerBehaviorCount.getCustomer_behavior_count().getToday().getList().get(i).getPayment_customer_num()));
	                }
	            }
	            else if (timeType.equals("week")) {

	            }
	            else if (timeType.equals("month")) {

	            }
	        }
	        // The point count passed to createLineData equals the number of x labels, which always
	        // equals the number of y values collected above.
	        int len = xAxisValues.size();
	        // A new marker view is inflated from fragment_bmain_marker on every redraw and given
	        // to the chart for value highlights.
	        lineBuilder.setupChart(lineChart, lineBuilder.createLineData(xAxisValues, len, yAxisValues), color, new ChartMarkerView(appContext, R.layout.fragment_bmain_marker));
	    }


	    /**
	     * Builds three series that share one x-label list: order total, paying customers and
	     * visitors. type "c", "1", "2" or "3" reads the time slot, today, week or month list; any
	     * other value draws empty series. It also sets the X axis at the bottom, hides both Y
	     * axes, spaces the legend and animates.
	     */
	    void drawBehaviorChart(String type) {
	    	// Axis and description settings are applied on every call, before the data is built.
	    	behaviorLineChart.getXAxis().setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
	    	// 去掉右下角的label描述
	    	behaviorLineChart.setDescription("");
	    	// The revenue chart's description is also cleared here, so it only takes effect once a
	    	// behavior chart has been drawn.
	    	revenueLineChart.setDescription(null);

	        ArrayList<com.github.mikephil.charting.data.LineDataSet> dataSets = null;
	        ArrayList<String> xValues = new ArrayList<String>();
	        ArrayList<com.github.mikephil.charting.data.Entry> yValues1 = new ArrayList<com.github.mikephil.charting.data.Entry>();
	        ArrayList<com.github.mikephil.charting.data.Entry> yValues2 = new ArrayList<com.github.mikephil.charting.data.Entry>();
	        ArrayList<com.github.mikephil.charting.data.Entry> yValues3 = new ArrayList<com.github.mikephil.charting.data.Entry>();
	        
	        if (type.equals("c")) {
	        	 // Entry i uses i as its x index, which is also its position in xValues, so all
	        	 // three series line up on the same labels.
	        	 for (int i = 0; i < customerBehaviorCount.getCustomer_behavior_count().getTime_slot().getList().size(); i++) {
	        		 xValues.add(customerBehaviorCount.getCustomer_behavior_count().getTime_slot().getList().get(i).getTime());
	        		 yValues1.add(new com.github.mikephil.charting.data.Entry(Float.valueOf(customerBehaviorCount.getCustomer_behavior_count().getTime_slot().getList().get(i).getOrder_total_price()), i));
	        		 yValues2.add(new com.github.mikephil.charting.data.Entry(Float.valueOf(customerBehaviorCount.getCustomer_behavior_count().getTime_slot().getList().get(i).getPayment_customer_num()), i));
	        		 yValues3.add(new com.github.mikephil.charting.data.Entry(Float.valueOf(customerBehaviorCount.getCustomer_behavior_count().getTime_slot().getList().get(i).getVisit_num()), i));
	        		 // Set inside the loop, so an empty time-slot list leaves the tab text
	        		 // unchanged.
	        		 behaviorWeekTab.setText("自定义");
				}
	        } else if (type.equals("1")) {
	        	 for (int i = 0; i < customerBehaviorCount.getCustomer_behavior_count().getToday().getList().size(); i++) {
	        		 xValues.add(customerBehaviorCount.getCustomer_behavior_count().getToday().getList().get(i).getTime());
	        		 yValues1.add(new com.github.mikephil.charting.data.Entry(Float.valueOf(customerBehaviorCount.getCustomer_behavior_count().getToday().getList().get(i).getOrder_total_price()), i));
	        		 yValues2.add(new com.github.mikephil.charting.data.Entry(Float.valueOf(customerBehaviorCount.getCustomer_behavior_count().getToday().getList().get(i).getPayment_customer_num()), i));
	        		 yValues3.add(new com.github.mikephil.charting.data.Entry(Float.valueOf(customerBehaviorCount.getCustomer_behavior_count().getToday().getList().get(i).getVisit_num()), i));
				}
	        } else if (type.equals("2")) {
	        	 for (int i = 0; i < customerBehaviorCount.getCustomer_behavior_count().getWeek().getList().size(); i++) {
	        		 xValues.add(customerBehaviorCount.getCustomer_behavior_count().getWeek().getList().get(i).getTime());
	        		 yValues1.add(new com.github.mikephil.charting.data.Entry(Float.valueOf(customerBehaviorCount.getCustomer_behavior_count().getWeek().getList().get(i).getOrder_total_price()), i));
	        		 yValues2.add(new com.github.mikephil.charting.data.Entry(Float.valueOf(customerBehaviorCount.getCustomer_behavior_count().getWeek().getList().get(i).getPayment_customer_num()), i));
	        		 yValues3.add(new com.github.mikephil.charting.data.Entry(Float.valueOf(customerBehaviorCount.getCustomer_behavior_count().getWeek().getList().get(i).getVisit_num()), i));
				}
	        } else if (type.equals("3")) {
	        	 for (int i = 0; i < customerBehaviorCount.getCustomer_behavior_count().getMonth().getList().size(); i++) {
	        		 xValues.add(customerBehaviorCount.getCustomer_behavior_count().getMonth().getList().get(i).getTime());
	        		 yValues1.add(new com.github.mikephil.charting.data.Entry(Float.valueOf(customerBehaviorCount.getCustomer_behavior_count().getMonth().getList().get(i).getOrder_total_price()), i));
	        		 yValues2.add(new com.github.mikephil.charting.data.Entry(Float.valueOf(customerBehaviorCount.getCustomer_behavior_count().getMonth().getList().get(i).getPayment_customer_num()), i));
	        		 yValues3.add(new com.github.mikephil.charting.data.Entry(Float.valueOf(customerBehaviorCount.getCustomer_behavior_count().getMonth().getList().get(i).getVisit_num()), i));
				}
	        }

	        // The series are labelled order amount, paying customers and visitors, in that order,
	        // and colored yellow, blue and red below.
	        com.github.mikephil.charting.data.LineDataSet set1 = new com.github.mikephil.charting.data.LineDataSet(yValues1, "下单金额");
	        com.github.mikephil.charting.data.LineDataSet set2 = new com.github.mikephil.charting.data.LineDataSet(yValues2, "付款客户量");
	        com.github.mikephil.charting.data.LineDataSet set3 = new com.github.mikephil.charting.data.LineDataSet(yValues3, "访客量");
	        
	        set1.setColor(Color.YELLOW);
	        
	        set2.setColor(Color.BLUE);
	        
	        set3.setColor(Color.RED);
	        
	        // The order of the sets decides their order in the legend.
	        dataSets = new ArrayList<com.github.mikephil.charting.data.LineDataSet>();
		    dataSets.add(set1);
		    dataSets.add(set2);
		    dataSets.add(set3);
		    
	        // create a data object with the datasets
	        com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(xValues, dataSets);
	        // 设置背景颜色
	        behaviorLineChart.setGridBackgroundColor(-1);
			behaviorLineChart.getAxisRight().setEnabled(false);
			behaviorLineChart.getAxisLeft().setEnabled(false);
			// setData replaces any earlier data, so each call draws only the series built here.
			behaviorLineChart.setData(data);
			// 图例
			com.github.mikephil.charting.components.Legend l = behaviorLineChart.getLegend();
			// Horizontal and vertical spacing between legend entries.
			l.setXEntrySpace(7f);
			l.setYEntrySpace(5f);
			// The X-axis animation lasts 2500 milliseconds.
			behaviorLineChart.animateX(2500);
	    	}
		// 饼图数据
	    void fillPieChart(String category, PieChart pie, String timeType, String type) {
	    	 
	    	// For "customer", a customerCustomFlag of "0" reads the time slot; otherwise timeType
	    	// "1", "2" or "3" picks today, week or month, and type "1" or "2" picks region counts
	    	// or channel counts. "product" works the same with category counts and product sale
	    	// money. An unmatched timeType, such as "c", leaves both lists empty and drawPie shows
	    	// the no-data caption.
	    	List<String> xAxisValues = new ArrayList<String>();
	        List<Float> yAxisValues = new ArrayList<Float>();

	        if (category.equals("customer")) {
	            if (customerCustomFlag.equals("0")) {
	                if (type.equals("1")) {
	                    // Slice labels come from the region field and values from the order total
	                    // price, parsed as a float.
	                    for (int i = 0; i < customerOrderData.getCustomer_order_count().getTime_slot().getRegion_count().size(); i++) {
	                        xAxisValues.add(customerOrderData.getCustomer_order_count().getTime_slot().getRegion_count().get(i).getRegion());
	                        yAxisValues.add(Float.valueOf(customerOrderData.getCustomer_order_count().getTime_slot().getRegion_count().get(i).getOrder_total_price()));
	                    }
	                }
	                else if (type.equals("2")) {
	                    for (int i = 0; i < customerOrderData.getCustomer_order_count().getTime_slot().getChannel_count().size(); i++) {
	                        // Channel entries are read through getRegion as well, so their labels
	                        // come from that field.
	                        xAxisValues.add(customerOrderData.getCustomer_order_count().getTime_slot().getChannel_count().get(i).getRegion());
	                        yAxisValues.add(Float.valueOf(customerOrderData.getCustomer_order_count().getTime_slot().getChannel_count().get(i).getOrder_total_price()));
	                    }
	                }
	                // Relabels the customer period tab as custom while time-slot data is shown.
	                customerWeekTab.setText("自定义");
	            }
	            else {
	                if (timeType.equals("1")) {
	                    if (type.equals("1")) {
	                        for (int i = 0; i < customerOrderData.getCustomer_order_count().getToday().getRegion_count().size(); i++) {
	                            xAxisValues.add(customerOrderData.getCustomer_order_count().getToday().getRegion_count().get(i).getRegion());
	                            yAxisValues.add(Float.valueOf(customerOrderData.getCustomer_order_count().getToday().getRegion_count().get(i).getOrder_total_price()));
	                        }
	                    }
	                    else if (type.equals("2")) {
	                        for (int i = 0; i < customerOrderData.getCustomer_order_count().getToday().getChannel_count().size(); i++) {
	                            xAxisValues.add(customerOrderData.getCustomer_order_count().getToday().getChannel_count().get(i).getRegion());
	                            yAxisValues.add(Float.valueOf(customerOrderData.getCustomer_order_count().getToday().getChannel_count().get(i).getOrder_total_price()));
	                        }
	                    }
	                }
	                else if (timeType.equals("2")) {
	                    if (type.equals("1")) {
	                        for (int i = 0; i < customerOrderData.getCustomer_order_count().getWeek().getRegion_count().size(); i++) {
	                            xAxisValues.add(customerOrderData.getCustomer_order_count().getWeek().getRegion_count().get(i).getRegion());
	                            yAxisValues.add(Float.valueOf(customerOrderData.getCustomer_order_count().getWeek().getRegion_count().get(i).getOrder_total_price()));
	                        }
	                    }
	                    else if (type.equals("2")) {
	                        for (int i = 0; i < customerOrderData.getCustomer_order_count().getWeek().getChannel_count().size(); i++) {
	                            xAxisValues.add(customerOrderData.getCustomer_order_count().getWeek().getChannel_count().get(i).getRegion());
	                            yAxisValues.add(Float.valueOf(customerOrderData.getCustomer_order_count().getWeek().getChannel_count().get(i).getOrder_total_price()));
	                        }
	                    }
	                }
	                else if (timeType.equals("3")) {
	                    if (type.equals("1")) {
	                        for (int i = 0; i < customerOrderData.getCustomer_order_count().getMonth().getRegion_count().size(); i++) {
	                            xAxisValues.add(customerOrderData.getCustomer_order_count().getMonth().getRegion_count().get(i).getRegion());
	                            yAxisValues.add(Float.valueOf(customerOrderData.getCustomer_order_count().getMonth().getRegion_count().get(i).getOrder_total_price()));
	                        }
	                    }
	                    else if (type.equals("2")) {
	                        for (int i = 0; i < customerOrderData.getCustomer_order_count().getMonth().getChannel_count().size(); i++) {
	                            xAxisValues.add(customerOrderData.getCustomer_order_count().getMonth().getChannel_count().get(i).getRegion());
	                            yAxisValues.add(Float.valueOf(customerOrderData.getCustomer_order_count().getMonth().getChannel_count().get(i).getOrder_total_price()));
	                        }
	                    }
	                }
	            }
	        }
	        else if (category.equals("product")) {
	            if (productCustomFlag.equals("0")) {
	                if (type.equals("1")) {
	                    // Product slices are labelled by category and sized by order total price.
	                    for (int i = 0; i < productSaleCount.getProduct_sale_count().getTime_slot().getCategory_count().size(); i++) {
	                        xAxisValues.add(productSaleCount.getProduct_sale_count().getTime_slot().getCategory_count().get(i).getCategory());
	                        yAxisValues.add(Float.valueOf(productSaleCount.getProduct_sale_count().getTime_slot().getCategory_count().get(i).getOrder_total_price()));
	                    }
	                }
	                else if (type.equals("2")) {
	                    for (int i = 0; i < productSaleCount.getProduct_sale_count().getTime_slot().getProduct_sale_money().size(); i++) {
	                        xAxisValues.add(productSaleCount.getProduct_sale_count().getTime_slot().getProduct_sale_money().get(i).getCategory());
	                        yAxisValues.add(Float.valueOf(productSaleCount.getProduct_sale_count().getTime_slot().getProduct_sale_money().get(i).getOrder_total_price()));
	                    }
	                }
	                // Relabels the product period tab as custom while time-slot data is shown.
	                productWeekTab.setText("自定义");
	            }
	            else {
	                if (timeType.equals("1")) {
	                    if (type.equals("1")) {
	                        for (int i = 0; i < productSaleCount.getProduct_sale_count().getToday().getCategory_count().size(); i++) {
	                            xAxisValues.add(productSaleCount.getProduct_sale_count().getToday().getCategory_count().get(i).getCategory());
	                            yAxisValues.add(Float.valueOf(productSaleCount.getProduct_sale_count().getToday().getCategory_count().get(i).getOrder_total_price()));
	                        }
	                    }
	                    else if (type.equals("2")) {
	                        for (int i = 0; i < productSaleCount.getProduct_sale_count().getToday().getProduct_sale_money().size(); i++) {
	                            xAxisValues.add(productSaleCount.getProduct_sale_count().getToday().getProduct_sale_money().get(i).getCategory());
	                            yAxisValues.add(Float.valueOf(productSaleCount.getProduct_sale_count().getToday().getProduct_sale_money().get(i).getOrder_total_price()));
	                        }
	                    }
	                }
	                else if (timeType.equals("2")) {
	                    if (type.equals("1")) {
	                        for (int i = 0; i < productSaleCount.getProduct_sale_count().getWeek().getCategory_count().size(); i++) {
	                            xAxisValues.add(productSaleCount.getProduct_sale_count().getWeek().getCategory_count().get(i).getCategory());
	                            yAxisValues.add(Float.valueOf(productSaleCount.getProduct_sale_count().getWeek().getCategory_count().get(i).getOrder_total_price()));
	                        }
	                    }
	                    else if (type.equals("2")) {
	                        for (int i = 0; i < productSaleCount.getProduct_sale_count().getWeek().getProduct_sale_money().size(); i++) {
	                            xAxisValues.add(productSaleCount.getProduct_sale_count().getWeek().getProduct_sale_money().get(i).getCategory());
	                            yAxisValues.add(Float.valueOf(productSaleCount.getProduct_sale_count().getWeek().getProduct_sale_money().get(i).getOrder_total_price()));
	                        }
	                    }
	                }
	                else if (timeType.equals("3")) {
	                    if (type.equals("1")) {
	                        for (int i = 0; i < productSaleCount.getProduct_sale_count().getMonth().getCategory_count().size(); i++) {
	                            xAxisValues.add(productSaleCount.getProduct_sale_count().getMonth().getCategory_count().get(i).getCategory());
	                            yAxisValues.add(Float.valueOf(productSaleCount.getProduct_sale_count().getMonth().getCategory_count().get(i).getOrder_total_price()));
	                        }
	                    }
	                    else if (type.equals("2")) {
	                        for (int i = 0; i < productSaleCount.getProduct_sale_count().getMonth().getProduct_sale_money().size(); i++) {
	                            xAxisValues.add(productSaleCount.getProduct_sale_count().getMonth().getProduct_sale_money().get(i).getCategory());
	                            yAxisValues.add(Float.valueOf(productSaleCount.getProduct_sale_count().getMonth().getProduct_sale_money().get(i).getOrder_total_price()));
	                        }
	                    }
	                }
	            }
	        }
	        // Only drawing is guarded, and failures are ignored silently. Exceptions from the
	        // loops above, for example a null bean, still reach the caller.
	        try {
	          // The third argument, 2, is passed through to createPieData.
	          drawPie(xAxisValues, yAxisValues, 2, pie);
	        }
	        catch (Exception e) {
	        }
	    }

	    /**
	     * Builds pie data from the labels and values and applies it to the chart with a caption.
	     * Non-empty values get the caption that invites viewing details, and an empty list gets
	     * the no-data caption. The returned colors are kept in pieColors.
	     */
	    void drawPie(List<String> xAxisValues, List<Float> yAxisValues, float length, PieChart pie) {
	        pieChartHelper = new PieChartBuilder(getActivity());
	        // The numeric arguments 5 and 50 and the final false are passed to the builder as they
	        // are.
	        com.github.mikephil.charting.data.PieData data = pieChartHelper.createPieData(5, 50, xAxisValues, yAxisValues, length, false);
	        // The data is recalculated before it reaches the chart, so the chart sees current
	        // totals.
	        data.notifyDataChanged();
	        // Cleared first, so pieColors never holds colors from an earlier pie if setup throws.
	        pieColors = null;
	          if (yAxisValues.size() != 0) {
	              pieColors = pieChartHelper.setupPieChart(pie, data, "查看详情");
	          }
	          else {
	              pieColors = pieChartHelper.setupPieChart(pie, data, "暂无数据");
	          }
	    }

	    /**
	     * Dispatches by view id. The order-total tabs do nothing until orderCountData is set; the
	     * chart tabs read parsed section data and assume that section's response has arrived.
	     */
	    @Override
	    public void onClick(View v) {

	        // Each case is keyed by view id. The tv_time_N cases pass the date picker the same
	        // string that requestAllStats uses as action_type for that section.
	        switch (v.getId()) {
	          case R.id.message_image:

	            // Uses the static appContext, which is the activity of the most recently created
	            // view.
	            Intent intent = new Intent(appContext, MessageActivity.class);
	            startActivity(intent);
	            break;
	          case R.id.tv_time:
	            // The picker is anchored to timeLabel, starts at the current date, and fills
	            // timeLabel for section type "1".
	            datePicker.showPicker(timeLabel, Gravity.BOTTOM, 0, 0, new Date(), timeLabel, "1");
	            break;
	          case R.id.tv_week:
	            if (orderCountData == null) break;
	            // An empty state string falls to the week branch of switchRangeTab, which also
	            // writes the week-start range into timeLabel.
	            switchRangeTab("", todayTab, weekTab, monthTab);
	            orderNumView.setText(orderCountData.getOrder_count().getThis_week().getOrder_num());
	            orderTotalPriceView.setText(orderCountData.getOrder_count().getThis_week().getOrder_total_price()+"元");
	            receivablesMoneyView.setText(orderCountData.getOrder_count().getThis_week().getReceivables_money());
	            break;
	          case R.id.tv_month:
	              if (orderCountData == null) break;
	              // "right" highlights the month tab and writes the month-start range into
	              // timeLabel.
	              switchRangeTab("right", todayTab, weekTab, monthTab);
	              orderNumView.setText(orderCountData.getOrder_count().getThis_month().getOrder_num());
	              orderTotalPriceView.setText(orderCountData.getOrder_count().getThis_month().getOrder_total_price()+"元");
	              receivablesMoneyView.setText(orderCountData.getOrder_count().getThis_month().getReceivables_money());
	              break;
	          case R.id.tv_today:
	            if (orderCountData == null) break;
	            // "left" restores the today highlight and the today range.
	            switchRangeTab("left", todayTab, weekTab, monthTab);
	            orderNumView.setText(orderCountData.getOrder_count().getToday().getOrder_num());
	            orderTotalPriceView.setText(orderCountData.getOrder_count().getToday().getOrder_total_price()+"元");
	            receivablesMoneyView.setText(orderCountData.getOrder_count().getToday().getReceivables_money());
	            break;
	          // Records this section in selectedTab and selectedTabKind, then opens both the tab
	          // popup and the bottom period dialog.
	          case R.id.tv_week_1:
	            selectedTab = revenueWeekTab;
	            selectedTabKind = "revenue";
	            timePopup.showAtLocation(revenueWeekTab, Gravity.BOTTOM, 0, 0);
	            showTimePicker(revenueWeekTab, periodNames, "revenue", "");
	            break;
	          // The customer and product sections use only the tab popup, with today, this week
	          // and this month as choices.
	          case R.id.tv_week_2:
	            selectedTab = customerWeekTab;
	            selectedTabKind = "customer";
	            timePopup.showAtLocation(customerWeekTab, Gravity.BOTTOM, 0, 0);
	            break;
	          case R.id.tv_week_3:
	            selectedTab = productWeekTab;
	            selectedTabKind = "product";
	            timePopup.showAtLocation(productWeekTab, Gravity.BOTTOM, 0, 0);
	            break;
	          // The unit price section uses only the bottom dialog with the three recent-period
	          // labels.
	          case R.id.tv_week_4:
	            selectedTab = unitPriceWeekTab;
	            selectedTabKind = "customerUnit";
	            showTimePicker(unitPriceWeekTab, periodNames, "customerUnit", "");
	            break;
	          case R.id.tv_week_5:
	            selectedTab = refundWeekTab;
	            selectedTabKind = "refundProduct";
	            // The refund section uses the tab popup.
	            timePopup.showAtLocation(refundWeekTab, Gravity.BOTTOM, 0, 0);
	            break;
	          case R.id.tv_week_6:
	            selectedTab = behaviorWeekTab;
	            selectedTabKind = "customerBehavior";
	            // The behavior section uses the bottom dialog.
	            showTimePicker(behaviorWeekTab, periodNames, "customerBehavior", "");
	            break;
	          case R.id.tv_time_1:
	            // Section types "2" to "7" follow the same anchor and target pattern as tv_time.
	            datePicker.showPicker(revenueTimeLabel, Gravity.BOTTOM, 0, 0, new Date(), revenueTimeLabel, "2");
	            break;
	          case R.id.tv_time_2:
	            datePicker.showPicker(customerTimeLabel, Gravity.BOTTOM, 0, 0, new Date(), customerTimeLabel, "3");
	            break;
	          case R.id.tv_time_3:
	            datePicker.showPicker(productTimeLabel, Gravity.BOTTOM, 0, 0, new Date(), productTimeLabel, "4");
	            break;
	          case R.id.tv_time_4:
	            datePicker.showPicker(unitPriceTimeLabel, Gravity.BOTTOM, 0, 0, new Date(), unitPriceTimeLabel, "5");
	            break;
	          case R.id.tv_time_5:
	            datePicker.showPicker(refundTimeLabel, Gravity.BOTTOM, 0, 0, new Date(), refundTimeLabel, "6");
	            break;
	          case R.id.tv_time_6:
	            datePicker.showPicker(behaviorTimeLabel, Gravity.BOTTOM, 0, 0, new Date(), behaviorTimeLabel, "7");
	            break;
	          case R.id.ll_custom:
	            // 开启自定义界面
	            startActivity(new Intent(getActivity(), ECustomActivity.class));
	            break;
	          case R.id.order_num:
	            highlightTab(orderNumTab, receivablesPriceTab, orderPriceTab);
	            // Redraws the revenue chart with the order count metric ("3") for
	            // defaultRangeType. revenueData must already be set by the type "2" response.
	            fillLineChart("revenue", revenueLineChart, defaultRangeType, "3");
	            break;
	          case R.id.receivables_price:
	            highlightTab(receivablesPriceTab, orderPriceTab, orderNumTab);
	            // The received money metric, "2".
	            fillLineChart("revenue", revenueLineChart, defaultRangeType, "2");
	            break;
	          case R.id.order_price:
	            highlightTab(orderPriceTab, receivablesPriceTab, orderNumTab);
	            // The order price metric, "1", the same one drawn on the first revenue response.
	            fillLineChart("revenue", revenueLineChart, defaultRangeType, "1");
	            break;
	          case R.id.tv_region:
	            // The two-tab group passes its other tab twice, so highlightTab styles it as
	            // unselected.
	            highlightTab(customerRegionTab, customerChannelTab, customerChannelTab);
	            // Redraws the customer pie by region, type "1"; customerOrderData must already be
	            // parsed.
	            fillPieChart("customer", customerPieChart, defaultRangeType, "1");
	            break;
	          case R.id.tv_channel:
	            highlightTab(customerChannelTab, customerRegionTab, customerRegionTab);
	            // The channel counts, type "2".
	            fillPieChart("customer", customerPieChart, defaultRangeType, "2");
	            break;
	          case R.id.tv_product_region:
	            highlightTab(productRegionTab, productChannelTab, productChannelTab);
	            // The product pie by category count, type "1"; productSaleCount must already be
	            // parsed.
	            fillPieChart("product", productPieChart, defaultRangeType, "1");
	            break;
	          case R.id.tv_product_channel:
	            highlightTab(productChannelTab, productRegionTab, productRegionTab);
	            // The product sale money slices, type "2".
	            fillPieChart("product", productPieChart, defaultRangeType, "2");
	            break;
	          default:
	            break;

	        }
	    }

	    /**
	     * Set together with selectedTab in onClick to one of "revenue", "customer", "product",
	     * "customerUnit", "refundProduct" or "customerBehavior". Within this file it is only
	     * written.
	     */
	    String selectedTabKind;
	    
}
