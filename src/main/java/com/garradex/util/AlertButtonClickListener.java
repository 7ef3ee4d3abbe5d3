/*
 * Reads owner.dialog at click time, so builder() must already have run. A null listener still
 * closes the dialog.
 */
package com.garradex.util;

import android.view.View;

/**
 * Runs a dialog button's listener, then closes the dialog.
 */
class AlertButtonClickListener implements View.OnClickListener {
    final AlertDialogBuilder owner;
    private final View.OnClickListener listener;

    AlertButtonClickListener(AlertDialogBuilder owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        // Dismissing comes after the listener, so the listener still sees the dialog open.
        owner.dialog.dismiss();
    }
}
