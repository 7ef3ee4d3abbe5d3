package com.garradex.adapter;

import com.garradex.bean.UAction;

/**
 * Receives the action of a tapped home page function cell.
 */
public interface ActionClickListener {
	void onAction(UAction action);
}
