/*
 * Bill list screen. BillPresenter loads the bills and reports back through the StatementView
 * methods, which fill the summary header, pass rows to StatementAdapter and end the
 * pull-to-refresh load. onCreate sets up the views, the refresh layout and the filter popup before
 * calling loadBills, because the callbacks write into all of them. The three filter rows open one
 * shared popup with a fixed list of tags.
 */
package com.garradex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garradex.adapter.StatementAdapter;
import com.garradex.bean.UStatement;
import com.garradex.presenter.BillPresenter;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.TagFilterPopupWindow;
import com.garradex.util.ViewFinder;
import com.garradex.view.StatementView;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableListView;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 账单列表
 */
public class UStatementListActivity extends BaseActivity implements View.OnClickListener,StatementView{
    BillPresenter presenter;
    Context context;

    private TextView startText;
    private TextView endText;
    private TextView refundTotalText;
    private TextView refundCountText;
    private TextView orderCountText;
    private TextView orderTotalText;
    private StatementAdapter statementAdapter;
    private PullToRefreshLayout refreshLayout;
    private PullableListView statementList;
    private View lineView;
    private TagFilterPopupWindow filterPopup;

    /**
     * Page counter, set back to 1 whenever a result arrives that is not a load-more.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(this,R.layout.activity_ustatementlist,null);
        setContentView(rootView);
        context = this;
        presenter = new BillPresenter(this);
        initViews(rootView);
        initRefresh(rootView);
        initPopup();
        // Called last, so every view and the adapter that the callbacks touch already exist.
        presenter.loadBills(20,false,context);
    }

    private void initViews(View view) {
        lineView = ViewFinder.findView(view,R.id.view_line);
        startText = (TextView) ViewFinder.findView(view,R.id.tv_start);
        endText = (TextView) ViewFinder.findView(view,R.id.tv_end);
        orderTotalText = (TextView) ViewFinder.findView(view,R.id.tv_order_total);
        orderCountText = (TextView) ViewFinder.findView(view,R.id.tv_order_count);
        refundTotalText = (TextView) ViewFinder.findView(view, R.id.tv_refund_total);
        refundCountText = (TextView) ViewFinder.findView(view, R.id.tv_refund_count);
        ViewFinder.findView(view,R.id.ll_time).setOnClickListener(this);
        ViewFinder.findView(view,R.id.ll_type).setOnClickListener(this);
        ViewFinder.findView(view,R.id.ll_pay_type).setOnClickListener(this);
        ViewFinder.findView(view,R.id.back_btn).setOnClickListener(new StatementBackClickListener(this));
    }

    private void initRefresh(View view) {
        refreshLayout = (PullToRefreshLayout) ViewFinder.findView(view,R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new StatementRefreshListener(this));

        statementList = (PullableListView) ViewFinder.findView(view,R.id.iv_statement);
        statementList.setRefresh(false);
        statementAdapter = new StatementAdapter(context);
        statementList.setAdapter(statementAdapter);

    }

    @Override
    public void showLoading() {
        // Every path that ends loading calls finishLoadMore. showErrorMessage passes 1 where the
        // others pass 0.
        refreshLayout.finishLoadMore(0);
        dismissLoading();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showStatementDetail(UStatement.Statement stmt) {
        startText.setText(stmt.bill_start_time);
        endText.setText(stmt.bill_end_time);
        // Values are shown as received; for example order_total_price 150.5 and order_count 3 give
        // 150.5元 and (3笔).
        orderTotalText.setText(new StringBuilder().append(stmt.order_total_price).append("元").toString());
        orderCountText.setText(new StringBuilder().append("(").append(stmt.order_count).append("笔").append(")").toString());
        refundTotalText.setText(new StringBuilder().append(stmt.chargeback_total_price).append("元").toString());
        refundCountText.setText(new StringBuilder().append("(").append(stmt.chargeback_count).append("笔").append(")").toString());
    }

    @Override
    public void showStatements(boolean isLoadMore,List<UStatement.StatementList> statements) {

        statementAdapter.setStatements(statements);
        // A load-more scrolls the list by one item after the new rows are set, while a first load
        // or a refresh resets pageIndex instead.
        if (isLoadMore) {
            statementList.smoothScrollByOffset(1);
        } else {
            pageIndex = 1;
        }
    }

    @Override
    public void showToast(String msg) {
        // Sends the message to the base class's showLoading(msg), not to a toast.
        showLoading(msg);
    }

    @Override
    public void showErrorMessage(String msg) {
        refreshLayout.finishLoadMore(1);
        dismissLoading();
        // super is needed here: this class overrides showToast to show a loading dialog, so only
        // the base version shows msg as a toast.
        super.showToast(msg);
    }

    @Override
    public void showError(String errorMsg) {
        refreshLayout.finishLoadMore(0);
        super.showToast(errorMsg);
    }

    @Override
    public void showMessage(String msg) {
        new AlertDialogBuilder(context).builder().setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", new StatementItemClickListener(this))
                .show();
    }

    @Override
    public void onClick(View view) {
        // All three filter rows show the same popup under lineView, each time with a newly built
        // tag list.
        switch (view.getId()){
            case R.id.ll_time:
                filterPopup.show(lineView,buildFilterTags());
                break;
            case R.id.ll_type:
                filterPopup.show(lineView,buildFilterTags());
                break;
            case R.id.ll_pay_type:
                filterPopup.show(lineView,buildFilterTags());
                break;
        }
    }

    private void initPopup() {
        filterPopup = new TagFilterPopupWindow(context, 3);
        filterPopup.setFocusable(true);
        // Being focusable and outside-touchable lets a touch outside the popup dismiss it.
        filterPopup.setOutsideTouchable(true);
    }

    private List<String> buildFilterTags(){
        List<String> list = new ArrayList<>();
        // Builds ten tags named from the 1-based index, tag1 to tag10.
        for (int i = 0; i < 10; i++) {
            list.add(new StringBuilder().append("tag").append(i+1).toString());
        }
        return list;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed: the screen closes here, and returning true stops the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UStatementListActivity.this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
