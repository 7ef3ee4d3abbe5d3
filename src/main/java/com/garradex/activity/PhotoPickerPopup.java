/*
 * A full-screen popup offering camera, album and cancel choices for the feedback screen. The
 * constructor inflates the layout, starts the fade and slide-in animations and shows itself at the
 * bottom of parent. Then it wires each button to a listener that reaches back through
 * feedbackActivity. Creating an instance is enough to display it.
 */
package com.garradex.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class PhotoPickerPopup extends PopupWindow {
    final UNewFeedbackActivity feedbackActivity;

    public PhotoPickerPopup(UNewFeedbackActivity activity,
                            Context context, View parent) {
        super(context);
        // Kept so the button listeners can reach the feedback activity.
        feedbackActivity = activity;

        View view = View.inflate(context, R.layout.item_popupwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.push_bottom_in_2));
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // A background drawable is set so touches outside the content and the back key can dismiss
        // the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The popup is shown from inside the constructor, so callers only construct it; parent is
        // used only as the anchor.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        // The buttons are looked up in the inflated view, which is already on screen by this
        // point.
        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        bt1.setOnClickListener(new PhotoPickerCameraClickListener(this));
        bt2.setOnClickListener(new PhotoPickerPhotoClickListener(this));
        bt3.setOnClickListener(new PhotoPickerCancelClickListener(this));
    }
}
