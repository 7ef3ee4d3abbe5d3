/*
 * Binds customer records to rows that show the company, an enabled or disabled status and the
 * channel name. Views are looked up through ViewFinder.findViewCached on each bind. Each bind with
 * a non-null customer attaches fresh listeners to the row layout and the detail button, and these
 * listeners carry that customer.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.bean.BCustomerBean;
import com.garradex.util.ViewFinder;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class CustomerListAdapter extends BaseAdapter {
	Context context;
	private List<BCustomerBean.Customer> customers;

	public CustomerListAdapter(Context context, List<BCustomerBean.Customer> customers) {
		this.context = context;
		this.customers = customers;
	}

	@Override
	public int getCount() {
		// The customer list must not be null, because its size is read directly.
		return customers.size();
	}

	@Override
	public Object getItem(int position) {
		return customers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = View.inflate(context, R.layout.fragment_bcustomer_item, null);
		}
		LinearLayout ll = (LinearLayout) ViewFinder.findViewCached(view, R.id.ll_customer);
		TextView tv = (TextView) ViewFinder.findViewCached(view, R.id.customer_name);
		TextView status = (TextView) ViewFinder.findViewCached(view, R.id.customer_status);
		TextView channel = (TextView) ViewFinder.findViewCached(view, R.id.customer_channel);
		Button detail = (Button) ViewFinder.findViewCached(view, R.id.customer_detail);
		BCustomerBean.Customer customer = customers.get(position);
		if (customer != null) {
			if (customer.getCompany() != null) {
				tv.setText(customer.getCompany());
			}
			// Is_del "1" shows the row as enabled with the detail button visible; any other value
			// shows it as disabled and hides the button. getIs_del must not return null.
			if (customer.getIs_del().equals("1")) {
				status.setText("开启状态：开启");
				detail.setVisibility(View.VISIBLE);
			} else {
				status.setText("开启状态：停用");
				detail.setVisibility(View.GONE);
			}
			if (customer.getChannelname() != null) {
				channel.setText("所属渠道：" + customer.getChannelname());
			}
			
			// New listeners are made on each bind, so a recycled view acts on the customer it now
			// shows rather than the one it showed before.
			ll.setOnClickListener(new CustomerItemClickListener(this, customer));
			detail.setOnClickListener(new CustomerClickListener(this, customer));
		}
		return view;
	}
}
