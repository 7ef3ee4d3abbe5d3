/*
 * When a customer row is tapped, this handler stores that customer's channel, enterprise and
 * customer ids in preferences through PrefsHelper, then starts UMarketActivity from the adapter's
 * context.
 */
package com.garradex.adapter;

import android.content.Intent;
import android.view.View;

import com.garradex.activity.UMarketActivity;
import com.garradex.bean.BCustomerBean.Customer;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;

class CustomerClickListener implements View.OnClickListener {

	final CustomerListAdapter adapter;
	private final Customer customer;

	CustomerClickListener(CustomerListAdapter adapter, Customer customer) {
		this.adapter = adapter;
		this.customer = customer;
	}

	@Override
	public void onClick(View v) {
		// All three ids are written before the activity is started, and each put replaces any
		// value a previous customer left under the same key.
		PrefsHelper.put(adapter.context, PrefKeys.CHANNEL_ID, customer.getChannel_id());
		PrefsHelper.put(adapter.context, PrefKeys.ENTERPRISE_ID, customer.getEnterprise_id());
		PrefsHelper.put(adapter.context, PrefKeys.CUSTOMER_ID, customer.getId());

		Intent intent = new Intent(adapter.context, UMarketActivity.class);
		adapter.context.startActivity(intent);
	}
}
