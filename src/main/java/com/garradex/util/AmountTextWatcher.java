/*
 * Keeps a multi-digit entry in the quantity box from starting with zero, and moves the cursor to
 * the end on every change.
 */
package com.garradex.util;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

/*********数量编辑框内容变更监听器**********/
class AmountTextWatcher implements TextWatcher {

    final AmountDialog owner;

    AmountTextWatcher(AmountDialog owner) {

        this.owner =owner;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        try {
            Spannable spanText = owner.amountEdit.getText();
            Selection.setSelection(spanText, spanText.length());
            String num =arg0.toString();
            // 去掉多位数开头的0
            if (arg0.toString().length()>1&&num.substring(0, 1).equals("0")) {
                num = num.substring(1);
                // setText re-enters onTextChanged, so zeros are removed one per pass: "007"
                // becomes "07", then "7". A lone "0" stays. Any exception is caught and dropped.
                owner.amountEdit.setText(num);
            }
        } catch (Exception e) {

        }
    }

}
