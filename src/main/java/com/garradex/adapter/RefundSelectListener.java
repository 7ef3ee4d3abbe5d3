/*
 * Receives the id of the refund row tapped in RefundOrderAdapter.
 */
package com.garradex.adapter;

public interface RefundSelectListener {
	void onRefundSelected(String refundId);
}
