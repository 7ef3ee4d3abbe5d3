package com.garradex.view;

/**
 * Actions of the user centre page. ActionDispatcher maps each action id to one of them.
 */
public interface ActionListener {
    void openOrderList();

    void openRefundList();

    void openStatementList();

    void openInvoiceList();

    void openMessages();

    void openModifyPassword();

    void openFeedback();

    void openVersion();

    void callPhone();

    void confirmLogout();

    void openEnterprise();
}
