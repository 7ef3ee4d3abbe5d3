/*
 * Spinner dialog that adds nothing to ProgressDialog; create is the same as calling the
 * constructor.
 */
package com.garradex.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载对话框：转圈加提示文字
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }
}
