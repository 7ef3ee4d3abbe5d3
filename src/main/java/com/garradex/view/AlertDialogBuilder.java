package com.garradex.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The framework alert dialog builder, used by the business-side screens.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {

    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
