/*
 * Click listener that GroupTagAdapter sets on each group header; its onClick performs no action.
 */
package com.garradex.adapter;

import android.view.View;

class GroupTagClickListener implements View.OnClickListener {
    final GroupTagAdapter adapter;

    GroupTagClickListener(GroupTagAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // consumes the click without any action
    }
}
