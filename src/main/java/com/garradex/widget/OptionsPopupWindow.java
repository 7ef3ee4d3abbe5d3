/*
 * Shows a full-width popup holding a three-level option picker with submit and cancel buttons. The
 * constructor inflates the layout, tags both buttons and builds an OptionsPicker over the picker
 * view, preloaded with data from OptionsDataHolder. Callers then set items, labels and current
 * positions through pass-through setters. On submit, the picker's three current indexes go to the
 * registered listener before the window closes. Cancel only closes it.
 */
package com.garradex.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import java.util.ArrayList;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class OptionsPopupWindow extends PopupWindow implements
        View.OnClickListener {
    private View btnSubmit, btnCancel;
    //选择器
    OptionsPicker pickerView;
    private View rootView;
    private OnOptionsSelectListener selectListener;

    @SuppressWarnings("deprecation")
    public OptionsPopupWindow(Context context) {
        super(context);
        //初始化相关参数
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that the outside-touchable setting takes effect and a
        // touch outside dismisses the popup.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.timepopwindow_anim_style);


        rootView = LayoutInflater.from(context).inflate(
                R.layout.pw_options, null);
        //确定取消
        btnSubmit = rootView.findViewById(R.id.btnSubmit);
        // These tags drive onClick: only "cancel" skips the listener, and any other tag counts as
        // submit.
        btnSubmit.setTag("submit");
        btnCancel = rootView.findViewById(R.id.btnCancel);
        btnCancel.setTag("cancel");
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        View optionspicker = rootView.findViewById(R.id.optionspicker);


        // The context is cast to Activity, so any other context makes the constructor throw
        // ClassCastException.
        OptionsDataHolder dataHolder = new OptionsDataHolder((Activity) context);
        pickerView = new OptionsPicker(optionspicker);
       pickerView.data= dataHolder.getData();

        this.setContentView(rootView);

    }

    public void setCurrentItems(int option1, int option2, int option3) {
        pickerView.setCurrentItems(option1, option2, option3);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.selectListener = optionsSelectListener;
    }

    public void setLabels(String label1, String label2, String label3) {
        pickerView.setLabels(label1, label2, label3);
    }

    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items,
                          ArrayList<ArrayList<ArrayList<String>>> options3Items, boolean linkage) {
        pickerView.setPicker(options1Items, options2Items, options3Items, linkage);
    }

    @Override
    public void onClick(View v) {
        // Only the two tagged buttons are registered with this listener, so the tag is set here.
        String tag = (String) v.getTag();
        if (tag.equals("cancel")) {
            dismiss();
        } else {
            // Without a listener, submit still dismisses the popup but reports nothing.
            if (selectListener != null) {
                int[] optionsCurrentItems = pickerView.getCurrentItems();
                selectListener.onOptionsSelect(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2]);
            }
            dismiss();
        }
    }


}
