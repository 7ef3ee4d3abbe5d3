/*
 * Handles the confirm button of a dialog owned by BOrderFragment: it stops the fragment's list
 * refresh, when the list exists, and then dismisses the dialog.
 */
package com.garradex.activity;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final BOrderFragment fragment;

    ConfirmDialogListener(BOrderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 确认弹框的事件
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.listView != null)
            fragment.listView.stopRefresh();
        dialog.dismiss();
    }

}
