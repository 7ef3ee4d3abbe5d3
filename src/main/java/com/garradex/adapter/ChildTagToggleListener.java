/*
 * Reacts to a child tag being toggled. It swaps the button's background between the selected and
 * normal drawables, then adds or removes the tag's id under the adapter's groupId in the shared
 * SelectionMap singleton.
 */
package com.garradex.adapter;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.garradex.bean.UTag;
import com.garradex.util.SelectionMap;

import rrcc.com.GarraDex.GarraDexBusiness.R;

class ChildTagToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ChildTagAdapter adapter;
    private final ToggleButton button;
    private final UTag.ChildTag childTag;

    ChildTagToggleListener(ChildTagAdapter adapter, ToggleButton button, UTag.ChildTag childTag) {
        this.adapter = adapter;
        this.button = button;
        this.childTag = childTag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 设置按钮选中及未选中的背景
        button.setBackgroundResource(isChecked ? R.drawable.screening_tags_selector : R.drawable.screening_tags_normal);

        // groupId is read at toggle time, so it is the id that setChildTags last gave the adapter.
        if (isChecked) {
            SelectionMap.getInstance().add2(adapter.groupId, childTag.getId());
        } else {
            SelectionMap.getInstance().remove(adapter.groupId, childTag.getId());
        }
    }
}
