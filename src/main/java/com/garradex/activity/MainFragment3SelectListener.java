/*
 * Reacts to a time-range pick on BMainFragment3 by writing the picked title into the shared tab
 * label and storing a one-based range type on the fragment. The fragment's current selectedTabKind
 * then picks the section to refresh: its custom flag goes to "-1", its tabs are re-highlighted,
 * its chart reloads with the new range and its time labels update. For customerUnit and
 * customerBehavior only the label and range type change. The listener keeps no state of its own;
 * everything it reads and writes lives on the fragment.
 */
package com.garradex.activity;

import com.garradex.widget.OnSelectListener;

class MainFragment3SelectListener implements OnSelectListener {
    final BMainFragment3 fragment;

    MainFragment3SelectListener(BMainFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position, int leftIndex, int rightIndex) {
        this.fragment.selectedTab.setText((CharSequence) this.fragment.tabTitles.get(position));
        // The range type is the position plus one as a string, so position 2 gives "3"; every
        // reload below reads this field.
        this.fragment.defaultRangeType = (position + 1) + "";
        if (this.fragment.selectedTabKind.equals("revenue")) {
            this.fragment.revenueCustomFlag = "-1";
            this.fragment.highlightTab(this.fragment.orderPriceTab, this.fragment.receivablesPriceTab, this.fragment.orderNumTab);
            this.fragment.fillLineChart(this.fragment.selectedTabKind, this.fragment.revenueLineChart, (this.fragment.defaultRangeType) + "", "1");
            // The first argument to updateTimeLabels names the section: 0 revenue, 1 customer, 2
            // product and 4 refundProduct.
            this.fragment.updateTimeLabels(0, position);
        } else if (this.fragment.selectedTabKind.equals("customer")) {
            this.fragment.customerCustomFlag = "-1";
            this.fragment.highlightTab(this.fragment.customerRegionTab, this.fragment.customerChannelTab, this.fragment.customerChannelTab);
            this.fragment.fillPieChart(this.fragment.selectedTabKind, this.fragment.customerPieChart, this.fragment.defaultRangeType, "1");
            this.fragment.updateTimeLabels(1, position);
        } else if (this.fragment.selectedTabKind.equals("product")) {
            this.fragment.productCustomFlag = "-1";
            this.fragment.highlightTab(this.fragment.productRegionTab, this.fragment.productChannelTab, this.fragment.productChannelTab);
            this.fragment.fillPieChart(this.fragment.selectedTabKind, this.fragment.productPieChart, this.fragment.defaultRangeType, "1");
            this.fragment.updateTimeLabels(2, position);
        } else if (this.fragment.selectedTabKind.equals("customerUnit")) {
        } else if (this.fragment.selectedTabKind.equals("refundProduct")) {
            this.fragment.fillRefundStats(this.fragment.defaultRangeType);
            this.fragment.updateTimeLabels(4, position);
        } else if (this.fragment.selectedTabKind.equals("customerBehavior")) {
        }
    }
}
