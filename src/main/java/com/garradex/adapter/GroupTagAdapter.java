/*
 * Lists tag groups, each row showing the group title above a grid of that group's child tags.
 * Every bind builds a new ChildTagAdapter for the row's grid. It passes that adapter the group's
 * tags, the group id that serves as the SelectionMap key, and this adapter's checked flag. So
 * setChecked here checks or unchecks every child tag in every group on the next redraw.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.UTag;
import com.garradex.util.ViewFinder;
import com.garradex.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 分组标签列表-Adapter
 */
public class GroupTagAdapter extends BaseAdapter {

    private Context context;
    private List<UTag.GroupTags> groups;
    /**
     * Forwarded to each row's ChildTagAdapter on every bind.
     */
    private boolean checked = false;

    public GroupTagAdapter(Context context) {
        this.context = context;
        this.groups = new ArrayList<UTag.GroupTags>();
    }

    public void setGroups(List<UTag.GroupTags> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UTag.GroupTags groupTag = groups.get(position);
        // May be null; ChildTagAdapter.getCount turns a null list into an empty one.
        List<UTag.ChildTag> getChildTags = groupTag.getChild_tag();

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_uscreening_taglist_item, null);
        }
        ImageView hint = (ImageView) ViewFinder.findViewCached(convertView, R.id.iv_hint);

        TextView tv_tags_name = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_tags_name);
        tv_tags_name.setText(groupTag.getTitle());

        MyGridView gv_taglist = (MyGridView) ViewFinder.findViewCached(convertView, R.id.gv_taglist);

        // A fresh adapter per bind means nothing from a recycled row's previous group carries
        // over; setChildTags and setChecked each ask the grid to redraw.
        ChildTagAdapter adapter = new ChildTagAdapter(context);
        gv_taglist.setAdapter(adapter);
        adapter.setChildTags(getChildTags, groupTag.getId());
        adapter.setChecked(checked);


        // The group header gets a listener whose click does nothing.
        ViewFinder.findViewCached(convertView, R.id.rl_group).setOnClickListener(new GroupTagClickListener(this));


        return convertView;
    }

}
