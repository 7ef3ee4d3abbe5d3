/*
 * Shows one invoice. onCreate binds the views and list adapter and then asks
 * InvoiceDetailPresenter to load, while getInvoiceNo supplies the "InvoiceId" intent extra.
 * Results come back through InvoiceDetailView: items set the code line, selectable items fill the
 * list, and actions build one button each in the bottom bar. onRefresh reloads after a successful
 * confirmation, and onSubmit hides the bar.
 */
package com.garradex.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.adapter.InvoiceDetailsAdapter;
import com.garradex.bean.UInvoiceDetails.Item;
import com.garradex.bean.UOrderDetails.ActionList;
import com.garradex.presenter.InvoiceDetailPresenter;
import com.garradex.util.ViewFinder;
import com.garradex.view.InvoiceDetailView;

import java.util.Iterator;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class UInvoiceDetailsActivity extends BaseActivity implements InvoiceDetailView {
	private TextView codeText;
	private ListView detailList;
	Context context;
	InvoiceDetailPresenter presenter;
	private LinearLayout bottomLayout;
	private LinearLayout actionLayout;
	private InvoiceDetailsAdapter detailAdapter;
	 
	private void initTopViews (View view) {
		ViewFinder.findView(view, R.id.back_btn).setOnClickListener(new InvoiceDetailsBackListener(this));
		codeText = (TextView) ViewFinder.findView(view, R.id.tv_code);
		bottomLayout = (LinearLayout) ViewFinder.findView(view, R.id.ll_bottom);
		actionLayout = (LinearLayout) ViewFinder.findView(view, R.id.ll_action);		
	}

	/**
	 * Builds the adapter with context, so onCreate assigns context before calling this.
	 */
	private void initList(View view) {
		detailList = (ListView) ViewFinder.findView(view, R.id.lv_details);
		detailAdapter = new InvoiceDetailsAdapter(context); 
		detailList.setAdapter(detailAdapter);
	}

	/**
	 * Closes the loading indicator.
	 */
	@Override
	public void showLoading() {
		dismissLoading();
	}

	@Override
	public void hideLoading() {
	}

	/**
	 * Each item overwrites codeText, so only the last one stays: items A then B leave
	 * "B.label：B.value". An empty list leaves the text unchanged.
	 */
	@Override
	public void showItems(List<Item> items) {
		Iterator itr = items.iterator();
		while(itr.hasNext()){
			Item item = (Item) itr.next();
			codeText.setText(item.label + "：" + item.value);
		}
	}

	/**
	 * Sends the text to the activity's showLoading; showErrorMessage uses the base showToast
	 * instead.
	 */
	@Override
	public void showToast(String result) {
		showLoading(result);
	}

	@Override
	public void showSelectableItems(List<Item> items) {
		detailAdapter.setData(items);
	}

	@Override
	public void showErrorMessage(String errorMessage) {
		super.showToast(errorMessage);
	}

	/**
	 * Clearing the layout first means each call replaces the old buttons instead of adding to
	 * them. Each action gets one inflated button with its title, a fixed grey text colour and an
	 * InvoiceDetailsSubmitListener; padding is 30 pixels on each side.
	 */
	@Override
	public void showActions(List<ActionList> list) {
		bottomLayout.setVisibility(View.VISIBLE);
		actionLayout.setPadding(30, 30, 30, 30);
		actionLayout.removeAllViews();
		Iterator itr = list.iterator();
		while(itr.hasNext()) {
			ActionList actionList = (ActionList) itr.next();
			View searchRowView = LayoutInflater.from(context)
					.inflate(R.layout.view_order_action_button, null);
			Button actionBtn = (Button) ViewFinder.findView(searchRowView, R.id.btn_action);
			actionBtn.setText(actionList.title);
			actionBtn.setTextColor(Color.parseColor("#565656"));
			actionBtn.setBackgroundResource(R.drawable.order_pay_btn_normal);
			actionBtn.setOnClickListener(new InvoiceDetailsSubmitListener(this));
			actionLayout.addView(searchRowView);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View mView = View.inflate(this, R.layout.activity_uinvoice_details, null);
		setContentView(mView);    
		context = this;
		presenter =new InvoiceDetailPresenter(this);
		initTopViews(mView);
		initList(mView);
		presenter.loadInvoiceList(context);
	}

	/**
	 * Back closes the screen and returns true; other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean stat = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			stat = super.onKeyDown(keyCode, event);
		}
		return stat;
	}

	/**
	 * Returns null when the launching intent has no "InvoiceId" extra.
	 */
	@Override
	public String getInvoiceNo() {
		return getIntent().getStringExtra("InvoiceId");
	}

	@Override
	public void onSubmit() {
		bottomLayout.setVisibility(View.GONE);
	}

	@Override
	public void onCancel() {
		super.showToast("确认发票失败");
	}

	/**
	 * Reports success and then reloads the invoice so the screen shows the new state.
	 */
	@Override
	public void onRefresh() {
		super.showToast("确认发票成功");
		presenter.loadInvoiceList(context);
	}
}
