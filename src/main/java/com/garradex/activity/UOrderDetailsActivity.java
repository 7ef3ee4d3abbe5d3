/*
 * Shows one order: header and contact fields, payment method, an item strip, a work-flow strip,
 * settlement rows and a row of action buttons. OrderDetailPresenter is created in onCreate with
 * this activity as its OrderDetailsView. onResume asks it to load details each time the screen
 * comes to the front, and the view methods here fill or hide the widgets. getOrderNo exposes the
 * OrderId extra through the view interface. The item-list and refund screens get the order through
 * the static UBean.mOrderDetailsData, which is set just before each one is started.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.BodyListAdapter;
import com.garradex.adapter.WorkFlowAdapter;
import com.garradex.bean.UBean;
import com.garradex.bean.UOrderDetails;
import com.garradex.bean.UOrderDetails.ActionList;
import com.garradex.bean.UOrderDetails.OrderSettlement;
import com.garradex.bean.UOrderDetails.WorkFlowList;
import com.garradex.presenter.OrderDetailPresenter;
import com.garradex.util.ViewFinder;
import com.garradex.view.OrderDetailsView;
import com.garradex.widget.HorizontalListView;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class UOrderDetailsActivity extends BaseActivity implements
        View.OnClickListener, OrderDetailsView {

    private Context context;
    /**
     * 订单类型列表
     */
    private HorizontalListView typeListView;
    /**
     * Work-flow entries pass through this adapter into typeListView, which onRefresh hides and
     * showWorkFlow shows again.
     */
    private WorkFlowAdapter typeAdapter;
    private HorizontalListView bodyListView;
    private BodyListAdapter bodyAdapter;
    // 订单编号
    private TextView codeText;
    // 订单渠道
    private TextView channelText;
    // 客户
    private TextView customerText;
    // 联系人
    private TextView contactText;
    // 电话
    private TextView telText;
    // 地址
    private TextView addressText;
    // 下单时间
    private TextView insertTimeText;
    // 备注信息
    private TextView remarkText;
    // 支付方式标题，如在线支付
    private TextView payTypeText;
    // 在线支付布局
    private LinearLayout onlineLayout;
    // 线下支付布局
    private LinearLayout offlineLayout;
    // 在线支付类型：支付宝、微信
    private TextView paymentText;
    // 支付图标，支付宝、微信图标
    private ImageView payIcon;
    // 开户账户
    private TextView accountText;
    // 开户银行
    private TextView bankNameText;
    // 支付账号
    private TextView bankNumberText;
    // 支付金额
    private TextView needPayPriceText;
    // 最底层布局，用于状态切换时显示/隐藏
    private LinearLayout bottomLayout;
    // 底部操作按钮布局
    private LinearLayout actionLayout;

    // 结算布局
    private LinearLayout settlementLayout;

    /**
     * Created in onCreate. onResume, showError and the onPay, onConfirm, onRefund and onReturn
     * callbacks all go through it.
     */
    OrderDetailPresenter presenter;

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        // Every widget is looked up in the view inflated in onCreate, so this must run after that
        // inflate and before onResume starts loading data into these fields.
        View backButton = ViewFinder.findView(view, R.id.back_btn);
        backButton.setOnClickListener(this);
        bottomLayout = (LinearLayout) ViewFinder.findView(view, R.id.ll_bottom);
        actionLayout = (LinearLayout) ViewFinder.findView(view, R.id.layout_bottom);
        codeText = (TextView) ViewFinder.findView(view, R.id.tv_code);
        channelText = (TextView) ViewFinder.findView(view, R.id.tv_channel);
        customerText = (TextView) ViewFinder.findView(view, R.id.tv_customer);
        contactText = (TextView) ViewFinder.findView(view, R.id.tv_contact);
        telText = (TextView) ViewFinder.findView(view, R.id.tv_tel);
        addressText = (TextView) ViewFinder.findView(view, R.id.tv_address);
        insertTimeText = (TextView) ViewFinder.findView(view, R.id.tv_insert_time);
        remarkText = (TextView) ViewFinder.findView(view, R.id.tv_remark);

        payTypeText = (TextView) ViewFinder.findView(view, R.id.tv_pay_type);
        onlineLayout = (LinearLayout) ViewFinder.findView(view, R.id.ll_online);
        offlineLayout = (LinearLayout) ViewFinder.findView(view, R.id.ll_offline);
        paymentText = (TextView) ViewFinder.findView(view, R.id.tv_payment);
        payIcon = (ImageView) ViewFinder.findView(view, R.id.iv_icon);
        accountText = (TextView) ViewFinder.findView(view, R.id.tv_account);
        bankNameText = (TextView) ViewFinder.findView(view, R.id.tv_bank_name);
        bankNumberText = (TextView) ViewFinder.findView(view, R.id.tv_bank_number);
        needPayPriceText = (TextView) ViewFinder.findView(view, R.id.tv_need_pay_price);
        settlementLayout = (LinearLayout) ViewFinder
                .findView(view, R.id.ll_settlements);

        // A tap anywhere in the item strip area opens UBodyListActivity from onClick.
        ViewFinder.findView(view, R.id.rl_bodyList).setOnClickListener(this);
    }

    /**
     * 初始化订单类型列表
     */
    private void initTypeList(View view) {
        typeListView = (HorizontalListView) ViewFinder.findView(view, R.id.hlv_type);
        // Adapters are built with context, so onCreate sets it before initTypeList and
        // initBodyList run.
        typeAdapter = new WorkFlowAdapter(context);
        typeListView.setAdapter(typeAdapter);
    }

    private void initBodyList(View view) {
        bodyListView = (HorizontalListView) ViewFinder.findView(view, R.id.hlv_bodylist);
        bodyAdapter = new BodyListAdapter(context);
        bodyListView.setAdapter(bodyAdapter);
    }

    @Override
    public void showLoading() {
        this.dismissLoading();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showOrderHeader(UOrderDetails.OrderHeader header, List<UOrderDetails.orderBody> bodies) {
        // Each label is a fixed prefix joined to a getter, so a null value shows as the text null.
        codeText.setText("订单号：" + header.getOrdercode());
        channelText.setText("渠道：" + header.getChannel_name());
        customerText.setText("客户：" + header.getCustomer_company());
        contactText.setText("    联系人：" + header.getContact());
        telText.setText("联系电话：" + header.getTel());
        addressText.setText("联系地址：" + header.getDelivery_address());
        insertTimeText.setText("下单时间：" + header.getInsert_time());
        remarkText.setText("备注信息：" + header.getRemark());

        payTypeText.setText(header.getPay_class_type() + "：");

        needPayPriceText.setText("¥" + header.getNeed_pay_price());
        // is_pay_type 1 shows the online block and hides the bank block, and any other value does
        // the reverse. In the online block the icon follows the type text: 支付宝 and 微信 have their
        // own icons, and anything else gets loading_image.
        if (header.getIs_pay_type() == 1) {
            onlineLayout.setVisibility(View.VISIBLE);
            paymentText.setText(header.getType());
            if ("支付宝".equals(header.getType())) {
                payIcon.setImageResource(R.drawable.zfb_icon);
            } else if ("微信".equals(header.getType())) {
                payIcon.setImageResource(R.drawable.wx_icon);
            } else {
                payIcon.setImageResource(R.drawable.loading_image);
            }

            offlineLayout.setVisibility(View.GONE);
        } else {
            onlineLayout.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
            accountText.setText("开户名称：" + header.getAccount());
            bankNameText.setText("开户银行：" + header.getBank_name());
            bankNumberText.setText("开户账号：" + header.getBank_number());
        }
    }

    @Override
    public void showTrackingInfo(String orderCode, String amount) {
        // Opens UPaymentActivity with the order code under OrderId and the amount under total.
        Intent intent = new Intent(context, UPaymentActivity.class);
        intent.putExtra("OrderId", orderCode);
        intent.putExtra("total", amount);
        startActivity(intent);
    }

    @Override
    public void showOrderBody(List<UOrderDetails.orderBody> bodies) {
        bodyAdapter.setBodies(bodies);
    }

    @Override
    public void showToast(String message) {
        showLoading(message);
    }

    @Override
    public void showWorkFlow(List<WorkFlowList> flows) {
        // The strip is shown here because onRefresh hides it. If a refresh is not followed by
        // showWorkFlow, the strip stays hidden.
        typeListView.setVisibility(View.VISIBLE);
        typeAdapter.setWorkFlows(flows);
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showActions(List<ActionList> actions) {
        // Shows the bottom bar again after onCancel has hidden it.
        bottomLayout.setVisibility(View.VISIBLE);
        // setPadding takes pixels, so this spacing looks different on screens of different
        // density.
        actionLayout.setPadding(30, 30, 30, 30);
        // Clearing first means each reload rebuilds the buttons instead of appending a second set.
        actionLayout.removeAllViews();

        for (ActionList action : actions) {
            // The button layout is inflated without a parent, so the layout attributes on its root
            // are not applied when it is added to actionLayout.
            View view = LayoutInflater.from(context).inflate(R.layout.view_order_action_button, null);
            Button button = (Button) ViewFinder.findView(view, R.id.btn_action);
            button.setText(action.title);
            // Only the promptlypay action gets the highlighted pay style, and every other action
            // gets the plain background with grey text. For example, actions promptlypay then
            // cancel give one highlighted button followed by one plain button, in list order.
            if ("promptlypay".equals(action.action)) {
                button.setBackgroundResource(R.drawable.order_pay_btn);
            } else {
                button.setTextColor(Color.parseColor("#565656"));
                button.setBackgroundResource(R.drawable.order_pay_btn_normal);
            }

            // Each button's listener is given this activity and that button's own ActionList.
            button.setOnClickListener(new OrderActionClickListener(this, action));

            actionLayout.addView(view);
        }
    }

    @Override
    public void showError(String error) {
        // After showing the message it calls loadDetails again, just as onResume does, so the
        // whole order is reloaded.
        super.showToast(error);
        presenter.loadDetails(this);
    }

    @Override
    public void showSettlement(List<OrderSettlement> settlements) {
        // Rows are cleared first so repeated loads do not stack. Each row shows a name and a value
        // prefixed with ¥.
        settlementLayout.removeAllViews();

        for (OrderSettlement settlement : settlements) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.view_settlement_item, null);
            TextView settleName = (TextView) ViewFinder.findView(view, R.id.tv_name);
            TextView settleValue = (TextView) ViewFinder.findView(view, R.id.tv_value);
            settleName.setText(settlement.name);
            settleValue.setText("¥" + settlement.value);

            settlementLayout.addView(view);
        }
    }

    @Override
    public String getOrderNo() {
        // Returns null if the activity was started without an OrderId extra.
        String id = getIntent().getStringExtra("OrderId");
        return id;
    }

    @Override
    public void onRefresh() {
        typeListView.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPay() {
        presenter.showPayment();
    }

    @Override
    public void onConfirm() {
        presenter.performAction(context, "cancel");
    }

    @Override
    public void onRefund() {
        // URefundActivity is started with no extras and gets the order from this static field, so
        // the field must be set before startActivity. onClick does the same for UBodyListActivity.
        UBean.mOrderDetailsData = presenter.getOrderDetails();
        Intent refund = new Intent(context, URefundActivity.class);
        startActivity(refund);
    }

    @Override
    public void onReturn() {
        presenter.performAction(context, "receipt");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                this.finish();
                break;
            case R.id.rl_bodyList:
                UBean.mOrderDetailsData = presenter.getOrderDetails();
                Intent body = new Intent(context, UBodyListActivity.class);
                startActivity(body);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating the layout into a View first lets initViews, initTypeList and initBodyList
        // search it through ViewFinder.
        View view = View.inflate(this, R.layout.activity_uorderdetails, null);
        setContentView(view);
        context = this;
        // The presenter exists before initViews runs, but no data loads until onResume.
        presenter = new OrderDetailPresenter(this);
        this.initViews(view);
        this.initTypeList(view);
        this.initBodyList(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the front, for instance after the payment or refund screen
        // closes. showActions and showSettlement clear their rows first, so reloading does not
        // duplicate them.
        presenter.loadDetails(this);
    }

}
