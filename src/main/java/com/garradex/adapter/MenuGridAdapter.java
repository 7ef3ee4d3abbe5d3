/*
 * Shows a fixed nine-cell menu from two parallel static arrays, where a cell's position selects
 * both its name and its icon, plus a red dot on at most one cell. setMarkedPosition moves the dot
 * and redraws the grid. Taps go through MenuItemClickListener to the listener given to
 * setItemClickListener.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.util.ViewFinder;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * The fixed menu grid of the user centre. A cell's position is the action id that
 * ActionDispatcher maps to a screen, so the order here must match it.
 */
public class MenuGridAdapter extends BaseAdapter {

	/**
	 * NAMES and ICONS are read by the same index, so they must keep the same length and order,
	 * since getCount uses NAMES alone.
	 */
	private static final String[] NAMES = {"我的订单", "退单列表", "对账单", "发票管理", "消息列表",
			"修改密码", "企业风采", "意见反馈", "关于我们"};
	private static final int[] ICONS = {R.drawable.icon_my_order, R.drawable.icon_my_refund,
			R.drawable.icon_my_statement, R.drawable.icon_my_invoice, R.drawable.icon_message,
			R.drawable.icon_my_password, R.drawable.icon_my_enterprise,
			R.drawable.icon_my_feedback, R.drawable.icon_my_version};

	private Context context;
	/**
	 * Must be set through setItemClickListener before any cell is tapped, since
	 * MenuItemClickListener calls it directly.
	 */
	ItemClickListener listener;
	/**
	 * The cell showing the red dot; -1 means none.
	 */
	private int markedPosition = -1;

	public MenuGridAdapter(Context context) {
		this.context = context;
	}

	public void setItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Passing -1, or any value outside 0 to 8, hides the dot on every cell.
	 */
	public void setMarkedPosition(int markedPosition) {
		this.markedPosition = markedPosition;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return NAMES.length;
	}

	@Override
	public Object getItem(int position) {
		return NAMES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.fragment_umyself_menu_item, null);
		}
		ImageView iv_icon = (ImageView) ViewFinder.findViewCached(convertView, R.id.iv_icon);
		TextView tv_name = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_name);
		View iv_dot = ViewFinder.findViewCached(convertView, R.id.iv_dot);

		iv_icon.setImageResource(ICONS[position]);
		tv_name.setText(NAMES[position]);
		if (position == markedPosition) {
			iv_dot.setVisibility(View.VISIBLE);
		} else {
			iv_dot.setVisibility(View.GONE);
		}
		// Rebound on each bind so a recycled cell reports the position it shows now.
		convertView.setOnClickListener(new MenuItemClickListener(this, position));
		return convertView;
	}
}
