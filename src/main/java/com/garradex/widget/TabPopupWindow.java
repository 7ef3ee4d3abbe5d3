package com.garradex.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * Bottom popup listing period tabs, one per row. Tapping a tab closes the popup and reports it.
 */
public class TabPopupWindow extends PopupWindow implements View.OnClickListener {

    private final Context context;
    private final LinearLayout tabLayout;
    private List<String> tabs;
    private OnSelectListener selectListener;

    public TabPopupWindow(Context context) {
        super(context);
        this.context = context;
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // A background lets a touch outside the popup dismiss it.
        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.timepopwindow_anim_style);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.VERTICAL);
        this.setContentView(tabLayout);
    }

    /**
     * Replaces the rows with one row per title, in list order.
     */
    public void setTabs(List<String> tabs) {
        this.tabs = tabs;
        tabLayout.removeAllViews();
        int rowHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(context);
            tab.setText(tabs.get(i));
            tab.setTextSize(16);
            tab.setTextColor(Color.parseColor("#333333"));
            tab.setGravity(Gravity.CENTER);
            tab.setTag(i);
            tab.setOnClickListener(this);
            tabLayout.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
    }

    /**
     * Space in px between the rows and the popup's left, top and right edges.
     */
    public void setMargins(int left, int top, int right) {
        tabLayout.setPadding(left, top, right, tabLayout.getPaddingBottom());
    }

    public void setOnTabSelectedListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        int size = tabs.size();
        dismiss();
        if (selectListener != null) {
            selectListener.onItemSelected(position, (position + size - 1) % size, (position + 1) % size);
        }
    }
}
