/*
 * Connects a scroll-aware view to a UFragmentModel built from the given FragmentManager; selecting
 * a fragment shows it in the model first, then scrolls the view to the index the model reports.
 */
package com.garradex.presenter;

import com.garradex.model.UFragmentModel;
import com.garradex.view.FragmentSwitcher;
import com.garradex.view.ScrollListener;

public class FragmentPresenter {
    private ScrollListener view;
    private FragmentSwitcher model;

    public FragmentPresenter(ScrollListener view, android.support.v4.app.FragmentManager manager) {
        this.view = view;
        this.model = new UFragmentModel(manager);
    }

    public void toggleFragment() {
        model.showHidFragment();
    }

    public void selectFragment(int id) {
        model.showFragmentItem(id);
        view.scrollToPosition(model.getItemIndex());
    }
}
