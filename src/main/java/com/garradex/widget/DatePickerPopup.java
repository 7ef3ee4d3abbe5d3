package com.garradex.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 日期范围选择弹窗
 * Bottom popup with a start-date and an end-date row of year/month/day wheels. 确定 reports the
 * range with the label and tag given to showPicker, then closes; 取消 only closes. While it shows
 * the window behind is dimmed; the caller's dismiss listener restores it with setBackgroundAlpha.
 */
public class DatePickerPopup extends PopupWindow implements View.OnClickListener {

    private static final int START_YEAR = 2000;
    private static final int END_YEAR = 2100;

    private final Context context;
    private final WheelView[] startWheels;
    private final WheelView[] endWheels;
    private DatePickListener pickListener;
    private TextView label;
    private String tag;

    /**
     * The context must be an Activity, because setBackgroundAlpha changes its window. FilterType.ALL,
     * the only type, picks year, month and day.
     */
    public DatePickerPopup(Context context, FilterType type) {
        super(context);
        this.context = context;
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.timepopwindow_anim_style);

        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);

        //确定取消
        LinearLayout buttonBar = new LinearLayout(context);
        buttonBar.setBackgroundColor(Color.parseColor("#F2F2F2"));
        TextView btnCancel = createButton("取消", "cancel", density);
        TextView title = new TextView(context);
        title.setText("选择日期");
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        TextView btnSubmit = createButton("确定", "submit", density);
        int barHeight = (int) (44 * density);
        buttonBar.addView(btnCancel, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, barHeight));
        buttonBar.addView(title, new LinearLayout.LayoutParams(0, barHeight, 1));
        buttonBar.addView(btnSubmit, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, barHeight));
        rootView.addView(buttonBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, barHeight));

        startWheels = createDateRow(rootView, "开始日期", density);
        endWheels = createDateRow(rootView, "结束日期", density);
        reset();
        this.setContentView(rootView);
    }

    private TextView createButton(String text, String tag, float density) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#037BFF"));
        button.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        button.setPadding(padding, 0, padding, 0);
        // Tags tell the two buttons apart in onClick.
        button.setTag(tag);
        button.setOnClickListener(this);
        return button;
    }

    /**
     * Adds a titled row of year, month and day wheels and returns the wheels in that order.
     */
    private WheelView[] createDateRow(LinearLayout rootView, String rowTitle, float density) {
        TextView titleView = new TextView(context);
        titleView.setText(rowTitle);
        titleView.setTextSize(14);
        titleView.setTextColor(Color.parseColor("#666666"));
        int padding = (int) (8 * density);
        titleView.setPadding(padding * 2, padding, padding * 2, 0);
        rootView.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        WheelView[] wheels = new WheelView[3];
        String[] labels = {"年", "月", "日"};
        for (int i = 0; i < 3; i++) {
            wheels[i] = new WheelView(context);
            wheels[i].setTextSize((int) (14 * context.getResources().getDisplayMetrics().scaledDensity));
            wheels[i].setLabel(labels[i]);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
        wheels[1].setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        wheels[2].setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
        // The day wheel follows the length of the picked month.
        DateWheelListener listener = new DateWheelListener(this, wheels);
        wheels[0].setOnItemSelectedListener(listener);
        wheels[1].setOnItemSelectedListener(listener);
        rootView.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return wheels;
    }

    /**
     * Gives the day wheel as many days as the picked month has, keeping the day where it fits.
     */
    void updateDays(WheelView[] wheels) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = wheels[2].getCurrentItem();
        wheels[2].setAdapter(new NumericWheelAdapter(1, days, "%02d"));
        wheels[2].setCurrentItem(Math.min(day, days - 1));
    }

    private void setDate(WheelView[] wheels, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = Math.max(START_YEAR, Math.min(END_YEAR, calendar.get(Calendar.YEAR)));
        wheels[0].setCurrentItem(year - START_YEAR);
        wheels[1].setCurrentItem(calendar.get(Calendar.MONTH));
        updateDays(wheels);
        wheels[2].setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private Date getDate(WheelView[] wheels) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                wheels[2].getCurrentItem() + 1);
        return calendar.getTime();
    }

    public void setOnDatePickListener(DatePickListener listener) {
        this.pickListener = listener;
    }

    /**
     * Shows the popup with both rows at initial. label and tag are handed back to the listener
     * unchanged.
     */
    public void showPicker(View parent, int gravity, int x, int y, Date initial, TextView label, String tag) {
        this.label = label;
        this.tag = tag;
        setDate(startWheels, initial);
        setDate(endWheels, initial);
        setBackgroundAlpha(0.5f);
        showAtLocation(parent, gravity, x, y);
    }

    /**
     * Drops the pending label and tag and puts both rows back to today.
     */
    public void reset() {
        label = null;
        tag = null;
        Date today = new Date();
        setDate(startWheels, today);
        setDate(endWheels, today);
    }

    /**
     * Alpha of the activity window behind the popup: below 1 dims it, 1 restores it.
     */
    public void setBackgroundAlpha(float alpha) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if ("cancel".equals(v.getTag())) {
            dismiss();
        } else {
            // The listener runs before dismiss, whose listeners may reset the popup.
            if (pickListener != null) {
                pickListener.onDateRangeSelected(getDate(startWheels), getDate(endWheels), label, tag);
            }
            dismiss();
        }
    }
}
