/*
 * Shows product sales statistics: two headline totals, a pie chart by category with a legend list,
 * and a top-ten sales ranking. onCreate wires the views and time options, then calls
 * requestSaleCount with the default filter fields. requestSaleCount sends a GET that is handled by
 * ProductCountCallback. parseResponse turns response text into saleCount, rebuilds the brand popup
 * and the channel option lists, then calls bindData to fill the screen. Every filter change (sort
 * toggle, brand pick, option dialogs) updates the shared filter fields and re-sends the request
 * with all of them, so each request carries the full current filter state.
 */
package com.garradex.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.BrandAdapter2;
import com.garradex.adapter.BrandListAdapter;
import com.garradex.adapter.CountLegendAdapter;
import com.garradex.adapter.ProductSaleRankingAdapter;
import com.garradex.bean.EProductSaleCount;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.api.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.NetworkUtils;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ScreenUtil;
import com.garradex.util.TopListDialog;
import com.garradex.view.AlertDialogBuilder;
import com.garradex.widget.DatePickerPopup;
import com.garradex.widget.FilterType;
import com.garradex.widget.PieChartBuilder;
import com.github.mikephil.charting.charts.PieChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class EProductCountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A single formatter instance is shared by every call. It writes the year, month and day
     * joined by dots.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    // 解析服务器数据
    void parseResponse(Context context, String responseText){
        // Empty response text is ignored, so the screen keeps its previous data.
        if(!responseText.isEmpty()){
            // 解析外层数据
            ApiResponse apiResponse = new ApiResponse();
            apiResponse.parseJson(responseText);

            // Both the error check and a success value of exactly 1 must hold. Otherwise nothing
            // is parsed or rebound.
            if (apiResponse.checkAndShowError(context) && apiResponse.getSuccess() == 1) {
                // 获取到数据，解析内层数据
                String responseResult  = apiResponse.getCallInfo();
                // An empty inner payload means there is nothing to parse, and the screen is left
                // unchanged.
                if(!"".equals(responseResult)){
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    // Any exception in this block is logged and reported to the user. This includes a
                    // null channel list, an empty brand list in setupPopup, or an error thrown out of
                    // bindData.
                    // The screen then keeps whatever was bound before.
                    try {
                        // saleCount is cleared before parsing. If fromJson throws, saleCount stays
                        // null rather than holding the previous response.
                        saleCount = null;
                        saleCount = gson.fromJson(responseResult, EProductSaleCount.class);
                        channelList = null;
                        channelList = saleCount.getChannel_list();
                        brandList = saleCount.getBrand_list();
                        //准备筛选参数
                        setupPopup();

                        // Both lists are rebuilt on every parse so that they stay index-aligned.
                        // Position 0 is always "全部渠道" with id "-1", and channel i sits at position
                        // i+1. For example, two channels give three entries in each list.
                        channelNameList.clear();
                        channelNameList.add("全部渠道");
                        channelIdList.clear();
                        channelIdList.add("-1");
                        for(int i= 0; i<channelList.size(); i++){
                            channelNameList.add(channelList.get(i).getChannel_name());
                            channelIdList.add(channelList.get(i).getChannel_id());
                        }

                        // 数据加到显示控件
                        bindData();
                    } catch (Exception e) {
                        Log.w("TAG", ">>>>>>>>>>>>>>>>>>>>>>解析出错>>>>>" + e.toString());
                        Toast.makeText(context, "没有完整数据", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Must run before any request completes, because bindData and togglePopup use the views and
     * animations set here.
     */
    void initViews(){
        emptyChartText = (TextView)findViewById(R.id.piechart_null);
        productListView = (ListView)findViewById(R.id.product_listview);
        sortListView = (ListView) findViewById(R.id.product_sort_listview);
        //作为HeaderView加入到ListView中
        View view = View.inflate(this, R.layout.activity_ecustomer_sort_head, null);
        TextView sortNameView = (TextView)view.findViewById(R.id.sort_name);
        TextView sortPriceView = (TextView)view.findViewById(R.id.tv_orderprice_sort);
        // The header text always reads TOP 10; it is not derived from the ranking size.
        sortNameView.setText("商品销售排行榜"+"(TOP"+10+")");
        sortPriceView.setText("销售额");
        // The header is added once here, so it stays in place when bindData later clears and
        // replaces the adapter.
        sortListView.addHeaderView(view);
        pieChart = (PieChart)findViewById(R.id.customer_piechart);
        backImage = (ImageView)findViewById(R.id.back_img);
        backImage.setOnClickListener(this);
        titleText = (TextView)findViewById(R.id.title_text);
        titleText.setText("商品销售统计");
        orderCountText = (TextView)findViewById(R.id.order_count);
        orderNumText = (TextView)findViewById(R.id.order_num);

        priceSortIcon = (ImageView) findViewById(R.id.iv_price_sort);
        TextView priceSortText = (TextView)findViewById(R.id.tv_orderprice_sort);
        priceSortText.setOnClickListener(this);
        channelIdsText = (TextView) findViewById(R.id.tv_channel_ids);
        channelIdsText.setOnClickListener(this);
        timeTypeText = (TextView) findViewById(R.id.tv_time_type);
        timeTypeText.setOnClickListener(this);
        brandIcon = (ImageView) findViewById(R.id.iv_brand_id);
        channelIcon = (ImageView) findViewById(R.id.iv_channel_ids);
        timeTypeIcon = (ImageView) findViewById(R.id.iv_time_type);
        // This date-range popup is separate from filterWindow, the brand popup that setupPopup
        // builds after each parse.
        filterPopup = new DatePickerPopup(this, FilterType.ALL);
        filterPopup.setOnDatePickListener(new ProductCountRangeListener(this));
        filterPopup.setOnDismissListener(new ProductCountPopupDismissListener(this));
        tab1Text = (TextView)findViewById(R.id.main_tab1);
        tab1Text.setOnClickListener(this);
        // 筛选弹窗的遮罩
        darkView = findViewById(R.id.main_darkview);
        // Both animations are used on the dark overlay shown behind the brand popup.
        fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);
        fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out_anim);
    }

    /**
     * Reads element 0 of order_count, so saleCount must be non-null and its order_count non-empty.
     * A failure here escapes to the catch in parseResponse.
     */
    void bindData(){
        orderCountText.setText(((EProductSaleCount.order_count) saleCount.getOrder_count().get(0)).getSale_price());
        orderNumText.setText(((EProductSaleCount.order_count) saleCount.getOrder_count().get(0)).getSale_num());
        //销量统计chart
        pieChart.setVisibility(View.GONE);
        emptyChartText.setVisibility(View.VISIBLE);
        //清空数据列表
        productListView.setAdapter(null);
        sortListView.setAdapter(null);
        List<EProductSaleCount.category_count> categoryCounts = saleCount.getCategory_count();
        List<String> nameList = new ArrayList<String>();
        List<Float> prices = new ArrayList<Float>();
        for (int i = 0; i < categoryCounts.size(); i++) {
            nameList.add(categoryCounts.get(i).getCategory_name());
            // Each total price string becomes a Float; for example "12.5" gives 12.5f. This loop
            // is outside the try, so a non-numeric price throws out of bindData.
            prices.add(Float.valueOf(categoryCounts.get(i).getTotal_price()));
        }
        // The legend adapter takes chartColors, which drawPieChart produces, so the chart must be
        // drawn first. Any error in this block is swallowed without a message.
        try{
            drawPieChart(nameList, prices,0);
            categoryAdapter = new CountLegendAdapter(this, categoryCounts, chartColors);
            productListView.setAdapter(categoryAdapter);
        } catch(Exception e){

        }

        //销量排行榜
        //清空数据
        rankingList = null;
        // A missing ranking leaves rankingList null, and the adapter is then built with null. A
        // failure here shows a toast instead of being swallowed.
        if (saleCount.getProduct_sale_ranking() != null) {
            rankingList = saleCount.getProduct_sale_ranking();
        }
        try{
            rankingAdapter = new ProductSaleRankingAdapter(this, rankingList);
            sortListView.setAdapter(rankingAdapter);
        }
        catch (Exception e){
            Toast.makeText(this,"没有完整数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view){
        switch (view.getId())
        {
            case R.id.back_img:
                try {
                    this.finish();
                } catch (Exception e) {
                }
                break;
            case R.id.tv_orderprice_sort://筛选排序
                // Flips sortOrder between 1 and 0. Any other value would also become 1.
                if(sortOrder == 1){
                    sortOrder = 0;
                }
                else{
                    sortOrder = 1;
                }
                //设置上下标志
                setSortIcon(priceSortIcon, sortOrder);
                // Re-sends the request with every current filter plus the new sort value.
                requestSaleCount(this,brandId, channelId, timeType, startTime ,endTime,String.valueOf(sortOrder));
                break;

            //筛选1
            case R.id.tv_channel_ids:
                // Before the first successful parse, channelNameList is empty, so the dialog has
                // no items.
                showOptionDialog(channelIdsText,channelNameList, "channel","");
                break;
            //筛选3
            case R.id.tv_time_type:
                // The labels in timeTypeList line up by position with the codes in
                // timeTypeOptions.
                showOptionDialog(timeTypeText, timeTypeList,"timeType","" );
                break;
            case R.id.main_tab1:
                togglePopup();
                break;
        }
    }
    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eproductcount);
        this.initViews();

        // Positions 0 to 3 of these labels match "today", "week", "month" and "time_slot" in
        // timeTypeOptions.
        timeTypeList.clear();
        timeTypeList.add("今天");
        timeTypeList.add("本周");
        timeTypeList.add("本月");
        timeTypeList.add("自定义");

        // The first request uses the field defaults: brand and channel "-1", time type "today",
        // sort 1 and empty times.
        requestSaleCount(this,brandId, channelId, timeType, startTime ,endTime,String.valueOf(sortOrder));
    }





    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int kyeCode, KeyEvent event){
        // Back finishes the screen directly and consumes the key. Every other key gets the default
        // handling.
        if(kyeCode == KeyEvent.KEYCODE_BACK){//返回键
            //退出当前activity
            EProductCountActivity.this.finish();
            return true;
        }
        else {
            return super.onKeyDown(kyeCode,event);
        }
    }

    private ListView productListView;
    private ListView sortListView;

    EProductSaleCount saleCount;

    private ProductSaleRankingAdapter rankingAdapter;
    private CountLegendAdapter categoryAdapter;
    private ArrayList<View> views = new ArrayList<View>();
    List<EProductSaleCount.product_sale_ranking> rankingList = new ArrayList<EProductSaleCount.product_sale_ranking>();
    private ArrayList<String> nameList = new ArrayList<String>();
    private ArrayList<ArrayList<String>> nameGroups = new ArrayList<ArrayList<String>>();


    /**
     * Both lists are replaced by each successfully parsed response.
     */
    List<EProductSaleCount.channel_list>   channelList;
    List<EProductSaleCount.brand_list>     brandList;

    List<String> timeTypeList =new ArrayList<String>();
    String brandId = "-1";
    /**
     * "-1" is the id paired with "全部渠道" in the channel option lists.
     */
    String channelId = "-1";
    String timeType = "today";
    /**
     * 1 and 0 select the two sort icons in setSortIcon and are sent as the "sort" parameter.
     */
    int sortOrder = 1;
    /**
     * Start and end times are sent only when timeType is "time_slot"; otherwise empty strings go
     * out.
     */
    String startTime = "";
    String endTime = "";
    String[] timeTypeOptions = new String[] { "today", "week", "month", "time_slot" };
    List<String> channelNameList = new ArrayList<String>();
    List<String> channelIdList = new ArrayList<String>();
    private TextView channelIdsText;//渠道
    TextView timeTypeText;//默认今天

    private ImageView brandIcon;
    private ImageView channelIcon;//渠道图标
    private ImageView timeTypeIcon;//时间图标
    private ImageView priceSortIcon;//排序图标

    /**
     * This one list instance backs the right-hand adapter. refreshBrandList edits it in place so
     * that adapter sees the change.
     */
    private List<EProductSaleCount.c_brand_list> cBrandList;
    private TextView titleText;
    private ImageView backImage;
    private TextView orderCountText;

    private TextView orderNumText;
    private TextView tab1Text;
    PopupWindow filterWindow;
    ListView leftList;
    ListView rightList;
    View darkView;
    private Animation fadeInAnim ;
    Animation fadeOutAnim ;
    DatePickerPopup filterPopup;
    private PieChart pieChart;

    private TextView emptyChartText;//饼状图没数据时显示


    /**
     * A null icon is ignored. Sort values other than 0 and 1 leave the icon unchanged.
     */
    private void setSortIcon(ImageView icon, int sortStatus){
        if(sortStatus == 1 && icon != null){
            icon.setImageResource(R.drawable.paixu_xia);
        }
        else if(sortStatus == 0 && icon != null){
            icon.setImageResource(R.drawable.paixu_shang);
        }
    }
    /**
     * When keywords is "-1", brandId takes colorName; otherwise it takes keywords. For example,
     * ("12", "-1", text) sets brandId to "12". Either way the request is re-sent with all current
     * filters.
     */
    void applyFilter(String colorName, String keywords, String selectedCount){
        tab1Text.setText(selectedCount);
        if (keywords.equals("-1")) {
            brandId = colorName;
            requestSaleCount(EProductCountActivity.this,brandId, channelId, timeType, startTime ,endTime,String.valueOf(sortOrder));
        } else {
            brandId = keywords;
            requestSaleCount(EProductCountActivity.this,brandId, channelId, timeType, startTime ,endTime,String.valueOf(sortOrder));
        }
    }

    /**
     * Precondition: setupPopup has already run, since cBrandList is null until then. Mutating the
     * list in place keeps the reference the adapter was built with.
     */
    void refreshBrandList(List<EProductSaleCount.c_brand_list> cpList, BrandAdapter2 rightAdapter) {

        cBrandList.clear();
        cBrandList.addAll(cpList);
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the brand, channel and time tabs back to grey text and the default icon.
     */
    final void resetTabColors() {
        brandIcon.setBackgroundResource(R.drawable.moren_jiao);
        channelIdsText.setTextColor(Color.parseColor("#888888"));
        channelIcon.setBackgroundResource(R.drawable.moren_jiao);
        timeTypeText.setTextColor(Color.parseColor("#888888"));
        timeTypeIcon.setBackgroundResource(R.drawable.moren_jiao);
    }
    private void setupPopup() {

        // A new popup and new adapters are created on every parse, replacing the previous ones.
        filterWindow = new PopupWindow(this);
        View rootView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        leftList = (ListView)rootView.findViewById(R.id.pop_listview_left);
        rightList = (ListView)rootView.findViewById(R.id.pop_listview_right);
        filterWindow.setContentView(rootView);
        filterWindow.setBackgroundDrawable(new PaintDrawable());
        filterWindow.setFocusable(true);
        // The height is two fifths of the screen; for example, a 1920-pixel-high screen gives 768.
        filterWindow.setHeight(ScreenUtil.getScreenHeight(this)*2/5);
        filterWindow.setWidth(ScreenUtil.getScreenWidth(this));
        filterWindow.setOnDismissListener(new ProductCountDismissListener2(this));
        final BrandListAdapter brandListAdapter = new BrandListAdapter(this, brandList);//父列表
        leftList.setAdapter(brandListAdapter);

        cBrandList = new ArrayList<EProductSaleCount.c_brand_list>();
        // The right list starts with the child brands of the first brand, or empty if it has none.
        // An empty brandList throws here.
        if ((brandList.get(0).getC_brand_list() != null)
                && (brandList.get(0).getC_brand_list().size() > 0)) {
            cBrandList.addAll(brandList.get(0).getC_brand_list());//子列表
        }
        final BrandAdapter2 rightAdapter = new BrandAdapter2(this, cBrandList);//子列表
        rightList.setAdapter(rightAdapter);
        // Each click listener gets the other list's adapter: the left listener gets the right
        // adapter, and the right listener gets the left adapter.
        leftList.setOnItemClickListener(new ProductCountBrandClickListener(this, rightAdapter));
        rightList.setOnItemClickListener(new ProductCountSubBrandClickListener(this, brandListAdapter));
    }


    /**
     * Does nothing until setupPopup has run, which happens only after a response has been parsed.
     */
    private void togglePopup(){
        if(filterWindow == null){
            return;
        }
        if(filterWindow.isShowing()){
            filterWindow.dismiss();
        }
        else{
            // The popup drops below the divider line while the dark overlay fades in behind it.
            filterWindow.showAsDropDown(findViewById(R.id.main_div_line));
            filterWindow.setAnimationStyle(-1);
            darkView.startAnimation(fadeInAnim);
            darkView.setVisibility(View.VISIBLE);
        }
    }

    // 网络请求
    public void requestSaleCount(final Context context,final String bId,final String cId,final String timeT, final String startT,final String endT,final String sortType) {
        // 判断网络
        NetworkUtils networkUtil = new NetworkUtils();
        // With no network, a dialog is shown and no request is sent, so the loading indicator
        // never appears.
        if (!networkUtil.isNetworkAvailable(this)) {
            AlertDialogBuilder dlgBuilder = new AlertDialogBuilder(this);
            dlgBuilder.setMessage("网络异常请重新设置");
            dlgBuilder.setTitle("提示");
            dlgBuilder.setPositiveButton("确定", new ProductCountWifiListener(this));
            dlgBuilder.setNegativeButton("取消", new ProductCountDismissListener(this));
            dlgBuilder.create().show();
            return;
        }
        // The loading indicator is skipped when either silent flag is set.
        if (!(PrefKeys.silentRefresh || PrefKeys.silentLoad)) {
            showLoading("数据加载中...");
        }

        String url;
        String queryType;
        RestUrlBuilder builder = new RestUrlBuilder(ServerConfig.getInstance().getServerUrl(), ServerConfig.getInstance()
                .getServerKey());
        List<BasicNameValuePair> valuePairs = new ArrayList<BasicNameValuePair>();
        // Missing preferences fall back to empty strings, which are still sent as parameters.
        String userType = PrefsHelper.getString(appContext,
                PrefKeys.USER_TYPE, "");
        String enterpriseId = PrefsHelper.getString(appContext,
                PrefKeys.ENTERPRISE_ID, "");

        valuePairs.add(new BasicNameValuePair("userType", userType));
        valuePairs.add(new BasicNameValuePair("enterpriseId", enterpriseId));
        valuePairs.add(new BasicNameValuePair("brand_id", bId));
        valuePairs.add(new BasicNameValuePair("channel_ids", cId));
        valuePairs.add(new BasicNameValuePair("time_type", timeT));
        // Only "time_slot" sends the given range. Other time types send empty start and end values
        // so that both parameters are always present.
        if (timeT.equals("time_slot")) {//自定义
            valuePairs.add(new BasicNameValuePair("start_time", startT));
            valuePairs.add(new BasicNameValuePair("end_time", endT));
        }else{
            valuePairs.add(new BasicNameValuePair("start_time", ""));
            valuePairs.add(new BasicNameValuePair("end_time", ""));
        }
        valuePairs.add(new BasicNameValuePair("sort", sortType));//价格排序
        queryType = "E_ProductSaleCountDetail";

        // The query type and parameters are built into one GET URL. The callback receives both
        // this activity and the given context.
        url = builder.buildQueryUrl(queryType, "", valuePairs);
        Log.w("Rest", queryType + ">>>url>>>" + url);
        OkHttpUtils.get(url, new ProductCountCallback(this,context));
    }
    public void showOptionDialog(final TextView tv, final List<String> options,
                                 final String tag,final String preCh) {
        new TopListDialog(EProductCountActivity.this).build()  //Dialog构建
                .setPadding(30, 50, 30, 20) //内边距
                .setCancelable(true) //是否可以取消
                .setCanceledOnTouchOutside(true).setItems(options,preCh, //列表项
                        new ProductCountSelectListener(this,tag,tv,options)).show();//点击事件
    }


    private com.garradex.widget.PieChartBuilder chartHelper;
    int[] chartColors;
    /**
     * 饼图统计
     */
    void drawPieChart( List<String> nameList,List<Float> pList,float t) {
        pieChart.setVisibility(View.VISIBLE);
        emptyChartText.setVisibility(View.GONE);

        chartHelper = new PieChartBuilder(this);

        com.github.mikephil.charting.data.PieData chartData = chartHelper.createPieData(5, 50f,
                nameList, pList,
                t, true);
        chartData.notifyDataChanged();
        chartColors = null;
        chartColors = chartHelper.setupPieChart(pieChart, chartData,
                "");
    }
}
