/*
 * Invoice detail contract: shows invoice items in plain or selectable form and order action lists,
 * supplies the invoice number, and reacts to refresh, cancel and submit.
 */
package com.garradex.view;

import com.garradex.bean.UInvoiceDetails;
import com.garradex.bean.UOrderDetails;

import java.util.List;

public interface InvoiceDetailView extends BaseView {
    void showItems(List<UInvoiceDetails.Item> items);

    void showSelectableItems(List<UInvoiceDetails.Item> items);

    void showActions(List<UOrderDetails.ActionList> actions);

    void onRefresh();

    void onCancel();

    void onSubmit();

    String getInvoiceNo();
}
