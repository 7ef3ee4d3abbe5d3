/*
 * Adapter that shows each screening tag as a toggle button. Every button's checked state comes
 * from one shared flag, and ScreeningTagCheckListener switches its background. setTags copies the
 * given strings into the adapter's own list rather than keeping the caller's.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.garradex.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class ScreeningTagAdapter extends BaseAdapter {

	private Context context;
	private List<String> tags;
	/**
	 * Every bind applies this value, which is false as set here, so a redrawn row comes back
	 * unchecked.
	 */
	private boolean allChecked = false;

	public ScreeningTagAdapter(Context context) {
		this.context = context;
		tags = new ArrayList<String>();
	}

	public void setTags(List<String> tags) {
		// Null or empty input leaves the current tags and the view unchanged instead of clearing
		// them.
		if (tags == null || tags.size() == 0) {
			return;
		}
		this.tags.clear();
		this.tags.addAll(tags);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.popup_statement_screen_item, null);
		}

		ToggleButton tv_tag = (ToggleButton) ViewFinder.findViewCached(convertView,
				R.id.tv_tag);

		tv_tag.setText(tags.get(position));
		// The on and off texts match the label, so toggling changes only the background, not the
		// text.
		tv_tag.setTextOn(tags.get(position));
		tv_tag.setTextOff(tags.get(position));

		// The checked state is set before the new listener is attached, so on a recycled row the
		// previous listener handles this change. That listener holds the same button, so the
		// background still follows the state.
		tv_tag.setChecked(allChecked);
		tv_tag.setOnCheckedChangeListener(new ScreeningTagCheckListener(this,
				tv_tag));

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
