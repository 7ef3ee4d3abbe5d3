/*
 * Shows the user's order list in a pull-to-refresh list and swaps in an empty-state layout when
 * there is nothing to show. onCreate builds the views and an OrderListPresenter, and onResume asks
 * that presenter for 20 orders each time the screen returns to the foreground. The presenter then
 * calls back through the OrderListView methods. Several of those callbacks do something other than
 * their names suggest: they open confirmation dialogs, forward a cancel request or launch the
 * payment screen. So go by each method's body.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garradex.adapter.OrderListAdapter;
import com.garradex.bean.UOrderBean.Order;
import com.garradex.presenter.OrderListPresenter;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.ViewFinder;
import com.garradex.view.OrderListView;
import com.garradex.widget.EditTextWithDel;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableListView;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class UOrderListActivity extends BaseActivity implements OrderListView,View.OnClickListener{
    /**
     * Assigned `this` in onCreate before initList runs, because the adapter, toasts and dialogs
     * all take it.
     */
    Context context;
    /**
     * Only written here, where showOrdersResult resets it to 1 when it receives false.
     */
    int page=1;
    OrderListPresenter presenter;
    private PullableListView listView;
    private PullToRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    private OrderListAdapter adapter;

    /**
     * Also looks up emptyLayout, so both init methods must run before any show* callback touches
     * the empty or list views.
     */
    private void initHeader(View view){
        ViewFinder.findView(view,R.id.back_btn).setOnClickListener(this);
        emptyLayout=(LinearLayout)ViewFinder.findView(view,R.id.ll_order_null);

        EditTextWithDel edit=(EditTextWithDel) ViewFinder.findView(view,R.id.search_edit);
        edit.addTextChangedListener(new OrderListSearchWatcher(this));
    }

    /**
     * The refresh listener and the adapter's item listener both hold this activity, so list
     * gestures and row actions come back into the callbacks below.
     */
    private void initList(View view){
        refreshLayout = (PullToRefreshLayout)ViewFinder.findView(view,R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new OrderListRefreshListener(this));
        listView = ( PullableListView)ViewFinder.findView(view,R.id.order_listview);
        adapter=new OrderListAdapter(context,new OrderItemListener(this));
        listView.setAdapter(adapter);
    }
    @Override
    public void showLoading() {
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
        dismissLoading();
    }

    @Override
    public void hideLoading() {
        Log.w("TAG","onSuccess()");
    }

    @Override
    public void showPayResult(String orderId,String total) {
        Intent intent=new Intent(context,UPaymentActivity.class);
        intent.putExtra("OrderId",orderId);
        intent.putExtra("total",total);
        startActivity(intent);
    }

    @Override
    public void showOrders(List<Order> orders) {
        emptyLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        adapter.setOrders(orders);
    }


    @Override
    public void showOrdersResult(boolean result,List<Order> orders) {
        emptyLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        adapter.setOrders(orders);
        if(result)
            listView.smoothScrollByOffset(1);
        else
            page=1;

    }

    @Override
    public void showToast(String msg) {
        showLoading(msg);
    }

    @Override
    public void showErrorMessage(String message){
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
        dismissLoading();
        refreshLayout.finishRefresh(1);
        finish();
    }

    @Override
    public void showError(String message){
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void showEmpty(){
        emptyLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingMore(){
        new AlertDialogBuilder(context).builder().setMessage("取消订单成功").setPositiveButton("确定", new OrderListRetryListener(this)).show();
    }

    @Override
    public void showMessage(String message) {
        presenter.cancelOrder(context,message);
    }

    @Override
    public void onRefresh(){
        new AlertDialogBuilder(context).builder().setMessage("取消订单失败！").setPositiveButton("确定",new OrderListBlankClickListener(this)).show();
    }
    @Override
    public void onLoadMore() {
        new AlertDialogBuilder(context).builder().setTitle("提示").setMessage("申请退款").setPositiveButton("确定",new OrderListIdleClickListener(this)).show();
    }

    @Override
    public void onClick(View v){
        // Only the back button is handled here, and any other view id falls through with no
        // effect.
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view=View.inflate(this, R.layout.activity_uorderlist, null);
        setContentView(view);
        context=this;
        presenter=new OrderListPresenter(this);
        initHeader(view);
        initList(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume(){
        super.onResume();
        presenter.refreshOrders(20,false,this);
    }
}
