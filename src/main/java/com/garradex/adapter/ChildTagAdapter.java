/*
 * Shows the child tags of one tag group as toggle buttons, all drawn with the single checked state
 * set through setChecked. Each bind attaches a ChildTagToggleListener, which records toggles in
 * the shared SelectionMap under this adapter's groupId. For that reason, setChildTags must be
 * given the group's id along with its tags.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.garradex.bean.UTag;
import com.garradex.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 分组标签内 条目标签-Adapter
 */
public class ChildTagAdapter extends BaseAdapter {

    private Context context;
    private List<UTag.ChildTag> childTags;
    /**
     * Package-private so that ChildTagToggleListener can read it as the SelectionMap key.
     */
    int groupId; // 分组id
    /**
     * One flag for all buttons; getView applies it to every child tag alike.
     */
    private boolean checked = false;

    public ChildTagAdapter(Context context) {
        this.context = context;

        this.childTags = new ArrayList<UTag.ChildTag>();
    }

    public void setChildTags(List<UTag.ChildTag> childTags, int groupId) {
        this.childTags = childTags;
        this.groupId = groupId;// 子类关联父类的主键，同一个父类下的子类其值相同
        notifyDataSetChanged();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list given to setChildTags is replaced here with an empty one, so the grid shows
        // no buttons.
        if (childTags == null) {
            childTags = new ArrayList<UTag.ChildTag>();
        }
        return childTags.size();
    }

    @Override
    public Object getItem(int position) {
        return childTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UTag.ChildTag childTag = childTags.get(position);

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_uscreening_childtags_item, null);
        }
        ToggleButton button = (ToggleButton) ViewFinder.findViewCached(convertView, R.id.tv_tag);
        button.setText(childTag.getTitle());
        // ToggleButton swaps in textOn or textOff when its state changes, so both are set to the
        // title to keep the label fixed.
        button.setTextOn(childTag.getTitle());
        button.setTextOff(childTag.getTitle());
        // The listener is detached before setChecked so that restoring the state on a recycled
        // button does not fire the previous row's listener and change SelectionMap.
        button.setOnCheckedChangeListener(null);
        button.setChecked(checked);

        button.setOnCheckedChangeListener(new ChildTagToggleListener(this, button, childTag));


        return convertView;
    }
}
