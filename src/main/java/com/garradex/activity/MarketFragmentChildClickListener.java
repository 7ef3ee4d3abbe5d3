/*
 * On a child tap in the market fragment's expandable list, marks the child row in the brand
 * adapter and asks the presenter to select that group and child. Returning false reports the click
 * as not consumed.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.ExpandableListView;

class MarketFragmentChildClickListener implements ExpandableListView.OnChildClickListener {
    final UMarketFragment marketFragment;

    MarketFragmentChildClickListener(UMarketFragment fragment) {
        marketFragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                long id) {
        marketFragment.brandAdapter.setSelectedPosition(childPosition);
        marketFragment.marketPresenter.selectProduct(groupPosition, childPosition);
        return false;
    }
}
