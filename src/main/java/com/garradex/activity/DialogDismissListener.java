/*
 * Dialog button handler that only closes the dialog it belongs to; the stored fragment is never
 * read.
 */
package com.garradex.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final BMainFragment fragment;
    DialogDismissListener(BMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
