/*
 * Drives a dashboard screen of store statistics (order counts, revenue, customer orders, product
 * sales, unit price, refunds and deal behaviour) from one REST endpoint. On view creation it binds
 * every widget, then loadAllData sends seven requests that differ only in an action-type code "1"
 * to "7". parseHomeData takes a response text and that code, parses it with Gson into the matching
 * bean field, and fills the section's text views, line chart or pie chart. The tabLoaded slots
 * separate the first response of a section, which shows default ranges, from later ones, which
 * show the custom time-slot data. Click handlers reuse the cached beans to switch tabs without
 * refetching, and open pickers for new ranges.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import com.garradex.presenter.StatsViewBinder;
import com.garradex.util.ApiResponse;
import com.garradex.util.BottomListDialog;
import com.garradex.util.DateUtils2;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ViewFinder;
import com.garradex.widget.ChartMarkerView;
import com.garradex.widget.DatePickerPopup;
import com.garradex.widget.FilterType;
import com.garradex.widget.LineChartBuilder;
import com.garradex.widget.PieChartBuilder;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableScrollView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * Hosts every statistics section on one scrolling, pull-to-refresh screen. It is its own click
 * listener for all tabs, range labels, placeholders and header icons; onClick dispatches on the
 * view id.
 */
public class BMainFragment2 extends Fragment implements View.OnClickListener {

    LinearLayout customLayout;
    /**
     * Static, so it is shared by every instance and read by other classes through getAppContext.
     * It is set in onCreateView to the hosting activity, so it is null until the first view has
     * been created.
     */
    private static Context appContext;
    private static Thread uiThread;
    private static long uiThreadId;
    private static Looper mainLooper;
    /**
     * Created in onCreateView with the no-argument Handler constructor, so it posts to the looper
     * of the thread that ran onCreateView, which is the main thread.
     */
    private static Handler mainHandler;

    /**
     * 下拉刷新
     */
    private PullableScrollView scrollView;
    /**
     * Gets its refresh listener in initScrollAndRefresh; the listener receives this fragment.
     */
    PullToRefreshLayout refreshLayout;

    /**
     * 营收概况
     */
    private View revenueView;
    LineChart revenueChart;
    TextView todayTab;
    TextView weekTab;
    TextView monthTab;
    TextView orderNumText; //下单数
    TextView orderTotalPriceText; //下单总额
    TextView receivablesMoneyText; // 应收款
    TextView orderPriceTab;
    TextView receivablesPriceTab;
    TextView orderNumTab;
    private TextView revenueWeekTab;
    private TextView revenueTimeTab;

    /**
     * 每个tab页的时间
     */
    private TextView timeTab;

    /**
     * 客户订单分析
     */
    private View customerOrderView;
    TextView customerRegionTab;
    TextView customerChannelTab;
    private TextView customerWeekTab;
    private TextView customerTimeTab;

    /**
     * 用户单价分析、客户购买力分析
     */
    private TextView unitPriceWeekTab;
    private TextView unitPriceTimeTab;
    private TextView refundWeekTab;
    private TextView refundTimeTab;
    private TextView behaviorWeekTab;
    private TextView behaviorTimeTab;

    private TextView unitPriceText;//客单价：
    private TextView orderAveragePriceText;//订单平均价：
    private TextView customerAverageOrderNumText;//客均订单数：
    private TextView refundPriceText;//退款金额：
    private TextView refundProductNumText;//共退货品种：
    private TextView behavior1Text;//成交额
    private TextView behavior2Text;//成交人数
    private TextView behavior3Text;//访客数

    /**
     * 商品销售分析
     */
    private View salesView;
    PieChart productPieChart;
    private TextView productWeekTab;
    private TextView productTimeTab;

    /**
     * 客户数量分析
     */
    PieChart customerPieChart;

    /**
     * 选中条目
     */
    int[] pieHighlights;
    private PieChartBuilder pieChartHelper;

    private BadgeView badgeView;
    private ImageView messageImage;
    private StatsViewBinder chartDataBuilder;

    LineChart customerBehaviorChart;

    private TextView behaviorTitleView;

    /**商品销售统计商地区和渠道切换*/
    TextView productChannelTab;
    TextView productRegionTab;

    LinearLayout failureView;

    /**
     * Records which section opened the bottom options picker last: "revenue", "customer",
     * "product", "customerUnit", "refundProduct" or "customerBehavior", assigned in onClick just
     * before showOptionsPicker.
     */
    String currentTab;

    /**
     * Passed unchanged to buildRevenueChart by drawLineChart each time the revenue line chart is
     * redrawn.
     */
    String customerStatus = "-1";
    String revenueActionType = "1";
    /**
     * Range code used when the revenue chart is drawn for the first response and on each metric
     * tab click.
     */
    String revenueRangeType = "1";

    String customerActionType = "1";
    //商品数量统计
    String productActionType = "1";

    /**
     * One entry per template layout (layout1 to layout6). updateLayoutVisibility shows a layout
     * only when its entry is 0, and every entry starts at 0.
     */
    int[] tabIndexes = new int[]{0, 0, 0, 0, 0, 0};
    /**
     * Seven slots, one per action type "1" to "7" (slot = code minus one). -1 means that section's
     * first response has not yet been handled; parseHomeData then sets the slot to 0, so later
     * responses for that section take the custom time-slot branch.
     */
    int[] tabLoaded = new int[]{-1, -1, -1, -1, -1, -1, -1};

    // 0 表示自定义时间段
    String customerRegionStatus = "-1";
    /**
     * Checked in fillPieChart: the value "0" makes the product pie read the time-slot data and
     * sets the range label to the custom text; any other value selects the today, week or month
     * data by the type argument. customerRegionStatus above plays the same part for the customer
     * pie.
     */
    String productRegionStatus = "-1";// 0 表示自定义时间段

    /**
     * Two range options used by the unit price and behaviour pickers; refundRanges holds the three
     * options used by the revenue, customer, product and refund pickers. Both are refilled in
     * onCreateView.
     */
    List<String> unitPriceRanges = new ArrayList<>();
    List<String> refundRanges = new ArrayList<>();

    /**
     * Returns null until onCreateView has run at least once.
     */
    public static Context getAppContext() {
        return BMainFragment2.appContext;
    }

    public static Handler getMainHandler() {
        return BMainFragment2.mainHandler;
    }

    boolean dataLoaded = false;

    /**
     * Today's date as "yyyy.MM.dd", set in onCreateView. It is not refreshed later, so a screen
     * kept open past midnight keeps the earlier date in every range label built from it.
     */
    static String today;
    /**
     * One shared SimpleDateFormat instance; SimpleDateFormat keeps internal state, so it is meant
     * for calls on a single thread such as the UI thread.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * Formats any Date with the shared "yyyy.MM.dd" pattern, for example a date picked in a popup.
     */
    public static String formatDate(Date col) {
        return dateFormat.format(col);
    }

    String extraState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bmain2, container, false);
        // The date is computed before any request is sent, because parseHomeData writes
        // "today--today" into the range labels on the first response.
        Date d = new Date(System.currentTimeMillis());
        today = dateFormat.format(d);
        // appContext has to be set before the StatsViewBinder is built on the next line and before
        // the mainLooper lookup below, because both read it.
        appContext = getActivity();
        chartDataBuilder = new StatsViewBinder(BMainFragment2.appContext);

        // Both lists are cleared before they are filled, so recreating the view does not append
        // the options twice.
        unitPriceRanges.clear();
        unitPriceRanges.add("近7天");
        unitPriceRanges.add("近30天");
        refundRanges.clear();
        refundRanges.add("今天");
        refundRanges.add("本周");
        refundRanges.add("本月");
        // The thread id, looper and handler are captured here on the thread that runs onCreateView
        // and kept in static fields for other classes.
        uiThread = Thread.currentThread();
        uiThreadId = Process.myTid();
        mainLooper = BMainFragment2.appContext.getMainLooper();
        mainHandler = new Handler();
        // Widgets must be bound before loadAllData, because the responses write straight into
        // these fields and loadAllData itself changes the visibility of the charts.
        initViews(view);
        initScrollAndRefresh(view);
        loadAllData();
        return view;
    }

    /**
     * Resets the revenue and behaviour sections to their placeholder state, then asks for all
     * seven action types with empty start and end times. parseHomeData swaps each placeholder for
     * its chart when that section's response arrives (codes "2" and "7"). It is safe to call again
     * for a refresh: the cached beans are simply replaced.
     */
    public void loadAllData() {
        // The placeholder view stays visible and the chart hidden until a revenue response (code
        // "2") is parsed.
        revenueView.setVisibility(View.VISIBLE);
        revenueChart.setVisibility(View.GONE);

        behaviorTitleView.setVisibility(View.VISIBLE);
        customerBehaviorChart.setVisibility(View.GONE);

        //订单统计
        requestData(getActivity(), "", "", "1");
        //营收
        requestData(getActivity(), "", "", "2");
        //客户订单
        requestData(getActivity(), "", "", "3");
        //商品销售
        requestData(getActivity(), "", "", "4");
        //单价分析
        requestData(getActivity(), "", "", "5");
        //退货分析
        requestData(getActivity(), "", "", "6");
        //成交情况
        requestData(getActivity(), "", "", "7");

    }

    /**
     * 加载界面请求的数据
     *
     * @param startTime
     * @param endTime
     * @param actionType
     */
    void requestData(final Context context, String startTime,
                             String endTime, final String actionType) {
        // The loading indicator is shown only while dataLoaded is false and the shared
        // silent-loading flag is off. The cast requires the host activity to be a BBaseActivity;
        // any other host throws a ClassCastException, which is thrown before the try block and so
        // is not caught here.
        if (!dataLoaded && !PrefKeys.isSilentLoading) {
            ((BBaseActivity) getActivity()).showLoading("数据加载中...");
        }
        // 创建公共参数
        try {
            // The server URL and app key come from the ServerConfig singleton on each call, so a
            // change to the server settings takes effect on the next request.
            RestUrlBuilder restUrl = new RestUrlBuilder(
                    ServerConfig.getInstance().getServerUrl(),
                    ServerConfig.getInstance().getAppKey());
            // The enterprise id and user type are read from preferences with "" as default, so a
            // user with no saved values still sends both parameters, empty.
            List<NameValuePair> commonParams = new ArrayList<>();
            commonParams.add(new BasicNameValuePair("enterpriseId",
                    PrefsHelper.getString(context,
                            PrefKeys.ENTERPRISE_ID, "")));
            commonParams.add(new BasicNameValuePair("userType",
                    PrefsHelper.getString(context,
                            PrefKeys.USER_TYPE, "")));
            // Empty start and end times (as sent by loadAllData) ask for the default periods; the
            // date pickers pass real ranges.
            commonParams.add(new BasicNameValuePair("start_time", startTime));
            commonParams.add(new BasicNameValuePair("end_time", endTime));

            commonParams.add(new BasicNameValuePair("action_type", actionType));
            // All seven sections use the same "E_Home" resource and differ only in action_type.
            String url = restUrl.buildQueryUrl("E_Home", "", commonParams);
            Log.w("Rest", "E_Home>>>url>>>" + actionType + "--" + url);
            // The callback is given this fragment, the action type and the context, so the
            // response can be routed to the section that asked for it.
            OkHttpUtils.request(url, new RevenueCallback(this, actionType, context));
        } catch (Exception e) {
            // Any failure while building the URL or starting the request is only printed: no
            // request is sent and the loading indicator shown above stays up.
            e.printStackTrace();
        }
    }

    /**
     * 解析首页统计数据
     * @param context
     * @param str
     * @param action_type
     */
    void parseHomeData(Context context, String str, String action_type) {
        // Handles one response for one action type. An empty body does nothing, and so does a
        // response that fails checkAndShowError, a success value other than 1 or an empty call
        // info; each condition is checked in that order.
        if (!str.isEmpty()) {

            ApiResponse apiResponse = new ApiResponse();
            apiResponse.parseJson(str);

            // checkAndShowError gets the context so it can show the server's error to the user; a
            // false result stops the parsing here.
            if (apiResponse.checkAndShowError(context)) {
                if (apiResponse.getSuccess() == 1) {
                    String callinfo = apiResponse.getCallInfo();

                    if (!"".equals(callinfo)) {

                        Gson gson = new Gson();

                        try {
                            // Each branch replaces the bean for its own section only, so a
                            // response for one action type never touches the data of another
                            // section.
                            if (action_type.equals("1")) {
                                orderCount = null;
                                orderCount = gson.fromJson(callinfo, EHomeOrderCount.class);
                                // First response: the order summary shows today's figures and the
                                // range label is set to "today--today". The "left" highlight also
                                // writes the today range into timeTab through updateTabTexts(6,
                                // 0).
                                if (tabLoaded[0] == -1) {
                                    timeTab.setText(today + "--" + today);
                                    tabLoaded[0] = 0;

                                    orderNumText.setText(orderCount.getOrder_count().getToday().getOrder_num());
                                    orderTotalPriceText.setText(orderCount.getOrder_count().getToday().getOrder_total_price());
                                    receivablesMoneyText.setText(orderCount.getOrder_count().getToday().getReceivables_money());
                                    highlightTab("left", todayTab, weekTab, monthTab);
                                } else {
                                    // Later responses come from a custom date range, so the
                                    // this_time_slot figures are shown and all three day, week and
                                    // month tabs are unhighlighted ("null").
                                    orderNumText.setText(orderCount.getOrder_count().getThis_time_slot().getOrder_num());
                                    orderTotalPriceText.setText(orderCount.getOrder_count().getThis_time_slot().getOrder_total_price());
                                    receivablesMoneyText.setText(orderCount.getOrder_count().getThis_time_slot().getReceivables_money());
                                    highlightTab("null", todayTab, weekTab, monthTab);
                                }

                            } else if (action_type.equals("2")) {
                                    // The placeholder is swapped for the chart before parsing; if
                                    // parsing then throws, the chart stays visible with its old
                                    // data.
                                    revenueView.setVisibility(View.GONE);
                                    revenueChart.setVisibility(View.VISIBLE);
                                    revenue = null;
                                    revenue = gson.fromJson(callinfo,
                                            ERevenue.class);
                                    // The first revenue response draws with revenueRangeType;
                                    // later ones pass the code "-11" to buildRevenueChart. Both
                                    // use metric "1", which is why the first metric tab is
                                    // selected afterwards.
                                    if (tabLoaded[1] == -1) {
                                        revenueTimeTab.setText(today + "--"
                                                + today);
                                        tabLoaded[1] = 0;
                                        // 填充折线图
                                        drawLineChart("revenue", revenueChart, revenueRangeType, "1");
                                    } else {
                                        // 填充折线图
                                        drawLineChart("revenue", revenueChart, "-11", "1");
                                    }
                                    selectTab(orderPriceTab,receivablesPriceTab,orderNumTab);
                            } else if (action_type.equals("3")) {
                                    customerOrderCount = null;
                                    customerOrderCount = gson.fromJson(callinfo, ECustomerOrderCount.class);
                                    // On the first response the pie uses customerActionType as the
                                    // period and "1" (by region) as the grouping. fillPieChart
                                    // draws nothing when customerOrderCount is null.
                                    if (tabLoaded[2] == -1) {
                                        // 填充饼状图
                                        fillPieChart("customer",
                                                customerPieChart,customerActionType, "1");
                                        customerTimeTab.setText(today
                                                + "--" + today);
                                        tabLoaded[2] = 0;
                                    }else{
                                        // With period "c", fillPieChart fills the slices only when
                                        // customerRegionStatus is "0" (the time-slot data). For
                                        // any other status no period branch matches, the slice
                                        // lists stay empty and drawPie hides the pie and shows the
                                        // placeholder.
                                        fillPieChart("customer",
                                                customerPieChart,"c", "1");
                                    }
                                    // The customer section has only two tabs, so the channel tab
                                    // is passed twice to make both of the other arguments white
                                    // with black text.
                                    selectTab(customerRegionTab,customerChannelTab,customerChannelTab);
                            } else if (action_type.equals("4")) {
                                productSaleCount = null;
                                productSaleCount = gson.fromJson(callinfo,EHomeProductSaleCount.class);
                                // Same first-versus-later logic as the customer pie, using
                                // productRegionStatus to decide whether "c" finds time-slot data.
                                if (tabLoaded[3] == -1) {
                                    // 填充饼状图
                                    fillPieChart("product",
                                            productPieChart, productActionType, "1");
                                    productTimeTab.setText(today + "--" + today);
                                    tabLoaded[3] = 0;
                                }else{
                                    fillPieChart("product",productPieChart,"c", "1");
                                }
                                selectTab(productRegionTab,productChannelTab,productChannelTab);
                            } else if (action_type.equals("5")) {
                                //单价分析
                                unitPriceAnalysis = null;
                                unitPriceAnalysis = gson.fromJson(callinfo,ECustomerUnitPriceAnalysis.class);
                                // First response: "2" selects the default period in bindUnitPrice,
                                // and the range label shows the first unitPriceRanges option with
                                // the last seven days (6 days back to today, both included).
                                if (tabLoaded[4] == -1) {
                                    updateUnitPrice("2");
                                    unitPriceWeekTab.setText(unitPriceRanges.get(0));
                                    unitPriceTimeTab.setText(DateUtils2.getDateBefore(6) + "--" + today);
                                    tabLoaded[4] = 0;
                                } else {
                                    // Later responses come from a custom range and are bound with
                                    // the "c" code.
                                    updateUnitPrice("c");
                                }
                            } else if (action_type.equals("6")) {
                                //退货分析
                                refundProductCount = null;
                                refundProductCount = gson.fromJson(callinfo,
                                        ERefundProductCount.class);
                                // First response: bound with "1", labelled with the first
                                // refundRanges option and with "today--today".
                                if (tabLoaded[5] == -1) {
                                    updateRefund("1");
                                    refundWeekTab.setText(refundRanges.get(0));
                                    refundTimeTab.setText(today + "--" + today);
                                    tabLoaded[5] = 0;
                                } else {
                                    updateRefund("c");
                                }
                            } else if (action_type.equals("7")) {
                                // As with revenue, the placeholder title is hidden and the
                                // behaviour chart shown before the response is parsed.
                                behaviorTitleView.setVisibility(View.GONE);
                                customerBehaviorChart.setVisibility(View.VISIBLE);
                                //成交情况
                                customerBehaviorCount = null;
                                customerBehaviorCount = gson.fromJson(callinfo, ECustomerBehaviorCount.class);
                                // First response: the three totals come from the week data and the
                                // chart is built with "2"; the labels show the last seven days and
                                // the first unitPriceRanges option.
                                if (tabLoaded[6] == -1) {
                                    behavior1Text.setText(customerBehaviorCount.getCustomer_behavior_count().getWeek().getTotal().getOrder_total_price());//成交额
                                    behavior2Text.setText(customerBehaviorCount.getCustomer_behavior_count().getWeek().getTotal().getPayment_customer_num());//成交人数
                                    behavior3Text.setText(customerBehaviorCount.getCustomer_behavior_count().getWeek().getTotal().getVisit_num());//访客数

                                    setupBehaviorChart("2");

                                    behaviorTimeTab.setText(DateUtils2.getDateBefore(6) + "--" + today);
                                    behaviorWeekTab.setText(unitPriceRanges.get(0));
                                    tabLoaded[6] = 0;
                                } else {
                                    // Later responses draw the time-slot chart first and then
                                    // overwrite the three totals with time_slot values, so the
                                    // text views end up with the time-slot totals even if
                                    // bindCustomerBehavior also writes to them.
                                    setupBehaviorChart("c");
                                    behavior1Text.setText(customerBehaviorCount.getCustomer_behavior_count().getTime_slot().getTotal().getOrder_total_price());//成交额
                                    behavior2Text.setText(customerBehaviorCount.getCustomer_behavior_count().getTime_slot().getTotal().getPayment_customer_num());//成交人数
                                    behavior3Text.setText(customerBehaviorCount.getCustomer_behavior_count().getTime_slot().getTotal().getVisit_num());//访客数
                                }
                            }
                        } catch (Exception e) {
                            // Any failure in any branch (missing JSON fields, a null nested
                            // object, a non-numeric amount in fillPieChart) is only logged. Views
                            // already updated earlier in the branch stay changed and the tabLoaded
                            // slot may remain at -1.
                            Log.w("TAG", ">>>>>>>>>>>>>>>>>>>>>>解析出错>>>>>" + e.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets up the behaviour line chart's axes, empty-data text and background, then binds data
     * only when customerBehaviorCount has been parsed. fragmentType is passed on to
     * bindCustomerBehavior, which also gets the range label and the three total text views.
     */
    void setupBehaviorChart(String fragmentType) {
        /**成交情况*/
        //x轴
        customerBehaviorChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        //描述文字
        customerBehaviorChart.setDescription("");
        revenueChart.setDescription(null);
        //背景颜色
        customerBehaviorChart.setGridBackgroundColor(Color.WHITE);
        //当没数据是显示的文字
        customerBehaviorChart.setNoDataText("暂无数据");
        customerBehaviorChart.setNoDataTextDescription("暂无数据");
        //右边y轴
        customerBehaviorChart.getAxisRight().setEnabled(false);
        //左边y轴
        customerBehaviorChart.getAxisLeft().setEnabled(false);

        // Before the first behaviour response the chart keeps only the styling above and shows its
        // no-data text.
        if (customerBehaviorCount != null) {
            LineData customerBehaviorCountLineData = chartDataBuilder.bindCustomerBehavior(
                    customerBehaviorCount, fragmentType, behaviorWeekTab,behavior1Text,behavior2Text,behavior3Text);

            customerBehaviorChart.setData(customerBehaviorCountLineData);

            Legend legend = customerBehaviorChart.getLegend();

            legend.setXEntrySpace(7.0F);
            legend.setYEntrySpace(5.0F);

            // The X animation takes 2500 ms and runs on every call, so each range change replays
            // it.
            customerBehaviorChart.animateX(2500);
        }
    }

    /**
     * 新建scrollView事件处理监听
     *
     * @param rootView
     */
    private void initScrollAndRefresh(View rootView) {
        // The pull-up load-more gesture is turned off; only pull-to-refresh is active.
        scrollView = (PullableScrollView) ViewFinder.findView(rootView, R.id.scrollview);
        scrollView.setLoadMore(false);
        refreshLayout = (PullToRefreshLayout) ViewFinder.findView(rootView,
                R.id.refresh_view);
        refreshLayout
                .setOnRefreshListener(new MainRefreshListener(
                        this));
    }


    /**
     * Each placeholder view is shown exactly when its pie chart is hidden, so for each section
     * either the chart or the placeholder is on screen. drawPie calls this after setting a pie's
     * visibility.
     */
    void updatePieVisibility() {
        if (productPieChart.getVisibility() == View.VISIBLE) {
            salesView.setVisibility(View.GONE);
        } else {
            salesView.setVisibility(View.VISIBLE);
        }
        if (customerPieChart.getVisibility() == View.VISIBLE) {
            customerOrderView.setVisibility(View.GONE);
        } else {
            customerOrderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the number of messages stored under key "0" on the message icon, or hides the badge
     * when there are none. It uses badgeView without a check, so it may run only after initViews.
     */
    public void updateBadge() {
        int count = MessageStore.getInstance().getMessages("0").size();

        badgeView.setTextSize(10);
        // Example: 0 messages hides the badge; 3 messages sets the text "3" and shows it.
        if (count == 0 && badgeView != null) {
            badgeView.hide();
        } else {
            badgeView.setText(count + "");
            badgeView.show();
        }
    }

    /**
     * clear() is used here instead of hide(); this method is a no-op until initViews has created
     * the badge.
     */
    public void hideBadge() {
        if (badgeView != null) {
            badgeView.clear();
        }
    }

    private LinearLayout layout1;
    private LinearLayout layout2;
    private LinearLayout layout3;
    private LinearLayout layout4;
    private LinearLayout layout5;
    private LinearLayout layout6;

    /**确定模板显示哪些图表*/
    void updateLayoutVisibility() {

        // The six template layouts, in the same order as the TEMPLATE_PREFIX + i preference keys
        // and the tabIndexes entries.
        LinearLayout[] layouts = new LinearLayout[]{layout1, layout2, layout3, layout4, layout5, layout6};
        //模板顺序
        for (int i = 0; i < 6; i++) {
            // A missing preference reads as "", which is not "0", so any template with no saved
            // value is hidden.
            String val = PrefsHelper.getString(appContext,
                    PrefKeys.TEMPLATE_PREFIX + i, "");
            // Example: if the stored value for index 2 is "0" and tabIndexes[2] is 0, layout3 is
            // shown; a stored "1" hides it.
            if (val.equals("0") && tabIndexes[i] == 0) {
                layouts[i].setVisibility(View.VISIBLE);
            } else {
                layouts[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * The seven bean fields (this one, the three below, productSaleCount, revenue and orderCount)
     * hold the latest parsed response of their sections. Click handlers redraw from them without a
     * new request, so they stay null until the first response arrives.
     */
    ECustomerOrderCount customerOrderCount;
    //客户购买力分析
    ECustomerUnitPriceAnalysis unitPriceAnalysis;
    //退货分析
    ERefundProductCount refundProductCount;
    //客户行为
    ECustomerBehaviorCount customerBehaviorCount;


    /**
     * One popup shared by all seven range labels. The section it serves is chosen by the last
     * argument of showPicker in onClick.
     */
    DatePickerPopup timePicker;


    //商品销售分析
    EHomeProductSaleCount productSaleCount;


    /**
     * Binds every widget from the inflated layout and registers this fragment as click listener
     * for each tab, range label, placeholder and header icon. The custom-range picker and the six
     * template layouts are also created here.
     */
    public void initViews(View rootView) {


        failureView = (LinearLayout) ViewFinder.findView(rootView, R.id.failureView);

        messageImage = (ImageView) ViewFinder.findView(rootView, R.id.message_image);
        messageImage.setOnClickListener(this);

        // The badge is attached to the message icon, so it exists only after this call;
        // updateBadge relies on that.
        badgeView = new BadgeView(getActivity(), messageImage);
        badgeView.setBadgePosition(2);

        //客户数量统计
        customerPieChart = (PieChart) ViewFinder.findView(rootView, R.id.customer_piechart);
        // Selecting a customer pie slice is handled by a listener that gets this fragment.
        customerPieChart.setOnChartValueSelectedListener(new CustomerCountClickListener(this));

        //更多统计
        customLayout = (LinearLayout) ViewFinder.findView(rootView,
                R.id.ll_custom);
        customLayout.setOnClickListener(this);

        // The revenue chart and the behaviour chart are separate LineChart views;
        // setupBehaviorChart styles only the second, and drawLineChart only the first.
        revenueChart = (LineChart) ViewFinder.findView(rootView,
                R.id.spread_line_chart);

        customerBehaviorChart = (LineChart) ViewFinder.findView(rootView,
                R.id.spread_line_chart2);

        //图表上面的每天，每周
        todayTab = (TextView) ViewFinder.findView(rootView, R.id.tv_today);
        todayTab.setOnClickListener(this);
        weekTab = (TextView) ViewFinder.findView(rootView, R.id.tv_week);
        weekTab.setOnClickListener(this);
        monthTab = (TextView) ViewFinder.findView(rootView, R.id.tv_month);
        monthTab.setOnClickListener(this);
        orderNumText = (TextView) ViewFinder.findView(rootView, R.id.tv_order_num);
        orderTotalPriceText = (TextView) ViewFinder.findView(rootView, R.id.tv_order_total_price);
        receivablesMoneyText = (TextView) ViewFinder.findView(rootView, R.id.tv_receivables_money);

        // Range label of the order summary. It is index 6 in the arrays of updateTabTexts and
        // updateTimeTabTexts, and highlightTab writes to it.
        timeTab = (TextView) ViewFinder.findView(rootView, R.id.tv_time);
        timeTab.setOnClickListener(this);

        orderPriceTab = (TextView) ViewFinder.findView(rootView, R.id.order_price);
        orderPriceTab.setOnClickListener(this);
        receivablesPriceTab = (TextView) ViewFinder.findView(rootView, R.id.receivables_price);
        receivablesPriceTab.setOnClickListener(this);
        orderNumTab = (TextView) ViewFinder.findView(rootView, R.id.order_num);
        orderNumTab.setOnClickListener(this);

        revenueWeekTab = (TextView) ViewFinder.findView(rootView, R.id.tv_week_1);
        revenueWeekTab.setOnClickListener(this);
        revenueTimeTab = (TextView) ViewFinder.findView(rootView, R.id.tv_time_1);
        revenueTimeTab.setOnClickListener(this);
        // Placeholder shown in place of the revenue chart until a revenue response is parsed.
        revenueView = ViewFinder.findView(rootView,
                R.id.view_yingshou);


        customerRegionTab = (TextView) ViewFinder.findView(rootView, R.id.tv_region);
        customerRegionTab.setOnClickListener(this);
        customerChannelTab = (TextView) ViewFinder.findView(rootView,
                R.id.tv_channel);
        customerChannelTab.setOnClickListener(this);
        customerWeekTab = (TextView) ViewFinder.findView(rootView,
                R.id.tv_week_2);
        customerWeekTab.setOnClickListener(this);
        customerTimeTab = (TextView) ViewFinder.findView(rootView,
                R.id.tv_time_2);
        customerTimeTab.setOnClickListener(this);
        customerOrderView = ViewFinder.findView(rootView,
                R.id.view_kehudingdan);
        // The customer and product placeholders are clickable and open their full report screens
        // (see onClick).
        customerOrderView.setOnClickListener(this);


        productRegionTab = (TextView) ViewFinder.findView(rootView, R.id.tv_product_region);
        productRegionTab.setOnClickListener(this);
        productChannelTab = (TextView) ViewFinder.findView(rootView,
                R.id.tv_product_channel);
        productChannelTab.setOnClickListener(this);
        productWeekTab = (TextView) ViewFinder.findView(rootView,
                R.id.tv_week_3);
        productWeekTab.setOnClickListener(this);
        productTimeTab = (TextView) ViewFinder.findView(rootView,
                R.id.tv_time_3);
        productTimeTab.setOnClickListener(this);
        salesView = ViewFinder.findView(rootView,
                R.id.view_xiaoshou);
        salesView.setOnClickListener(this);

        productPieChart = (PieChart) ViewFinder.findView(
                rootView, R.id.product_piechart);
        // Product slice selections go to their own listener, separate from the customer pie's.
        productPieChart.setOnChartValueSelectedListener(new ProductCountClickListener(this));

        unitPriceWeekTab = (TextView) ViewFinder.findView(rootView, R.id.tv_week_4);
        unitPriceWeekTab.setOnClickListener(this);
        unitPriceTimeTab = (TextView) ViewFinder.findView(rootView, R.id.tv_time_4);
        unitPriceTimeTab.setOnClickListener(this);


        refundWeekTab = (TextView) ViewFinder.findView(rootView, R.id.tv_week_5);
        refundWeekTab.setOnClickListener(this);
        refundTimeTab = (TextView) ViewFinder.findView(rootView, R.id.tv_time_5);
        refundTimeTab.setOnClickListener(this);

        behaviorWeekTab = (TextView) ViewFinder.findView(rootView, R.id.tv_week_6);
        behaviorWeekTab.setOnClickListener(this);
        behaviorTimeTab = (TextView) ViewFinder.findView(rootView, R.id.tv_time_6);
        behaviorTimeTab.setOnClickListener(this);

        unitPriceText = (TextView) ViewFinder.findView(rootView, R.id.tv_unit_price);
        orderAveragePriceText = (TextView) ViewFinder.findView(rootView, R.id.tv_order_average_price);
        customerAverageOrderNumText = (TextView) ViewFinder.findView(rootView, R.id.tv_customer_average_order_num);

        refundPriceText = (TextView) ViewFinder.findView(rootView, R.id.tv_refund_price);
        refundProductNumText = (TextView) ViewFinder.findView(rootView, R.id.tv_refund_product_num);

        behavior1Text = (TextView) ViewFinder.findView(rootView, R.id.tv_behavior_1);
        behavior2Text = (TextView) ViewFinder.findView(rootView, R.id.tv_behavior_2);
        behavior3Text = (TextView) ViewFinder.findView(rootView, R.id.tv_behavior_3);

        behaviorTitleView = (TextView) ViewFinder.findView(rootView, R.id.xingweitongji);

        // The date range chosen in the popup goes to the pick listener; dismissing the popup goes
        // to a separate listener. Both get this fragment.
        timePicker = new DatePickerPopup(this.getActivity(),
                FilterType.ALL);
        timePicker.setOnDatePickListener(new DateRangePickListener(this));
        timePicker
                .setOnDismissListener(new MainPopupDismissListener(
                        this));

        // Bound last; updateLayoutVisibility reads them on each onResume.
        layout1 = (LinearLayout) ViewFinder.findView(rootView, R.id.ll_1);
        layout2 = (LinearLayout) ViewFinder.findView(rootView, R.id.ll_2);
        layout3 = (LinearLayout) ViewFinder.findView(rootView, R.id.ll_3);
        layout4 = (LinearLayout) ViewFinder.findView(rootView, R.id.ll_4);
        layout5 = (LinearLayout) ViewFinder.findView(rootView, R.id.ll_5);
        layout6 = (LinearLayout) ViewFinder.findView(rootView, R.id.ll_6);

    }

    /**
     * Marks one tab as selected: color_00 background and white text, while the other two get
     * color_FF and black text. Two-tab groups pass the same other tab twice.
     */
    void selectTab(TextView selected,TextView before,TextView after){
        selected.setBackgroundResource(R.color.color_00);
        selected.setTextColor(Color.parseColor("#FFFFFF"));
        before.setBackgroundResource(R.color.color_FF);
        before.setTextColor(Color.parseColor("#000000"));
        after.setBackgroundResource(R.color.color_FF);
        after.setTextColor(Color.parseColor("#000000"));
    }


    /**
     * 选择筛选条件
     *
     * @param tab
     * @param options
     * @param pageType
     * @param from
     */
    public void showOptionsPicker(TextView tab, List<String> options, String pageType, String from) {
        //显示筛选
        new BottomListDialog(getActivity()).build()
                .setPadding(0, 0, 0, 0)     // 边距
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setItems(options,
                        from,
                        new ChartFilterListener(this, pageType, tab,
                                options))
                .show();
    }

    /**
     * Delegates to StatsViewBinder, which reads unitPriceAnalysis for period code p and writes the
     * range label and the three unit-price text views.
     */
    void updateUnitPrice(String p) {
        chartDataBuilder.bindUnitPrice(unitPriceAnalysis, p, unitPriceWeekTab, unitPriceText, orderAveragePriceText, customerAverageOrderNumText);
    }

    /**
     * 高亮设置
     *
     * @param view
     */
    void highlightTab(String type, TextView view, TextView view2,
                      TextView view3) {
        // 0.1 这三个查看每天，每周，每月
        if (type.equals("null")) {
            // "null" highlights none of the three tabs and leaves timeTab unchanged; it is used
            // when a custom range is shown.
            view.setBackgroundResource(R.drawable.tv_left_shap2);
            view.setTextColor(Color.parseColor("#000000"));
            view2.setBackgroundResource(R.color.color_FF);
            view2.setTextColor(Color.parseColor("#000000"));
            view3.setBackgroundResource(R.drawable.tv_right_shap2);
            view3.setTextColor(Color.parseColor("#000000"));
        } else if (type.equals("left")) {
            // "left" selects today and writes "today--today" into timeTab (index 6, range 0)
            // before restyling.
            updateTabTexts(6, 0);
            view.setBackgroundResource(R.drawable.tv_left_shap);
            view.setTextColor(Color.parseColor("#FFFFFF"));
            view2.setBackgroundResource(R.color.color_FF);
            view2.setTextColor(Color.parseColor("#000000"));
            view3.setBackgroundResource(R.drawable.tv_right_shap2);
            view3.setTextColor(Color.parseColor("#000000"));
        } else if (type.equals("right")) {
            // "right" selects the month tab and writes "month start--today" into timeTab.
            updateTabTexts(6, 2);
            view3.setBackgroundResource(R.drawable.tv_right_shap);
            view3.setTextColor(Color.parseColor("#FFFFFF"));
            view2.setBackgroundResource(R.color.color_FF);
            view2.setTextColor(Color.parseColor("#000000"));
            view.setBackgroundResource(R.drawable.tv_left_shap2);
            view.setTextColor(Color.parseColor("#000000"));
        } else {
            // Any other type (onClick passes "") selects the middle week tab and writes "week
            // start--today" into timeTab.
            updateTabTexts(6, 1);
            view2.setBackgroundResource(R.color.color_00);
            view2.setTextColor(Color.parseColor("#FFFFFF"));
            view.setBackgroundResource(R.drawable.tv_left_shap2);
            view.setTextColor(Color.parseColor("#000000"));
            view3.setBackgroundResource(R.drawable.tv_right_shap2);
            view3.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Builds the pie data and shows the chart only when at least one value is positive; the
     * matching placeholder is updated either way. spaceDegrees is passed to createPieData
     * (fillPieChart passes 2). The highlight array returned by setupPieChart is kept in
     * pieHighlights.
     */
    void drawPie(List<String> xVals, List<Float> yVals, float spaceDegrees,
                 PieChart pieChart) {
        //构建饼状图数据
        pieChartHelper = new PieChartBuilder(getActivity());

        // Passed to createPieData as its last argument; the pie is always built with false here.
        Boolean scalePercent = false;
        com.github.mikephil.charting.data.PieData data = pieChartHelper.createPieData(5, 50, xVals, yVals, spaceDegrees, scalePercent);
        data.notifyDataChanged();

        //选中条目
        pieHighlights = null;

        // An empty list hides the chart at once and uses the no-data text.
        if (yVals.size() != 0) {
            // Each non-positive value sets GONE until the first positive value sets VISIBLE and
            // stops the loop. So the chart ends up visible exactly when some value is above zero.
            // Example: [0, 3.5] sets GONE, then VISIBLE; [0, 0] stays GONE.
            for (int j = 0; j < yVals.size(); j++) {
                if (yVals.get(j) > 0) {
                    pieChart.setVisibility(View.VISIBLE);
                    break;
                } else {
                    pieChart.setVisibility(View.GONE);
                }
            }
            // The chart's visibility has to be final before this call, because the placeholders
            // are toggled from it.
            updatePieVisibility();
            pieHighlights = pieChartHelper.setupPieChart(pieChart, data,
                    "查看详情");
        } else {
            pieChart.setVisibility(View.GONE);
            updatePieVisibility();
            pieHighlights = pieChartHelper.setupPieChart(pieChart, data,
                    "暂无数据");
        }

    }

    /**
     * Same delegation as updateUnitPrice, for the refund bean, range label and the two refund text
     * views.
     */
    void updateRefund(String p) {
        chartDataBuilder.bindRefundCount(refundProductCount, p, refundWeekTab, refundPriceText, refundProductNumText);
    }


    /**
     * 点击每天每周每月里面的时间更新每个tab下面的文字
     *
     * @param index
     * @param time
     */
    void updateTimeTabTexts(int index, int time) {
        // Range 0 is today only, 1 is the last seven days (6 days back), 2 is the last thirty days
        // (29 days back), all ending today.
        String[] times = new String[]{today + "--" + today,
                DateUtils2.getDateBefore(6) + "--" + today,
                DateUtils2.getDateBefore(29) + "--" + today};
        // Index 0 to 5 follow the section order revenue, customer, product, unit price, refund,
        // behaviour; index 6 is the order summary's timeTab.
        TextView[] tabs = new TextView[]{revenueTimeTab, customerTimeTab,
                productTimeTab, unitPriceTimeTab, refundTimeTab, behaviorTimeTab,
                timeTab};
        // Every pass writes the same tabs[index], so only that one label changes. An index above 6
        // or a time above 2 throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < tabs.length; i++) {
            tabs[index].setText(times[time]);
        }
    }

    /**
     * 每个tab下面的文字显示为今日、本周、本月等信息
     *
     * @param index
     * @param time
     */
    void updateTabTexts(int index, int time) {
        // Unlike updateTimeTabTexts, these ranges are calendar based: 1 runs from the start of the
        // week and 2 from the start of the month, both to today.
        String[] times = new String[]{today + "--" + today,
                DateUtils2.getWeekStartDate() + "--" + today,
                DateUtils2.getMonthStartDate() + "--" + today};
        // This array only sets the loop count (six); the text goes to tabs2.
        TextView[] tabs = new TextView[]{revenueWeekTab, customerWeekTab,
                productWeekTab, unitPriceWeekTab, refundWeekTab, behaviorWeekTab};
        // Same order as in updateTimeTabTexts, with timeTab at index 6; highlightTab always passes
        // 6.
        TextView[] tabs2 = new TextView[]{revenueTimeTab, customerTimeTab,
                productTimeTab, unitPriceTimeTab, refundTimeTab, behaviorTimeTab,
                timeTab};
        // Each pass sets tabs2[index] to times[time], so the result is one label change.
        for (int i = 0; i < tabs.length; i++) {
            tabs2[index].setText(times[time]);
        }
    }

    /**
     * 选定筛选条件
     *
     * @param ptype           图表类型 customer 或 product
     * @param pieChart        显示数据的图表
     * @param type            时间段 1 今天 2 本周 3 本月
     * @param actionType      1 地区 2 渠道
     */
    void fillPieChart(String ptype, PieChart pieChart,
                              String type, String actionType) {

        // Returns without drawing while the bean of the chosen section has not been parsed. This
        // lets tab clicks before the first response do nothing except restyle.
        if ((ptype.equals("customer") ? customerOrderCount : productSaleCount) == null) return;
        // Parallel lists: slice label i in xVals goes with value i in yVals.
        List<String> xVals = new ArrayList<String>();
        List<Float> yVals = new ArrayList<Float>();

        //0.客户数量统计
        if (ptype.equals("customer")) {
            //自定义
            if (customerRegionStatus.equals("0")) {
                //地区
                if (actionType.equals("1")) {
                    // For customers, region and channel entries both supply their label through
                    // getRegion and their value through getOrder_total_price.
                    for (int i = 0; i < customerOrderCount.getCustomer_order_count().getTime_slot().getRegion_count().size(); i++) {
                        xVals.add(customerOrderCount.getCustomer_order_count().getTime_slot().getRegion_count().get(i).getRegion());
                        // Amounts come as strings and are parsed with Float.valueOf; a non-numeric
                        // string throws NumberFormatException. That happens outside the try below,
                        // so the exception reaches the caller.
                        yVals.add(Float.valueOf(customerOrderCount.getCustomer_order_count().getTime_slot().getRegion_count().get(i).getOrder_total_price()));
                    }
                } else if (actionType.equals("2")) {
                    //渠道
                    for (int i = 0; i < customerOrderCount.getCustomer_order_count().getTime_slot().getChannel_count().size(); i++) {
                        xVals.add(customerOrderCount.getCustomer_order_count().getTime_slot().getChannel_count().get(i).getRegion());
                        yVals.add(Float.valueOf(customerOrderCount.getCustomer_order_count().getTime_slot().getChannel_count().get(i).getOrder_total_price()));
                    }
                }
                // A custom status always relabels the range as custom, even when actionType
                // matches neither "1" nor "2" and no slices are added.
                customerWeekTab.setText("自定义");
            } else if (type.equals("1")) {
                //每天
                if (actionType.equals("1")) {
                    for (int i = 0; i < customerOrderCount.getCustomer_order_count().getToday().getRegion_count().size(); i++) {
                        xVals.add(customerOrderCount.getCustomer_order_count().getToday().getRegion_count().get(i).getRegion());
                        yVals.add(Float.valueOf(customerOrderCount.getCustomer_order_count().getToday().getRegion_count().get(i).getOrder_total_price()));
                    }
                } else if (actionType.equals("2")) {
                    for (int i = 0; i < customerOrderCount.getCustomer_order_count().getToday().getChannel_count().size(); i++) {
                        xVals.add(customerOrderCount.getCustomer_order_count().getToday().getChannel_count().get(i).getRegion());
                        yVals.add(Float.valueOf(customerOrderCount.getCustomer_order_count().getToday().getChannel_count().get(i).getOrder_total_price()));
                    }
                }
            } else if (type.equals("2")) {
                //每周
                if (actionType.equals("1")) {
                    for (int i = 0; i < customerOrderCount.getCustomer_order_count().getWeek().getRegion_count().size(); i++) {
                        xVals.add(customerOrderCount.getCustomer_order_count().getWeek().getRegion_count().get(i).getRegion());
                        yVals.add(Float.valueOf(customerOrderCount.getCustomer_order_count().getWeek().getRegion_count().get(i).getOrder_total_price()));
                    }
                } else if (actionType.equals("2")) {
                    for (int i = 0; i < customerOrderCount.getCustomer_order_count().getWeek().getChannel_count().size(); i++) {
                        xVals.add(customerOrderCount.getCustomer_order_count().getWeek().getChannel_count().get(i).getRegion());
                        yVals.add(Float.valueOf(customerOrderCount.getCustomer_order_count().getWeek().getChannel_count().get(i).getOrder_total_price()));
                    }
                }
            } else if (type.equals("3")) {
                //每月
                if (actionType.equals("1")) {
                    for (int i = 0; i < customerOrderCount.getCustomer_order_count().getMonth().getRegion_count().size(); i++) {
                        xVals.add(customerOrderCount.getCustomer_order_count().getMonth().getRegion_count().get(i).getRegion());
                        yVals.add(Float.valueOf(customerOrderCount.getCustomer_order_count().getMonth().getRegion_count().get(i).getOrder_total_price()));
                    }
                } else if (actionType.equals("2")) {
                    for (int i = 0; i < customerOrderCount.getCustomer_order_count().getMonth().getChannel_count().size(); i++) {
                        xVals.add(customerOrderCount.getCustomer_order_count().getMonth().getChannel_count().get(i).getRegion());
                        yVals.add(Float.valueOf(customerOrderCount.getCustomer_order_count().getMonth().getChannel_count().get(i).getOrder_total_price()));
                    }
                }
            }
        }
        //1.商品销售分析
        else if (ptype.equals("product")) {

            // For products, "1" reads category counts and "2" the product sale money list; both
            // give labels by getCategory and values by getOrder_total_price.
            if (productRegionStatus.equals("0")) {
                //地区
                if (actionType.equals("1")) {
                    for (int i = 0; i < productSaleCount.getProduct_sale_count().getTime_slot().getCategory_count().size(); i++) {
                        xVals.add(productSaleCount.getProduct_sale_count().getTime_slot().getCategory_count().get(i).getCategory());
                        yVals.add(Float.valueOf(productSaleCount.getProduct_sale_count().getTime_slot().getCategory_count().get(i).getOrder_total_price()));
                    }
                } else if (actionType.equals("2")) {
                    //渠道
                    for (int i = 0; i < productSaleCount.getProduct_sale_count().getTime_slot().getProduct_sale_money().size(); i++) {
                        xVals.add(productSaleCount.getProduct_sale_count().getTime_slot().getProduct_sale_money().get(i).getCategory());
                        yVals.add(Float.valueOf(productSaleCount.getProduct_sale_count().getTime_slot().getProduct_sale_money().get(i).getOrder_total_price()));
                    }
                }
                // Same custom relabelling as for customers, on the product range label.
                productWeekTab.setText("自定义");
            } else if (type.equals("1")) {
                //每天
                if (actionType.equals("1")) {
                    //地区
                    for (int i = 0; i < productSaleCount.getProduct_sale_count().getToday().getCategory_count().size(); i++) {
                        xVals.add(productSaleCount.getProduct_sale_count().getToday().getCategory_count().get(i).getCategory());
                        yVals.add(Float.valueOf(productSaleCount.getProduct_sale_count().getToday().getCategory_count().get(i).getOrder_total_price()));
                    }
                } else if (actionType.equals("2")) {
                    //渠道
                    for (int i = 0; i < productSaleCount.getProduct_sale_count().getToday().getProduct_sale_money().size(); i++) {
                        xVals.add(productSaleCount.getProduct_sale_count().getToday().getProduct_sale_money().get(i).getCategory());
                        yVals.add(Float.valueOf(productSaleCount.getProduct_sale_count().getToday().getProduct_sale_money().get(i).getOrder_total_price()));
                    }
                }
            } else if (type.equals("2")) {
                //每周
                if (actionType.equals("1")) {
                    for (int i = 0; i < productSaleCount.getProduct_sale_count().getWeek().getCategory_count().size(); i++) {
                        xVals.add(productSaleCount.getProduct_sale_count().getWeek().getCategory_count().get(i).getCategory());
                        yVals.add(Float.valueOf(productSaleCount.getProduct_sale_count().getWeek().getCategory_count().get(i).getOrder_total_price()));
                    }
                } else if (actionType.equals("2")) {
                    for (int i = 0; i < productSaleCount.getProduct_sale_count().getWeek().getProduct_sale_money().size(); i++) {
                        xVals.add(productSaleCount.getProduct_sale_count().getWeek().getProduct_sale_money().get(i).getCategory());
                        yVals.add(Float.valueOf(productSaleCount.getProduct_sale_count().getWeek().getProduct_sale_money().get(i).getOrder_total_price()));
                    }
                }
            } else if (type.equals("3")) {
                //每月
                if (actionType.equals("1")) {
                    for (int i = 0; i < productSaleCount.getProduct_sale_count().getMonth().getCategory_count().size(); i++) {
                        xVals.add(productSaleCount.getProduct_sale_count().getMonth().getCategory_count().get(i).getCategory());
                        yVals.add(Float.valueOf(productSaleCount.getProduct_sale_count().getMonth().getCategory_count().get(i).getOrder_total_price()));
                    }
                } else if (actionType.equals("2")) {
                    for (int i = 0; i < productSaleCount.getProduct_sale_count().getMonth().getProduct_sale_money().size(); i++) {
                        xVals.add(productSaleCount.getProduct_sale_count().getMonth().getProduct_sale_money().get(i).getCategory());
                        yVals.add(Float.valueOf(productSaleCount.getProduct_sale_count().getMonth().getProduct_sale_money().get(i).getOrder_total_price()));
                    }
                }
            }
        }

        //完成赋值后绘制饼状图
        try {
            // Exceptions from building or drawing the pie are dropped without logging, so a failed
            // draw leaves the chart as it was.
            drawPie(xVals, yVals, 2, pieChart);
        } catch (Exception e) {

        }
    }

    /**
     * Set only by parseHomeData for codes "2" and "1"; drawLineChart reads revenue and the order
     * summary tabs read orderCount.
     */
    ERevenue revenue;
    EHomeOrderCount orderCount;

    /**
     * ptype and currentType are passed to buildRevenueChart; type picks the metric: "1" for the
     * order price tab, "2" for receivables and "3" for order count, as the metric clicks show. The
     * binder also gets the range label to update.
     */
    void drawLineChart(String ptype, LineChart lineChart,
                       String currentType, String type) {
        LineData lineData = chartDataBuilder
                .buildRevenueChart(revenue, ptype, lineChart,
                        currentType, type, customerStatus, revenueWeekTab);

        // A new chart builder and marker view are created on each redraw, with the color_FF
        // resource and the marker layout.
        new LineChartBuilder().setupChart(lineChart, lineData,
                R.color.color_FF,
                new ChartMarkerView(BMainFragment2.appContext,
                        R.layout.fragment_bmain_marker));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the screen, so template changes made in another screen apply
        // without recreating the view.
        updateLayoutVisibility();
        // Recounts the messages each time, for messages that arrive while another screen is in
        // front.
        updateBadge();
    }

    @Override
    public void onClick(View v) {
        // All clicks come here; ids that are not listed fall to default and do nothing.
        switch (v.getId()) {
            case R.id.ll_custom:
                startActivity(new Intent(getActivity(),
                        ECustomActivity.class));
                break;
            case R.id.message_image:
                startActivity(new Intent(BMainFragment2.appContext,
                        MessageActivity.class));
                break;
            // The tab is highlighted before the null check, so before the first order response the
            // click restyles the tabs and timeTab but leaves the figures empty.
            case R.id.tv_today:
                highlightTab("left", todayTab, weekTab, monthTab);
                if (orderCount == null) break;
                orderNumText.setText(orderCount.getOrder_count().getToday().getOrder_num());
                orderTotalPriceText.setText(orderCount.getOrder_count().getToday().getOrder_total_price());
                receivablesMoneyText.setText(orderCount.getOrder_count().getToday().getReceivables_money());
                break;
            // The empty string makes highlightTab take its fallback branch, which selects the
            // middle week tab.
            case R.id.tv_week:
                highlightTab("",todayTab, weekTab, monthTab);
                if (orderCount == null) break;
                orderNumText.setText(orderCount.getOrder_count().getThis_week().getOrder_num());
                orderTotalPriceText.setText(orderCount.getOrder_count().getThis_week().getOrder_total_price());
                receivablesMoneyText.setText(orderCount.getOrder_count().getThis_week().getReceivables_money());
                break;
            case R.id.tv_month:
                highlightTab("right",todayTab, weekTab, monthTab);
                if (orderCount == null) break;
                orderNumText.setText(orderCount.getOrder_count().getThis_month().getOrder_num());
                orderTotalPriceText.setText(orderCount.getOrder_count().getThis_month().getOrder_total_price());
                receivablesMoneyText.setText(orderCount.getOrder_count().getThis_month().getReceivables_money());
                break;
            // The three metric tabs redraw the revenue chart from the cached revenue bean with
            // revenueRangeType, so no new request is sent.
            case R.id.order_price:
                //成交额
                selectTab(orderPriceTab,receivablesPriceTab,orderNumTab);
                drawLineChart("revenue", revenueChart, revenueRangeType, "1");
                break;
            case R.id.receivables_price:
                //现金流
                selectTab(receivablesPriceTab,orderPriceTab,orderNumTab);
                drawLineChart("revenue", revenueChart, revenueRangeType, "2");
                break;
            case R.id.order_num:
                //订单量
                selectTab(orderNumTab,receivablesPriceTab,orderPriceTab);
                drawLineChart("revenue", revenueChart, revenueRangeType, "3");
                break;
            // The section name in currentTab and in pageType lets the picker's listener know which
            // section to change; the revenue picker offers the three refundRanges options.
            case R.id.tv_week_1:
                //营收
                currentTab = "revenue";
                showOptionsPicker(revenueWeekTab, refundRanges, "revenue", "");
                break;
            case R.id.tv_week_2:
                //客户订单分析
                currentTab = "customer";
                showOptionsPicker(customerWeekTab, refundRanges, "customer", "");
                break;
            case R.id.tv_week_3:
                //商品销售分析
                currentTab = "product";
                showOptionsPicker(productWeekTab, refundRanges, "product", "");
                break;
            // The unit price and behaviour pickers offer only the two unitPriceRanges options.
            case R.id.tv_week_4:
                //单价
                currentTab = "customerUnit";
                showOptionsPicker(unitPriceWeekTab, unitPriceRanges, "customerUnit", "");
                break;
            case R.id.tv_week_5:
                //退货
                currentTab = "refundProduct";
                showOptionsPicker(refundWeekTab, refundRanges, "refundProduct", "");
                break;
            case R.id.tv_week_6:
                //成交情况
                currentTab = "customerBehavior";
                showOptionsPicker(behaviorWeekTab, unitPriceRanges, "customerBehavior", "");
                break;
            // Region and channel tabs regroup the cached customer data by passing "1" or "2" as
            // actionType, keeping the period in customerActionType.
            case R.id.tv_region:
                //客户数量地区统计
                selectTab(customerRegionTab,customerChannelTab,customerChannelTab);
                fillPieChart("customer", customerPieChart,
                        customerActionType, "1");
                break;
            case R.id.tv_channel:
                //客户数量渠道统计
                selectTab(customerChannelTab,customerRegionTab,customerRegionTab);
                fillPieChart("customer", customerPieChart,
                        customerActionType, "2");
                break;

            case R.id.tv_product_region:
                //商品销售按地区统计
                selectTab(productRegionTab,productChannelTab,productChannelTab);
                fillPieChart("product", productPieChart,
                        productActionType, "1");
                break;
            // Product grouping works the same way with productActionType as the period.
            case R.id.tv_product_channel:
                //商品销售按渠道统计
                selectTab(productChannelTab,productRegionTab,productRegionTab);
                fillPieChart("product", productPieChart, productActionType, "2");
                break;
            // Each range label opens the shared date popup anchored at itself. The last argument
            // matches that section's action-type code from loadAllData ("1" here for the order
            // summary, "2" to "7" below).
            case R.id.tv_time:
                timePicker.showPicker(timeTab, 80, 0, 0, new Date(),
                        timeTab, "1");
                break;
            case R.id.tv_time_1:
                timePicker.showPicker(revenueTimeTab, 80, 0, 0, new Date(),
                        revenueTimeTab, "2");
                break;
            case R.id.tv_time_2:
                timePicker.showPicker(customerTimeTab, 80, 0, 0, new Date(),
                        customerTimeTab, "3");
                break;
            // The customer and product placeholders open their detailed report activities.
            case R.id.view_kehudingdan:
                //客户订单分析报表
                startActivity(new Intent(getActivity(),
                        ECustomerCountActivity.class));
                break;
            case R.id.view_xiaoshou:
                //商品销售分析报表
                startActivity(new Intent(getActivity(),
                        EProductCountActivity.class));
                break;
            case R.id.tv_time_3:
                timePicker.showPicker(productTimeTab, 80, 0, 0, new Date(),
                        productTimeTab, "4");
                break;

            case R.id.tv_time_4:
                timePicker.showPicker(unitPriceTimeTab, 80, 0, 0, new Date(),
                        unitPriceTimeTab, "5");
                break;
            case R.id.tv_time_5:
                timePicker.showPicker(refundTimeTab, 80, 0, 0, new Date(),
                        refundTimeTab, "6");
                break;
            case R.id.tv_time_6:
                timePicker.showPicker(behaviorTimeTab, 80, 0, 0, new Date(),
                        behaviorTimeTab, "7");
                break;
            default:
                break;
        }
    }

}
