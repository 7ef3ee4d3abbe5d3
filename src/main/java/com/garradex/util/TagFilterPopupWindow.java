/*
 * Builds a screen-sized filter popup holding a grid of tags fed by ScreeningTagAdapter. The
 * constructor inflates the layout, wires the reset, confirm and outside-area views to listeners
 * that each only dismiss the popup, creates the adapter, then sizes the window to the screen. show
 * toggles it: it opens below the given view and hands the tags to the adapter, or dismisses it if
 * already open.
 */
package com.garradex.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import java.util.List;

import com.garradex.adapter.ScreeningTagAdapter;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class TagFilterPopupWindow extends PopupWindow {
	private ScreeningTagAdapter adapter;

	public TagFilterPopupWindow(final Context context, int dxtype) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupWindow = inflater.inflate(R.layout.popup_statement_screen, null);
		bindClickListeners(popupWindow);
		initGrid(popupWindow, context);
		int screenHeight = ScreenUtil.getScreenHeight(context);
		int screenWidth = ScreenUtil.getScreenWidth(context);
		setContentView(popupWindow);
		setWidth(screenWidth);
		setHeight(screenHeight);
		
		// A transparent ColorDrawable gives the window a background without drawing over the
		// layout.
		setBackgroundDrawable(new ColorDrawable(0));
		update();
	}

	private void bindClickListeners(View popupWindow) {
		ViewFinder.findView(popupWindow, R.id.tv_reset).setOnClickListener(new ResetClickListener(this));
		ViewFinder.findView(popupWindow, R.id.tv_sure).setOnClickListener(new ConfirmClickListener2(this));
		ViewFinder.findView(popupWindow, R.id.v_other).setOnClickListener(new DismissClickListener(this));
	}

	private void initGrid(View pop, Context context) {
		GridView tagGrid = (GridView) ViewFinder.findView(pop, R.id.gv_tags);
		// The adapter is made in the constructor, so show can use it at once.
		adapter = new ScreeningTagAdapter(context);
		tagGrid.setAdapter(adapter);
	}

	@Override
	public void setFocusable(boolean focusable) {
		super.setFocusable(focusable);
	}

	/**
	 * Tags are set on every opening, so each call with a new list refreshes the grid; a call while
	 * showing ignores the tags.
	 */
	public void show(View view, List<String> tags) {
		if (!isShowing()) {
			showAsDropDown(view);
			adapter.setTags(tags);
		} else
			dismiss();
	}

	@Override
	public void setOutsideTouchable(boolean touchable) {
		super.setOutsideTouchable(touchable);
	}
}
