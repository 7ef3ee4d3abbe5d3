/*
 * Dialog button handler on the customer count screen that closes the dialog and nothing else,
 * whichever button fired it.
 */
package com.garradex.activity;

import android.content.DialogInterface;

class CustomerCountDismissListener implements DialogInterface.OnClickListener {
    final ECustomerCountActivity activity;

    CustomerCountDismissListener(ECustomerCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
