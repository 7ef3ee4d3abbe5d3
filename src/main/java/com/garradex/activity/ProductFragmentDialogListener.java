/*
 * Dialog button handler for the product list fragment that stops the list's refresh when the list
 * exists, then closes the dialog.
 */
package com.garradex.activity;

import android.content.DialogInterface;

class ProductFragmentDialogListener implements DialogInterface.OnClickListener {
    final BProductFragment fragment;

    ProductFragmentDialogListener(BProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.fragment.listView != null) {
            this.fragment.listView.stopRefresh();
        }
        dialog.dismiss();
    }
}
