/*
 * Forwards the item chosen in a bank selection callback straight to the payment presenter's
 * selectPayItem.
 */
package com.garradex.activity;

import com.garradex.bean.UPayType;
import com.garradex.util.OnBankSelectListener;

class PayItemSelectListener
  implements OnBankSelectListener
{
  final UPaymentActivity activity;
  
  PayItemSelectListener(UPaymentActivity paramUPaymentActivity)
  {
    this.activity = paramUPaymentActivity;
  }
  
  @Override
  public void onBankSelected(UPayType.Items paramItems)
  {
    this.activity.presenter.selectPayItem(paramItems);
  }
}
