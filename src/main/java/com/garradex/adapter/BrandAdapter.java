package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.garradex.bean.UBrand;
import com.garradex.bean.UChild;
import com.garradex.util.ViewFinder;
import com.garradex.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * Brand tree of the market: parent brands as groups, child brands as their rows. Only one group
 * is open at a time. A group tap opens it and reports the brand id to the count listener; child
 * taps are handled by the list's child click listener.
 */
public class BrandAdapter extends BaseExpandableListAdapter implements
		PinnedHeaderExpandableListView.HeaderAdapter {

	private Context context;
	private PinnedHeaderExpandableListView listView;
	private List<UBrand> brands = new ArrayList<UBrand>();
	/**
	 * Position of the selected child in the open group; -1 means none.
	 */
	private int selectedPosition = -1;
	MarketCountCallback countListener;

	public BrandAdapter(Context context, PinnedHeaderExpandableListView listView) {
		this.context = context;
		this.listView = listView;
		listView.setOnGroupClickListener(new BrandGroupClickListener(this));
	}

	public void setCountListener(MarketCountCallback countListener) {
		this.countListener = countListener;
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		notifyDataSetChanged();
	}

	public void setSelectedIndex(int index) {
		setSelectedPosition(index);
	}

	/**
	 * Keeps the caller's list itself and opens group sel.
	 */
	public void setData(List<UBrand> brands, int sel) {
		this.brands = brands;
		notifyDataSetChanged();
		openGroup(sel);
	}

	public void setBrands(List<UBrand> brands, int sel) {
		setData(brands, sel);
	}

	UBrand getBrand(int groupPosition) {
		return brands.get(groupPosition);
	}

	/**
	 * Shuts every other group and opens this one. A position outside the list only shuts them.
	 */
	void openGroup(int groupPosition) {
		for (int i = 0; i < brands.size(); i++) {
			if (i != groupPosition) {
				listView.collapseGroup(i);
			}
		}
		if (groupPosition >= 0 && groupPosition < brands.size()) {
			listView.expandGroup(groupPosition);
		}
	}

	@Override
	public int getGroupCount() {
		return brands.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return brands.get(groupPosition).getChildList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return brands.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return brands.get(groupPosition).getChildList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.brand_group_item, null);
		}
		TextView tv_group_name = (TextView) ViewFinder.findViewCached(convertView,
				R.id.tv_group_name);
		tv_group_name.setText(brands.get(groupPosition).getBrandName());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		UChild child = brands.get(groupPosition).getChildList().get(childPosition);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.brand_child_item, null);
		}
		TextView tv_child_name = (TextView) ViewFinder.findViewCached(convertView,
				R.id.tv_child_name);
		tv_child_name.setText(child.getChildName());
		// Both branches are needed because recycled rows keep their old background.
		if (childPosition == selectedPosition) {
			convertView.setBackgroundResource(R.color.popup_right_bg);
		} else {
			convertView.setBackgroundResource(R.color.color_FF);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Writes the brand name of the top group into the pinned header (group_head).
	 */
	@Override
	public void updateHeader(View header, int groupPosition) {
		TextView group_name = (TextView) ViewFinder.findViewCached(header, R.id.group_name);
		group_name.setText(brands.get(groupPosition).getBrandName());
	}
}
