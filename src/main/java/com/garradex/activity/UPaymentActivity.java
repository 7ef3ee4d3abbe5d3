/*
 * Payment screen for one order whose id and amount arrive as the "OrderId" and "total" intent
 * extras. PayTypePresenter loads the available pay types, which become radio buttons. The item
 * area below them shows either selectable online channels or an offline bank-account card. Payment
 * runs through PayManager: prePay reports back to this class as PrePayListener, which then starts
 * an Alipay or WeChat payment. offlinePay reports to a PaymentResultCallback. onPostPaySuccess
 * closes the screen.
 */
package com.garradex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.bean.UPayType;
import com.garradex.pay.AlipayHelper;
import com.garradex.pay.PayManager;
import com.garradex.pay.PostPayListener;
import com.garradex.pay.PrePayListener;
import com.garradex.presenter.PayTypePresenter;
import com.garradex.util.ImageOptions;
import com.garradex.util.OptionPickerDialogBuilder;
import com.garradex.util.ViewFinder;
import com.garradex.view.PayTypeView;
import com.garradex.wxapi.WxPayHelper;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class UPaymentActivity extends BaseActivity implements PayTypeView,PostPayListener,PrePayListener {
    PayTypePresenter presenter;
    private TextView totalText;
    private RadioGroup payTypeGroup;
    private LinearLayout itemLayout;
    private TextView payButton;
    /**
     * Read from the "OrderId" extra in onCreate. It is sent with both prePay and offlinePay.
     */
    private String orderId;
    /**
     * Created in onCreate. It must exist before showError or showMessage can start a payment.
     */
    private PayManager payManager;

    /**
     * The amount is shown as the raw extra behind a yuan sign: a "total" of 12.50 displays as
     * ¥12.50.
     */
    private void initViews(View view){
        totalText=(TextView)ViewFinder.findView(view,R.id.tv_total);
        totalText.setText("¥"+getIntent().getStringExtra("total"));
        payTypeGroup=(RadioGroup)ViewFinder.findView(view,R.id.rg_paytype_layout);
        itemLayout=(LinearLayout)ViewFinder.findView(view,R.id.ll_paytype_item_layout);
        payButton=(TextView)ViewFinder.findView(view,R.id.bt_paynow);
        payButton.setOnClickListener(new PaymentConfirmListener(this));
    }


    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showPayItem(UPayType.Items item) {
        itemLayout.removeAllViews();
        View view = LayoutInflater.from(appContext).inflate(R.layout.view_payoffline_item, null);
        RelativeLayout relative=(RelativeLayout) ViewFinder.findView(view, R.id.rl_check_bank);
        TextView accountText=(TextView) ViewFinder.findView(view, R.id.tv_account);
        TextView bankNameText=(TextView)ViewFinder.findView(view, R.id.tv_bank_name);
        TextView bankNumberText=(TextView)ViewFinder.findView(view,R.id.tv_bank_number);
        accountText.setText("开户名称：" + item.account);
        bankNameText.setText("开户银行：" + item.bank_name);
        bankNumberText.setText("开户账号：" + item.bank_number);
        relative.setOnClickListener(new PayItemIdClickListener(this, item));
        itemLayout.addView(view);
    }

    @Override
    public void onPrePaySuccess(String remark,String payText) {
        showLoading();
        AlipayHelper alihelper = new AlipayHelper(appContext);
        alihelper.pay(payText, new AlipayResultCallback(this));
    }

    @Override
    public void showPayTypes(List<UPayType> payTypes) {
        payTypeGroup.removeAllViews();
        for(int i=0;i<payTypes.size();i++){
            UPayType item=payTypes.get(i);
            RadioButton button = new RadioButton(appContext);
            button.setId(i);
            button.setPadding(10, 10, 10, 10);
            button.setButtonDrawable(R.drawable.checkbox);
            button.setText(item.name);
            button.setTextColor(getResources().getColor(R.color.color_00));
            button.setTextSize(12);
            button.setChecked(item.getIsChecked());
            // the preselected pay type loads its items right away
            if(item.getIsChecked())
                presenter.setPayMode(payTypes.get(i).type,payTypes.get(i).getItems());
            RadioGroup.LayoutParams layoutParams=new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            // The first button gets a 10 px left margin and the rest get 50, so three types are
            // spaced 10, 50, 50.
            if(i==0){
                layoutParams.setMargins(10,0,0,0);
            }else{
                layoutParams.setMargins(50,0,0,0);
            }
            button.setLayoutParams(layoutParams);
            payTypeGroup.addView(button);
        }

        // The listener is attached only after the loop, so the setChecked calls made while
        // building the buttons never reach it.
        payTypeGroup.setOnCheckedChangeListener(new PayTypeCheckedListener(this,payTypes));
    }

    @Override
    public void showPayItems(List<UPayType.Items> items, int position) {
        itemLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View view = LayoutInflater.from(appContext).inflate(R.layout.view_payonline_item, null);
            ImageView imageView=(ImageView) ViewFinder.findView(view, R.id.iv_icon);
            TextView textView=(TextView)ViewFinder.findView(view,R.id.tv_name);
            RadioButton radioButton=(RadioButton) ViewFinder.findView(view,R.id.rb_checked);
            ImageLoader.getInstance().displayImage(items.get(i).icon, imageView, ImageOptions.defaultImageOptions());
            textView.setText(items.get(i).name);
            radioButton.setChecked(false);
            if (position == i)
                radioButton.setChecked(true);
            // Both the whole row and its radio button carry listeners with the row index and the
            // full list, so tapping either selects the same item.
            ViewFinder.findView(view,R.id.rl_parent).setOnClickListener(new PayItemClickListener(this,i,items));
            radioButton.setOnClickListener(new PayItemTapListener(this,i,items));
            itemLayout.addView(view);
        }
    }

    @Override
    public void showToast(String msg) {
        showLoading(msg);
    }

    @Override
    public void showPayItemGroups(List<UPayType.Items> items,int position) {
        new OptionPickerDialogBuilder(appContext).build().setTitle("银行账号").setCancelable(true).setCanceledOnTouchOutside(true).setItems(items,position,new PayItemSelectListener(this)).show();
    }

    /**
     * Its single View parameter matches the signature of a layout onClick handler.
     */
    public void back(View view){
        finish();
    }

    @Override
    public void showErrorMessage(String message){
        showLoading();
        Toast.makeText(appContext,message,Toast.LENGTH_LONG).show();
    }

    @Override
    public void showError(String message) {
        payManager.prePay(appContext, orderId, message, this);

    }

    @Override
    public void onPostPaySuccess() {
        showLoading();
        Toast.makeText(appContext,"支付成功",Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onSubmit() {
        itemLayout.removeAllViews();
        View view = LayoutInflater.from(appContext).inflate(R.layout.view_paytype_failure_item,null);
        itemLayout.addView(view);
    }

    @Override
    public void showMessage(String message) {
        payManager.offlinePay(appContext, orderId, message, new PaymentResultCallback(this));
    }

    @Override
    public void onPrePayError(String message) {
        showLoading();
        Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWxPayRequest(String message) {
        showLoading();
        WxPayHelper wxPayHelper=new WxPayHelper(appContext);
        wxPayHelper.pay(message);
        PaymentHandler mHandler=new PaymentHandler(this);
        mHandler.sendEmptyMessageDelayed(0 ,3000);
    }

    @Override
    public void onPostPayError(String message) {
        showLoading();
        Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showRemarkError(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view=View.inflate(this, R.layout.activity_upayment, null);
        setContentView(view);
        // Assigned before any callback can run, because the dialogs, layouts, toasts and payment
        // helpers all use appContext.
        appContext=this;

        initViews(view);
        Intent intent=getIntent();
        orderId=intent.getStringExtra("OrderId");
        payManager=new PayManager();
        // The presenter is created after payManager and the views, and loadPayTypes runs last, so
        // showPayTypes and setPayMode find everything in place.
        presenter=new PayTypePresenter(this);
        presenter.loadPayTypes(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
