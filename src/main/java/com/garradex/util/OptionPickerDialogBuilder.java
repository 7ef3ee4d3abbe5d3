/*
 * Builds a bottom sheet dialog from an inflated layout holding a title, a cancel text and a list.
 * build() creates every view, the adapter and the Dialog, so it must run before setTitle,
 * setItems, setCancelable, setCanceledOnTouchOutside or show, because each of them uses those
 * fields. setItems passes the items and the preselected index to the adapter and wraps the
 * caller's listener in PayTypeCallbackWrapper. The cancel text closes the sheet through
 * OptionPickerCancelListener, which reads the package-visible dialog field.
 */
package com.garradex.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.bean.UPayType;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 底部弹出的银行账号选择Dialog
 * A pick is passed on, then the dialog closes after 300 ms (PayTypeCallbackWrapper).
 */
public class OptionPickerDialogBuilder {

    private Context                 context;
    private ListView                listView;
    private View                    contentView;
    private TextView                titleView;
    private TextView                cancelView;
    private BankAccountAdapter      adapter;
    /**
     * Package-visible so OptionPickerCancelListener can reach it; it stays null until build().
     */
    Dialog                          dialog;

    public OptionPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public OptionPickerDialogBuilder build() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        titleView = (TextView) contentView.findViewById(R.id.txt_title);
        cancelView = (TextView) contentView.findViewById(R.id.txt_cancel);
        cancelView.setOnClickListener(new OptionPickerCancelListener(this));
        listView = (ListView) contentView.findViewById(R.id.item_listview);
        adapter = new BankAccountAdapter(this, context);
        listView.setAdapter(adapter);
        // The cast expects the list's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
        // The list takes the full screen width and half the screen height, so a 1080x1920 screen
        // gives a 1080x960 list.
        params.width  = ScreenUtil.getScreenWidth(context);
        params.height = ScreenUtil.getScreenHeight(context) / 2;
        listView.setLayoutParams(params);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero x and y offsets, together with the full-width content,
        // makes the sheet sit flush on the bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public OptionPickerDialogBuilder setTitle(String title) {
        // Making the title visible here means the title row shows only when a title is set.
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public OptionPickerDialogBuilder setItems(List<UPayType.Items> items, int selectedIndex, OnBankSelectListener listener) {
        adapter.setData(items, selectedIndex, new PayTypeCallbackWrapper(this, listener));
        return this;
    }

    public OptionPickerDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public OptionPickerDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
