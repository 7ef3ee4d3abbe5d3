/*
 * Dismisses the owning action sheet's dialog when the cancel label is clicked, without reporting
 * any selection.
 */
package com.garradex.util;

import android.view.View;

class ActionSheetCancelListener implements View.OnClickListener {
    final ActionSheetDialog owner;

    ActionSheetCancelListener(ActionSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
