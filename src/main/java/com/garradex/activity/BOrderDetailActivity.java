/*
 * Shows one business order's details and lets the user confirm or refuse a new order. onCreate
 * reads the app key and secret from preferences, takes the order code from the launching intent,
 * binds the views and calls loadDetail, which sends a GET for the order. onDetailLoaded parses a
 * detail JSON string into callInfo, which is the state that fillViews and setupGoodsGrid read, so
 * it must run before either of them. The confirm and refuse buttons go through onClick to
 * postOrderAction, which sends a POST with a Base64 payload and an OrderEditCallback.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.adapter.OrderBodyAdapter2;
import com.garradex.api.RestUrlBuilder;
import com.garradex.bean.BOrderDetailBean;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.util.NameValuePair2;
import com.garradex.util.OkHttpUtils;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class BOrderDetailActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Set in onCreate from the "rodercode" intent extra, which is null when the extra is absent.
	 * It is used as the resource id both when loading the detail and when posting actions.
	 */
	String orderCode;

	private TextView orderTypeText;
	private TextView orderIdText;
	private TextView editText;
	private TextView statusText;
	private TextView priceText;
	private TextView payStatusText;
	private TextView distributionStatusText;
	private TextView orderTimeText;
	private TextView appointmentTimeText;
	private TextView channelText;
	private TextView customerText;
	private TextView contactsText;
	private TextView telText;
	private TextView addressText;
	private TextView deliveryTimeText;
	private TextView remarkText;
	private TextView payClassTypeText;
	private TextView payRemarkText;
	private TextView allPriceText;
	private TextView saleText;
	private TextView freightText;
	private TextView discountText;
	private TextView totalPriceText;
	private Button   updateButton;
	private Button   cancelButton;

	private LinearLayout buttonLayout;
	private LinearLayout zfbLayout;
	private LinearLayout weixinLayout;
	private LinearLayout bankAccountLayout;
	private LinearLayout bankNumberLayout;
	private LinearLayout bankNameLayout;

	private TextView accountText;
	private TextView bankNameText;
	private TextView bankNumberText;

	private ImageView backImage;
	private OrderBodyAdapter2 goodsAdapter;

	private GridView   goodsGrid;
	/**
	 * Assigned only in onDetailLoaded. fillViews and setupGoodsGrid dereference it without checks,
	 * so they can only run after a detail response has been parsed.
	 */
	BOrderDetailBean.CallInfoOrderDetail callInfo;


	/**
	 * Both values are read from preferences in onCreate before any request is built. Each
	 * RestUrlBuilder here receives the secret first and the key second.
	 */
	String appKey;
	String appSecret;

	/**
	 * Posts an action (e.g. confirm or refuse) for the given order; the request
	 * parameters are sent as a Base64-encoded payload.
	 */
	private void postOrderAction(String ordercode,String status,String pay_status,String contact,String tel,String delivery_time,String delivery_address,String remark,String delivery_status){
		// Only userType goes into the header list. The enterprise id and all the action fields go
		// into the parameter list.
		List<NameValuePair> headerFields=new ArrayList<NameValuePair>();
		List<NameValuePair> requestParams=new ArrayList<NameValuePair>();
		RestUrlBuilder restBuilder = new RestUrlBuilder(this.appSecret,this.appKey);
		headerFields.add(new BasicNameValuePair("userType", PrefsHelper.getString(this, PrefKeys.USER_TYPE,"" )));
		requestParams.add(new BasicNameValuePair("enterpriseId", PrefsHelper.getString(this, PrefKeys.ENTERPRISE_ID,"" )));
		requestParams.add(new BasicNameValuePair("actionType", status));
		requestParams.add(new BasicNameValuePair("payStatus", pay_status));
		requestParams.add(new BasicNameValuePair("contact", contact));
		requestParams.add(new BasicNameValuePair("tel", tel));
		requestParams.add(new BasicNameValuePair("deliveryTime", delivery_time));
		requestParams.add(new BasicNameValuePair("deliveryAddress", delivery_address));
		requestParams.add(new BasicNameValuePair("remark", remark));
		requestParams.add(new BasicNameValuePair("deliveryStatus", delivery_status));
		// The query string built from these same parameters is what gets Base64-encoded into the
		// "payload" form field. The URL builder also receives both lists.
		String queryString=restBuilder.toQueryString(requestParams);
		String url=restBuilder.buildPostUrl("E_Order", ordercode, headerFields,requestParams);

		List<NameValuePair2> postParams=new ArrayList<NameValuePair2>();
		// If the encoding throws, postParams stays empty and the post below still goes out without
		// a payload. Base64.DEFAULT adds line breaks to longer output.
		try {
			postParams.add(new NameValuePair2("payload",Base64.encodeToString(queryString.getBytes("UTF-8"), Base64.DEFAULT)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		OkHttpUtils.post(url,new OrderEditCallback(this), postParams);
	}
	/**
	 * Lays every goods item out in one row, with one column per item and the grid width fixed to
	 * 104dp per item. For example, 3 items at density 2.0 give a width of 624px and columns of
	 * 200px each. An empty orderBody gives a width of 0.
	 */
	private void setupGoodsGrid() {
		int count=callInfo.orderBody.size();
		DisplayMetrics dm=new  DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density=dm.density;
     	LinearLayout.LayoutParams params =new LinearLayout.LayoutParams((int) (104*count*density), LinearLayout.LayoutParams.MATCH_PARENT);
		goodsGrid.setLayoutParams(params);
		goodsGrid.setColumnWidth((int) (100*density));// 设置列表项宽
		// This spacing is in raw pixels, not scaled by density the way the widths are.
		goodsGrid.setHorizontalSpacing(5); // 设置列表项水平间距
		goodsGrid.setStretchMode(GridView.NO_STRETCH);
		goodsGrid.setNumColumns(count); // 设置列数量=列表集合数

		goodsAdapter = new OrderBodyAdapter2(this, callInfo.orderBody);
		goodsGrid.setAdapter(goodsAdapter);
	}

    /**
     * Shows the loading indicator and then builds a GET URL for E_Order, using the order code as
     * the id and uid, userType and is_sku=1 as parameters. The result is handed to
     * OrderDetailCallback.
     */
    void loadDetail(String orderCode){
    	showLoading("数据加载中...");
		RestUrlBuilder restBuilder = new RestUrlBuilder(this.appSecret,this.appKey);
		List<NameValuePair> requestParams=new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("uid", PrefsHelper.getString(this, PrefKeys.UID,"" )));
		requestParams.add(new BasicNameValuePair("userType", PrefsHelper.getString(this, PrefKeys.USER_TYPE,"" )));
		requestParams.add(new BasicNameValuePair("is_sku", "1"));
		
		String url=restBuilder.buildUrl("E_Order", orderCode, requestParams);
		
		Log.d("rrcc",">>>>--AA--detail="+url);
    	OkHttpUtils.get(url, new OrderDetailCallback(this));
    }
    
    /**
     * Replaces callInfo with the parsed response and then redraws every field. A malformed JSON
     * string makes Gson throw here before callInfo changes.
     */
    void onDetailLoaded(String json){
    	BOrderDetailBean bean=parseDetail(json);
    	callInfo=bean.CallInfo;
    	fillViews();
    }
    
    BOrderDetailBean parseDetail(String json){
    	Gson gson=new Gson();
    	BOrderDetailBean bean=gson.fromJson(json, BOrderDetailBean.class);
    	return bean;
    }

	/**
	 * This must run after setContentView and before fillViews, because every field used later is
	 * looked up here. It also registers this activity as the click listener for the edit text, the
	 * two buttons and the back image.
	 */
	void bindViews(){
		orderTypeText=(TextView) findViewById(R.id.order_type);
		orderIdText=(TextView) findViewById(R.id.order_id);
		editText=(TextView) findViewById(R.id.order_edit);
		statusText=(TextView) findViewById(R.id.order_status);
		priceText=(TextView) findViewById(R.id.order_price);
		payStatusText=(TextView) findViewById(R.id.order_paystatus);
		distributionStatusText=(TextView) findViewById(R.id.order_distributionstatus);
		orderTimeText=(TextView) findViewById(R.id.order_time);
		appointmentTimeText=(TextView) findViewById(R.id.appointment_time);
		channelText=(TextView) findViewById(R.id.channel);
		customerText=(TextView) findViewById(R.id.customer);
		contactsText=(TextView) findViewById(R.id.contacts);
		telText=(TextView) findViewById(R.id.tel);
		addressText=(TextView) findViewById(R.id.address);
		deliveryTimeText=(TextView) findViewById(R.id.delivery_time);
		remarkText=(TextView) findViewById(R.id.remark);
		payClassTypeText=(TextView) findViewById(R.id.pay_class_type);
		payRemarkText=(TextView) findViewById(R.id.pay_remark);

		goodsGrid=(GridView) findViewById(R.id.lv_goods);

		editText.setOnClickListener(this);
		allPriceText=(TextView) findViewById(R.id.product_allprice);
		saleText=(TextView) findViewById(R.id.product_sale);
		freightText=(TextView) findViewById(R.id.product_freight);
		discountText=(TextView) findViewById(R.id.product_discount);
		totalPriceText=(TextView) findViewById(R.id.all_price);
		updateButton=(Button) findViewById(R.id.update_btn);
		cancelButton=(Button) findViewById(R.id.cancel_btn);
		updateButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		backImage=(ImageView) findViewById(R.id.back_img);
		backImage.setOnClickListener(this);

		buttonLayout=(LinearLayout) findViewById(R.id.btn_layout);
		zfbLayout=(LinearLayout) findViewById(R.id.ly_zfb);
		weixinLayout=(LinearLayout) findViewById(R.id.ly_weixin);
		bankAccountLayout=(LinearLayout) findViewById(R.id.ly_bank_account);
		bankNumberLayout=(LinearLayout) findViewById(R.id.ly_bank_number);
		bankNameLayout=(LinearLayout) findViewById(R.id.ly_bank_name);

		accountText=(TextView) findViewById(R.id.account);
		bankNameText=(TextView) findViewById(R.id.bank_name);
		bankNumberText=(TextView) findViewById(R.id.bank_number);

	}

	void fillViews(){
		statusText.setText(callInfo.orderHeader.getStatus_string());
		orderIdText.setText(callInfo.orderHeader.getOrdercode());
		priceText.setText(callInfo.orderHeader.getPrice()+"元");
		payStatusText.setText(callInfo.orderHeader.getPay_status_string());
		distributionStatusText.setText(callInfo.orderHeader.getDelivery_status_string());
		// The confirm and refuse buttons are shown only when the status string is exactly "新订单".
		// Any other status hides them, so the order actions can only be reached for that status.
		if(callInfo.orderHeader.getStatus_string().equals("新订单")){
			buttonLayout.setVisibility(View.VISIBLE);
		}else{
			buttonLayout.setVisibility(View.GONE);
		}
		appointmentTimeText.setText(callInfo.orderHeader.getDelivery_time());
		orderTimeText.setText(callInfo.orderHeader.getInsert_time());
		channelText.setText(callInfo.orderHeader.getChannel_name());
		customerText.setText(callInfo.orderHeader.getCustomer_company());
		contactsText.setText(callInfo.orderHeader.getContact());
		telText.setText(callInfo.orderHeader.getTel());
		addressText.setText(callInfo.orderHeader.getDelivery_address());
		deliveryTimeText.setText(callInfo.orderHeader.getDelivery_time());
		remarkText.setText(callInfo.orderHeader.getRemark());
		payClassTypeText.setText(callInfo.orderHeader.getPay_class_type());
		// For "线上支付", all bank rows are hidden and one panel is shown: the ZFB panel if the pay
		// class code is "ZFB", otherwise the weixin panel. Any other pay class type shows the bank
		// account, number and name rows and fills them.
		if(callInfo.orderHeader.getPay_class_type().equals("线上支付")){
			bankAccountLayout.setVisibility(View.GONE);
			bankNumberLayout.setVisibility(View.GONE);
			accountText.setVisibility(View.GONE);
			bankNumberText.setVisibility(View.GONE);
			bankNameLayout.setVisibility(View.GONE);
			if(callInfo.orderHeader.getPay_class_code().equals("ZFB")){
				zfbLayout.setVisibility(View.VISIBLE);
				weixinLayout.setVisibility(View.GONE);
			}else{
				zfbLayout.setVisibility(View.GONE);
				weixinLayout.setVisibility(View.VISIBLE);
			}
		}else{
			bankAccountLayout.setVisibility(View.VISIBLE);
			bankNumberLayout.setVisibility(View.VISIBLE);
			bankNameLayout.setVisibility(View.VISIBLE);
			accountText.setVisibility(View.VISIBLE);
			bankNumberText.setVisibility(View.VISIBLE);
			zfbLayout.setVisibility(View.GONE);
			weixinLayout.setVisibility(View.GONE);
			accountText.setText(callInfo.orderHeader.getAccount());
			bankNumberText.setText(callInfo.orderHeader.getBank_number());
			bankNameText.setText(callInfo.orderHeader.getBank_name());
		}
		
		// The grid is built after the header fields are filled. The totals below show header
		// values prefixed with "¥", while priceText above appends "元" instead.
		setupGoodsGrid();
		allPriceText.setText("¥"+callInfo.orderHeader.getPrice());
		saleText.setText("¥"+callInfo.orderHeader.getDiscount());
		freightText.setText("¥"+callInfo.orderHeader.getDelivery_charge());
		discountText.setText("¥"+callInfo.orderHeader.getCoupon());
		totalPriceText.setText("¥"+callInfo.orderHeader.need_pay_price);

	}


	@Override
	public void onClick(View v) {
		// The back image finishes the activity. Update posts "confirm" and cancel posts "refuse",
		// each sending only the order code and the action, with every other field as an empty
		// string.
		switch(v.getId()){
		case R.id.back_img:
			try
			{
				finish();
			}
			catch(Exception e){}
			break;
		case R.id.update_btn:
			postOrderAction(orderCode, "confirm","", "","", "","","","");
			break;
		case R.id.cancel_btn:
			postOrderAction(orderCode, "refuse","", "","", "","","","");
			break;
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_border_detail);
		appKey = PrefsHelper.getString(appContext, PrefKeys.APP_KEY,"");
		appSecret = PrefsHelper.getString(appContext, PrefKeys.APP_SECRET,"");
		// This extra name must match the one used by whatever starts this activity.
		orderCode=getIntent().getStringExtra("rodercode");
		// Views are bound before the detail request is issued, so the fields exist by the time a
		// response is rendered.
		bindViews();
		loadDetail(orderCode);
	} 

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled=false;
		switch(keyCode)
		{
		// The back key finishes the activity and consumes the event. All other keys are left to
		// the superclass.
		case KeyEvent.KEYCODE_BACK:
			finish();
			handled=true;
			break;
		default:
			handled=super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}
}
