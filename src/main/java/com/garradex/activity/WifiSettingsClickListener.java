package com.garradex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Dialog button handler for BOrderFragment that dismisses the dialog and opens the system Wi-Fi
 * settings screen.
 */
class WifiSettingsClickListener implements DialogInterface.OnClickListener {

    final BOrderFragment fragment;

    WifiSettingsClickListener(BOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        final Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // getActivity() returns null once the fragment is detached, so this must run while the
        // fragment is attached.
        fragment.getActivity().startActivity(intent);
    }

}
