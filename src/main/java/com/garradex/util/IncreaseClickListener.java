/*
 * Raises the owner's stored quantity by one and shows it in the box.
 */
package com.garradex.util;

import android.view.View;

/*数量增加按钮点击监听器*/
class IncreaseClickListener implements View.OnClickListener {


    final AmountDialog owner;

    IncreaseClickListener(AmountDialog owner) {

        this.owner =owner;
    }

    @Override
    public void onClick(View v) {
        // Empty amount only writes "0" to the box. amount stays empty, so repeated clicks do the
        // same.
        if (owner.amount.equals("")) {
            owner.amountEdit.setText("0");
        } else {
            owner.amount = (Integer.valueOf(owner.amount) + 1) + "";
            owner.amountEdit.setText(owner.amount);
        }
    }

}
