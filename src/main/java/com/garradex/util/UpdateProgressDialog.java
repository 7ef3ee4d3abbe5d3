package com.garradex.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 下载进度对话框
 * Horizontal bar from 0 to 100 showing how much of the update is downloaded.
 */
public class UpdateProgressDialog extends ProgressDialog {

    public UpdateProgressDialog(Context context) {
        super(context);
        // The style must be set before create() builds the views.
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setMax(100);
        setTitle("正在下载");
    }
}
