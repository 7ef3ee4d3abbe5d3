/*
 * List adapter for an action sheet that shows each string in a view_actionselect_item row. When a
 * row's checked_layout is tapped, ActionSheetItemClickListener records the chosen index and tells
 * the listener. setData replaces the list, the selected index and the listener together, then
 * redraws.
 */
package com.garradex.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

class ActionSheetAdapter extends BaseAdapter {
    final ActionSheetDialog owner;
    private Context context;
    /**
     * Set by setData and by row clicks, and package-visible so ActionSheetItemClickListener can
     * write it.
     */
    int selectedIndex = 0;
    OnActionSheetSelectListener listener;
    private List<String> items;

    public ActionSheetAdapter(ActionSheetDialog owner, Context context) {
        this.owner = owner;
        this.context = context;
        this.items = new ArrayList<String>();
    }

    public void setData(List<String> items, int sel_idx, OnActionSheetSelectListener listener) {
        this.listener = listener;
        // The list is kept by reference, not copied, so later changes to it show on the next
        // redraw.
        this.items = items;
        this.selectedIndex = sel_idx;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.view_actionselect_item, null);
        }
        RelativeLayout checked_layout = ViewFinder.findViewCached(convertView, R.id.checked_layout);
        TextView tv_time_text = ViewFinder.findViewCached(convertView, R.id.time_text);

        tv_time_text.setText(items.get(position));

        // A new listener is attached on every bind, so a recycled row reports its current position
        // rather than an old one.
        checked_layout.setOnClickListener(new ActionSheetItemClickListener(this, position));
        return convertView;
    }
}
