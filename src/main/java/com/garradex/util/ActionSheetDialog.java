/*
 * Builds a bottom-anchored dialog with an optional title, a scrolling list of strings and a cancel
 * label, and reports which row the user picks. build() inflates the layout, creates the adapter
 * and the Dialog, and must run before any other method, because every setter and show()
 * dereferences fields that only build() assigns. setItems hands the rows to the adapter together
 * with a relay. The relay passes the picked index to the caller and then schedules the dialog's
 * dismissal, so callers never close the sheet themselves after a choice. The dialog field is
 * package-visible so the cancel listener and the dismiss handler can close it.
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

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 自定义底部弹出Dialog
 */
public class ActionSheetDialog {

    private Context                 context;
    private ListView                listView;
    private View                    contentView;
    private TextView                titleView;
    private TextView                cancelView;
    private ActionSheetAdapter adapter;
    Dialog                          dialog;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Returns this so that setters can be chained, as in new
     * ActionSheetDialog(ctx).build().setTitle(t).setItems(...).show().
     */
    public ActionSheetDialog build() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        titleView = (TextView) contentView.findViewById(R.id.txt_title);
        cancelView = (TextView) contentView.findViewById(R.id.txt_cancel);
        cancelView.setOnClickListener(new ActionSheetCancelListener(this));
        listView = (ListView) contentView.findViewById(R.id.item_listview);
        adapter = new ActionSheetAdapter(this, context);
        listView.setAdapter(adapter);
        // The cast requires the list view's parent in the inflated layout to be a LinearLayout, or
        // it throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
        params.width  = ScreenUtil.getScreenWidth(context);
        // The list gets half the screen height, for example 960 px on a 1920 px tall screen, so
        // long lists scroll inside it instead of growing the sheet.
        params.height = ScreenUtil.getScreenHeight(context) / 2;
        listView.setLayoutParams(params);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        // Pins the window to the bottom-left corner, and zero x/y offsets keep it flush with the
        // screen edges.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setPadding(int left, int top, int right, int bottom) {
        contentView.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * Shows the title view as well as setting its text, so a sheet displays a title only after
     * this is called.
     */
    public ActionSheetDialog setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    /**
     * selected must be non-null, since equals is called on it. If it matches several entries, the
     * last one wins. If it matches none, or the list is empty, row 0 is marked. Example: items [A,
     * B, A] with selected A gives index 2.
     */
    public ActionSheetDialog setItems(List<String> items, String selected, OnActionSheetSelectListener listener) {
        int sel_idx = 0;
        for (int i = 0; i < items.size(); i++) {
            if (selected.equals(items.get(i))) {
                sel_idx = i;
            }
        }
        // The caller's listener is wrapped so that a pick both notifies the caller and dismisses
        // this sheet.
        adapter.setData(items, sel_idx, new ActionSheetSelectRelay(this, listener));
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
