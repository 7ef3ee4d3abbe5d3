/*
 * On a child tap in the market's expandable list, marks the child row in the brand adapter and
 * asks the product presenter to select that group and child. Returning false reports the click as
 * not consumed.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.ExpandableListView;

class MarketChildClickListener implements ExpandableListView.OnChildClickListener {
    final UMarketActivity marketActivity;

    MarketChildClickListener(UMarketActivity activity) {
        marketActivity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                long id) {
        marketActivity.brandAdapter.setSelectedPosition(childPosition);
        marketActivity.productPresenter.selectProduct(groupPosition, childPosition);
        return false;
    }
}
