/*
 * Lowers the refund dialog's stored quantity by one and shows it.
 */
package com.garradex.util;

import android.view.View;

/*数量减少按钮点击监听器*/
class RefundDecreaseClickListener implements View.OnClickListener {

    final RefundAmountDialog owner;

    RefundDecreaseClickListener(RefundAmountDialog owner) {

        this.owner =owner;
    }

    @Override
    public void onClick(View v) {
        // Empty or non-positive amount only writes "0" to the box and leaves amount as it was.
        // Otherwise "5" becomes "4".
        if (owner.amount.equals("")) {
            owner.amountEdit.setText("0");
        } else if (Integer.valueOf(owner.amount) <= 0) {
            owner.amountEdit.setText("0");
        } else {
            owner.amount = (Integer.valueOf(owner.amount) - 1) + "";
            owner.amountEdit.setText(owner.amount);
        }
    }

}
