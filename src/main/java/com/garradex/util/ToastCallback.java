/*
 * Shows the dialog's validation messages and unselectable-item messages to the user.
 */
package com.garradex.util;

public interface ToastCallback {

    void showToast(String message);
}
