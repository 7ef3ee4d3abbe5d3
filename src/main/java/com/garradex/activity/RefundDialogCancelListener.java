/*
 * Click handler that cancels the AlertDialog it was built with. Calling cancel instead of dismiss
 * also runs the dialog's cancel listener, if one is set.
 */
package com.garradex.activity;

import android.app.AlertDialog;
import android.view.View;

class RefundDialogCancelListener
  implements View.OnClickListener
{
  final UOrderRefundDetailsActivity activity;
  private final AlertDialog dialog;
  
  RefundDialogCancelListener(UOrderRefundDetailsActivity paramUOrderRefundDetailsActivity, AlertDialog paramAlertDialog)
  {
    this.activity = paramUOrderRefundDetailsActivity;
    this.dialog = paramAlertDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.dialog.cancel();
  }
}
