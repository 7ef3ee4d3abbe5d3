package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UInvoice;

/**
 * Reports the invoice id when an invoice row is tapped.
 */
class InvoiceClickListener implements View.OnClickListener {

	final InvoiceAdapter adapter;
	private final UInvoice.Invoice invoice;

	InvoiceClickListener(InvoiceAdapter adapter, UInvoice.Invoice invoice) {
		this.adapter = adapter;
		this.invoice = invoice;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onInvoiceClick(invoice.id);
	}
}
