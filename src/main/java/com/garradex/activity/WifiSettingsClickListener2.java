/*
 * Dialog button handler for BCustomerFragment. It opens the system Wi-Fi settings screen through
 * the fragment's activity, then dismisses the dialog whichever button was pressed.
 */
package com.garradex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WifiSettingsClickListener2 implements DialogInterface.OnClickListener {
    final BCustomerFragment fragment;

    WifiSettingsClickListener2(BCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        fragment.getActivity().startActivity(intent);
        dialog.dismiss();
    }
}
