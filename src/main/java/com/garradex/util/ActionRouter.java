/*
 * Opens the screen an action's parameter points to. It checks productId first, then a positive
 * brandId, then url, and uses only the first match. A parameter with none of them does nothing.
 */
package com.garradex.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UMarketActivity;
import com.garradex.activity.UProductDetailsActivity;
import com.garradex.activity.WebViewActivity;
import com.garradex.bean.UAction;
import com.garradex.bean.UBean;

/**
 * 首页广告、促销、功能区的动作跳转：商品详情、市场中的品牌、网页
 */
public class ActionRouter {
	private final Context context;

	public ActionRouter(Context context) {
		this.context = context;
	}

	public void handleAction(UAction action) {
		route(action);
	}

	/**
	 * action或其参数为null时不跳转
	 */
	public void route(UAction action) {
		if (action == null || action.parameter == null || context == null) {
			return;
		}
		UAction.Parameter parameter = action.parameter;
		if (!TextUtils.isEmpty(parameter.productId)) {
			Intent intent = new Intent(context, UProductDetailsActivity.class);
			intent.putExtra("ProductId", parameter.productId);
			context.startActivity(intent);
		} else if (parameter.brandId > 0) {
			// The brand is passed through the static UBean.mBrandId rather than an intent extra,
			// so it stays set after this call returns.
			UBean.mBrandId = parameter.brandId;
			// Inside a UBaseActivity, tab 1 is selected in place; any other context starts
			// UMarketActivity instead.
			if (context instanceof UBaseActivity) {
				((UBaseActivity) context).switchTab(1);
			} else {
				context.startActivity(new Intent(context, UMarketActivity.class));
			}
		} else if (!TextUtils.isEmpty(parameter.url)) {
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("Url", parameter.url);
			intent.putExtra("title", parameter.title);
			context.startActivity(intent);
		}
	}
}
