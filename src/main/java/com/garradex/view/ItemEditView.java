/*
 * Contract for editing one item: supplies its name, id and value, and shows status, hint or error
 * text.
 */
package com.garradex.view;

/**
 * 编辑某个item的View接口
 */
public interface ItemEditView {
    String getItemName();

    String getItemId();

    String getItemValue();

    void showStatus(String status);
    void showHint(String hint);
    void showError(String errorMsg);
    void clearFields();
    void submitEdit();

}
