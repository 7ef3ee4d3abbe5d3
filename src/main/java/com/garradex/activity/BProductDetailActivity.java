/*
 * Loads one product, chosen by the "productId" intent extra, from the E_Product endpoint. It fills
 * the name, brand and unit texts, a SKU list, a channel list and an auto-switching picture strip.
 * loadDetail sends a GET with a callback object, and handleDetailResponse takes the raw JSON,
 * parses it with Gson and passes its CallInfo part to bindProductDetail and showPictures.
 * showAttributeDialog opens a full-screen popup with two price fields for one SKU.
 * updateProductSku and updateProductChannel post changes, each putting its field pairs both into
 * the URL builder and into a Base64 payload form field.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garradex.adapter.ChannelAdapter2;
import com.garradex.adapter.ProductDetailSkuAdapter;
import com.garradex.api.RestUrlBuilder;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.bean.BProductDetailBean;
import com.garradex.bean.UAdvertise;
import com.garradex.bean.UserLoginBean;
import com.garradex.util.DetailsAutoSwitchPicHolder;
import com.garradex.util.LogUtil;
import com.garradex.util.NameValuePair2;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ViewFinder;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * B端产品详情页
 *
 */
public class BProductDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Kept so initAutoPlayPic can find the picture container inside the inflated content.
     */
    private View rootView;
    private FrameLayout picContainer;
    /**
     * Replaced on each showPictures call; the earlier one is stopped first, and the current one is
     * stopped again in onDestroy.
     */
    private DetailsAutoSwitchPicHolder picSwitcher;
    String productId;
    private TextView nameText;
    private TextView typeText;
    private TextView specText;
    private ListView skuListView;
    private ProductDetailSkuAdapter skuAdapter;
    private ListView channelListView;
    private ChannelAdapter2 channelAdapter;
    private ImageView backImg;
    List<BProductDetailBean.channel> channels = new ArrayList<BProductDetailBean.channel>();
    List<BProductDetailBean.sku> skus =  new ArrayList<BProductDetailBean.sku>();
    //编辑框输入的最低价
    EditText minPriceEdit ;
    //编辑框输入的价格
    EditText priceEdit;

    /**
     * A new switcher view is added to the container on every call, and the one before stops. It
     * needs appContext, which onCreate sets before loading starts.
     */
    private void initAutoPlayPic() {
        picContainer = (FrameLayout)ViewFinder.findView(rootView, R.id.auto_play_pic_container);
        if (picSwitcher != null) {
            picSwitcher.stop();
        }
        picSwitcher = new DetailsAutoSwitchPicHolder(appContext);
        View picContainerView = picSwitcher.getContentView();
        picContainer.addView(picContainerView);
    }

	/**
	 * The popup is focusable and fills the screen, so it takes touches and key input until
	 * dismissed; it is shown with a vertical offset equal to the status bar height. The two edit
	 * fields are stored in fields rather than locals, so code given this activity, such as the
	 * confirm listener built with skuId, can read the entered prices.
	 */
	public void showAttributeDialog(final View v , final String skuId , String minprice , String price) {
		PopupWindow popup = null;  
		View layout = LayoutInflater.from(this).inflate(R.layout.dialog_product_attribute, null);  
        popup = new PopupWindow(layout,  
                ViewGroup.LayoutParams.MATCH_PARENT,  
                ViewGroup.LayoutParams.MATCH_PARENT,  
                true);  
        popup.setTouchable(true);  
        popup.setClippingEnabled(false);
	    popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));  
	    popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);  
	    popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);  
	    popup.showAtLocation(v, Gravity.CENTER_VERTICAL, 0, getStatusBarHeight()); 

		minPriceEdit = (EditText)layout.findViewById(R.id.minprice);
		priceEdit = (EditText)layout.findViewById(R.id.price);
		minPriceEdit.setText(minprice);
		priceEdit.setText(price);
		Button cancelbtn = (Button)layout.findViewById(R.id.cancelbtn);  
        Button confirmbtn = (Button)layout.findViewById(R.id.confirmbtn); 
        Button exitbtn = (Button)layout.findViewById(R.id.exitbtn);
        
        exitbtn.setOnClickListener(new PopupDismissClickListener(this,popup));

        confirmbtn.setOnClickListener(new ProductEditConfirmListener(this,skuId,popup));

        cancelbtn.setOnClickListener(new PopupCancelClickListener(this,popup));
	}	
	
	/**
	 * The three text labels are always set. Each list gets a new adapter only when its part of the
	 * response is non-null, so a missing list keeps whatever adapter it had before.
	 */
	void bindProductDetail(BProductDetailBean.CallInfoProductDetail obj){
		nameText.setText("名称："+obj.getName());
		typeText.setText("分类："+obj.getBrand_name());
		specText.setText("规格："+obj.getSell_unit_string());
		
		//展示sku列表
		if(obj.getSku_info()!= null){
			skuAdapter = new ProductDetailSkuAdapter(this,obj.getSku_info() ,obj.getStock_warning());	
			skuListView.setAdapter(skuAdapter);
		}	
		if(obj.getChannel_info()!=null){
			channelAdapter = new ChannelAdapter2(this,obj.getChannel_info());
			channelListView.setAdapter(channelAdapter);
		}
	}

	/**
	 * The user type and enterprise id come from preferences and default to empty strings.
	 * channel_id goes into both the URL list and the payload pairs, while issale goes only into
	 * the payload pairs. Both lists go to buildEncodedUrl with productId as the resource id.
	 */
	public void updateProductChannel(String productId ,String isSale ,String channeId){
		List<NameValuePair> list = new ArrayList<>();
		List<NameValuePair> params = new ArrayList<>();
		RestUrlBuilder restUrlBuilder = new RestUrlBuilder(ServerConfig.getInstance().getServerUrl(),ServerConfig.getInstance().getAccessToken());
		list.add(new BasicNameValuePair("userType", PrefsHelper.getString(this, PrefKeys.USER_TYPE,"")));
		list.add(new BasicNameValuePair("enterpriseId", PrefsHelper.getString(this, PrefKeys.ENTERPRISE_ID,"")));
		list.add(new BasicNameValuePair("channel_id", channeId));
		params.add(new BasicNameValuePair("issale" , isSale));
		params.add(new BasicNameValuePair("channel_id" , channeId));
		String s = restUrlBuilder.toQueryString(params);
		List<NameValuePair2> list2 = new ArrayList<>();
		try {
			// The payload is the query string of params, taken as UTF-8 bytes and Base64-encoded
			// with flags 0 (DEFAULT), which pads and wraps lines. If the encoding exception is
			// caught, list2 stays empty and the post carries no payload field.
			list2.add(new NameValuePair2("payload", Base64.encodeToString(s
					.getBytes("UTF-8"), 0)));
			LogUtil.debug("rrcc",">>>>--updateE_ProductChannel--payload="+Base64.encodeToString(s
					.getBytes("UTF-8"), 0));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = restUrlBuilder.buildEncodedUrl("E_Product", productId,
				list ,params);
		LogUtil.debug("rrcc",">>>>--updateE_ProductChannel--url="+url);
		OkHttpUtils.post(url, new ProductChannelUpdateCallback(this), list2);
	}
	/**
	 * Builds its request the same way as updateProductChannel, but against E_ProductSku keyed by
	 * skuId. The user type and enterprise id come from the logged-in person in ServerConfig rather
	 * than from preferences.
	 */
	public void updateProductSku(String skuId ,String productId, String costPrice,String sellPrice){
		List<NameValuePair> list = new ArrayList<>();
		List<NameValuePair> params = new ArrayList<>();
		RestUrlBuilder restUrlBuilder = new RestUrlBuilder(ServerConfig.getInstance().getServerUrl(),ServerConfig.getInstance().getAccessToken());
	    UserLoginBean.Person person = ServerConfig.getInstance().getPerson();
		list.add(new BasicNameValuePair("userType", person.getType()));
		list.add(new BasicNameValuePair("enterpriseId", person.getEnterpriseId()));
		params.add(new BasicNameValuePair("cost", costPrice));
		params.add(new BasicNameValuePair("sellprice", sellPrice));
		String s = restUrlBuilder.toQueryString(params);
		List<NameValuePair2> list2 = new ArrayList<>();
		try {
			list2.add(new NameValuePair2("payload", Base64.encodeToString(s
					.getBytes("UTF-8"), 0)));
			LogUtil.debug("rrcc",">>>>--updateE_Customer--payload="+Base64.encodeToString(s
					.getBytes("UTF-8"), 0));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = restUrlBuilder.buildEncodedUrl("E_ProductSku", skuId,
				 list , params);
		OkHttpUtils.post(
				url,
				new ProductEditCallback(this), list2);
	}

	public void showPictures(BProductDetailBean.CallInfoProductDetail callInfo) {
		List<String> scroller = callInfo.getScroller_imgs();
		// An empty image list gets one fixed entry appended to the bean's own list, so the
		// switcher always has at least one item. Each string then becomes the icon URL of a
		// UAdvertise.
		if(scroller.size() == 0){
			scroller.add("2130837668");
		}
		List<UAdvertise> obj = new ArrayList<UAdvertise>();
		for(int i = 0;i< scroller.size();i++){
			UAdvertise advertise = new UAdvertise();
			advertise.setIcon_url(scroller.get(i));
			obj.add(advertise);
		}

		// The switcher is created only here, after the detail data arrives, so picSwitcher stays
		// null until a first response has been shown.
		initAutoPlayPic();
		picSwitcher.setData(obj);//传进来图片链接数组
		picSwitcher.start();
	}
	
	public void loadDetail(String productId) {
		// The request is asynchronous; its result goes to a ProductDetailCallback that holds this
		// activity.
		showLoading("数据加载中...");
		RestUrlBuilder restUrlBuilder = new RestUrlBuilder(
				ServerConfig.getInstance().getServerUrl(),
				ServerConfig.getInstance().getAccessToken());
		List<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("uid" ,PrefsHelper.getString(this, PrefKeys.UID , "")));
		params.add(new BasicNameValuePair("userType" ,PrefsHelper.getString(this, PrefKeys.USER_TYPE , "")));
		params.add(new BasicNameValuePair("enterpriseId" ,PrefsHelper.getString(this, PrefKeys.ENTERPRISE_ID , "")));
		String url = restUrlBuilder.buildQueryUrl("E_Product", productId, params);
		LogUtil.debug("rrcc", ">>>>--getE_ProductDetail--url="+url);
		OkHttpUtils.get(url,new ProductDetailCallback(this));
	}
	
	/**
	 * Expects the raw JSON body. Text and lists are bound before the pictures, and both steps read
	 * the same CallInfo object.
	 */
	void handleDetailResponse(String result) {
		BProductDetailBean detailBean = parseDetail(result);
		BProductDetailBean.CallInfoProductDetail product = detailBean.CallInfo;
		bindProductDetail(product);
		showPictures(product);
	}

	BProductDetailBean parseDetail(String json) {
		Gson gson = new Gson();
		BProductDetailBean productDetail = gson.fromJson(json, BProductDetailBean.class);
		return productDetail;
	}

	void initViews(){
	    nameText = (TextView)findViewById(R.id.product_name);
	    typeText = (TextView)findViewById(R.id.product_type);
	    specText = (TextView)findViewById(R.id.product_spec);
	    skuListView = (ListView)findViewById(R.id.lv_product_type);
		channelListView = (ListView)findViewById(R.id.lv_product_channel);
		backImg = (ImageView)findViewById(R.id.back_img);
		backImg.setOnClickListener(this);
	}

	/**
	 * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when
	 * that resource is absent, so the height stays 0 and the popup gets no offset.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			this.finish();
			break;
		}
	}
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into rootView rather than set by id, so the picture container can
        // later be looked up inside it.
        rootView = View.inflate(this, R.layout.activity_bproduct_detail, null);
        setContentView(rootView);
        appContext = this;
        productId = this.getIntent().getStringExtra("productId");
        initViews();
        // The detail is requested once per creation; unlike the statistics screen, nothing reloads
        // on resume.
        loadDetail(productId);
    }

    @Override
    protected void onDestroy() {
        // The picture switcher exists once the detail has loaded.
        if (picSwitcher != null) {
            picSwitcher.stop();
        }
        super.onDestroy();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	
}
