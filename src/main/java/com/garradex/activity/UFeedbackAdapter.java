/*
 * Adapts the feedback list for UFeedbackActivity. setItems swaps in a new list and redraws.
 * getView fills each row with the request, its time, a status word taken from is_response and a
 * colour taken from is_read. For example, is_response "1" with is_read "0" shows 已回复 in orange.
 */
package com.garradex.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garradex.bean.UFeedbackBean.Feedback;
import com.garradex.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * List adapter for the feedback rows: request text, request time and the reply state.
 */
class UFeedbackAdapter extends BaseAdapter {
    final UFeedbackActivity activity;
    /**
     * Starts empty, so getCount is 0 before the first load. setItems then keeps the caller's list,
     * not a copy.
     */
    private List<Feedback> items = new ArrayList<Feedback>();

    public UFeedbackAdapter(UFeedbackActivity activity) {
        this.activity = activity;
    }

    public void setItems(List<Feedback> feedbacks) {
        this.items = feedbacks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Feedback getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // There is no id in the data, so the position serves as the row id.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered.
            convertView = View.inflate(this.activity, R.layout.activity_ufeedback_item, null);
        }
        Feedback item = this.items.get(position);
        TextView tv_request = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_request);
        TextView tv_request_time = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_request_time);
        TextView tv_status = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_status);
        tv_request.setText(item.getRequest());
        tv_request_time.setText(item.getRequest_time());
        // is_response: "3" closed, "1" replied, anything else waiting for a reply.
        if ("3".equals(item.getIs_response())) {
            tv_status.setText("已关闭");
        } else if ("1".equals(item.getIs_response())) {
            tv_status.setText("已回复");
        } else {
            tv_status.setText("待回复");
        }
        // is_read "0": something new the user has not opened yet.
        if ("0".equals(item.getIs_read())) {
            // Both colours are set in turn, because a recycled row keeps the colour of the row it
            // showed before.
            tv_status.setTextColor(Color.parseColor("#FF6600"));
        } else {
            tv_status.setTextColor(Color.parseColor("#888888"));
        }
        return convertView;
    }
}
