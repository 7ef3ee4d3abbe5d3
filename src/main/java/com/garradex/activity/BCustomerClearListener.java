package com.garradex.activity;

import android.content.DialogInterface;

/**
 * Stops the customer list's refresh if the list exists. The dialog is dismissed either way.
 */
class BCustomerClearListener implements DialogInterface.OnClickListener {
    final BCustomerFragment fragment;

    BCustomerClearListener(BCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(fragment.listView != null){
            fragment.listView.stopRefresh();
        }
        dialog.dismiss();
    }
}
