package com.garradex.adapter;

import android.content.Intent;
import android.view.View;

import com.garradex.activity.BCustomerDetailActivity;
import com.garradex.bean.BCustomerBean.Customer;

/**
 * Opens the detail screen of the tapped customer row.
 */
class CustomerItemClickListener implements View.OnClickListener {

	final CustomerListAdapter adapter;
	private final Customer customer;

	CustomerItemClickListener(CustomerListAdapter adapter, Customer customer) {
		this.adapter = adapter;
		this.customer = customer;
	}

	@Override
	public void onClick(View v) {
		// The detail screen reads the customer by its account.
		Intent intent = new Intent(adapter.context, BCustomerDetailActivity.class);
		intent.putExtra("account", customer.getAccount());
		adapter.context.startActivity(intent);
	}
}
