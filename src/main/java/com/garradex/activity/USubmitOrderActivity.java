/*
 * Order confirmation screen: it shows an order's delivery details, line items, settlement rows and
 * payment choices, lets the user edit them, submits the order and then drives payment.
 * OrderPresenter holds the logic and calls back through the OrderConfirmView methods, which fill
 * the widgets, while clicks go back to the presenter. After submission, PayManager.prePay runs
 * with this activity as its listener, and the pay callbacks start the WeChat or Alipay helper. The
 * product and SKU ids collected from the order lines are kept so that onPaid can remove exactly
 * those entries from the shopping cart.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.adapter.BodyListAdapter;
import com.garradex.bean.AreaBean;
import com.garradex.bean.UBean;
import com.garradex.bean.UOrderDetails;
import com.garradex.bean.UOrderDetails.OrderHeader;
import com.garradex.bean.UOrderDetails.UserInfo;
import com.garradex.bean.UPayType;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.view.OrderConfirmView;
import com.garradex.pay.AlipayHelper;
import com.garradex.pay.PayManager;
import com.garradex.pay.PostPayListener;
import com.garradex.pay.PrePayListener;
import com.garradex.presenter.OrderPresenter;
import com.garradex.util.ActionSheetDialog;
import com.garradex.util.ClickThrottle;
import com.garradex.util.ImageOptions;
import com.garradex.util.OptionPickerDialogBuilder;
import com.garradex.util.ProductCart;
import com.garradex.util.ViewFinder;
import com.garradex.widget.EditTextWithDel;
import com.garradex.widget.HorizontalListView;
import com.garradex.widget.OptionsPopupWindow;
import com.garradex.wxapi.WxPayHelper;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class USubmitOrderActivity extends BaseActivity implements View.OnClickListener, OrderConfirmView, PostPayListener,
        PrePayListener {

    private RadioGroup payTypeGroup;
    private LinearLayout payItemLayout;
    private EditTextWithDel contactEdit, phoneEdit, addressEdit, remarkEdit;
    TextView checkTimeText;
    private HorizontalListView bodyListView;
    private BodyListAdapter bodyAdapter;

    private TextView totalText, custPriceText;

    private LinearLayout settlementLayout;

    TextView cityText;

    OrderPresenter presenter;

    private PayManager payManager;

    OptionsPopupWindow areaPicker;

    /**
     * These are the delivery region ids that submitOrder sends. showOrderInfo first fills them
     * from the order header.
     */
    public String provinceId, cityId, areaId;

    Context context;

    /**
     * This list runs parallel to skuIds: index i in both lists names the same order line.
     * showOrderBody fills both lists and onPaid uses them up.
     */
    public List<String> productIds = new ArrayList<String>();

    public List<String> skuIds = new ArrayList<String>();

    /**
     * Holds the province tree returned by presenter.loadAreas. It must be set before
     * initAreaPicker, which walks it three levels deep.
     */
    public List<AreaBean> areas = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_btn:
            finish();
            break;
        case R.id.submit_text:
            // The order is not submitted when ClickThrottle.isThrottled returns true for this
            // button id with a 1500 ms window.
            if (!ClickThrottle.isThrottled(R.id.submit_text, 1500))
                presenter.submitOrder(this, provinceId, cityId, areaId);
            break;
        case R.id.tv_city:
            // The picker pops up from the bottom of the screen. A choice made in it goes to the
            // AreaPickResultListener attached in initAreaPicker.
            areaPicker.showAtLocation(cityText, Gravity.BOTTOM, 0, 0);
            break;
        case R.id.check_time_text:
            presenter.applyDataList(checkTimeText.getText().toString());
            break;
        case R.id.rl_details:
            presenter.refreshPayment();
            break;
        default:
            break;
        }
    }

    /**
     * A null token is ignored. HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with the
     * forced flag.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Compares the touch point with the view's bounds in the window. For example, take an EditText
     * at left 20 and top 100 that is 200 wide and 40 tall: a touch at (50, 120) is inside, while
     * one at (50, 150) is outside, so the keyboard gets hidden.
     */
    private boolean isOutsideEditText(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge, such as x = 20 in the
            // example above, counts as outside.
            return !((event.getX() > left) && (event.getX() < right) && (event.getY() > top) && (event.getY() < bottom));
        }
        // When nothing has focus, or the focus is not on an EditText, the touch never counts as
        // outside, so the keyboard is left as it is.
        return false;
    }

    /**
     * context must already be assigned here, because the adapter is built with it.
     */
    private void initBodyList(View v) {
        bodyListView = (HorizontalListView) ViewFinder.findView(v, R.id.hlv_bodylist);
        bodyAdapter = new BodyListAdapter(context);
        bodyListView.setAdapter(bodyAdapter);
        bodyListView.setOnItemClickListener(new SubmitOrderItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = View.inflate(this, R.layout.activity_usubmitorder, null);
        setContentView(v);
        context = this;
        // context is assigned before this point because initBodyList and the view callbacks use
        // it.
        initViews(v);
        initBodyList(v);
        // The widgets are bound before showOrderDetails, whose view callbacks write into them. The
        // areas are loaded before initAreaPicker reads them.
        presenter = new OrderPresenter(this);
        areas = presenter.loadAreas(this);
        presenter.showOrderDetails();
        payManager = new PayManager();
        areaPicker = new OptionsPopupWindow(this);
        initAreaPicker();
    }

    private void initViews(View v) {
        ViewFinder.findView(v, R.id.back_btn).setOnClickListener(this);
        contactEdit = (EditTextWithDel) ViewFinder.findView(v, R.id.contact_edit);
        phoneEdit = (EditTextWithDel) ViewFinder.findView(v, R.id.phonenumber_edit);
        cityText = (TextView) ViewFinder.findView(v, R.id.tv_city);
        cityText.setOnClickListener(this);
        addressEdit = (EditTextWithDel) ViewFinder.findView(v, R.id.address_edit);
        remarkEdit = (EditTextWithDel) ViewFinder.findView(v, R.id.remark_edit);
        checkTimeText = (TextView) ViewFinder.findView(v, R.id.check_time_text);
        checkTimeText.setOnClickListener(this);
        totalText = (TextView) ViewFinder.findView(v, R.id.tv_total);
        custPriceText = (TextView) ViewFinder.findView(v, R.id.custprice_text);
        ViewFinder.findView(v, R.id.submit_text).setOnClickListener(this);
        ViewFinder.findView(v, R.id.rl_details).setOnClickListener(this);
        payTypeGroup = (RadioGroup) ViewFinder.findView(v, R.id.rg_paytype_layout);
        payItemLayout = (LinearLayout) ViewFinder.findView(v, R.id.ll_paytype_item_layout);
        settlementLayout = (LinearLayout) ViewFinder.findView(v, R.id.ll_settlements);
    }

    /**
     * The back key closes the screen and consumes the event. Every other key gets the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * On each touch down outside the focused EditText the keyboard is hidden first. The event is
     * still dispatched normally, so the touch also reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void hideLoading() {
        showLoading();
        // A customer goes back to its own tab host; a business user ordering for a customer to its
        // orders tab.
        if ("1".equals(PrefsHelper.getString(context, PrefKeys.USER_TYPE, ""))) {
            startActivityForResult(new Intent(context, UBaseActivity.class), 1);
        } else {
            BBaseActivity.initialTab = 1;
            startActivityForResult(new Intent(context, BBaseActivity.class), 1);
        }
        finish();
    }

    @Override
    public void showToast(String msg) {
        showLoading();
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPayTypes(List<UPayType> payTypes) {
        payTypeGroup.removeAllViews();
        for (int i = 0; i < payTypes.size(); i++) {
            UPayType item = payTypes.get(i);
            RadioButton rb = new RadioButton(context);
            // Each button's id is its index in payTypes, and that id is what the RadioGroup
            // reports as the checked id.
            rb.setId(i);
            rb.setPadding(10, 10, 10, 10);// 设置文字距离按钮四周的距离
            rb.setButtonDrawable(R.drawable.checkbox);// 设置按钮的样式
            rb.setText(item.name);
            rb.setTextColor(getResources().getColor(R.color.color_00));
            rb.setTextSize(12);
            rb.setChecked(item.getIsChecked());
            // A type that starts out checked is reported to the presenter here, because the
            // group's change listener is attached only after the loop.
            if (item.getIsChecked())
                presenter.onPayTypeChanged(payTypes.get(i).type, payTypes.get(i).getItems());
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            // The first button gets a 10 px left margin and each later one gets 50 px, which
            // spreads them along the row.
            if (i == 0) {
                lp.setMargins(10, 0, 0, 0);
            } else {
                lp.setMargins(50, 0, 0, 0);
            }
            rb.setLayoutParams(lp);
            payTypeGroup.addView(rb);
        }
        // The listener is given the same payTypes list, whose indices the button ids follow.
        payTypeGroup.setOnCheckedChangeListener(new PayTypeCheckedListener2(this, payTypes));
    }

    /**
     * Rebuilds one row per online pay item, and only the row at selectedIndex is checked. An index
     * outside 0..size-1, such as -1, leaves every row unchecked.
     */
    @Override
    public void showPayItems(List<UPayType.Items> items, int selectedIndex) {
        payItemLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View v = LayoutInflater.from(context).inflate(R.layout.view_payonline_item, null);
            ImageView iconImage = (ImageView) ViewFinder.findView(v, R.id.iv_icon);
            TextView nameText = (TextView) ViewFinder.findView(v, R.id.tv_name);
            RadioButton check = (RadioButton) ViewFinder.findView(v, R.id.rb_checked);
            ImageLoader.getInstance().displayImage(items.get(i).icon, iconImage, ImageOptions.defaultImageOptions());
            nameText.setText(items.get(i).name);
            check.setChecked(false);
            if (selectedIndex == i)
                check.setChecked(true);
            // The whole row and its radio button each get their own listener, and both carry the
            // row index and the full item list.
            ViewFinder.findView(v, R.id.rl_parent).setOnClickListener(new PayMethodClickListener(this, i, items));
            check.setOnClickListener(new PayMethodAltClickListener(this, i, items));
            payItemLayout.addView(v);
        }
    }

    @Override
    public void showPayItemGroups(List<UPayType.Items> items, int selectedIndex) {
        new OptionPickerDialogBuilder(context).build().setTitle("银行账号").setCancelable(true)
                .setCanceledOnTouchOutside(true).setItems(items, selectedIndex, new PayItemSelectListener2(this))
                .show();
    }

    @Override
    public void showErrorMessage(String msg) {
        super.showToast(msg);
    }

    @Override
    public void showRemarkError(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the time strings in a cancelable action sheet with the given one marked.
     * SubmitOrderSpinnerListener receives the same list.
     */
    @Override
    public void showPayOptions(List<String> items, String selected) {
        new ActionSheetDialog(context).build().setPadding(30, 0, 30, 20).setTitle("请选择配送时间").setCancelable(true)
                .setCanceledOnTouchOutside(true).setItems(items, selected, new SubmitOrderSpinnerListener(this, items))
                .show();
    }

    /**
     * Passes both the presenter's order id and the id from the submit reply to prePay. The pre-pay
     * outcome comes back through this activity's listener methods.
     */
    @Override
    public void showSubmitResult(String orderId) {
        payManager.prePay(context, presenter.getOrderId(), orderId, this);
    }

    @Override
    public void showSubmitting() {
        Intent intent = new Intent(context, UBodyListActivity.class);
        startActivity(intent);
    }

    @Override
    public void showError(String msg) {
        showLoading();
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Starts the WeChat payment and then, 3000 ms later, sends an empty message to a
     * SubmitOrderFinishHandler bound to this activity. The message is sent unconditionally.
     */
    @Override
    public void onWxPayRequest(String orderString) {
        showLoading();
        new WxPayHelper(context).pay(orderString);
        new SubmitOrderFinishHandler(this).sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * Every pre-pay success that reaches this method goes to Alipay, and the result of that
     * payment arrives through PayResultCallback.
     */
    @Override
    public void onPrePaySuccess(String payType, String orderString) {
        showLoading();
        new AlipayHelper(context).pay(orderString, new PayResultCallback(this));
    }

    @Override
    public void onPayCancel() {
        hideLoading();
    }

    @Override
    public void onPrePayError(String msg) {
        showLoading();
        hideLoading();
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPostPaySuccess() {
        hideLoading();
        Toast.makeText(context, "支付成功", Toast.LENGTH_LONG).show();
        showLoading();
    }

    @Override
    public void onPostPayError(String msg) {
        showLoading();
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Replaces whatever pay rows are shown with a single failure view.
     */
    @Override
    public void onPayFailed() {
        payItemLayout.removeAllViews();
        View v = LayoutInflater.from(context).inflate(R.layout.view_paytype_failure_item, null);
        payItemLayout.addView(v);
    }

    /**
     * Turns the areas tree into the three parallel lists the picker takes: the province names, a
     * list of city names for each province, and a list of area names for each city. For example,
     * two provinces where the first has cities X and Y give options1Items of size 2,
     * options2Items.get(0) = [X, Y], and options3Items.get(0).get(1) holding Y's area names.
     */
    public void initAreaPicker() {
        ArrayList<String> options1Items = new ArrayList<String>();
        ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
        for (int i = 0; i < areas.size(); i++) {
            options1Items.add(areas.get(i).getAreaName());
            int sub = areas.get(i).getCities().size();
            ArrayList<String> cities = new ArrayList<String>();
            ArrayList<ArrayList<String>> strStreets = new ArrayList<ArrayList<String>>();
            for (int j = 0; j < sub; j++) {
                // Counts the areas under city j, which fill the third level.
                int zhou = areas.get(i).getCities().get(j).getCities().size();
                cities.add(areas.get(i).getCities().get(j).getAreaName());
                ArrayList<String> streets = new ArrayList<String>();
                for (int k = 0; k < zhou; k++) {
                    streets.add(areas.get(i).getCities().get(j).getCities().get(k).getAreaName());
                }
                strStreets.add(streets);
            }
            options2Items.add(cities);
            options3Items.add(strStreets);
        }
        // Indices line up across the three levels, so position i in the first list owns
        // options2Items.get(i) and options3Items.get(i).
        areaPicker.setPicker(options1Items, options2Items, options3Items, true);
        areaPicker.setLabels(" ", " ", " ");
        areaPicker.setCurrentItems(0, 0, 0);
        areaPicker.setOnOptionsSelectListener(new AreaPickResultListener(this));
    }

    @Override
    public String getOrderNo() {
        return remarkEdit.getText().toString();
    }

    @Override
    public String getOrderId() {
        return checkTimeText.getText().toString();
    }

    @Override
    public String getRemark() {
        return addressEdit.getText().toString();
    }

    @Override
    public String getShippingAddress() {
        return phoneEdit.getText().toString();
    }

    @Override
    public String getPayType() {
        return contactEdit.getText().toString();
    }

    /**
     * Stores the delivery ids that submitOrder later sends and fills the form. For example,
     * province, city and area names A, B and C show in the city field as "A B C".
     */
    @Override
    public void showOrderInfo(OrderHeader headerData, List<String> checkTime, UserInfo briefData) {
        provinceId = headerData.getDelivery_province_id();
        cityId = headerData.getDelivery_city_id();
        areaId = headerData.getDelivery_area_id();
        String cityAreaString = headerData.getDelivery_province_name() + " " + headerData.getDelivery_city_name()
                + " " + headerData.getDelivery_area_name();
        contactEdit.setText(briefData.getContact());
        phoneEdit.setText(briefData.getTel());
        cityText.setText(cityAreaString);
        addressEdit.setText(headerData.getDelivery_address());
        remarkEdit.setText(headerData.getRemark());
        // Only the first time in the list is shown. An empty list leaves the field's current text
        // unchanged.
        if (checkTime.size() > 0)
            checkTimeText.setText(checkTime.get(0));
        // Both prices are shown as returned with a ¥ prefix, so 12.5 becomes ¥12.5.
        totalText.setText("¥" + headerData.getPrice());
        custPriceText.setText("¥" + headerData.getNeed_pay_price());

    }

    /**
     * Rebuilds the settlement rows from scratch, one name/value row for each entry in list order.
     */
    @Override
    public void showSettlement(List<UOrderDetails.OrderSettlement> settlements) {
        settlementLayout.removeAllViews();
        for (UOrderDetails.OrderSettlement settlement : settlements) {
            View v = LayoutInflater.from(context).inflate(R.layout.view_settlement_item, null);
            TextView name = (TextView) ViewFinder.findView(v, R.id.tv_name);
            TextView value = (TextView) ViewFinder.findView(v, R.id.tv_value);
            name.setText(settlement.name);
            value.setText("¥" + settlement.value);
            settlementLayout.addView(v);
        }

    }

    /**
     * The id lists are cleared first so that a repeated call does not keep stale entries. The ids
     * are then collected in pairs, in line order, before the adapter gets the list.
     */
    @Override
    public void showOrderBody(List<UOrderDetails.orderBody> orderBodies) {
        productIds.clear();
        skuIds.clear();
        for (UOrderDetails.orderBody orderBody : orderBodies) {
            productIds.add(orderBody.getProduct_id());
            skuIds.add(orderBody.getProduct_sku_id());
        }
        bodyAdapter.setData(orderBodies);

    }

    /**
     * Shows a single offline bank account (account name, bank and number) in place of the pay
     * rows. Tapping it goes to PayItemClickListener2 with that item.
     */
    @Override
    public void showPayItem(UPayType.Items items) {
        payItemLayout.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.view_payoffline_item, null);
        RelativeLayout rl_parent = (RelativeLayout) ViewFinder.findView(view, R.id.rl_check_bank);
        TextView tv_account = (TextView) ViewFinder.findView(view, R.id.tv_account);
        TextView tv_bank_name = (TextView) ViewFinder.findView(view, R.id.tv_bank_name);
        TextView tv_bank_number = (TextView) ViewFinder.findView(view, R.id.tv_bank_number);
        tv_account.setText("开户名称：" + items.account);
        tv_bank_name.setText("开户银行：" + items.bank_name);
        tv_bank_number.setText("开户账号：" + items.bank_number);
        rl_parent.setOnClickListener(new PayItemClickListener2(this, items));
        payItemLayout.addView(view);
    }

    /**
     * Removes the paid lines from the cart by their product/SKU id pairs and then clears the
     * lists, so a second call removes nothing. Finally it refreshes the cart count.
     */
    @Override
    public void onPaid() {
        ProductCart.getInstance().removeItems(productIds, skuIds);
        productIds.clear();
        skuIds.clear();
        UBean.updateShopCartAmount();
    }
}
