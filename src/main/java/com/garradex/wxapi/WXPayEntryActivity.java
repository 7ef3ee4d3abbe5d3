package com.garradex.wxapi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garradex.activity.BaseActivity;
import com.garradex.pay.PayManager;
import com.garradex.pay.PostPayListener;
import com.garradex.util.ViewFinder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 支付结果
 * WeChat opens this screen with its answer to a pay request. The Alipay path opens it with
 * "platform"="ZFB" once Alipay answered paid. A paid answer is reported to the server through
 * PayManager.postPay and the screen shows the server's verdict.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, PostPayListener,
		View.OnClickListener {

	private TextView resultText;
	private PayManager payManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_wxpay_entry, null);
		setContentView(view);
		ViewFinder.findView(view, R.id.back_btn).setOnClickListener(this);
		resultText = (TextView) ViewFinder.findView(view, R.id.tv_pay_result);
		payManager = new PayManager();

		// The answer is read from the intent only, so no app id is needed here.
		if (!WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this)
				&& "ZFB".equals(getIntent().getStringExtra("platform"))) {
			postPay("ZFB");
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			postPay("WX");
		} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
			resultText.setText("取消支付");
		} else {
			resultText.setText("支付失败");
		}
	}

	private void postPay(String payType) {
		resultText.setText("支付结果确认中");
		payManager.postPay(this, payType, this);
	}

	@Override
	public void onPostPaySuccess() {
		resultText.setText("支付成功");
	}

	@Override
	public void onPostPayError(String errMessage) {
		resultText.setText(errMessage);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			finish();
		}
	}
}
