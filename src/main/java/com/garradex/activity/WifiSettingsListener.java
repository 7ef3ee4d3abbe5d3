package com.garradex.activity;

import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsListener
  implements DialogInterface.OnClickListener
{
  final BMainFragment fragment;
  
  WifiSettingsListener(BMainFragment paramBMainFragment)
  {
    this.fragment = paramBMainFragment;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Starts the system Wi-Fi settings through getActivity(), then dismisses the dialog that offered the
    // choice.
    Intent localIntent = new Intent("android.settings.WIFI_SETTINGS");
    this.fragment.getActivity().startActivity(localIntent);
    paramDialogInterface.dismiss();
  }
}
