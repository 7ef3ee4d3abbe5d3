/*
 * Click handler that holds one pay type item; a tap selects that item on the payment presenter by
 * its id rather than by its position.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.bean.UPayType;

class PayItemIdClickListener
  implements View.OnClickListener
{
  final UPaymentActivity activity;
  private final UPayType.Items item;
  
  PayItemIdClickListener(UPaymentActivity paramUPaymentActivity, UPayType.Items paramItems)
  {
    this.activity = paramUPaymentActivity;
    this.item = paramItems;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.presenter.selectPayTypeById(this.item.id);
  }
}
