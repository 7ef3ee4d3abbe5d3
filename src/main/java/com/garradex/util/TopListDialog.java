/*
 * Builds a dialog that drops from near the top of the screen with a list of strings, and reports
 * the index the user taps. build() inflates the layout, attaches the adapter and creates the
 * Dialog, and must precede the setters and show(), which use its fields. setItems gives the
 * adapter the rows and a relay that notifies the caller and then closes the dialog after a short
 * delay. The dismiss handler reaches the dialog through the package-visible dialog field.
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

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 自定义顶部弹出Dialog
 */
public class TopListDialog {

    private Context             context;
    private ListView            listView;
    private View                contentView;
    private TopListAdapter adapter;
    Dialog                      dialog;

    public TopListDialog(Context context) {
        this.context = context;
    }

    public TopListDialog build() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_actionselect, null);
        listView = (ListView) contentView.findViewById(R.id.item_listview);
        adapter = new TopListAdapter(this, context);
        listView.setAdapter(adapter);
        // The cast only works if the list view's parent in the layout is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
        params.width  = ScreenUtil.getScreenWidth(context);
        // Half the screen height, for example 960 px on a 1920 px screen. Longer lists scroll
        // within it.
        params.height = ScreenUtil.getScreenHeight(context) / 2;
        listView.setLayoutParams(params);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        // Pinning to the top-left, with a y offset of 200 px, places the window 200 px below the
        // top edge instead of flush against it.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 200;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public TopListDialog setPadding(int left, int top, int right, int bottom) {
        contentView.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * selected must be non-null. The last equal entry wins, and with no match row 0 is marked.
     */
    public TopListDialog setItems(List<String> items, String selected, OnTopListSelectListener listener) {
        int sel_idx = 0;
        for (int i = 0; i < items.size(); i++) {
            if (selected.equals(items.get(i))) {
                sel_idx = i;
            }
        }
        // The relay makes each pick notify the caller and then dismiss the dialog.
        adapter.setData(items, sel_idx, new TopListSelectRelay(this, listener));
        return this;
    }

    public TopListDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public TopListDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
