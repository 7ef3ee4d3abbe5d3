/*
 * Click handler for a refund row that reports the captured refund's id to the adapter's
 * RefundSelectListener.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.URefundOrder.Refund;

class RefundClickListener implements View.OnClickListener {

	final RefundOrderAdapter adapter;
	private final Refund refund;

	RefundClickListener(RefundOrderAdapter adapter, Refund refund) {
		this.adapter = adapter;
		this.refund = refund;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onRefundSelected(refund.id);
	}
}
