/*
 * Shows string choices as text rows and marks the row whose text equals the selected value with
 * the selected drawable, giving the others the normal one. The selection is kept both as a
 * position and as a value. setSelectedPosition redraws the list, while selectWithoutNotify only
 * updates the fields. One click listener, built in the constructor, is shared by every row.
 */
package com.garradex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class ChooseItemAdapter extends ArrayAdapter<String> {
	private Context context;
	private List<String> items;
	private String[] itemArray;
	private Drawable selectedDrawable;
	private int normalDrawableRes;
	private View.OnClickListener clickListener;
	private float textSize;
	OnChooseItemListener listener;
	/**
	 * -1 means nothing has been picked yet.
	 */
	int selectedPosition = -1;
	private String selectedValue = "";

	@SuppressWarnings("deprecation")
	public ChooseItemAdapter(Context context, List<String> objects, int selectRes, int normalRes) {
		super(context, R.string.no_data, objects);
		this.context = context;
		this.items = objects;
		// The selected drawable is loaded once and shared by every selected row, while normal rows
		// get a fresh drawable from the resource id on each bind.
		this.selectedDrawable = this.context.getResources().getDrawable(selectRes);
		this.normalDrawableRes = normalRes;
		initClickListener();
	}

	private void initClickListener() {
		clickListener = new ChooseItemClickListener(this);
	}

	public void setTextSize(float size) {
		this.textSize = size;
	}

	public void setSelectedPosition(int position) {
		// Positions past the end are ignored and nothing is redrawn; a negative position reaches
		// List.get and throws.
		if (items != null && position < items.size()) {
			selectedPosition = position;
			selectedValue = items.get(position);
			this.notifyDataSetChanged();
		} else if (itemArray != null && position < itemArray.length) {
			selectedPosition = position;
			selectedValue = itemArray[position];
			this.notifyDataSetChanged();
		}
	}

	public void setListener(OnChooseItemListener listener) {
		this.listener = listener;
	}

	/**
	 * Unlike setSelectedPosition, this keeps the position even when it is out of range and does
	 * not redraw, so the caller decides when the list refreshes.
	 */
	public void selectWithoutNotify(int position) {
		selectedPosition=position;
		if (items != null && position < items.size()) {
			selectedValue = items.get(position);
		} else if (itemArray != null && position < itemArray.length) {
			selectedValue = itemArray[position];
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = null;
		if (convertView == null) {
			view = (TextView) LayoutInflater.from(context).inflate(R.layout.choose_item, parent,false);
		} else {
			view = (TextView) convertView;
		}
		// The row index rides on the view itself, since the shared click listener gets only the
		// clicked view.
		view.setTag(position);
		String text = "";
		if (items != null) {
			if (position < items.size()) {
				text = items.get(position);
			}
		} else if (itemArray != null && position < itemArray.length) {
			text = itemArray[position];
		}
		if(text.contains("不限")){
			// Any text containing 不限 is shown as just 不限, but the highlight check below still
			// compares the full text.
			view.setText("不限");
		}else{
			view.setText(text);
		}
	
		// The size is in sp; textSize stays 0 until setTextSize is called.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize);
		// Because matching is by value, duplicate texts highlight together: with items A, B, A and
		// position 0 selected, rows 0 and 2 both get the selected drawable.
		if (selectedValue != null && selectedValue.equals(text)) {
			view.setBackgroundDrawable(selectedDrawable);
		} else {
			view.setBackgroundDrawable(context.getResources().getDrawable(normalDrawableRes));
		}
		view.setPadding(20, 0, 0, 0);
		view.setOnClickListener(clickListener);
		return view;
	}
}
