/*
 * Handles the confirm button. It copies the trimmed box text into the owner's amount and then
 * either rejects it or passes it on.
 */
package com.garradex.util;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class ConfirmClickListener implements View.OnClickListener {

    final AmountDialog owner;
    private final Dialog dialog;

    ConfirmClickListener(AmountDialog owner, Dialog dialog) {
        this.owner =owner;
        this.dialog =dialog;
    }

    @Override
    public void onClick(View v) {
        owner.amount = owner.amountEdit.getText().toString().trim();
        String num=owner.amount;
        // Empty text or "0" resets the box to "1" and shows a toast, and the dialog stays open.
        if("".equals(num)||"0".equals(num)){
            owner.amountEdit.setText("1");
            Toast.makeText(owner.context,"购买产品数量应大于0",Toast.LENGTH_SHORT).show();
        }else {
            // The callback runs before dismiss.
            owner.listener.onConfirm(Integer.valueOf(owner.amount));
            dialog.dismiss();
        }

    }

}
