/*
 * Turns an integer action id into one call on the ActionListener given at construction. A grid tap
 * passes its cell position straight through as the id, and dispatchAction switches on that id.
 */
package com.garradex.presenter;

import com.garradex.view.ActionListener;

public class ActionDispatcher {

    /**
     * Set once by the constructor and never replaced. A null listener makes every listed id throw
     * a NullPointerException when it is dispatched.
     */
    private ActionListener listener;

    public ActionDispatcher(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Handles a tap on a menu grid cell, whose position is its action id.
     */
    public void handleItemClick(int position) {
        dispatchAction(position);
    }

    /**
     * Each id from -1 to 9 calls exactly one listener method; -1 asks to confirm logout. Any other
     * id, such as a grid position of 10, falls to the default branch and does nothing.
     */
    public void dispatchAction(int actionId) {
        switch (actionId) {
            case -1:
                listener.confirmLogout();
                break;

            case 0:
                listener.openOrderList();
                break;

            case 1:
                listener.openRefundList();
                break;

            case 2:
                listener.openStatementList();
                break;

            case 3:
                listener.openInvoiceList();
                break;

            case 4:
                listener.openMessages();
                break;

            case 5:
                listener.openModifyPassword();
                break;

            case 6:
                listener.openEnterprise();
                break;

            case 7:
                listener.openFeedback();
                break;

            case 8:
                listener.openVersion();
                break;

            case 9:
                listener.callPhone();
                break;

            default:
                break;
        }
    }
}
