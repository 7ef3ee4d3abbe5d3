/*
 * Lists refund orders in a pull-to-refresh list with a search field above it. onCreate builds the
 * views and a RefundListPresenter, then asks once for 20 refunds. The presenter feeds results back
 * through the RefundListView callbacks, which update the adapter, scroll the list and end the
 * refresh animations. The list loads only in onCreate, not on resume.
 */
package com.garradex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.garradex.adapter.RefundOrderAdapter;
import com.garradex.bean.URefundOrder.Refund;
import com.garradex.presenter.RefundListPresenter;
import com.garradex.util.ViewFinder;
import com.garradex.view.RefundListView;
import com.garradex.widget.EditTextWithDel;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableListView;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class UOrderRefundListActivity extends BaseActivity  implements RefundListView{

    Context context;
    /**
     * Only written by showRefundsResult, which resets it to 1 on a false result.
     */
    int page=1;
    RefundListPresenter presenter;
    private PullableListView listView;
    private RefundOrderAdapter adapter;
    private PullToRefreshLayout refreshLayout;

    private void initHeader(View view){
        // Back taps and search text changes are handled by listener objects that hold this
        // activity.
        ViewFinder.findView(view, R.id.back_btn).setOnClickListener(new RefundListBackListener(this));
        EditTextWithDel edit=(EditTextWithDel)ViewFinder.findView(view,R.id.et_search);
        edit.addTextChangedListener(new RefundSearchWatcher(this));
    }

    private void initList(View view){
        // The refresh layout and the adapter's row listener both call back into this activity.
        refreshLayout = (PullToRefreshLayout)ViewFinder.findView(view,R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new RefundListRefreshListener(this));
        listView =(PullableListView)ViewFinder.findView(view,R.id.lv_refund_list);
        adapter=new RefundOrderAdapter(context,new RefundItemClickListener(this));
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
    }

    @Override
    public void showRefunds(List<Refund> orders) {
        adapter.setRefunds(orders);
    }

    @Override
    public void showRefundsResult(boolean result,List<Refund> keys) {
        adapter.setRefunds(keys);
        if(result){
            listView.smoothScrollByOffset(1);
        }
        else{
            page=1;
            listView.smoothScrollToPositionFromTop(0,0);
        }
    }

    @Override
    public void showToast(String msg) {
        showLoading(msg);
    }

    @Override
    public void showErrorMessage(String message){
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        dismissLoading();
        refreshLayout.finishRefresh(1);
    }

    @Override
    public void showError(String message){
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void onRefreshDone() {
        Toast.makeText(context, "您还没有退单！！！", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view=View.inflate(this, R.layout.activity_uorder_refundlist, null);
        setContentView(view);
        context=this;
        // This presenter takes the context as well as the view, and the first load is requested
        // only after both init methods have run.
        presenter=new RefundListPresenter(this,context);
        initHeader(view);
        initList(view);
        presenter.refreshRefunds(20, false);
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
