/*
 * Adapter that draws order progress nodes as a timeline. Each cell shows a point image, left and
 * right connector lines, and the node name with its time either above or below the point,
 * alternating by position. setWorkFlows replaces the list, and getView derives every visibility
 * from the node's status and position.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.UOrderDetails;
import com.garradex.bean.UOrderDetails.WorkFlowList;
import com.garradex.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class WorkFlowAdapter extends BaseAdapter {

	private Context context;
	private List<WorkFlowList> workFlows;

	public WorkFlowAdapter(Context context) {
		this.context = context;
		workFlows = new ArrayList<UOrderDetails.WorkFlowList>();
	}

	public void setWorkFlows(List<WorkFlowList> workFlows) {
		this.workFlows = workFlows;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return workFlows.size();
	}

	@Override
	public Object getItem(int position) {
		return workFlows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WorkFlowList flow = workFlows.get(position);
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_uorderdetails_type_item, null);
		}

		TextView tv_title1 = (TextView) ViewFinder.findViewCached(convertView,
				R.id.tv_title_t);
		TextView tv_time2 = (TextView) ViewFinder.findViewCached(convertView,
				R.id.tv_time_t);
		TextView tv_title3 = (TextView) ViewFinder.findViewCached(convertView,
				R.id.tv_title_b);
		TextView tv_time4 = (TextView) ViewFinder.findViewCached(convertView,
				R.id.tv_time_b);
		View v_line_left = ViewFinder.findViewCached(convertView,
				R.id.v_line_left);
		ImageView iv_type = (ImageView) ViewFinder.findViewCached(convertView, R.id.iv_point);
		View v_line_right = ViewFinder.findViewCached(convertView,
				R.id.v_line_right);

		// Status 1 selects the highlighted point image and shows the times. Any other status uses
		// the normal image and hides them.
		if (flow.status == 1) {
			iv_type.setImageResource(R.drawable.order_type_select);
			tv_time2.setVisibility(View.VISIBLE);
			tv_time4.setVisibility(View.VISIBLE);
		} else {
			iv_type.setImageResource(R.drawable.order_type_normal);
			tv_time2.setVisibility(View.INVISIBLE);
			tv_time4.setVisibility(View.INVISIBLE);
		}

		// Even positions use the top title and time, odd positions the bottom pair. This overrides
		// the time visibility set just above, so a time shows only in the active half and only for
		// status 1. For example, position 3 with status 1 shows the bottom title and time, while
		// the top pair is INVISIBLE and keeps its space.
		if (position % 2 == 0) {
			tv_title1.setVisibility(View.VISIBLE);
			tv_time2.setVisibility(flow.status == 1 ? View.VISIBLE : View.INVISIBLE);
			tv_title3.setVisibility(View.INVISIBLE);
			tv_time4.setVisibility(View.INVISIBLE);
		} else {
			tv_title1.setVisibility(View.INVISIBLE);
			tv_time2.setVisibility(View.INVISIBLE);
			tv_title3.setVisibility(View.VISIBLE);
			tv_time4.setVisibility(flow.status == 1 ? View.VISIBLE : View.INVISIBLE);
		}

		// The first node has no left line and the last node has no right line, so the connector
		// begins and ends at the outer points. With a single node, both lines are hidden.
		if (position == 0) {
			v_line_left.setVisibility(View.INVISIBLE);
		} else {
			v_line_left.setVisibility(View.VISIBLE);
		}

		if (position == workFlows.size() - 1) {
			v_line_right.setVisibility(View.INVISIBLE);
		} else {
			v_line_right.setVisibility(View.VISIBLE);
		}

		// Both pairs receive the same text, and visibility alone decides which pair is seen.
		tv_title1.setText(flow.node_name);
		tv_time2.setText(flow.time);
		tv_title3.setText(flow.node_name);
		tv_time4.setText(flow.time);

		return convertView;
	}
}
