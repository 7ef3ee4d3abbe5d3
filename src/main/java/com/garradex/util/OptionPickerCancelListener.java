/*
 * Click listener that dismisses its owner's dialog, so the owner's build() must have run first to
 * create that dialog.
 */
package com.garradex.util;

import android.view.View;

class OptionPickerCancelListener implements View.OnClickListener {
    final OptionPickerDialogBuilder owner;

    OptionPickerCancelListener(OptionPickerDialogBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
