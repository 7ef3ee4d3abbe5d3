/*
 * Handles a choice in a bottom selection list on the business home fragment. The type string fixed
 * at construction picks which chart's range fields to change and which chart to redraw. The chosen
 * label is then written into the given TextView. The new range reaches the chart calls through
 * fields shared on the fragment.
 */
package com.garradex.activity;

import android.widget.TextView;

import com.garradex.util.OnBottomListSelectListener;

import java.util.List;

class ChartFilterListener implements OnBottomListSelectListener {
    final BMainFragment2 fragment;
    private final String type;
    private final TextView view;
    private final List items;
    ChartFilterListener(BMainFragment2 fragment, String type, TextView view, List items) {
        this.fragment = fragment;
        this.type = type;
        this.view = view;
        this.items = items;
    }

    @Override
    public void onItemSelected(int position) {

        // Range codes are one-based: position 0 becomes "1" and position 2 becomes "3". The
        // matching status field is reset to "-1" before the chart is redrawn.
        if (type.equals("revenue")) {
            fragment.revenueRangeType = (position + 1) + "";
            fragment.customerStatus = "-1";
            this.fragment.selectTab(this.fragment.orderPriceTab, this.fragment.receivablesPriceTab, this.fragment.orderNumTab);
            fragment.drawLineChart(this.fragment.currentTab, fragment.revenueChart, fragment.revenueRangeType + "", "1");
            fragment.updateTabTexts(0, position);
        } else if (type.equals("customer")) {
            fragment.customerActionType = (position + 1) + "";
            fragment.customerRegionStatus = "-1";
            fragment.selectTab(fragment.customerRegionTab, fragment.customerChannelTab, fragment.customerChannelTab);
            fragment.fillPieChart(fragment.currentTab, fragment.customerPieChart, fragment.customerActionType, "1");
            fragment.updateTabTexts(1, position);
        } else if (type.equals("product")) {
            fragment.productActionType = (position + 1) + "";
            fragment.productRegionStatus = "-1";
            fragment.selectTab(fragment.productRegionTab, fragment.productChannelTab, fragment.productChannelTab);
            fragment.fillPieChart(fragment.currentTab, fragment.productPieChart, fragment.productActionType, "1");
            fragment.updateTabTexts(2, position);
        } else if (type.equals("customerUnit")) {
            // These two types start their codes at 2 instead, so position 0 sends "2". They update
            // the time tab texts with position + 1.
            fragment.updateUnitPrice((position + 2) + "");
            fragment.updateTimeTabTexts(3, position + 1);
        } else if (type.equals("refundProduct")) {
            fragment.revenueActionType = (position + 1) + "";
            fragment.updateRefund(fragment.revenueActionType);
            fragment.updateTabTexts(4, position);
        } else if (type.equals("customerBehavior")) {
            fragment.setupBehaviorChart((position + 2) + "");
            fragment.updateTimeTabTexts(5, position + 1);
        }

        // Runs for every type, including a type that matches no branch. The items must be
        // CharSequence values, and position must lie inside the list.
        view.setText((CharSequence) items.get(position));
    }
}
