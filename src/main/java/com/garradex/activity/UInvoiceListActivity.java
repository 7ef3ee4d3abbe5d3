/*
 * Shows a pull-to-refresh list of invoices and serves as the view that InvoiceLoader drives.
 * onCreate inflates the layout, records the context and creates the loader with this activity,
 * then wires the back and create buttons and the list. Every onResume asks the loader to reload
 * with 20 and false. The loader reports back through the InvoiceListView methods, whose names do
 * not match what they do: showLoading ends the refresh and load-more animations and dismisses the
 * loading dialog, while showToast opens the loading dialog with the given message.
 */
package com.garradex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.garradex.adapter.InvoiceAdapter;
import com.garradex.bean.UInvoice;
import com.garradex.presenter.InvoiceLoader;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.ViewFinder;
import com.garradex.view.InvoiceListView;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableListView;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class UInvoiceListActivity extends BaseActivity implements InvoiceListView {
    Context context;
    private PullToRefreshLayout refreshView;
    private PullableListView invoiceListView;
    private InvoiceAdapter invoiceAdapter;
    InvoiceLoader invoicePresenter;
    /**
     * Set back to 1 whenever showInvoices receives a list that is not a repeat.
     */
    int pageNo = 1;

    private void bindClicks(View rootView) {
        ViewFinder.findView(rootView, R.id.back_btn).setOnClickListener(new InvoiceListBackListener(this));
        ViewFinder.findView(rootView, R.id.btn_create).setOnClickListener(new InvoiceListAddListener(this));
    }

    private void initViews(View rootView) {
        refreshView = (PullToRefreshLayout) ViewFinder.findView(rootView, R.id.refresh_view);
        refreshView.setOnRefreshListener(new InvoiceListRefreshListener(this));
        invoiceListView = (PullableListView) ViewFinder.findView(rootView, R.id.lv_invoice);
        invoiceAdapter = new InvoiceAdapter(this.context, new InvoiceListItemListener(this));
        this.invoiceListView.setAdapter(this.invoiceAdapter);
    }

    @Override
    public void showLoading() {
        // Passes 0 to both finish calls, while showErrorMessage passes 1 to finishRefresh.
        this.refreshView.finishRefresh(0);
        this.refreshView.finishLoadMore(0);
        dismissLoading();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showInvoices(boolean repeated, List<UInvoice.Invoice> invoiceList) {
        invoiceAdapter.setData(invoiceList);
        // A repeated list nudges the view down by one item and keeps the page counter; any other
        // list resets the counter to 1.
        if (repeated) {
            this.invoiceListView.smoothScrollByOffset(1);
        } else {
            this.pageNo = 1;
        }
    }

    @Override
    public void showToast(String message) {
        this.showLoading(message);
    }

    @Override
    public void showErrorMessage(String message) {
        this.refreshView.finishRefresh(1);
        super.showToast(message);
    }

    @Override
    public void showError(String message) {
        new AlertDialogBuilder(this.context).builder().setTitle("提示").setMessage(message).setPositiveButton("确定", new InvoiceListNoopClickListener(this)).show();
    }

    @Override
    public void showMessage(String message) {
        super.showToast(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(this, R.layout.activity_uinvoicelist, null);
        setContentView(rootView);
        // Must be assigned before initViews, because the adapter is built from this.context and
        // would receive null otherwise.
        context = this;
        this.invoicePresenter = new InvoiceLoader(this);
        this.bindClicks(rootView);
        this.initViews(rootView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean flag = true;
        // The back key finishes the activity and returns true, so the event is consumed and super
        // never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return flag;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        invoicePresenter.reload(context, 20, false);
    }
}
