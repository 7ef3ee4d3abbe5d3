package com.garradex.adapter;

/**
 * Receives the id of the tapped invoice row.
 */
public interface InvoiceItemListener {
	void onInvoiceClick(String id);
}
