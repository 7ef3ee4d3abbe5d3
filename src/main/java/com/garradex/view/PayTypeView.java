/*
 * Payment method page contract: shows single items, item lists and groups with an int position,
 * pay types, and error, message and remark-error text, and reacts to submit.
 */
package com.garradex.view;

import com.garradex.bean.UPayType;

import java.util.List;

/**
 * 支付方式页面的View接口
 */
public interface PayTypeView extends BaseView {
    void showPayItem(UPayType.Items item);
    void showPayItems(List<UPayType.Items> itemsList, int position);
    void showPayTypes(List<UPayType> payTypesList);
    void showPayItemGroups(List<UPayType.Items> groupItems, int position);
    void showError(String reason);
    void showMessage(String toast);
    void showRemarkError(String remarkError);
    void onSubmit();
}
