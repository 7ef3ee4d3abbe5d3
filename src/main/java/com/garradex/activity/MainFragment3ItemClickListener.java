/*
 * Passes a pick from a bottom list on to BMainFragment3: for customerUnit or customerBehavior it
 * reloads that section's data with a one-based index and updates that section's recent labels,
 * then shows the picked entry's text in the given view.
 */
package com.garradex.activity;

import android.widget.TextView;

import com.garradex.util.OnBottomListSelectListener;

import java.util.List;

class MainFragment3ItemClickListener implements OnBottomListSelectListener {
    final BMainFragment3 fragment;
    private final String type;
    private final TextView view;
    private final List items;

    MainFragment3ItemClickListener(BMainFragment3 fragment, String type, TextView view, final List items) {
        this.fragment = fragment;
        this.type = type;
        this.view = view;
        this.items = items;
    }

    @Override
    public void onItemSelected(int index) {
        // The fragment receives the index as a one-based string, so index 0 becomes "1". Any other
        // type only updates the text view.
        if (this.type.equals("customerUnit")) {
            this.fragment.fillUnitPriceStats((index + 1) + "");
            this.fragment.updateRecentLabels(3, index);
        } else if (this.type.equals("customerBehavior")) {
            this.fragment.drawBehaviorChart(index + 1 + "");
            this.fragment.updateRecentLabels(5, index);
        }
        // items must hold CharSequence values, or this cast fails.
        this.view.setText((CharSequence) this.items.get(index));
    }
}
