/*
 * A full-screen popup anchored at the bottom, offering camera, album and cancel. It shows itself
 * from the constructor, so creating one is enough to display it. Each button's listener reaches
 * the feedback activity through the activity field and dismisses the popup after acting.
 */
package com.garradex.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 拍照选择界面
 */
public class PhotoPickPopup extends PopupWindow {
    final UFeedbackDetailActivity activity;

    /**
     * context inflates and animates the layout and is passed to PopupWindow. activity is kept for
     * the button listeners, and parent only supplies the window for showAtLocation.
     */
    public PhotoPickPopup(UFeedbackDetailActivity activity, final Context context, View parent) {
        super(context);
        this.activity = activity;
        View popupView = View.inflate(context, R.layout.item_popupwindows, null);
        // The whole view and the ll_popup panel each get their own entry animation.
        popupView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) popupView.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(popupView);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        Button bt1 = (Button) popupView
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) popupView
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) popupView
                .findViewById(R.id.item_popupwindows_cancel);
        // Listeners are attached after the popup is already shown, still within this constructor
        // call.
        bt1.setOnClickListener(new CameraClickListener(this));
        bt2.setOnClickListener(new AlbumClickListener(this));
        bt3.setOnClickListener(new CancelClickListener(this));
    }
}
