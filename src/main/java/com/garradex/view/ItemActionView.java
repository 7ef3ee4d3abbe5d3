/*
 * Contract for acting on one item: supplies its name and id and shows feedback text.
 */
package com.garradex.view;

/**
 * 针对某个item的操作的View接口
 */
public interface ItemActionView {
    String getItemName();

    String getItemId();

    void showMessage(String message);

    void showHint(String hint);
    void showError(String errorMsg);
    void clearItems();
    void refreshItems();

}
