/*
 * Builds a full-width dialog docked at the bottom with camera, photo and cancel buttons. build()
 * inflates the layout, wires each button to its own listener and creates the Dialog, so it must
 * run before the setters or show(). The camera and photo listeners call the matching method of the
 * callback stored by setCallback and then dismiss. The cancel listener only dismisses. The dialog
 * and callback fields are package-visible so those listeners can reach them.
 */
package com.garradex.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 自定义底部弹出Dialog
 */
public class PhotoPickerDialog {
    private Context        context;
    Dialog                 dialog;
    /**
     * Assigned only by setCallback, which does not return this and so cannot be chained. It must
     * be set before the camera or photo button is tapped.
     */
    PhotoPickerCallback callback;

    public PhotoPickerDialog(Context context) {
        this.context = context;
    }

    public PhotoPickerDialog build() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_popupwindows, null);
        Button goCamera =(Button) contentView.findViewById(R.id.item_popupwindows_camera);
        Button goPhoto =(Button)contentView.findViewById(R.id.item_popupwindows_Photo);
        Button cancel = (Button)contentView.findViewById(R.id.item_popupwindows_cancel);
        goCamera.setOnClickListener(new CameraClickListener2(this));
        goPhoto.setOnClickListener(new PhotoClickListener(this));
        cancel.setOnClickListener(new CancelClickListener2(this));

        // The screen width is applied to the window's own width below, which stretches the dialog
        // edge to edge.
        int screenWidth = ScreenUtil.getScreenWidth(context);


        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        // Together with the zero offsets, this keeps the window flush with the bottom-left corner.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = screenWidth;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public PhotoPickerDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void setCallback(PhotoPickerCallback callback) {
        this.callback = callback;
    }

    public PhotoPickerDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
