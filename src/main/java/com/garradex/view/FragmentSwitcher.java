/*
 * Reports and changes, by index, which fragment item is shown.
 */
package com.garradex.view;

/**
 * fragment转换接口
 */
public interface FragmentSwitcher {
    int getItemIndex();
    void showFragmentItem(int index);
    void showHidFragment();
}
