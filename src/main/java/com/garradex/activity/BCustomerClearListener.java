package com.garradex.activity;

import android.content.DialogInterface;

/**
 * Clears the customer list if it exists. The dialog is dismissed either way.
 */
class BCustomerClearListener implements DialogInterface.OnClickListener {
    final BCustomerFragment fragment;

    BCustomerClearListener(BCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(fragment.listView != null){
            fragment.listView.clear();
        }
        dialog.dismiss();
    }
}
