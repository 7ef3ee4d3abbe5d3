/*
 * Shows statement entries one per row. Each row fills five text fields from the entry's type,
 * order code, amount, time and platform.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garradex.bean.UStatement;
import com.garradex.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 对账单详情适配
 */
public class StatementAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Owned by the adapter; setStatements copies entries into this list instead of keeping the
	 * caller's list.
	 */
	private List<UStatement.StatementList> statements;

	public StatementAdapter(Context context) {
		this.context = context;
		this.statements = new ArrayList<UStatement.StatementList>();
	}

	/**
	 * Clears and then copies, so later changes to the caller's list do not reach the rows until
	 * this is called again. A null argument makes addAll throw after the old entries are already
	 * cleared.
	 */
	public void setStatements(List<UStatement.StatementList> statements) {
		this.statements.clear();
		this.statements.addAll(statements);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return statements.size();
	}

	@Override
	public Object getItem(int position) {
		return statements.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_ustatementlist_item, null);
		}
		TextView tv_type = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_type);
		TextView tv_code = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_code);
		TextView tv_price = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_price);
		TextView tv_time = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_time);
		TextView tv_pay_type = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_pay_type);
		// Each value goes to setText exactly as stored, with no formatting in the adapter.
		tv_type.setText(statements.get(position).type);
		tv_code.setText(statements.get(position).ordercode);
		tv_price.setText(statements.get(position).amount);
		tv_time.setText(statements.get(position).order_time);
		tv_pay_type.setText(statements.get(position).platform);
		return convertView;

	}
}
