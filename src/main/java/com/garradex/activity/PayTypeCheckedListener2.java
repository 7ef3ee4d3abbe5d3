/*
 * Sends a radio group change to the presenter as the chosen pay type and its items. The checked id
 * is used directly as a list index, so radio ids must equal the buttons' positions in payTypes.
 */
package com.garradex.activity;

import android.widget.RadioGroup;

import com.garradex.bean.UPayType;

import java.util.List;

class PayTypeCheckedListener2 implements RadioGroup.OnCheckedChangeListener {
    final USubmitOrderActivity activity;
    private final List payTypes;
    PayTypeCheckedListener2(USubmitOrderActivity activity, List payTypes) {
        this.activity = activity;
        this.payTypes = payTypes;
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        this.activity.presenter.onPayTypeChanged(((UPayType) this.payTypes.get(i)).type, ((UPayType) this.payTypes.get(i)).getItems());
    }
}
