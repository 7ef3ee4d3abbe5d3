/*
 * Dialog button handler on the product count screen that closes the dialog and nothing else,
 * whichever button fired it.
 */
package com.garradex.activity;

import android.content.DialogInterface;

class ProductCountDismissListener implements DialogInterface.OnClickListener {
    final EProductCountActivity activity;

    ProductCountDismissListener(EProductCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
