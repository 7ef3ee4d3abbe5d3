/*
 * Dialog button handler that opens the system Wi-Fi settings screen through the
 * android.settings.WIFI_SETTINGS action, started from the activity, and then closes the dialog.
 */
package com.garradex.activity;

import android.content.DialogInterface;
import android.content.Intent;

class CustomerCountWifiListener implements DialogInterface.OnClickListener {
    final ECustomerCountActivity activity;

    CustomerCountWifiListener(ECustomerCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
