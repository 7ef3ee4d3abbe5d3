/*
 * Invoice list contract: receives invoice pages with an isLoadMore flag, plus error and message
 * text.
 */
package com.garradex.view;

import com.garradex.bean.UInvoice;

import java.util.List;

public interface InvoiceListView extends BaseView {

    void showInvoices(boolean isLoadMore, List<UInvoice.Invoice> invoices);

    void showError(String errMsg);

    void showMessage(String msg);
}
