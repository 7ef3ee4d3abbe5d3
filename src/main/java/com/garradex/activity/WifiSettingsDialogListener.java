/*
 * Dialog button handler that opens the system Wi-Fi settings through the
 * android.settings.WIFI_SETTINGS action, started from the fragment's host activity, and then
 * closes the dialog.
 */
package com.garradex.activity;

import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsDialogListener implements DialogInterface.OnClickListener {
    final BProductFragment fragment;

    WifiSettingsDialogListener(BProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        this.fragment.getActivity().startActivity(intent);
        dialog.dismiss();
    }
}
