/*
 * Lists Notice items by reusing BaseListAdapter, adding only a constructor that passes the context
 * on.
 */
package com.garradex.ui.adapter.notice;

import android.content.Context;

import com.garradex.bean.Notice;
import com.garradex.ui.adapter.base.BaseListAdapter;

public class NoticeAdapter extends BaseListAdapter<Notice> {

	public NoticeAdapter(Context context) {
		super(context);
	}

}
