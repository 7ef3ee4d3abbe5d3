/*
 * Callback that receives the whole bank account item the user tapped, not its index.
 */
package com.garradex.util;

import com.garradex.bean.UPayType;

public interface OnBankSelectListener {
    public void onBankSelected(UPayType.Items items);
}
