/*
 * Loads the merchant's payment options and tracks which channel and item the user picked, so that
 * confirmPay can report that item's code. loadPayTypes sends a GET that PayTypeCallback returns to
 * parsePayTypes, which hands the list to the view. The view then calls setPayMode with a channel
 * position and its items. That call stores the items and, through checkPayItem or selectPayItem,
 * sets one pay code and empties the other. confirmPay reads channelType and those codes.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.api.RestUrlBuilder;
import com.garradex.bean.UOrderDetails;
import com.garradex.bean.UPayType;
import com.garradex.bean.UPayType.Items;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.PayTypeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PayTypePresenter {

	private String onlinePayCode = "";
	private String offlinePayCode = "";
	private List<Items> payTypes;
	private String channelType;
	PayTypeView view;
	/**
	 * -1 matches no position, so the first setPayMode call never returns early.
	 */
	int currentMode = -1;
	public PayTypePresenter(PayTypeView view){
		this.view = view;
	}
	
	void parsePayTypes(String body) {
		ApiResponse response = new ApiResponse();
		response.parseJson(body);
		if(response.getSuccess() !=1)
			view.showErrorMessage(response.getErrorMsg());
		else {
			String callInfo = response.getCallInfo();
			// An empty callInfo is shown as a remark error, and a callInfo that Gson cannot parse
			// shows nothing at all.
			if ("".equals(callInfo)) {
				view.showRemarkError("商家暂未开通支付功能...");
			} else {
				
				Gson gson = new Gson();
				UOrderDetails detailsResult = null;
				try {
					detailsResult = gson.fromJson(callInfo,
							UOrderDetails.class);
				} catch (Exception e) {
					detailsResult = null;
				}
				if (detailsResult != null) {
					// The list shown here is not stored in payTypes; only setPayMode fills that
					// field.
					List<UPayType> payTypes = detailsResult.getPayTypeList();
					view.showPayTypes(payTypes);
				}
			}
		}
	}

	private void requestPayTypes(Context context) {
		view.showToast("加载中...");
		RestUrlBuilder restHelper = new RestUrlBuilder(
				ServerConfig.getInstance().getServerUrl(), ServerConfig.getInstance()
						.getAppKey());
		List<NameValuePair> nameParams = new ArrayList<NameValuePair>();
		nameParams.add(new BasicNameValuePair("userType", PrefsHelper.getString(
				context, PrefKeys.USER_TYPE, "")));
		nameParams.add(new BasicNameValuePair("enterpriseId",
				PrefsHelper.getString(context, PrefKeys.ENTERPRISE_ID, "")));
		nameParams.add(new BasicNameValuePair("channelId", PrefsHelper.getString(
				context, PrefKeys.CHANNEL_ID, "")));
		nameParams.add(new BasicNameValuePair("customer_id",
				PrefsHelper.getString(context, PrefKeys.CUSTOMER_ID, "")));
		String urlPay = restHelper.buildUrl("PayTypeList", "", nameParams);

		Log.w("Rest", "PayTypeList>>>url>>>" + urlPay);
		OkHttpUtils.get(urlPay, new PayTypeCallback(this));
	} 

	public void confirmPay() {		
		// A chosen channel whose code is still empty gets a message. Past these checks, any
		// channelType other than "1", such as "2" or null, shows offlinePayCode through
		// showMessage.
		if("1".equals(channelType) && "".equals(onlinePayCode)){
			view.showErrorMessage("商家暂未设置线上支付");
		}else if("0".equals(channelType) && "".equals(offlinePayCode)){
			view.showErrorMessage("商家暂未设置线下支付");
		}else{
			view.showToast("确认中...");
			if ("1".equals(channelType)) {
				view.showError(onlinePayCode);
			} else {
				view.showMessage(offlinePayCode);
			}
		}
	}

	public void loadPayTypes(Context context) {
		requestPayTypes(context);
	}
	
	public void selectPayTypeById(int id) {
		int position = 0;
		// Keeps the last matching index, or 0 when no item has the id; payTypes stays null until
		// setPayMode has stored a non-empty list.
		for (int i = 0; i < payTypes.size(); i++) {
			if(payTypes.get(i).id ==id){
				position = i;
			}
		}	
		view.showPayItemGroups(payTypes,position);
	}
	
public void	selectPayItem(Items payType){
		onlinePayCode = "";
		offlinePayCode = payType.id+"";
		view.showPayItem(payType);
	}

public void setPayMode(int position,List<Items> payTypes) {
	channelType = position+"";//1==线上支付 : 0==线下支付	
	// A repeated position returns before any view call, so choosing the current channel again
	// keeps the earlier item choice.
	if(currentMode == position){
		return;
	}	 else{		
		currentMode = position;
		if(payTypes.size() == 0){
			view.onSubmit();		
		}else {
			//选中支付方式并暂存
			this.payTypes = payTypes;
			if(position == 1){ //线上支付
				// The last checked item wins, and index 0 is used when none is checked; for
				// example, checks at 1 and 3 pick 3.
				int checkedIndex = 0;
				for (int i = 0; i < payTypes.size(); i++) {
					if(payTypes.get(i).getIsChecked()){
						checkedIndex = i;
					}
				}
				checkPayItem(checkedIndex,payTypes);
			}else if (position == 0){ //线下支付
				// Only the first checked item is used here; when none is checked, neither pay code
				// changes.
				for (int i = 0; i < payTypes.size(); i++) {
					if (payTypes.get(i).getIsChecked()) {
						selectPayItem(payTypes.get(i));
						break;
					}
				}
			}else if (position == 2){
				view.onSubmit();
			}
		}
	}
}

	public void checkPayItem(int index,List<Items> payTypes) {
		offlinePayCode = "";
		onlinePayCode = payTypes.get(index).code;
		view.showPayItems(payTypes,index);
	}
}
