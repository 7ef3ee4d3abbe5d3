/*
 * Forwards the item chosen in the bank list straight to the order presenter's selectPayItem,
 * passing the whole item rather than its id.
 */
package com.garradex.activity;

import com.garradex.bean.UPayType;
import com.garradex.util.OnBankSelectListener;

class PayItemSelectListener2 implements OnBankSelectListener {
    final USubmitOrderActivity activity;
    PayItemSelectListener2(USubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBankSelected(UPayType.Items selectedItem) {

        this.activity.presenter.selectPayItem(selectedItem);
    }
}
