/*
 * Switches the payment mode when a radio button is checked, passing the chosen UPayType's type and
 * items to the presenter.
 */
package com.garradex.activity;

import android.widget.RadioGroup;

import com.garradex.bean.UPayType;

import java.util.List;

class PayTypeCheckedListener
  implements RadioGroup.OnCheckedChangeListener
{
  final UPaymentActivity activity;
  private final List payTypes;
  
  PayTypeCheckedListener(UPaymentActivity paramUPaymentActivity, List paramList)
  {
    this.activity = paramUPaymentActivity;
    this.payTypes = paramList;
  }
  
  @Override
  public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    // The checked id is used as an index into payTypes, so each button's id must equal its pay
    // type's position; for example, id 1 selects the second entry.
    this.activity.presenter.setPayMode(((UPayType)this.payTypes.get(paramInt)).type, ((UPayType)this.payTypes.get(paramInt)).getItems());
  }
}
