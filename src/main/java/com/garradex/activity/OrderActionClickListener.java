/*
 * Click handler bound to one action entry in an order's details; a tap forwards that entry's
 * action to the details screen's presenter.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.bean.UOrderDetails;

class OrderActionClickListener
  implements View.OnClickListener
{
  final UOrderDetailsActivity activity;
  /**
   * Each button gets its own listener, so each listener holds the one action it stands for.
   */
  private final UOrderDetails.ActionList actionList;
  
  OrderActionClickListener(UOrderDetailsActivity paramUOrderDetailsActivity, UOrderDetails.ActionList paramActionList)
  {
    this.activity = paramUOrderDetailsActivity;
    this.actionList = paramActionList;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.presenter.handleAction(this.actionList.action);
  }
}
