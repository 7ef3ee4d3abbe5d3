/*
 * Handles the refund confirm button. It copies the trimmed box text into the owner's amount, then
 * reports it or an error.
 */
package com.garradex.util;

import android.app.Dialog;
import android.view.View;

class RefundConfirmClickListener implements View.OnClickListener {

    final RefundAmountDialog owner;
    private final Dialog dialog;

    RefundConfirmClickListener(RefundAmountDialog owner, Dialog dialog) {
        this.owner =owner;
        this.dialog =dialog;
    }

    @Override
    public void onClick(View v) {
        owner.amount = owner.amountEdit.getText().toString().trim();
        String num=owner.amount;
        // Only empty text is rejected: the box is reset to "0" and the message goes to onError.
        // "0" is accepted and passed as 0.
        if("".equals(num)){
            owner.amountEdit.setText("0");
            owner.listener.onError("请输入退货数量");
        }else {
            // The callback runs before dismiss. Integer.valueOf throws NumberFormatException for
            // text that is not an int.
            owner.listener.onConfirm(Integer.valueOf(owner.amount));
            dialog.dismiss();
        }

    }

}
